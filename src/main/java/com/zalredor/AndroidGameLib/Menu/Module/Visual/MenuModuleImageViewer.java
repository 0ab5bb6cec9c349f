/*
 * Draws a single texture at the menu object's motion position. The module's scale is multiplied
 * into the motion scale, and the motion colour is used unchanged. The image centre and source
 * rectangle are fixed for each module. SetImage replaces the texture used on later draws, which a
 * subclass relies on for swapping.
 */
package com.zalredor.AndroidGameLib.Menu.Module.Visual;

import com.zalredor.AndroidGameLib.Graphics.DrawDevice;
import com.zalredor.AndroidGameLib.Graphics.Sprite;
import com.zalredor.AndroidGameLib.Graphics.Texture;
import com.zalredor.AndroidGameLib.Math.Rect;
import com.zalredor.AndroidGameLib.Math.Vector2;
import com.zalredor.AndroidGameLib.Menu.Object.IMenuObjMotion;

//========================================================
//MenuModuleImageViewer
//--------------------------------------------------------
//概要:画像をビューするだけで何もしない
//========================================================
public class MenuModuleImageViewer extends MenuModuleVisualBase{

	//=========
	//メンバ変数
	//=========
	private Texture m_Image;		//描画画像
	private Vector2	m_Scale;		//拡大倍率
	private Vector2	m_CenterPos;	//画像中心座標
	private Rect	m_ShowRect;		//表示領域


	public MenuModuleImageViewer(Texture image, Vector2 scale,
								Vector2 centerPos, Rect showRect)
	{
		// The texture reference is kept as given, unlike the vectors and the rectangle, which are
		// built as new objects.
		m_Image		= image;
		m_Scale		= new Vector2(scale);
		m_CenterPos	= new Vector2(centerPos);
		m_ShowRect	= new Rect(showRect);
	}

	public void SetImage(Texture image)
	{
		m_Image	= image;
	}

	@Override
	public void Draw(DrawDevice drawDevice, IMenuObjMotion objMotion)
	{
		Sprite				sprite		= drawDevice.GetSprite();		//スプライト
		Sprite.DrawParam	drawParam	= CreateDrawParam(sprite, m_Image, m_Scale, null, objMotion);

		// Centre and rectangle are set after CreateDrawParam, so they replace its values on every
		// draw.
		drawParam.m_ImageCenter.Set(m_CenterPos);
		drawParam.m_ImageRect.Set(m_ShowRect);

		sprite.Draw(drawParam);
	}

}
