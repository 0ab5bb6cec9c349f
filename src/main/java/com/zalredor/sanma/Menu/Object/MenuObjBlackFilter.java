/*
 * Builds a translucent black overlay from two modules: a filter drawn black at 0.7 alpha, and a
 * colour fader that runs from a transparent white multiplier to an opaque one. Fade-in and
 * fade-out can each be switched off when the object is created.
 */
package com.zalredor.sanma.Menu.Object;

import com.zalredor.AndroidGameLib.Graphics.Color;
import com.zalredor.sanma.Menu.MenuObject;
import com.zalredor.sanma.Menu.Motion.MenuModuleColorFader;
import com.zalredor.sanma.Menu.Visual.MenuModuleFilter;

//=============================================================================
/**
 * 黒いフィルタを表すオブジェクト.
 */
//=============================================================================
public class MenuObjBlackFilter extends MenuObject
{
	/** フェードイン・アウトにかかるフレーム数 */
	static private final int	FADE_FRAME	= 8;
	
	//─────────────────────────────
	/** 生成 .
	 * @param[in] bFadeInEnable フェードイン有効フラグ
	 * @param[in] bFadeOutEnable フェードアウト有効フラグ
	 */
	//─────────────────────────────
	public void Create(
		boolean		bFadeInEnable,
		boolean		bFadeOutEnable )
	{
		// An enabled fade gets eight frames and a disabled one gets -1. How the fader treats -1 is
		// left to MenuModuleColorFader.
		int nFadeInFrame	= bFadeInEnable		? FADE_FRAME : -1;
		int nFadeOutFrame	= bFadeOutEnable	? FADE_FRAME : -1;
		
		// 半透明のフィルタ
		AddModule(
			new MenuModuleFilter(
				new Color( 0.f, 0.f, 0.f, 0.7f )
				)
			);
		// フェード
		AddModule(
			new MenuModuleColorFader(
				new Color( 1.f, 1.f, 1.f, 0.f ),
				new Color( 1.f, 1.f, 1.f, 1.f ),
				nFadeInFrame, nFadeOutFrame
				)
			);
	}
}
