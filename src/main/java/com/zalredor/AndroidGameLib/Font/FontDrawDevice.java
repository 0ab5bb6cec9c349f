/*
 * Lays out and draws a string of bitmap-font glyphs through a Sprite, aligned around a given
 * point. Draw first measures the whole text with CalcDrawAreaSize and turns the two layout choices
 * into 0, 0.5 or 1 alignment rates. It then walks the characters with the inner
 * DrawLayoutCalculator and draws each glyph centered in its layout cell. Both public methods reuse
 * the same calculator and scratch vectors held in fields, so an instance serves one call at a
 * time, and SetFont must have given a font before either runs.
 */
package com.zalredor.AndroidGameLib.Font;

import com.zalredor.AndroidGameLib.Graphics.Color;
import com.zalredor.AndroidGameLib.Graphics.Sprite;
import com.zalredor.AndroidGameLib.Math.Vector2;

public class FontDrawDevice {
	/**
	 * Only CENTER, LEFT and RIGHT act on the horizontal axis, and only CENTER, TOP and BOTTOM on
	 * the vertical one; any other value leaves that axis at rate 0, which means left or top.
	 */
	public enum DRAW_LAYOUT {
		CENTER,		///< 中揃え
		LEFT,		///< 左揃え
		RIGHT,		///< 右揃え
		TOP,		///< 上揃え
		BOTTOM,		///< 下揃え
	} ;
	
	
	public FontDrawDevice(Sprite sprite) {
		m_Sprite = sprite ;
		m_LayoutCalc = new DrawLayoutCalculator() ;
		m_Font = null ;
		m_LeftTopPos = new Vector2() ;
		m_DrawSize = new Vector2() ;
		m_OffsetScale = new Vector2() ;
		m_DrawPos = new Vector2() ;
		m_DrawScale = new Vector2() ;
		m_DrawCenterPos = new Vector2() ;
	}
	
	public void SetFont( ImageFont font ) {
		m_Font = font ;
	}
	
	public void Draw(String strText, Vector2 pos, Vector2 scale, Color color, DRAW_LAYOUT layoutX, DRAW_LAYOUT layoutY ) {
		// Must run before m_LeftTopPos is set below, because CalcDrawAreaSize zeroes that shared
		// field and restarts the same calculator; the returned vector is the m_DrawSize field.
		Vector2 drawAreaSize = CalcDrawAreaSize( strText, scale ) ;
		
		m_OffsetScale.SetZero() ;
		
		switch( layoutX ) {
		case CENTER:
			m_OffsetScale.SetX( 0.5f ) ;
			break ;
			
		case LEFT:
			m_OffsetScale.SetX( 0.0f ) ;
			break ;
			
		case RIGHT:
			m_OffsetScale.SetX( 1.0f ) ;
			break ;
		}
		
		switch( layoutY ) {
		case CENTER:
			m_OffsetScale.SetY( 0.5f ) ;
			break ;
			
		case TOP:
			m_OffsetScale.SetY( 0.0f ) ;
			break ;
			
		case BOTTOM:
			m_OffsetScale.SetY( 1.0f ) ;
			break ;
		}
		
		m_LeftTopPos.SetX( pos.GetX() );
		// Only Y is shifted here, once for the whole block; X stays at pos.x and the horizontal
		// rate is applied per line by the calculator. With a measured height of 40 and BOTTOM, the
		// top edge becomes pos.y - 40, so the text ends on pos.y.
		m_LeftTopPos.SetY( pos.GetY() - ( drawAreaSize.GetY() * m_OffsetScale.GetY() ) );
		
		if( m_LayoutCalc.Begin( m_Font, strText, m_LeftTopPos, scale, m_OffsetScale.GetX() ) ) {
			
			m_DrawPos.SetZero() ;
			m_DrawScale.SetZero() ;
			m_DrawCenterPos.SetZero() ;
			
			do {
				CharCodeDrawInfo drawInfo = m_LayoutCalc.GetDrawInfo() ;
				Vector2 drawSize = m_LayoutCalc.GetSize() ;
				
				m_DrawCenterPos.Set( drawSize.GetX() * 0.5f, drawSize.GetY() * 0.5f ) ;
				
				// The two half-size terms cancel, so the draw position is the cell's top-left plus
				// half its size, which is the cell center and matches the pivot set in
				// _DrawCharCode. A 20x16 cell at (100, 50) is drawn at (110, 58).
				m_DrawPos.SetX( m_LayoutCalc.GetPosition().GetX() + m_DrawCenterPos.GetX() + ( drawSize.GetX() * 0.5f - m_DrawCenterPos.GetX() ) );
				m_DrawPos.SetY( m_LayoutCalc.GetPosition().GetY() + m_DrawCenterPos.GetY() + ( drawSize.GetY() * 0.5f - m_DrawCenterPos.GetY() ) );
				
				m_DrawScale.Set( scale.GetX(), scale.GetY() ) ;
				
				if( drawInfo.GetImage() != null ) {
					_DrawCharCode( drawInfo, m_DrawPos, m_DrawScale, color ) ;
				} else if( m_LayoutCalc.IsInvisible() == false) {
					_DrawEmptyCode( m_DrawPos, m_DrawScale, color, drawSize) ;
				}
			} while( m_LayoutCalc.Next() ) ;
		}
	}
	
	/**
	 * Lays the text out left-aligned from the origin and keeps the largest right and bottom edges
	 * of all cells; later lines count through their y position, and an empty string gives (0, 0).
	 * The result is the shared m_DrawSize field and is overwritten by the next call, including the
	 * one inside Draw.
	 */
	public Vector2 CalcDrawAreaSize( String strText, Vector2 scale ) {
		m_LeftTopPos.SetZero() ;
		m_DrawSize.SetZero() ;
		
		if( m_LayoutCalc.Begin( m_Font, strText, m_LeftTopPos, scale, 0.0f ) ) {
			do {
				Vector2 drawPos = m_LayoutCalc.GetPosition() ;
				Vector2 drawSize = m_LayoutCalc.GetSize() ;
				
				m_DrawSize.SetX( Math.max( drawPos.GetX() + drawSize.GetX(), m_DrawSize.GetX() ) ) ;
				m_DrawSize.SetY( Math.max( drawPos.GetY() + drawSize.GetY(), m_DrawSize.GetY() ) ) ;
			} while( m_LayoutCalc.Next() ) ;
		}
		
		return( m_DrawSize ) ;
	}
	
	
	/**
	 * Copies the glyph's rect as the source rect and puts the pivot at half its width and height,
	 * so pos is the glyph's center. Returns the unscaled glyph width.
	 */
	private float _DrawCharCode( CharCodeDrawInfo drawInfo, Vector2 pos, Vector2 scale, Color color ) {
		Sprite.DrawParam drawParam = m_Sprite.CreateDrawParam( drawInfo.GetImage() ) ;
		
		drawParam.m_Pos.Set(pos) ;
		drawParam.m_RotationZ = 0.0f ;
		drawParam.m_Scale.Set( scale ) ;
		drawParam.m_ImageCenter.Set( drawInfo.GetRect().GetWidth() * 0.5f, drawInfo.GetRect().GetHeight() * 0.5f ) ;
		drawParam.m_ImageRect.SetLeft( drawInfo.GetRect().GetLeft() ) ;
		drawParam.m_ImageRect.SetTop( drawInfo.GetRect().GetTop() ) ;
		drawParam.m_ImageRect.SetRight( drawInfo.GetRect().GetRight() ) ;
		drawParam.m_ImageRect.SetBottom( drawInfo.GetRect().GetBottom() ) ;
		drawParam.m_Color.set(color) ;
		
		m_Sprite.Draw( drawParam ) ;
		
		return( drawInfo.GetRect().GetWidth() ) ;
	}
	
	private float _DrawEmptyCode( Vector2 pos, Vector2 scale, Color color, Vector2 drawSize) {
		Sprite.DrawParam drawParam = m_Sprite.CreateDrawParamNoTexture() ;
		
		drawParam.m_Pos.Set(pos) ;
		drawParam.m_RotationZ = 0.0f ;
		drawParam.m_Scale.Set( scale ) ;
		drawParam.m_ImageCenter.Set( drawSize.GetX() * 0.5f, drawSize.GetY() * 0.5f ) ;
		drawParam.m_ImageRect.SetLeft( 0.0f) ;
		drawParam.m_ImageRect.SetTop( 0.0f) ;
		drawParam.m_ImageRect.SetRight( drawSize.GetX() ) ;
		drawParam.m_ImageRect.SetBottom( drawSize.GetY() ) ;
		drawParam.m_Color.set(color) ;
		
		m_Sprite.DrawNoTexture( drawParam ) ;
		
		return( drawSize.GetY() ) ;
	}
	
	
	
	/// 文字列の描画レイアウトを計算するクラス.
	private class DrawLayoutCalculator {
		public static final boolean FALSE	= false ;
		public static final boolean TRUE	= true ;
		
		
		public DrawLayoutCalculator() {
			m_strText = "" ;
			m_LeftTopPos = new Vector2() ;
			m_Scale = new Vector2() ;
			m_CurPos = new Vector2() ;
			m_HorizontalPosRate = 0.0f ;
			m_Index = 0 ;
			m_HorizontalIndex = 0 ;
			m_LineIndex = 0 ;
			
			m_CurPos = new Vector2() ;
			m_NextPos = new Vector2() ;
			m_HorizontalOffset = 0.0f ;
			
			m_CharaCodeInfo = new CharCodeInfo() ;
			m_TmpCharaCodeInfo = new CharCodeInfo() ;
		}
		
		
		/**
		 * Starts a pass and puts the cursor on the first character that is not a newline,
		 * returning false if none remains; callers then read GetPosition, GetSize and GetDrawInfo
		 * and call Next until it returns false. horizontalPosRate is the share of each line's
		 * width moved left of leftTopPos.x: 0.5 starts a 100-wide line at x - 50, and 1 ends it at
		 * x.
		 */
		public boolean Begin(ImageFont font, String strText, Vector2 leftTopPos, Vector2 scale, float horizontalPosRate ) {
			boolean result = FALSE ;
			
			m_Font = font ;
			m_strText = strText ;
			m_LeftTopPos.Set( leftTopPos ) ;
			m_Scale.Set( scale ) ;
			m_HorizontalPosRate = horizontalPosRate ;
			m_Index = 0 ;
			m_HorizontalIndex = 0 ;
			m_LineIndex = 0 ;
			
			_UpdateHorizontalOffset() ;
			
			m_CurPos.SetX( m_LeftTopPos.GetX() - m_HorizontalOffset ) ;
			m_CurPos.SetY( m_LeftTopPos.GetY() ) ;
			m_NextPos.Set( m_CurPos ) ;
			
			m_CharaCodeInfo.size.Set( 0.0f, m_Font.GetFontHeight() * m_Scale.GetY() ) ;
			m_CharaCodeInfo.bInvisibleCode = false ;
			m_CharaCodeInfo.bNewLine = false ;
			
			_UpdateCharCodeInfo() ;
			
			if( IsEnd() == FALSE ) {
				result = TRUE ;
			}
			
			return( result ) ;
		}
		
		/**
		 * Newlines after the current character are skipped, so this returns false once only
		 * newlines or nothing are left.
		 */
		public boolean Next() {
			m_Index ++ ;
			m_HorizontalIndex ++ ;
			
			_UpdateCharCodeInfo() ;
			
			return( IsEnd() == FALSE ) ;
		}
		
		public boolean IsEnd() {
			return( _IsValidStringIndex( m_Index ) == FALSE ) ;
		}
		
		public Vector2 GetPosition() {
			return( m_CurPos ) ;
		}
		
		public Vector2 GetSize() {
			return( m_CharaCodeInfo.size ) ;
		}
		
		public CharCodeDrawInfo GetDrawInfo() {
			return( m_CharaCodeInfo.drawInfo ) ;
		}
		
		public boolean IsInvisible() {
			return (m_CharaCodeInfo.bInvisibleCode==true);
		}
		
		/**
		 * A normal character takes the cursor from m_NextPos and advances m_NextPos by its scaled
		 * width. A newline instead sends m_NextPos to the start of the following line, after
		 * recomputing that line's offset, and down by the scaled font height. Consecutive newlines
		 * therefore leave blank lines.
		 */
		private void _UpdateCharCodeInfo() {
			while( IsEnd() == FALSE ) {
				m_CurPos.Set( m_NextPos ) ;
				
				m_CharaCodeInfo.Clear() ;
				_CalcCharCodeInfo( m_CharaCodeInfo, m_Index ) ;
				
				if( m_CharaCodeInfo.bNewLine == FALSE ) {
					m_NextPos.SetX( m_NextPos.GetX() + m_CharaCodeInfo.size.GetX() ) ;
					break ;
				}
				
				m_Index ++ ;
				m_HorizontalIndex = 0 ;
				m_LineIndex ++ ;
				
				_UpdateHorizontalOffset() ;
				
				m_NextPos.SetX( m_LeftTopPos.GetX() - m_HorizontalOffset ) ;
				m_NextPos.SetY( m_NextPos.GetY() + m_CharaCodeInfo.size.GetY() ) ;
			}
		}
		
		private void _UpdateHorizontalOffset() {
			m_HorizontalOffset = _CalcLineWidth( m_Index ) * m_HorizontalPosRate ;
		}
		
		/**
		 * Sums scaled widths from textOffset up to the next newline or the text's end, using
		 * m_TmpCharaCodeInfo so the current character's info is kept.
		 */
		private float _CalcLineWidth( int textOffset ) {
			int offset = textOffset ;
			float width = 0 ;
			
			m_TmpCharaCodeInfo.Clear() ;
			while( ( m_TmpCharaCodeInfo.bNewLine == FALSE ) && ( _IsValidStringIndex( offset ) ) ) {
				_CalcCharCodeInfo( m_TmpCharaCodeInfo, offset ) ;
				width += m_TmpCharaCodeInfo.size.GetX() ;
				offset ++ ;
			}
			
			return( width ) ;
		}
		
		/**
		 * A glyph cell is the glyph rect width by the font height. A newline or '\r' with no glyph
		 * is zero wide, and any other character with no glyph gets a square as wide as the font
		 * height. Both axes are then scaled, so with height 16 and scale (2, 1) a missing glyph
		 * becomes 32 by 16.
		 */
		private void _CalcCharCodeInfo( CharCodeInfo output, int textOffset ) {
			char charCode = m_strText.charAt(textOffset) ;
			
			output.size.Set( 0.0f, m_Font.GetFontHeight() ) ;
			output.drawInfo.Set( m_Font.GetCharDrawInfo(charCode) ) ;
			output.bNewLine = false ;
			
			if( output.drawInfo.GetImage() != null ) {
				output.size.SetX( output.drawInfo.GetRect().GetWidth() ) ;
				output.bInvisibleCode = false;
			} else {
				output.bInvisibleCode=true;
				
				switch( charCode ) {
					case '\n':
						output.bNewLine = true ;
						break ;
					case '\r':
						break ;
					default:
						output.size.SetX( output.size.GetY() ) ;
						break ;
				}
			}
			
			output.size.SetX( output.size.GetX() * m_Scale.GetX() ) ;
			output.size.SetY( output.size.GetY() * m_Scale.GetY() ) ;
		}
		
		private boolean _IsValidStringIndex( int index ) {
			return( index < m_strText.length() ) ;
		}
		
		
		private class CharCodeInfo {
			public CharCodeInfo() {
				size = new Vector2() ;
				drawInfo = new CharCodeDrawInfo() ;
				bInvisibleCode = FALSE ;
				bNewLine = FALSE ;
			}
			
			void Clear() {
				size.SetZero() ;
				drawInfo.Set( null ) ;
				bInvisibleCode = FALSE ;
				bNewLine=false;
			}
			
			
			public Vector2 size ;
			public CharCodeDrawInfo drawInfo ;
			public boolean bInvisibleCode;
			public boolean bNewLine ;
		};
		
		
		
		
		
		/// 処理対象フォント.
		private ImageFont	m_Font;
		/// 描画対象文字列.
		private String		m_strText;
		/// 左上座標.
		private Vector2		m_LeftTopPos;
		/// スケール.
		private Vector2		m_Scale;
		/// 現在座標.
		private Vector2		m_CurPos;
		/// 位置補正割合.
		private float		m_HorizontalPosRate;
		/// 描画対象文字列部分文字列のオフセット.
		private int			m_Index;
		/// ライン内での補正対象文字列部分文字列のオフセット.
		private int			m_HorizontalIndex;
		/// ラインインデックス.
		private int			m_LineIndex;
		
		private Vector2		m_NextPos;
		/**
		 * Distance the current line is shifted left: its width times m_HorizontalPosRate.
		 */
		private float		m_HorizontalOffset;
		private CharCodeInfo	m_CharaCodeInfo;
		private CharCodeInfo	m_TmpCharaCodeInfo;
	}
	
	
	
	
	/// 処理対象描画デバイス.
	private Sprite					m_Sprite;
	/// レイアウト計算.
	private DrawLayoutCalculator	m_LayoutCalc;
	/// 処理対象フォント.
	private ImageFont				m_Font;
	/// 描画左上座標.
	private Vector2					m_LeftTopPos;
	/// 描画サイズ.
	private Vector2					m_DrawSize;
	/// オフセットスケール.
	private Vector2					m_OffsetScale;
	/// 描画座標.
	private Vector2					m_DrawPos;
	/// 描画スケール.
	private Vector2					m_DrawScale;
	/// 描画中心座標
	private Vector2					m_DrawCenterPos;
}
