/*
 * Identifies a language by an integer code; each factory call creates a new instance, so compare
 * with IsEqual, not ==.
 */
package com.zalredor.AndroidGameLib.MultiLangMsg;

public class LangType
{
	
	private static final int nTYPE = 2;
	private static final int TYPE_JP = 0;
	private static final int TYPE_EN = 1;
	/**
	 * Holds whatever SetDeviceLangType last stored; it is null until that call is made.
	 */
	private	static	LangType s_DeviceLangType;
	
	public static LangType Device() { return s_DeviceLangType; }
	public	static	LangType	Jp() { return new LangType( TYPE_JP ); }
	public	static	LangType	En() { return new LangType( TYPE_EN ); }
	public	static	LangType	Specify( int type ){ return new LangType( type ); }
	
	/**
	 * Sets how many flag bits the message loader checks.
	 */
	public	static	int	GetTypeNum() { return nTYPE; }
	
	public	static	void	SetDeviceLangType( LangType type )
	{
		s_DeviceLangType = type;
	}
	
	public	boolean	IsEqual( LangType rhs ){ return ( this.m_Type == rhs.m_Type ); }
	
	
	private LangType( int type )
	{
		m_Type = type;
	}
	
	
	private int	m_Type;

};
