/*
 * Holds a mutable RGBA colour as four floats. Every constructor and set go through SetColor, and
 * Mul scales this colour in place by another, one component at a time. Values are stored exactly
 * as given with no clamping, so numbers outside 0 to 1 pass through unchanged.
 */
package com.zalredor.AndroidGameLib.Graphics;

/**
 * RGBA colour, each component 0.0 to 1.0.
 */
public class Color
{
	private float m_R;
	private float m_G;
	private float m_B;
	private float m_A;
	
	public Color()
	{
		// Opaque white is the default, and it is also the identity for Mul.
		SetColor( 1.0f, 1.0f, 1.0f, 1.0f );
	}
	public Color( float r, float g, float b, float a )
	{
		SetColor( r, g, b, a );
	}
	public Color( Color rhs )
	{
		set( rhs );
	}
	
	/**
	 * Builds a new instance on every call, so a caller may change the result without affecting
	 * anyone else.
	 */
	public static Color White()
	{
		return new Color( 1.0f, 1.0f, 1.0f, 1.0f );
	}
	
	public void set( Color rhs )
	{
		SetColor( rhs.m_R, rhs.m_G, rhs.m_B, rhs.m_A );
	}
	public void SetColor( float r, float g, float b, float a )
	{
		m_R = r;
		m_G = g;
		m_B = b;
		m_A = a;
	}
	/** 成分ごとに乗算（自身を書き換える） */
	public void Mul( Color rhs )
	{
		// Example: (1, 0.5, 1, 0.8) times (0.5, 0.5, 1, 0.5) gives (0.5, 0.25, 1, 0.4).
		SetColor( m_R*rhs.m_R, m_G*rhs.m_G, m_B*rhs.m_B, m_A*rhs.m_A );
	}
	
	public float GetR(){ return m_R; }
	public float GetG(){ return m_G; }
	public float GetB(){ return m_B; }
	public float GetA(){ return m_A; }
	public void SetR( float r ){ m_R = r; }
	public void SetG( float g ){ m_G = g; }
	public void SetB( float b ){ m_B = b; }
	public void SetA( float a ){ m_A = a; }
}
