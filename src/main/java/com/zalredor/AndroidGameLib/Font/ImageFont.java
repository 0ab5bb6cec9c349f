/*
 * Holds one bitmap font: its height, its textures and, for each 16-bit character code, an optional
 * glyph with a texture and source rect. Create must run before use, and its steps keep a fixed
 * order. The layout reader sizes the texture array and reads the glyph records. The textures are
 * loaded next, and only then are draw infos built, because each one refers to a loaded texture.
 */
package com.zalredor.AndroidGameLib.Font;

import com.zalredor.AndroidGameLib.Graphics.Texture;
import com.zalredor.AndroidGameLib.Math.Rect;
import com.zalredor.AndroidGameLib.Resource.BinaryReader;
import com.zalredor.AndroidGameLib.Resource.TextureResource;

public class ImageFont {
	public void Create( BinaryReader binReader, TextureResource texRes, String strImageBasePath ) {
		CharCodeInfo[] aCharCodeInfo = _LoadLayout( binReader ) ;
		_LoadTexture( texRes, strImageBasePath ) ;
		_CreateCharaCodeDrawInfo( aCharCodeInfo ) ;
	}
	
	public int GetFontHeight() {
		return( m_FontHeight ) ;
	}
	
	/**
	 * The table holds a 1-based glyph index, and 0 means no glyph, giving null. Any char value is
	 * a valid index, because the table has 65536 entries.
	 */
	public CharCodeDrawInfo GetCharDrawInfo( char charCode ) {
		CharCodeDrawInfo result = null;
		
		int charCodeIndex = m_aFontInfoAddrTable[charCode] ;
		
		if( charCodeIndex != 0 ) {
			result = m_aCharCodeDrawInfo[charCodeIndex-1] ;
		}
		
		return( result ) ;
	}
	
	
	private CharCodeInfo[] _LoadLayout( BinaryReader binReader ) {
		binReader.SeekCurrent( 8 ) ;
		
		m_aImage = new Texture[binReader.ReadByte()] ;
		m_FontHeight = binReader.ReadByte() ;
		
		binReader.SetLittleEndianMode( (binReader.ReadByte()==0x00) ) ;
		
		binReader.SeekCurrent( 5 ) ;
		
		int validFontNum = 0 ;
		
		m_aFontInfoAddrTable = new int[FONT_INFO_TABLE_ITEM_NUM] ;
		
		// Nonzero entries are renumbered in code order, so if only 'A' and 'B' have entries they
		// map to 1 and 2, and the first glyph record belongs to 'A'.
		for( int index=0; index<FONT_INFO_TABLE_ITEM_NUM; index++ ){
			int addr = binReader.ReadInt() ;
			if( addr != 0 ) {
				validFontNum ++ ;
				m_aFontInfoAddrTable[index] = validFontNum ;
			} else {
				m_aFontInfoAddrTable[index] = 0 ;
			}
		}
		
		CharCodeInfo[] aCharCodeInfo = new CharCodeInfo[validFontNum] ;
		
		for( int index=0; index<validFontNum; index++ ){
			int texId = binReader.ReadByte() ;
			binReader.SeekCurrent( 3 ) ;
			int left = binReader.ReadUShort() ;
			int top = binReader.ReadUShort() ;
			int right = binReader.ReadUShort() ;
			int bottom = binReader.ReadUShort() ;
			binReader.SeekCurrent( 4 ) ;
			CharCodeInfo charCodeInfo = new CharCodeInfo() ;
			charCodeInfo.m_TexId = texId ;
			charCodeInfo.m_Left = left ;
			charCodeInfo.m_Top = top ;
			charCodeInfo.m_Right = right ;
			charCodeInfo.m_Bottom = bottom ;
			aCharCodeInfo[index] = charCodeInfo ;
		}
		
		return( aCharCodeInfo ) ;
	}
	
	private void _LoadTexture( TextureResource texRes, String strImageBasePath ) {
		int texNum = m_aImage.length ;
		for( int index=0; index<texNum; index++ ) {
			// Index 3 gives the path base followed by "0003".
			String strImageFilePath = strImageBasePath+String.format( "%04d", index ) ;
			m_aImage[index] = texRes.Load( strImageFilePath ) ;
		}
	}
	
	private void _CreateCharaCodeDrawInfo( CharCodeInfo[] aCharCodeInfo ) {
		int charCodeNum = aCharCodeInfo.length ;
		m_aCharCodeDrawInfo = new CharCodeDrawInfo[charCodeNum] ;
		for( int index=0; index<charCodeNum; index++ ) {
			CharCodeInfo charCodeInfo = aCharCodeInfo[index] ;
			Rect rect = new Rect( charCodeInfo.m_Left, charCodeInfo.m_Top, charCodeInfo.m_Right, charCodeInfo.m_Bottom ) ;
			// m_TexId must be below the texture count read from the header.
			m_aCharCodeDrawInfo[index] = new CharCodeDrawInfo( m_aImage[charCodeInfo.m_TexId], rect ) ;
		}
	}
	
	
	
	private static final int FONT_INFO_TABLE_ITEM_NUM	= 64*1024 ;
	
	
	private class CharCodeInfo {
		public int m_TexId ;
		public int m_Left ;
		public int m_Top ;
		public int m_Right ;
		public int m_Bottom ;
	} ;
	
	
	
	private int					m_FontHeight ;
	private int[]				m_aFontInfoAddrTable ;
	private CharCodeDrawInfo[]	m_aCharCodeDrawInfo ;
	private Texture[]			m_aImage ;
}
