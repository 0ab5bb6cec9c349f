/*
 * Holds a menu object's base position, scale and color, plus per-frame motion values that modules
 * accumulate; the getters combine base and motion into reused result objects.
 */
package com.zalredor.AndroidGameLib.Menu.Object;

import com.zalredor.AndroidGameLib.Graphics.Color;
import com.zalredor.AndroidGameLib.Math.Vector2;

public class MenuObjInfo implements IMenuObjMotion
{
	/**
	 * Resets motion to its starting values (zero offset, unit scale, white) so each frame's
	 * accumulation starts fresh.
	 */
	public	void	InitMotion()
	{
		m_MotionPos.Set( 0, 0 );
		m_MotionScale.Set( 1.0f, 1.0f );
		m_MotionColor.SetColor( 1.0f,1.0f,1.0f, 1.0f );
	}
	public void SetPosition( Vector2 pos ){ m_Pos.Set( pos ); }
	public void SetScale( Vector2 scale ){ m_Scale.Set( scale ); }
	public void SetColor( Color color ){ m_Color.set( color ); }
	
	public void AddMotionPosition( Vector2 pos ){ m_MotionPos.SetAdd( pos ); }
	/**
	 * Scale and color motion build up through SetMul and Mul starting from 1, while position
	 * motion builds up through SetAdd starting from 0.
	 */
	public void AddMotionScale( Vector2 scale ){ m_MotionScale.SetMul( scale ); }
	public void AddMotionColor( Color color ){ m_MotionColor.Mul( color ); }
	
	/**
	 * Each call overwrites and returns the same m_AddPos instance, so a caller must copy the value
	 * to keep it past the next call.
	 */
	public Vector2 GetPosition()
	{
		m_AddPos.Set( m_Pos );
		m_AddPos.SetAdd( m_MotionPos );
		return m_AddPos;
	}
	public Vector2 GetScale()
	{
		m_AddScale.Set( m_Scale );
		m_AddScale.SetMul( m_MotionScale );
		return m_AddScale;
	}
	public Color GetColor()
	{
		m_AddColor.set( m_Color );
		m_AddColor.Mul( m_MotionColor );
		return m_AddColor;
	}
	
	private	Vector2	m_Pos = new Vector2();
	private	Vector2	m_Scale = new Vector2( 1.0f, 1.0f );
	private	Color	m_Color = Color.White();
	private	Vector2	m_MotionPos = new Vector2();
	private Vector2	m_MotionScale = new Vector2( 1.0f, 1.0f );
	private Color	m_MotionColor = Color.White();
	private Vector2	m_AddPos = new Vector2();
	private Vector2	m_AddScale = new Vector2( 1.0f, 1.0f );
	private Color	m_AddColor = Color.White();
}
