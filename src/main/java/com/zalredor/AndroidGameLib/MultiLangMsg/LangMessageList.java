/*
 * Stores one language's messages as id and text pairs, searched linearly.
 */
package com.zalredor.AndroidGameLib.MultiLangMsg;

import java.util.Iterator;
import java.util.Vector;

public class LangMessageList
{
	public	LangMessageList( LangType langType )
	{
		m_LangType = langType;
		m_MsgInfoList = new Vector<MsgInfo>();
	}
	public	void	Add( int id, String strMsg )
	{
		MsgInfo msgInfo = new MsgInfo();
		msgInfo.id = id;
		msgInfo.strMsg = strMsg;
		m_MsgInfoList.add( msgInfo );
	}
	
	public LangType GetLangType()
	{
		return m_LangType;
	}
	/**
	 * Scans in insertion order and returns the first match, so with a duplicate id the earliest
	 * entry wins; an unknown id gives an empty string.
	 */
	public String GetMessage( int id )
	{
		Iterator<MsgInfo>	it = m_MsgInfoList.iterator();
		while( it.hasNext() )
		{
			MsgInfo msgInfo = it.next();
			if( msgInfo.id == id )
			{
				return msgInfo.strMsg;
			}
		}
		
		return "";
	}
	
	
	private LangType	m_LangType;
	private class MsgInfo
	{
		public int		id;
		public String	strMsg;
	};
	private Vector<MsgInfo>	m_MsgInfoList;
}
