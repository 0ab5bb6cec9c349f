/*
 * Menu object that shows text through one attached module, chosen by which creation method is
 * called. Create attaches a fixed-string viewer. CreateNumAnim attaches a viewer that shows random
 * numbers in a range before settling on a given value. Both pass scale, colour and the horizontal
 * and vertical layouts straight through.
 */
package com.zalredor.sanma.Menu.Object;

import com.zalredor.AndroidGameLib.Font.FontDrawDevice;
import com.zalredor.AndroidGameLib.Font.FontManager;
import com.zalredor.AndroidGameLib.Graphics.Color;
import com.zalredor.AndroidGameLib.Math.Vector2;
import com.zalredor.sanma.AppInterface;
import com.zalredor.sanma.Menu.MenuObject;
import com.zalredor.sanma.Menu.Visual.MenuModuleRandFadeTextViewer;
import com.zalredor.sanma.Menu.Visual.MenuModuleTextViewer;

//=============================================================================
/**
 * 文字列を表示する機能を持つオブジェクト.
 */
//=============================================================================
public class MenuObjTextViewer extends MenuObject
{
	//─────────────────────────────
	/** 生成.
	 * @param[in] fontMngr フォントマネージャ
	 * @param[in] strText テキストデータ
	 * @param[in] scale スケール
	 * @param[in] color カラー
	 * @param[in] layoutX 横描画レイアウト
	 * @param[in] layoutY 縦描画レイアウト
	 */
	//─────────────────────────────
	public void Create(
		FontManager	fontMngr,
		String		strText,
		Vector2		scale,
		Color		color,
		FontDrawDevice.DRAW_LAYOUT	layoutX,
		FontDrawDevice.DRAW_LAYOUT layoutY	)
	{
		AddModule(
			new MenuModuleTextViewer(
				fontMngr,
				strText,
				scale,
				color,
				layoutX,
				layoutY
				)
			);
	}
	
	//─────────────────────────────
	/** ランダムな数値表示から指定値へ切り替わるオブジェクトの作成 */
	//─────────────────────────────
	public void CreateNumAnim(
		AppInterface appIf,
		FontManager	fontMngr,
		int			curValue,
		int			minValue,
		int			maxValue,
		Vector2		scale,
		Color		color,
		FontDrawDevice.DRAW_LAYOUT	layoutX,
		FontDrawDevice.DRAW_LAYOUT layoutY,
		int			fadeInFrame	)
	{
		// fadeInFrame is the frame count after which the random numbers stop and curValue is
		// shown. minValue and maxValue bound the random draws.
		AddModule(
			new MenuModuleRandFadeTextViewer(
				appIf,
				fontMngr,
				curValue,
				minValue,
				maxValue,
				scale,
				color,
				layoutX,
				layoutY,
				fadeInFrame
				)
			);
	}
}
