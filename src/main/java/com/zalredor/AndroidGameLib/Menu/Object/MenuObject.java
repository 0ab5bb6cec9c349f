/*
 * Runs a menu element made of pluggable modules through an idle, fade-in, active and fade-out
 * cycle. Each Update advances the phase, resets the shared MenuObjInfo motion, then lets every
 * module update and afterwards handle input against that info. Draw passes the same info to each
 * module. A fade finishes only once every module reports the matching state, and modules reach
 * each other through SendMessage, which broadcasts to all of them.
 */
package com.zalredor.AndroidGameLib.Menu.Object;

import com.zalredor.AndroidGameLib.Graphics.Color;
import com.zalredor.AndroidGameLib.Graphics.DrawDevice;
import com.zalredor.AndroidGameLib.Math.Vector2;
import com.zalredor.AndroidGameLib.Menu.MenuInputDevice;
import com.zalredor.AndroidGameLib.Menu.MenuPhase;
import com.zalredor.AndroidGameLib.Menu.Module.IMenuModuleNotifier;
import com.zalredor.AndroidGameLib.Menu.Module.MENU_MODULE_MSG;
import com.zalredor.AndroidGameLib.Menu.Module.MenuModule;

import java.util.Iterator;
import java.util.Vector;

public class MenuObject implements IMenuModuleNotifier
{
	/**
	 * Null is ignored and duplicates are not filtered; registering this object as notifier lets
	 * the module broadcast through SendMessage.
	 */
	public	void	AddModule( MenuModule unit )
	{
		if( unit != null )
		{
			unit.SetNotifier( this );
			m_ModuleList.add( unit );
		}
	}
	protected	MenuPhase	GetPhase() { return m_Phase; }
	public	void	SetPosition( Vector2 pos ){ m_Info.SetPosition( pos ); }
	public	void	SetScale( Vector2 scale ){ m_Info.SetScale( scale ); }
	public	void	SetColor( Color color ){ m_Info.SetColor( color ); }
	public	void	FadeIn()
	{
		m_Phase.SetFadeIn();
		
		Iterator<MenuModule> it = m_ModuleList.iterator();
		while( it.hasNext() )
		{
			MenuModule mod = it.next();
			mod.FadeIn();
		}
	}
	public	void	FadeOut()
	{
		m_Phase.SetFadeOut();
		
		Iterator<MenuModule> it = m_ModuleList.iterator();
		while( it.hasNext() )
		{
			MenuModule mod = it.next();
			mod.FadeOut();
		}
	}
	public	void	Update( MenuInputDevice inputDevice )
	{
		switch( m_Phase.Begin() )
		{
		case IDLE:		_Update_Idle();		break;
		case FADE_IN:	_Update_FadeIn();	break;
		case ACTIVE:	_Update_Active();	break;
		case FADE_OUT:	_Update_FadeOut();	break;
		default:
			break;
		}
		m_Phase.End();
		
		// Motion is reset after the phase step and before the modules run, so AddMotion calls
		// build up only within the current frame.
		m_Info.InitMotion();
		
		Iterator<MenuModule> it = m_ModuleList.iterator();
		while( it.hasNext() )
		{
			MenuModule mod = it.next();
			mod.Update( m_Info );
		}
		// Every module updates before any module gets input, so input handling sees all the motion
		// added this frame.
		it = m_ModuleList.iterator();
		while( it.hasNext() )
		{
			MenuModule mod = it.next();
			mod.Input( inputDevice, m_Info );
		}
	}
	public	void	Draw( DrawDevice drawDevice )
	{
		Iterator<MenuModule> it = m_ModuleList.iterator();
		while( it.hasNext() )
		{
			MenuModule module = it.next();
			module.Draw( drawDevice, m_Info );
		}
	}
	public	boolean	IsIdle(){ return m_Phase.IsIdle(); }
	public	boolean	IsFadeIn(){ return m_Phase.IsFadeIn(); }
	public	boolean	IsActive(){ return m_Phase.IsActive(); }
	public	boolean	IsFadeOut(){ return m_Phase.IsFadeOut(); }
	@Override
	public void	SendMessage( MENU_MODULE_MSG msg )
	{
		Iterator<MenuModule> it = m_ModuleList.iterator();
		while( it.hasNext() )
		{
			MenuModule module = it.next();
			module.ProcessMessage( msg );
		}
	}
	
	protected void		Update_Idle(){}
	/**
	 * Completion test for fade-in, which subclasses may override: it is true only when every
	 * module is active, so an empty module list finishes at once.
	 */
	protected boolean	Update_FadeIn()
	{
		Iterator<MenuModule> it = m_ModuleList.iterator();
		while( it.hasNext() )
		{
			MenuModule module = it.next();
			if( !module.IsActive() )
				return false;
		}
		return true;
	}
	protected void		Update_Active() {}
	/**
	 * Works like the fade-in test but waits for every module to be idle.
	 */
	protected boolean	Update_FadeOut()
	{
		Iterator<MenuModule> it = m_ModuleList.iterator();
		while( it.hasNext() )
		{
			MenuModule module = it.next();
			if( !module.IsIdle() )
				return false;
		}
		return true;		
	}
	
	private	void	_Update_Idle() { Update_Idle(); }
	/**
	 * The private wrappers make the phase change, so overridden hooks only decide whether the fade
	 * has finished.
	 */
	private	void	_Update_FadeIn()
	{
		if( Update_FadeIn() )
		{
			m_Phase.SetActive();
		}
	}
	private	void	_Update_Active() { Update_Active(); }
	private	void	_Update_FadeOut()
	{
		if( Update_FadeOut() )
		{
			m_Phase.SetIdle();
		}
	}
	
	private	Vector<MenuModule>	m_ModuleList = new Vector<MenuModule>();
	private	MenuObjInfo	m_Info = new MenuObjInfo();
	private	MenuPhase	m_Phase = new MenuPhase();
}
