/*
 * Owns a list of menu objects and passes fades, updates, drawing and state queries to each one in
 * the order added; Create must run before anything else.
 */
package com.zalredor.sanma.Menu;

import com.zalredor.AndroidGameLib.Graphics.DrawDevice;
import com.zalredor.AndroidGameLib.Input.InputDevice;

import java.util.Vector;

public class MenuCtrl
{
	// ************************************************
	//!	@name		メンバ変数
	// ================================================
	//@{
	private Vector<MenuObject> m_ObjList	= null;
	private MenuInputDevice    m_InputDevice	= null;
	
	//@}
	// ************************************************
	//!	@name		メソッド
	// ================================================	
	//@{
	/// @brief		生成
	public void Create()
	{
		m_ObjList		= new Vector<MenuObject>();
		m_InputDevice	= new MenuInputDevice();
	}
	
	/// @brief		オブジェクト追加
	public void AddObject( MenuObject obj )
	{
		m_ObjList.add( obj );
	}
	
	/// @brief		フェードイン
	public void FadeIn()
	{
		for( MenuObject obj : m_ObjList ) obj.FadeIn();
	}
	
	/// @brief		フェードアウト
	public void FadeOut()
	{
		for( MenuObject obj : m_ObjList ) obj.FadeOut();
	}
	
	/// @brief		更新
	public void Update( InputDevice inputDevice )
	{
		// Input is enabled only while every object is active, so nothing reacts during fades. The
		// same wrapper goes to each object in turn, and End clears its device after the frame.
		m_InputDevice.Begin( inputDevice, IsActive() );
		
		for( MenuObject obj : m_ObjList ) obj.Update( m_InputDevice );
		
		m_InputDevice.End();
	}
	
	/// @brief		描画
	public void Draw( DrawDevice drawDevice )
	{
		for( MenuObject obj : m_ObjList ) obj.Draw( drawDevice );
	}
	
	/// @brief		アイドル状態か
	public boolean IsIdle()
	{
		// An empty list counts as idle, and likewise as active in IsActive.
		for( MenuObject obj : m_ObjList ) if( !obj.IsIdle() ) return false;
		return true;
	}
	
	/// @brief		アクティブ状態か
	public boolean IsActive()
	{
		for( MenuObject obj : m_ObjList )
		{
			if( !obj.IsActive() ) return false;
		}
		return true;
	}
	
	//@}
}
