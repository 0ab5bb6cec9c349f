/*
 * Loads a multi-language message file through a ResourceLoader into one LangMessageList per
 * language present. Lookups by id use the device language's list, then fall back to English and
 * then Japanese.
 */
package com.zalredor.AndroidGameLib.MultiLangMsg;

import com.zalredor.AndroidGameLib.Resource.BinaryReader;
import com.zalredor.AndroidGameLib.Resource.ResourceLoader;

import java.util.Iterator;
import java.util.Vector;

public class MultiLangMsgCtrl
{
	public	MultiLangMsgCtrl( ResourceLoader resLoader )
	{
		m_ResLoader = resLoader;
		m_MsgListList = null;
	}
	
	/**
	 * The lists are replaced only when the file is found; a missing file leaves earlier data in
	 * place.
	 */
	public	void	Load( String strFilePath )
	{
		final String STR_MULTI_LANGUAGE_MSG_FILE_EXTENTION = ".mlmb";
		
		BinaryReader binReader = m_ResLoader.Load( strFilePath+STR_MULTI_LANGUAGE_MSG_FILE_EXTENTION );
		if( binReader != null )
		{
			m_MsgListList = new Vector<LangMessageList>();
			
			binReader.SeekCurrent( 8 );
			int langTypeFlags = binReader.ReadInt();
			int	msgNum = binReader.ReadInt();
			binReader.ReadInt();	// unknown 
			binReader.SeekCurrent( 12 );	// unknown
			
			// Each id record is an int followed by 12 skipped bytes.
			int[] aID = new int[msgNum];
			for( int i = 0; i < msgNum; ++i )
			{
				aID[i] = binReader.ReadInt();
				binReader.SeekCurrent( 12 );
			}
			
			for( int lang_type = 0; lang_type < LangType.GetTypeNum(); ++lang_type )
			{
				// (langtype_flags >> lang_type)のlsb(0bit)が1ならそのlangが存在する.
				if( ( ( 1<<lang_type ) & langTypeFlags) != 0 )
				{
					// After the id table comes one table address for each language whose bit is
					// set, in bit order; for example, flags 2 means only English is present and a
					// single address is read. Bits at or above GetTypeNum are ignored.
					int msgAddrListAddr = binReader.ReadInt();
					// The read position is saved here and restored after the jump, so the next
					// language's address is read in sequence.
					long crnt_pos = binReader.GetCurReadPos();
					binReader.SeekBegin( msgAddrListAddr );
					
					LangMessageList msgList = new LangMessageList( LangType.Specify( lang_type ) );
					
					for( int msgIndex = 0; msgIndex < msgNum; ++msgIndex )
					{
						// Each entry is an absolute offset to a string; the entry position is
						// restored afterwards so the next entry follows on.
						int msgAddr = binReader.ReadInt();
						
						long addr_crnt_pos = binReader.GetCurReadPos(); 
						binReader.SeekBegin( msgAddr );
						
						String strMsg = binReader.ReadString();
						msgList.Add( aID[msgIndex], strMsg );
						
						binReader.SeekBegin( addr_crnt_pos );
					}
					binReader.SeekBegin( crnt_pos );
					
					m_MsgListList.add( msgList );
				}
			}
			
			binReader.Delete();
		}
	}
	
	public String	GetMessage( int id )
	{
		final String MSG_DATA_ERR = "";
		
		LangMessageList msgList = _GetCurMsgList();
		if( msgList == null )
			return MSG_DATA_ERR;
		
		return msgList.GetMessage( id );
	}
	
	
	/**
	 * Returns null only when none of the three candidate languages has a list, for example when
	 * nothing is loaded.
	 */
	private LangMessageList _GetCurMsgList()
	{
		LangMessageList msgList = _FindMsgList( LangType.Device() );
		if( msgList != null )
		{
			return msgList;
		}
		msgList = _FindMsgList( LangType.En() );
		if( msgList != null )
		{
			return msgList;
		}
		msgList = _FindMsgList( LangType.Jp() );
		if( msgList != null )
		{
			return msgList;
		}
		return null;
	}
	private LangMessageList	_FindMsgList( LangType langType )
	{
		// nothing loaded yet
		if( m_MsgListList == null )
			return null;
		
		Iterator<LangMessageList>	it = m_MsgListList.iterator();
		while( it.hasNext() )
		{
			LangMessageList msgList = it.next();
			if( msgList.GetLangType().IsEqual( langType ) )
			{
				return msgList;
			}
		}
		
		return null;
	}
	
	private ResourceLoader			m_ResLoader;
	private Vector<LangMessageList>	m_MsgListList;
};
