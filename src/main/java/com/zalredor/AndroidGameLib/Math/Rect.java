/*
 * Axis-aligned rectangle stored as four float edges, with tests for overlap and containment. The
 * tests treat top as the smaller y, and edges that touch count as overlapping or inside.
 */
package com.zalredor.AndroidGameLib.Math;

public class Rect {
	
	private float	m_Left;
	private float	m_Top;
	private float	m_Right;
	private float	m_Bottom;
	
	public Rect(){
		m_Left = 0f;
		m_Top = 0f;
		m_Right = 0f;
		m_Bottom = 0f;
	}
	
	/**
	 * Edges are stored as given, without reordering; if left is greater than right, the width is
	 * negative and IsInside for a point is always false.
	 */
	public Rect( float left, float top, float right, float btm ){
		m_Left = left;
		m_Top = top;
		m_Right = right;
		m_Bottom = btm;
	}
	
	public Rect( Rect rhs ){
		m_Left = rhs.GetLeft();
		m_Top = rhs.GetTop();
		m_Right = rhs.GetRight();
		m_Bottom = rhs.GetBottom();
	}
	
	public	void	Set( Rect rhs ){
		m_Left = rhs.GetLeft();
		m_Top = rhs.GetTop();
		m_Right = rhs.GetRight();
		m_Bottom = rhs.GetBottom();
	}
	
	public	void	SetLeft( float value ){
		m_Left = value;
	}
	public	void	SetTop( float value ){
		m_Top = value;
	}
	public	void	SetRight( float value ){
		m_Right = value;
	}
	public	void	SetBottom( float value ){
		m_Bottom = value;
	}
	
	public	void	Set( float left, float top, float right, float btm ){
		m_Left = left;
		m_Top = top;
		m_Right = right;
		m_Bottom = btm;
	}
	
	public	void	SetZero(){
		Set( 0f, 0f, 0f, 0f );
	}
	
	public	float	GetLeft(){
		return m_Left;
	}
	public	float	GetTop(){
		return m_Top;
	}
	public	float	GetRight(){
		return m_Right;
	}
	public	float	GetBottom(){
		return m_Bottom;
	}
	
	public	float	GetWidth(){
		return m_Right - m_Left;
	}
	
	public	float	GetHeight(){
		return m_Bottom - m_Top;
	}
	
	/**
	 * True when the two rectangles overlap on both axes, edges included; for example, (0,0,10,10)
	 * and (10,5,20,20) share the edge x = 10 and so overlap.
	 */
	public	boolean	IsOnTop( Rect rhs ){
		if( (m_Left <= rhs.m_Right) && (m_Top <= rhs.m_Bottom) ) {
			if ( (rhs.m_Left <= m_Right) && (rhs.m_Top <= m_Bottom) ){
				return true;
			}
		}
		return false;
	}
	
	public boolean	IsInside( Vector2 pos ){
		if( (m_Left <= pos.GetX() ) && (m_Top <= pos.GetY() ) ) {
			if ( (pos.GetX() <= m_Right) && (pos.GetY() <= m_Bottom) ){
				return true;
			}
		}
		return false;
	}
	
	/**
	 * True when rhs lies wholly within this rectangle; two equal rectangles also count.
	 */
	public boolean	IsInside( Rect rhs ){
		if( (m_Left <= rhs.m_Left ) && (m_Top <= rhs.m_Top ) ) {
			if ( (rhs.m_Right <= m_Right) && (rhs.m_Bottom <= m_Bottom) ){
				return true;
			}
		}
		return false;
	}
}
