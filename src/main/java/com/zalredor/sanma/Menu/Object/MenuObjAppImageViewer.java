/*
 * Builds a menu image that shows an area of the given size, starting at the texture's origin and
 * pivoted on its middle. It supplies "menu" as the base folder that the parent's Create puts in
 * front of the image name.
 */
package com.zalredor.sanma.Menu.Object;

import com.zalredor.AndroidGameLib.Math.Rect;
import com.zalredor.AndroidGameLib.Math.Vector2;
import com.zalredor.AndroidGameLib.Resource.TextureResource;

//=============================================================================
/**
 * アプリケーションのイメージを表示するオブジェクト.
 */
//=============================================================================
public class MenuObjAppImageViewer extends MenuObjImageViewer
{
	//─────────────────────────────
	/** 生成.
	 * 画像の中心を基準に、サイズ全体を表示する
	 * @param[in] texRes テクスチャリソース
	 * @param[in] strImageName イメージの名前
	 * @param[in] scale スケール
	 * @param[in] size 画像の表示サイズ
	 */
	//─────────────────────────────
	public void Create(
		TextureResource		texRes,
		String				strImageName,
		Vector2				scale,
		Vector2				size)
	{
		// The pivot is half the size and the shown rect starts at the origin. For a 64x32 size the
		// pivot is (32,16) and the rect spans 0..64 by 0..32.
		super.Create(
			texRes,
			strImageName,
			scale,
			size.Mul(0.5f),
			new Rect(0, 0, size.GetX(), size.GetY())
			);
	}
	
	//----------------------------------
	// 派生オブジェクトが実装すべきインターフェイス
	//----------------------------------
	@Override
	protected String GetImageBasePath()
	{
		// The parent joins this, a slash and the image name, so "bg" is looked up as "menu/bg".
		return "menu";
	}

}
