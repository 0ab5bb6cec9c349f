/*
 * Base for menu objects that show one texture. Create looks the texture up by the subclass's base
 * folder plus the image name, then attaches an image-viewer module with the scale, pivot and
 * visible rect. A subclass only chooses the folder, by answering GetImageBasePath.
 */
package com.zalredor.sanma.Menu.Object;

import com.zalredor.AndroidGameLib.Graphics.Texture;
import com.zalredor.AndroidGameLib.Math.Rect;
import com.zalredor.AndroidGameLib.Math.Vector2;
import com.zalredor.AndroidGameLib.Resource.TextureResource;
import com.zalredor.sanma.Menu.MenuObject;
import com.zalredor.sanma.Menu.Visual.MenuModuleImageViewer;

//=============================================================================
/**
 * 画像を表示する機能を持つオブジェクト.
 */
//=============================================================================
abstract public class MenuObjImageViewer extends MenuObject
{
	//─────────────────────────────
	/** 生成.
	 * @param[in] texRes テクスチャリソース
	 * @param[in] strImageName イメージの名前
	 * @param[in] scale スケール
	 * @param[in] centerPos 中心座標を表す左下座標 
	 * @param[in] showRect 表示用矩形
	 */
	//─────────────────────────────
	public void Create(
		TextureResource		texRes,
		String				strImageName,
		Vector2				scale,
		Vector2				centerPos,
		Rect				showRect)
	{
		// The lookup key is the base folder, a slash, then the name; base "menu" with name "bg"
		// gives "menu/bg".
		String strPath = GetImageBasePath();
		strPath += "/";
		strPath += strImageName;

		// The texture is fetched once, here at creation, and handed to the module. What GetTexture
		// returns for an unknown path is decided by TextureResource.
		Texture tex = texRes.GetTexture(strPath);

		AddModule(
			new MenuModuleImageViewer(
				tex,
				scale,
				centerPos,
				showRect)
			);
	}

	//----------------------------------
	// 派生オブジェクトが実装すべきインターフェイス
	//----------------------------------
	/** 画像のあるベースパスを取得.
	 * @return 文字列
	 */
	abstract protected String GetImageBasePath();
}
