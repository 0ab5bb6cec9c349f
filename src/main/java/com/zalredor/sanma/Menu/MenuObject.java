/*
 * Groups menu modules under one on-screen object that shares a single MenuObjInfo and has a phase
 * of its own. A fade request sets the object's phase and passes to every module. Each Update first
 * steps the object's phase, then resets the motion layer, lets every module update, and then lets
 * every module read input. Draw lets each module draw from the shared info, and a message sent by
 * any module is broadcast to all modules.
 */
package com.zalredor.sanma.Menu;

import com.zalredor.AndroidGameLib.Graphics.Color;
import com.zalredor.AndroidGameLib.Graphics.DrawDevice;
import com.zalredor.AndroidGameLib.Math.Vector2;

import java.util.Vector;

public class MenuObject implements IMenuModuleNotifier
{
	// ************************************************
	//!	@name		メンバ変数
	// ================================================
	//@{
	private Vector<MenuModule>	m_ModuleList	= new Vector<MenuModule>();
	private MenuObjInfo			m_Info			= new MenuObjInfo();
	private MenuPhase			m_Phase			= new MenuPhase();
	//@}
	// ************************************************
	//!	@name		メソッド
	// ================================================
	//@{
	/// @brief		UIユニット追加
	public void AddModule( MenuModule unit )
	{
		// A null module is ignored; otherwise the module gets this object as its notifier before
		// it is stored.
		if( unit == null ) return;
		{
			unit.SetNotifier( this );
			m_ModuleList.add( unit );
		}
	}
	
	/// @brief		座標セット
	public void SetPosition( Vector2 pos )
	{
		m_Info.SetPosition( pos );
	}
	
	/// @brief		拡大セット
	public void SetScale( Vector2 scale )
	{
		m_Info.SetScale( scale );
	}
	
	/// @brief		色セット
	public void SetColor( Color color )
	{
		m_Info.SetColor( color );
	}
	
	/// @brief		フェードイン
	public void FadeIn()
	{
		m_Phase.SetFadeIn();
		for( MenuModule m : m_ModuleList ) m.FadeIn();		
	}
	
	/// @brief		フェードアウト
	public void FadeOut()
	{
		m_Phase.SetFadeOut();
		for( MenuModule m : m_ModuleList ) m.FadeOut();		
	}
	
	/// @brief		更新
	public void Update( MenuInputDevice inputDevice )
	{
		// The phase step runs before the modules update, so it sees module phases as they were
		// before this frame's module updates. The object therefore cannot become active or idle in
		// the same Update in which its last module does.
		switch( m_Phase.Begin() )
		{
			case IDLE:		_Update_Idle();		break;
			case FADE_IN:	_Update_FadeIn();	break;
			case ACTIVE:	_Update_Active();	break;
			case FADE_OUT:	_Update_FadeOut();	break;
			default: break;
		}
		m_Phase.End();
		
		// The motion layer is cleared before the module loop so each frame's motion is rebuilt
		// from identity.
		m_Info.InitMotion();
		
		// All modules update before any module reads input, so Input sees this frame's complete
		// motion.
		for( MenuModule m : m_ModuleList )	m.Update( m_Info );
		for( MenuModule m : m_ModuleList )	m.Input( inputDevice, m_Info );
	}
	
	/// @brief		描画
	public void Draw( DrawDevice drawDevice )
	{
		// Modules draw in the order they were added, all from the same combined info.
		for( MenuModule m : m_ModuleList ) m.Draw( drawDevice, m_Info );
	}
	
	/// @brief		オブジェクトが待機状態か
	public boolean IsIdle()
	{
		return m_Phase.IsIdle();
	}
	
	/// @brief		オブジェクトがフェードイン状態か
	public boolean IsFadeIn()
	{
		return m_Phase.IsFadeIn();
	}
	
	/// @brief		オブジェクトがアクティブ状態か
	public boolean IsActive()
	{
		return m_Phase.IsActive();
	}
	
	/// @brief		オブジェクトがフェードアウト状態か
	public boolean IsFadeOut()
	{
		return m_Phase.IsFadeOut();
	}
	
	@Override
	public void SendMessage( MENU_MODULE_MSG msg )
	{
		// The sending module receives its own message as well.
		for( MenuModule m : m_ModuleList ) m.ProcessMessage( msg );
	}
	
	//@}
	// ************************************************
	//!	@name		派生クラスからのアクセス用
	// ================================================
	//@{
	/// @brief		フェーズの取得
	protected MenuPhase GetPhase()
	{
		return m_Phase;
	}
	
	//@}
	// ************************************************
	//!	@name		オーバーライドして使う
	// ================================================
	//@{
	/// @brief		更新処理(待機)
	protected void Update_Idle()
	{
	}
	/// @brief		更新処理(フェードイン)
	protected boolean Update_FadeIn()
	{ 
		// An object with no modules finishes fading in on its first update in that phase; the same
		// holds for fading out below.
		for( MenuModule m : m_ModuleList ) if( !m.IsActive() ) return false;
		return true;
	}
	/// @brief		更新処理(アクティブ)
	protected void Update_Active()
	{
	}
	/// @brief		更新処理(フェードアウト)
	protected boolean Update_FadeOut()
	{ 
		for( MenuModule m : m_ModuleList ) if( !m.IsIdle() ) return false;
		return true;
	}
	
	// @}
	
	// ************************************************
	//!	@name		内部メソッド
	// ================================================
	//@{
	/// @brief		待機状態の更新処理
	private void _Update_Idle()
	{
		Update_Idle();
	}
	
	/// @brief		フェードイン状態の更新処理
	private void _Update_FadeIn()
	{
		if( Update_FadeIn() ) m_Phase.SetActive();
	}
	
	/// @brief		アクティブ状態の更新処理
	private void _Update_Active()
	{
		Update_Active();
	}
	
	/// @brief		フェードアウト状態の更新処理
	private void _Update_FadeOut()
	{
		if( Update_FadeOut() ) m_Phase.SetIdle();
	}
	//@}
}
