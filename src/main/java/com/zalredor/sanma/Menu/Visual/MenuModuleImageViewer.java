/*
 * Draws a texture region for a menu object. Each frame it builds sprite draw parameters from the
 * object's position, colour and scale, multiplies in its own scale, then sets the pivot and source
 * rectangle before drawing. SetImage can swap the texture at any time, which the push-button
 * subclass uses to show a pressed state.
 */
package com.zalredor.sanma.Menu.Visual;

import com.zalredor.AndroidGameLib.Graphics.DrawDevice;
import com.zalredor.AndroidGameLib.Graphics.Sprite;
import com.zalredor.AndroidGameLib.Graphics.Texture;
import com.zalredor.AndroidGameLib.Math.Rect;
import com.zalredor.AndroidGameLib.Math.Vector2;
import com.zalredor.sanma.Menu.IMenuObjMotion;

//=============================================================================
/**
 * 画像を表示するモジュール.
 */
//=============================================================================
public class MenuModuleImageViewer extends MenuModuleVisualBase
{
	/** テクスチャイメージ */
	private Texture	m_Image;
	/** スケール値 */
	private Vector2	m_Scale;
	/** 中心座標を表す左下座標（画像にとって） */
	private Vector2	m_CenterPos;
	/** テクスチャイメージを表示する矩形（画像にとって） */
	private Rect	m_ShowRect;
	
	//─────────────────────────────
	/** 生成 */
	//─────────────────────────────
	public MenuModuleImageViewer(
		Texture		image,			// IN : テクスチャイメージ
		Vector2		scale,			// IN : スケール値
		Vector2		centerPos,		// IN : 中心座標を表す左下座標（画像にとって）
		Rect		showRect		// IN : テクスチャイメージを表示する矩形（画像にとって）
		)
	{
		m_Image		= image;
		m_Scale		= new Vector2(scale);
		m_CenterPos	= new Vector2( centerPos );
		m_ShowRect	= new Rect( showRect );
	}
	
	//─────────────────────────────
	/** テクスチャの差し替え */
	//─────────────────────────────
	public void SetImage( Texture image )
	{
		m_Image = image;
	}

	//──────────────────────────────────
	// 描画
	//──────────────────────────────────
	@Override
	public void Draw( DrawDevice		drawDevice,
						IMenuObjMotion	objMotion )
	{
		Sprite	  	sprite		= drawDevice.GetSprite();
		// No per-module colour is passed, so the tint comes from the object's colour alone.
		Sprite.DrawParam	drawParam	= CreateDrawParam(sprite, m_Image, m_Scale, null, objMotion);

		// Pivot and rect are set after the base parameters are built, replacing what those fields
		// held.
		drawParam.m_ImageCenter.Set( m_CenterPos );
		drawParam.m_ImageRect.Set(m_ShowRect);
		sprite.Draw( drawParam );
	}

}
