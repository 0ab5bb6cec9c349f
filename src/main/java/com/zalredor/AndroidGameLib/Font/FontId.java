/*
 * Names a font by a copied name string; IsEqual compares names by content, so ids built from equal
 * names match.
 */
package com.zalredor.AndroidGameLib.Font;

public class FontId {
	public FontId( String strFontName ) {
		m_strFontName = new String( strFontName ) ;
	}
	
	public FontId( FontId rhs ) {
		m_strFontName = new String( rhs.m_strFontName ) ;
	}
	
	public String GetFontName() {
		return( m_strFontName ) ;
	}
	
	public boolean IsEqual( FontId rhs ) {
		return( m_strFontName.compareTo(rhs.m_strFontName) == 0 ) ;
	}
	
	
	private String m_strFontName ;
}
