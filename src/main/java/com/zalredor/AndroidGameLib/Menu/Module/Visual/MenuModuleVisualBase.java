/*
 * Serves as a base for sprite-drawing modules. It builds a Sprite.DrawParam from the menu object's
 * motion, which subclasses then adjust and draw.
 */
package com.zalredor.AndroidGameLib.Menu.Module.Visual;

import com.zalredor.AndroidGameLib.Graphics.Color;
import com.zalredor.AndroidGameLib.Graphics.Sprite;
import com.zalredor.AndroidGameLib.Graphics.Texture;
import com.zalredor.AndroidGameLib.Math.Vector2;
import com.zalredor.AndroidGameLib.Menu.Module.MenuModule;
import com.zalredor.AndroidGameLib.Menu.Object.IMenuObjMotion;

//========================================================
//MenuModuleVisualBase
//--------------------------------------------------------
//概要:画像を伴うメニューモジュールの基底クラス
//========================================================
public class MenuModuleVisualBase extends MenuModule{

	//=========
	//メソッド
	//=========
	protected Sprite.DrawParam CreateDrawParam(Sprite				sprite,
											Texture					image,
											Vector2					scale,
											Color					color,
											IMenuObjMotion			objMotion)
	{
		Sprite.DrawParam	drawParam;

		//描画パラメーター作成
		if( image != null ){
			drawParam = sprite.CreateDrawParam(image);
		}else{
			drawParam = sprite.CreateDrawParamNoTexture();
		}

		//設定
		//座標
		drawParam.m_Pos.Set(objMotion.GetPosition());

		//拡大率
		drawParam.m_Scale.Set(objMotion.GetScale());
		// A null scale leaves the motion scale as it is; otherwise the scale is multiplied into
		// the draw parameter's own copy.
		if( scale != null ){
			drawParam.m_Scale.SetMul(scale);
		}

		//色
		drawParam.m_Color.set(objMotion.GetColor());
		// Colour follows the same rule: null keeps the motion colour, and anything else is
		// multiplied into it.
		if( color != null ){
			drawParam.m_Color.Mul(color);
		}

		return drawParam;
	}
}
