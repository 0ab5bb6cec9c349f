/*
 * Draws a fixed string with the font chosen by FontId at the motion position. On every draw, the
 * module's scale and colour are combined with the motion's and passed to the FontDrawDevice with
 * both layout settings. m_DrawScale and m_DrawColor are scratch objects reused across draws
 * instead of being allocated each call.
 */
package com.zalredor.AndroidGameLib.Menu.Module.Visual;

import com.zalredor.AndroidGameLib.Font.FontDrawDevice;
import com.zalredor.AndroidGameLib.Font.FontId;
import com.zalredor.AndroidGameLib.Font.FontManager;
import com.zalredor.AndroidGameLib.Graphics.Color;
import com.zalredor.AndroidGameLib.Graphics.DrawDevice;
import com.zalredor.AndroidGameLib.Math.Vector2;
import com.zalredor.AndroidGameLib.Menu.Module.MenuModule;
import com.zalredor.AndroidGameLib.Menu.Object.IMenuObjMotion;

//========================================================
//MenuModuleTextViewer
//--------------------------------------------------------
//概要:文字列を表示
//========================================================
public class MenuModuleTextViewer extends MenuModule{

	//=========
	//メンバ変数
	//=========
	private FontManager					m_FontMngr;
	private String						m_strText;		//表示文字列1
	private Vector2						m_Scale;		//表示文字列拡大率
	private Color						m_Color;		//表示文字色
	private FontId						m_FontId;		//表示に使用するフォント
	private FontDrawDevice.DRAW_LAYOUT	m_LayoutX;		//描画横レイアウト
	private FontDrawDevice.DRAW_LAYOUT	m_LayoutY;		//描画縦レイアウト

	//メニューモーションによって都度算出する変数
	private Vector2	m_DrawScale;
	private Color	m_DrawColor;


	//=========
	//メソッド
	//=========
	public MenuModuleTextViewer(FontManager fontMngr,
								String				strText,
								Vector2				scale,
								Color				color,
								FontId				fontId,
								FontDrawDevice.DRAW_LAYOUT	layoutX,
								FontDrawDevice.DRAW_LAYOUT	layoutY)
	{
		m_FontMngr		= fontMngr;
		// new String throws NullPointerException for null text, so construction requires a string;
		// SetText stores its argument directly without this copy.
		m_strText		= new String(strText);
		m_Scale			= new Vector2(scale);
		m_Color			= new Color(color);
		m_FontId		= new FontId(fontId);
		m_LayoutX		= layoutX;
		m_LayoutY		= layoutY;

		m_DrawScale = new Vector2();
		m_DrawColor = new Color();
	}

	@Override
	public void Draw(DrawDevice drawDevice, IMenuObjMotion objMotion)
	{
		//モジュールの保持情報とモーションの情報をミックスさせる
		FontDrawDevice fontDrawDevice = m_FontMngr.GetDrawDevice(m_FontId);

		//拡大率を求める
		m_DrawScale.Set(objMotion.GetScale());
		// The motion scale is copied into the scratch vector before the multiply, so neither the
		// motion's vector nor m_Scale is altered.
		m_DrawScale.SetMul(m_Scale);

		//色を求める
		m_DrawColor.set(objMotion.GetColor());
		// The same copy-then-multiply order applies here, leaving m_Color and the motion colour
		// unchanged.
		m_DrawColor.Mul(m_Color);

		fontDrawDevice.Draw(m_strText, objMotion.GetPosition(),
							m_DrawScale, m_DrawColor, m_LayoutX,m_LayoutY);
	}

	protected void SetText(String strText)
	{
		m_strText = strText;
	}

}
