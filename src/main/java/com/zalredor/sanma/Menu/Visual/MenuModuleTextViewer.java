/*
 * Draws a string at the owning object's position, using the font that FontUtil.GetFointId_12x24
 * selects. Each draw multiplies the object's scale and colour by the module's own. Two reusable
 * work objects hold the results, so no vector or colour is allocated per frame. Subclasses change
 * the shown string through SetText, and the two layouts decide how the text aligns to the
 * position.
 */
package com.zalredor.sanma.Menu.Visual;

import com.zalredor.AndroidGameLib.Font.FontDrawDevice;
import com.zalredor.AndroidGameLib.Font.FontManager;
import com.zalredor.AndroidGameLib.Graphics.Color;
import com.zalredor.AndroidGameLib.Graphics.DrawDevice;
import com.zalredor.AndroidGameLib.Math.Vector2;
import com.zalredor.sanma.Font.FontUtil;
import com.zalredor.sanma.Menu.IMenuObjMotion;
import com.zalredor.sanma.Menu.MenuModule;

//=============================================================================
/**
 * 文字列を表示するモジュール.
 */
//=============================================================================
public class MenuModuleTextViewer extends MenuModule
{
	/** フォントマネージャ */
	private FontManager		m_FontMngr;
	/** 描画テキストデータ */
	private String			m_strText;
	/** 描画スケール値 */
	private Vector2			m_Scale;
	/** カラー */
	private Color			m_Color;
	/** 横描画レイアウト */
	private FontDrawDevice.DRAW_LAYOUT		m_LayoutX;
	/** 縦描画レイアウト */
	private FontDrawDevice.DRAW_LAYOUT		m_LayoutY;
	/** 描画に使用するスケール値。毎フレーム生成しないようワークとして確保 */
	private Vector2			m_DrawScale;
	/** 描画に使用するカラー値。毎フレーム生成しないようワークとして確保 */
	private Color			m_DrawColor;

	//─────────────────────────────
	/** コンストラクタ */
	//─────────────────────────────
	public MenuModuleTextViewer(
		FontManager		fontMngr,		// IN : フォントマネージャ
		String			strText,		// IN : 描画テキストデータ
		Vector2			scale,			// IN : 描画スケール値
		Color			color,			// IN : カラー
		FontDrawDevice.DRAW_LAYOUT		layoutX,		// IN : 横描画レイアウト
		FontDrawDevice.DRAW_LAYOUT		layoutY			// IN : 縦描画レイアウト
		)
	{
		super();
		m_FontMngr	= fontMngr;
		// new String throws NullPointerException on null, so callers must pass at least an empty
		// string, as the random-number subclass does.
		m_strText	= new String(strText);
		m_Scale		= new Vector2(scale);
		m_Color		= new Color(color);
		m_LayoutX	= layoutX;
		m_LayoutY	= layoutY;

		// Work values, overwritten on each Draw before use.
		m_DrawScale	= new Vector2();
		m_DrawColor	= new Color();
	}

	//──────────────────────────────────
	// 描画
	//──────────────────────────────────
	@Override
	public void Draw( DrawDevice		drawDevice,
						IMenuObjMotion	objMotion )
	{
		// The font is looked up on every draw rather than stored.
		FontDrawDevice fontDrawDevice = m_FontMngr.GetDrawDevice(
			FontUtil.GetFointId_12x24()
			);

		// Object scale (2,2) times module scale (0.5,1) draws at (1,2). Colour is combined the
		// same way, so an object alpha of 0.5 halves the module's alpha.
		m_DrawScale.Set( objMotion.GetScale() );
		m_DrawScale.SetMul(m_Scale);

		m_DrawColor.set(objMotion.GetColor());
		m_DrawColor.Mul(m_Color);

		fontDrawDevice.Draw(
			m_strText,
			objMotion.GetPosition(),
			m_DrawScale,
			m_DrawColor,
			m_LayoutX,
			m_LayoutY
			);
	}

	//──────────────────────────────
	/** テキストデータのセット */
	//──────────────────────────────
	protected void SetText( String strText )
	{
		// Unlike the constructor, the reference is stored as given, and the next Draw shows it.
		m_strText = strText;
	}
}
