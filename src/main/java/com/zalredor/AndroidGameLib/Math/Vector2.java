/*
 * Mutable 2D float vector. Methods named Set... change this vector and return it for chaining,
 * while Mul, Div, Add and Sub leave it unchanged and return a new vector. The length, distance and
 * projection helpers are built on Dot.
 */
package com.zalredor.AndroidGameLib.Math;

public class Vector2 {
	private float	m_X;
	private float	m_Y;
	
	public Vector2(){
		Set( 0f, 0f );
	}
	
	public Vector2( Vector2 rhs ){
		Set( rhs );
	}
	
	public Vector2( float x, float y ){
		Set( x, y );
	}
	
	public	void	Set( Vector2 rhs ){
		Set( rhs.GetX(), rhs.GetY() );
	}
	
	public	void	Set( float x, float y ){
		m_X = x;
		m_Y = y;
	}
	
	public	void	SetX( float x ){
		m_X = x;
	}
	
	public	void	SetY( float y ){
		m_Y = y;
	}
	
	public	void	SetZero(){
		Set( 0f, 0f );
	}
	
	public Vector2 SetMul( float v ){
		m_X *= v;
		m_Y *= v;
		return this;
	}
	
	public	Vector2	SetDiv( float v  ){
		m_X /= v;
		m_Y /= v;
		return this;
	}
	
	public	Vector2 SetAdd( Vector2 rhs ){
		m_X += rhs.m_X;
		m_Y += rhs.m_Y;
		return this;
	}
	
	public	Vector2	SetSub( Vector2 rhs  ){
		m_X -= rhs.m_X;
		m_Y -= rhs.m_Y;
		return this;
	}
	
	public	Vector2 SetMul( Vector2 rhs ){
		m_X *= rhs.m_X;
		m_Y *= rhs.m_Y;
		return this;
	}
	
	public	Vector2	SetDiv( Vector2 rhs ){
		m_X /= rhs.m_X;
		m_Y /= rhs.m_Y;
		return this;
	}
	
	public	Vector2	Mul( float v  ){
		return (new Vector2( m_X, m_Y )).SetMul(v);
	}
	
	public	Vector2	Div( float v ){
		return (new Vector2( m_X, m_Y )).SetDiv(v);
	}
	
	public	Vector2 Add( Vector2 rhs ){
		return (new Vector2( m_X, m_Y )).SetAdd(rhs);
	}
	
	public	Vector2	Sub( Vector2 rhs ){
		return (new Vector2( m_X, m_Y )).SetSub(rhs);
	}
	
	public	Vector2 Mul( Vector2 rhs ){
		return (new Vector2( m_X, m_Y )).SetMul(rhs);
	}
	
	public	Vector2	Div( Vector2 rhs ){
		return (new Vector2( m_X, m_Y )).SetDiv(rhs);
	}
	
	public	float	GetLength(){
		return (float)Math.sqrt( GetLengthSq() );
	}
	
	public	float	GetLengthSq(){
		return Dot( this );
	}
	
	public	float	GetDist( Vector2 rhs ){
		return (float)Math.sqrt( GetDistSq(rhs) );
	}
	
	/**
	 * The squared form skips the square root, which is enough when only comparing distances.
	 */
	public	float	GetDistSq( Vector2 rhs ){
		float x = rhs.m_X - m_X;
		float y = rhs.m_Y - m_Y;
		return (x*x + y*y);
	}
	
	/**
	 * Shortens the vector to len when it is longer and leaves it alone otherwise, so len acts as
	 * an upper bound: (3, 4) with len 2 becomes (1.2, 1.6).
	 */
	public Vector2	MinLength( float len ){
		if ( GetLengthSq() > len*len ){ 
			Normalize();
			SetMul( len );
		}
		return this;
	}
	
	/**
	 * Lengthens a non-zero vector to len when it is shorter, so len acts as a lower bound; a zero
	 * vector has no direction and stays zero.
	 */
	public Vector2	MaxLength( float len ){
		if ( (GetLengthSq() < len*len) && !IsZero() ){ 
			Normalize();
			SetMul( len );
		}
		return this;
	}
	
	/**
	 * A zero vector stays zero instead of being divided by zero.
	 */
	public	void	Normalize(){
		float	length = GetLength();
		if( length > 0f ){
			m_X = m_X / length;
			m_Y = m_Y / length;
		}
		else{
			m_X = 0f;
			m_Y = 0f;
		}
	}
	
	public	Vector2	GetNormal(){
		Vector2 newVec = new Vector2( this );
		newVec.Normalize();
		return newVec;
	}
	
	public	float	Dot( Vector2 rhs ){
		return (m_X * rhs.m_X + m_Y * rhs.m_Y);
	}
	
	/**
	 * Returns the part of this vector along baseVec. baseVec must be non-zero, since its squared
	 * length is the divisor; for example, (2, 3) onto (1, 0) gives (2, 0).
	 */
	public	Vector2	Proj( Vector2 baseVec ){
		return baseVec.Mul( Dot( baseVec ) / baseVec.GetLengthSq() );
	}
	
	/**
	 * Returns the part at right angles to baseVec: (2, 3) against (1, 0) gives (0, 3).
	 */
	public	Vector2	Perp( Vector2 baseVec ){
		return Sub( Proj( baseVec ) );
	}
	
	/**
	 * Compares the floats exactly, with no tolerance.
	 */
	public boolean IsEqual( Vector2 rhs ){
		return (m_X == rhs.m_X) && ( m_Y == rhs.m_Y );
	}
	
	public	float	GetX(){
		return m_X;
	}
	
	public	float	GetY(){
		return m_Y;
	}
	
	public	boolean	IsZero(){
		return ( (m_X == 0f) && (m_Y == 0f) );
	}
}
