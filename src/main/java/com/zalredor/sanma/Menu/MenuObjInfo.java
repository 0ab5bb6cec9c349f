/*
 * Keeps an object's base position, scale and color, plus a per-frame motion layer that modules
 * build up, and returns the two combined. Position motion adds, while scale and color motion
 * multiply, so the effects of several modules stack. InitMotion resets the layer to identity each
 * frame.
 */
package com.zalredor.sanma.Menu;

import com.zalredor.AndroidGameLib.Graphics.Color;
import com.zalredor.AndroidGameLib.Math.Vector2;

public class MenuObjInfo implements IMenuObjMotion
{
	// ************************************************
	//!	@name		メンバ変数
	// ================================================
	//@{
	// ----------------------------------------
	//!	@name		基本ステータス
	// ========================================
	private Vector2	m_Pos		= new Vector2();
	private Vector2	m_Scale		= new Vector2( 1f, 1f );
	private Color	m_Color		= Color.White();
	//@}
	
	// ----------------------------------------
	//!	@name		オート移動用
	// ========================================
	private Vector2	m_MotionPos	 = new Vector2();
	/**
	 * The identity values, scale (1, 1) and white, leave the base untouched until a module
	 * multiplies in its own values.
	 */
	private Vector2	m_MotionScale = new Vector2( 1f, 1f );
	private Color	m_MotionColor = Color.White();
	//@}

	// ----------------------------------------
	//!	@name		返却用
	// ========================================
	private Vector2	m_AddPos	= new Vector2();
	/**
	 * Results are written into these reused objects, so each getter call overwrites what the
	 * previous call returned; copy a value if you need to keep it.
	 */
	private Vector2	m_AddScale	= new Vector2( 1f, 1f );
	private Color	m_AddColor	= Color.White();
	// @}
	
	//@}
	// ************************************************
	//!	@name		メンバメソッド
	// ================================================
	//@{
	/// @brief		初期化
	public void InitMotion()
	{
		// MenuObject.Update calls this before the modules run, so motion never carries over from
		// one frame to the next.
		m_MotionPos.Set( 0.0f, 0.0f );
		m_MotionScale.Set( 1.0f, 1.0f );
		m_MotionColor.SetColor( 1.0f, 1.0f, 1.0f, 1.0f );
	}
	
	/// @brief		座標セット
	public void SetPosition( Vector2 pos )
	{
		m_Pos.Set( pos );
	}
	
	/// @brief		拡大セット
	public void SetScale( Vector2 scale )
	{
		m_Scale.Set( scale );
	}
	
	/// @brief		色セット
	public void SetColor( Color color )
	{
		m_Color.set( color );
	}
	
	/// @brief		オート移動座標加算
	@Override
	public void AddMotionPosition( Vector2 pos )
	{
		m_MotionPos.SetAdd( pos );
	}
	
	/// @brief		オート移動拡大乗算
	@Override
	public void AddMotionScale( Vector2 scale )
	{
		m_MotionScale.SetMul( scale );
	}
	
	/// @brief		オート移動色乗算
	@Override
	public void AddMotionColor( Color color )
	{
		m_MotionColor.Mul( color );
	}
	
	/// @brief		座標取得
	@Override
	public Vector2 GetPosition()
	{
		m_AddPos.Set( m_Pos );
		// A base of (100, 50) with module offsets (5, 0) and (0, -3) gives (105, 47).
		m_AddPos.SetAdd( m_MotionPos );
		return m_AddPos;
	}
	
	/// @brief		拡大取得
	@Override
	public Vector2 GetScale()
	{
		m_AddScale.Set( m_Scale );
		// A base scale of (2, 2) times motion (0.5, 1) gives (1, 2).
		m_AddScale.SetMul( m_MotionScale );
		return m_AddScale;
	}
	
	/// @brief		色取得
	@Override
	public Color GetColor()
	{
		m_AddColor.set( m_Color );
		m_AddColor.Mul( m_MotionColor );
		return m_AddColor;
	}
	
	//@}
}
