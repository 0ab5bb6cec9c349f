/*
 * Loads bitmap fonts by id and hands out one shared FontDrawDevice set to the requested font.
 * Create must run first, since it builds the font list and the draw device. LoadFont then reads a
 * font's layout file and textures and keeps the result in the list. GetDrawDevice looks the font
 * up by name.
 */
package com.zalredor.AndroidGameLib.Font;

import com.zalredor.AndroidGameLib.Debug.Logger;
import com.zalredor.AndroidGameLib.Graphics.Sprite;
import com.zalredor.AndroidGameLib.Resource.BinaryReader;
import com.zalredor.AndroidGameLib.Resource.ResourceLoader;
import com.zalredor.AndroidGameLib.Resource.TextureResource;

import java.util.Iterator;
import java.util.Vector;

public class FontManager {
	public FontManager(ResourceLoader resLoader, TextureResource texRes ) {
		m_ResLoader = resLoader ;
		m_TexRes = texRes ;
		
		m_FontList = null ;
		
		m_DrawDevice = null ;
		
		m_strLayoutBasePath = "" ;
		m_strImageBasePath = "" ;
	}
	
	public boolean Create( String strLayoutBasePath, String strImageBasePath, Sprite sprite ) {
		boolean result = false ;
		
		m_FontList = new Vector<FontInfo>() ;
		if( m_FontList != null ) {
			m_DrawDevice = new FontDrawDevice( sprite ) ;
			if( m_DrawDevice != null ) {
				m_strLayoutBasePath = strLayoutBasePath ;
				m_strImageBasePath = strImageBasePath ;
				
				result = true ;
			}
		}
		
		return( result ) ;
	}
	
	/**
	 * Returns true when the font was already loaded or has now been loaded, and false when its
	 * layout file could not be read. A font already in the list is not read again.
	 */
	public boolean LoadFont( FontId idFont ) {
		boolean result = true ;
		
		if( _GetFont(idFont) == null ) {
			ImageFont font = _LoadFont( idFont ) ;
			if( font == null ) {
				result = false ;
			} else {
				if( !_AddFont(font,idFont) ) {
					result = false ;
				}
			}
		}
		
		return( result ) ;
	}
	
	/**
	 * Every call returns the same device and replaces its font, so a device fetched earlier draws
	 * with the font of the latest call. An id that was never loaded sets a null font.
	 */
	public FontDrawDevice GetDrawDevice( FontId idFont ) {
		m_DrawDevice.SetFont( _GetFont(idFont) ) ;
		
		return( m_DrawDevice ) ;
	}
	
	
	private ImageFont _LoadFont( FontId idFont ) {
		// With layout base "fonts" and font "a" this reads "fonts/a.yfl". The texture base passed
		// on is imageBase/a/a, to which ImageFont appends a four-digit index.
		String strPath = String.format( "%s/%s.yfl", m_strLayoutBasePath, idFont.GetFontName() ) ;
		
		BinaryReader binReader = m_ResLoader.Load(strPath) ;
		ImageFont font = new ImageFont() ;
		if( binReader == null ) {
			Logger.Error( String.format( "Font Load is Error![ Path:%s , LayoutBasePath:%s , FontName:%s ]", strPath, m_strLayoutBasePath, idFont.GetFontName() ) );
			return( null ) ;
		}
		font.Create( binReader, m_TexRes, m_strImageBasePath+"/"+idFont.GetFontName()+"/"+idFont.GetFontName() ) ;
		
		return( font ) ;
	}
	
	private boolean _AddFont(ImageFont font, FontId idFont ) {
		FontInfo fontInfo = new FontInfo( idFont, font );
		
		m_FontList.add( fontInfo ) ;
		
		return( true );
	}
	
	private ImageFont _GetFont( FontId idFont ) {
		ImageFont font = null ;
		
		Iterator<FontInfo> it = m_FontList.iterator() ;
		while( it.hasNext() ) {
			FontInfo info = it.next() ;
			if( info.IsEqualId( idFont ) ) {
				font = info.GetFont() ;
				break ;
			}
		}
		
		return( font ) ;
	}
	
	
	private class FontInfo {
		public FontInfo( FontId id, ImageFont font ) {
			m_Id = id ;
			m_Font = font ;
		}
		
		public boolean IsEqualId( FontId idFont ) {
			return( m_Id.IsEqual(idFont) ) ;
		}
		
		public ImageFont GetFont() {
			return( m_Font ) ;
		}
		
		
		
		private FontId		m_Id ;
		private ImageFont	m_Font ;
	}
	
	
	
	
	private ResourceLoader				m_ResLoader ;
	private TextureResource				m_TexRes ;
	private Vector<FontInfo>			m_FontList ;
	private FontDrawDevice				m_DrawDevice ;
	
	private String						m_strLayoutBasePath ;
	private String						m_strImageBasePath ;
	
}
