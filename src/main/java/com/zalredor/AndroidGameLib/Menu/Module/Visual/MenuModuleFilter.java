/*
 * Draws an untextured rectangle tinted by a fixed colour, with the position, scale and colour
 * taken from the menu object's motion through CreateDrawParam.
 */
package com.zalredor.AndroidGameLib.Menu.Module.Visual;

import com.zalredor.AndroidGameLib.Graphics.Color;
import com.zalredor.AndroidGameLib.Graphics.DrawDevice;
import com.zalredor.AndroidGameLib.Graphics.GraphicsDef;
import com.zalredor.AndroidGameLib.Graphics.Sprite;
import com.zalredor.AndroidGameLib.Menu.Object.IMenuObjMotion;

//========================================================
//MenuModuleFilter
//--------------------------------------------------------
//概要:単色指定で、指定した色成分でフィルタリングを行う
//========================================================
public class MenuModuleFilter extends MenuModuleVisualBase{

	//=========
	//メンバ変数
	//=========
	private Color	m_Color;	//フィルターの色

	public MenuModuleFilter(Color color)
	{
		m_Color = new Color(color);
	}

	@Override
	public void Draw(DrawDevice drawDevice, IMenuObjMotion objMotion)
	{
		Sprite				sprite		= drawDevice.GetSprite();		//スプライト
		// The null texture selects untextured draw parameters, and the null scale leaves only the
		// motion scale. m_Color is multiplied into the motion colour, so a motion fade also fades
		// the filter.
		Sprite.DrawParam	drawParam	= CreateDrawParam(sprite, null, null, m_Color, objMotion);
		//450x800の領域全体を塗りつぶす
		drawParam.m_ImageRect.SetRight(GraphicsDef.DRAW_WIDTH);
		drawParam.m_ImageRect.SetBottom(GraphicsDef.DRAW_HEIGHT);
		sprite.DrawNoTexture(drawParam);
	}


}
