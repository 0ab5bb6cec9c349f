/*
 * Shared helper for drawing modules. It builds sprite draw parameters with or without a texture,
 * and fills position, scale and colour from the owning object's motion. Scale and colour are each
 * multiplied by a per-module value when one is given.
 */
package com.zalredor.sanma.Menu.Visual;

import com.zalredor.AndroidGameLib.Graphics.Color;
import com.zalredor.AndroidGameLib.Graphics.Sprite;
import com.zalredor.AndroidGameLib.Graphics.Texture;
import com.zalredor.AndroidGameLib.Math.Vector2;
import com.zalredor.sanma.Menu.IMenuObjMotion;
import com.zalredor.sanma.Menu.MenuModule;

//=============================================================================
/**
 * モジュールの基板。描画系.
 */
//=============================================================================
public class MenuModuleVisualBase extends MenuModule
{
	//─────────────────────────────
	/** ドローパラメータの作成 */
	//─────────────────────────────
	protected	Sprite.DrawParam	CreateDrawParam(
		Sprite			sprite,		// IN : スプライト
		Texture			image,		// IN : イメージ
		Vector2			scale,		// IN : スケール値
		Color			color,		// IN : カラー
		IMenuObjMotion	objMotion	// IN : オブジェクト位置処理インターフェイス
		)
	{
		Sprite.DrawParam drawParam;

		// A null image selects an untextured parameter set, as the full-screen filter uses.
		if( image != null ) {
			drawParam = sprite.CreateDrawParam(image);
		}
		else {
			drawParam = sprite.CreateDrawParamNoTexture();
		}

		drawParam.m_Pos.Set( objMotion.GetPosition() );

		// オブジェクトのスケールに個別のスケールを掛ける
		drawParam.m_Scale.Set( objMotion.GetScale() );
		// A null scale or colour leaves the object's value as it is, so null means no extra
		// adjustment.
		if( scale != null ) {
			drawParam.m_Scale.SetMul( scale );
		}

		// オブジェクトのカラーに個別のカラーを掛ける
		drawParam.m_Color.set( objMotion.GetColor() );
		if( color != null ) {
			drawParam.m_Color.Mul( color );
		}

		return drawParam;
	}

}
