/*
 * Draws one untextured rectangle in a fixed colour over the whole screen area. It is placed at the
 * owning object's position and further tinted and scaled by that object.
 */
package com.zalredor.sanma.Menu.Visual;

import com.zalredor.AndroidGameLib.Graphics.Color;
import com.zalredor.AndroidGameLib.Graphics.DrawDevice;
import com.zalredor.AndroidGameLib.Graphics.Sprite;
import com.zalredor.sanma.Menu.IMenuObjMotion;

//=============================================================================
/**
 * 単色フィルターを表示するモジュール.
 */
//=============================================================================
public class MenuModuleFilter extends MenuModuleVisualBase
{
	/** 表示色 */
	private Color		m_Color;
	
	//─────────────────────────────
	/** 生成.
	 * @param[in] color 色
	 */
	//─────────────────────────────
	public MenuModuleFilter(
		Color		color		// IN : 表示色
		)
	{
		m_Color = new Color(color);
	}
	
	//──────────────────────────────────
	// 描画
	//──────────────────────────────────
	@Override
	public void Draw( DrawDevice		drawDevice,
						IMenuObjMotion	objMotion )
	{
		Sprite	  	sprite		= drawDevice.GetSprite();
		Sprite.DrawParam	drawParam	= CreateDrawParam(sprite, null, null, m_Color, objMotion);
		// Width 800 × 9/16 = 450 and height 800 give a 9:16 area. No per-module scale is passed,
		// so only the object's scale applies.
		drawParam.m_ImageRect.SetRight( 800.f * 9/16 );	// 画面全体を覆う
		drawParam.m_ImageRect.SetBottom( 800.f );
		sprite.DrawNoTexture( drawParam );
	}

}
