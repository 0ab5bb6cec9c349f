/*
 * Module that plays one sound when fade-in starts and does not wait for it. Update_FadeIn returns
 * true immediately, so the fade-in completes on the same update that triggers the sound.
 */
package com.zalredor.sanma.Menu.Visual;

import com.zalredor.sanma.AppInterface;
import com.zalredor.sanma.Menu.IMenuObjMotion;
import com.zalredor.sanma.Menu.MenuModule;

//=============================================================================
/**
 * サウンドを割り込み再生するモジュール.
 */
//=============================================================================
public class MenuModuleSoundPlayer extends MenuModule
{
	/** アプリケーションインターフェイス */
	private AppInterface		m_AppIf;
	/** サウンドインデックス */
	private int					m_SoundIndex;

	
	//─────────────────────────────
	/** コンストラクタ */
	//─────────────────────────────
	public MenuModuleSoundPlayer(
		AppInterface	appIf,		// IN : アプリケーションインターフェイス
		int				soundIndex	// IN : サウンドインデックス
		)
	{
		m_AppIf			= appIf;
		m_SoundIndex	= soundIndex;
	}
	
	//──────────────────────────────
	/** フェードイン更新 */
	//──────────────────────────────
	@Override
	protected boolean Update_FadeIn( IMenuObjMotion objMotion		)
	{
		// Nothing records an earlier play, so every fade-in update that reaches here plays the
		// sound again.
		m_AppIf.PlaySound( m_SoundIndex, false );	// 待たない
		return true;
	}
}
