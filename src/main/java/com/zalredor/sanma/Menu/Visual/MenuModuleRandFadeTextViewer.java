/*
 * Text module that shows a fresh random number from a range on each fade-in frame, then settles on
 * a fixed value. A sound plays for each random frame and a different one when the value lands.
 * While idle it shows nothing. Fade-in ends only when both the parent module's fade-in and the
 * frame limit are done.
 */
package com.zalredor.sanma.Menu.Visual;

import com.zalredor.AndroidGameLib.Font.FontDrawDevice;
import com.zalredor.AndroidGameLib.Font.FontManager;
import com.zalredor.AndroidGameLib.GameUtil;
import com.zalredor.AndroidGameLib.Graphics.Color;
import com.zalredor.AndroidGameLib.Math.Vector2;
import com.zalredor.sanma.AppInterface;
import com.zalredor.sanma.Menu.IMenuObjMotion;

//=============================================================================
/**
 * 数値ランダム表示から決定値へ切り替わる文字列を表示するモジュール.
 */
//=============================================================================
public class MenuModuleRandFadeTextViewer extends MenuModuleTextViewer
{
	/** アプリケーションインターフェイス */
	private AppInterface	m_AppIf;
	/** ランダムの最小値 */
	private int				m_MinValue;
	/** ランダムの最大値 */
	private int				m_MaxValue;
	/** ランダム終了時の本来の値 */
	private int				m_OrgValue;
	/** フェードが完了するまでのフレーム数です */
	private int				m_FadeInFrame;

	//─────────────────────────────
	/** コンストラクタ */
	//─────────────────────────────
	public MenuModuleRandFadeTextViewer(
		AppInterface	appIf,			// IN : アプリケーションインターフェイス
		FontManager		fontMngr,		// IN : フォントマネージャ
		int				curValue,		// IN : ランダム終了後に表示する値
		int				minValue,		// IN : ランダムの最小値
		int				maxValue,		// IN : ランダムの最大値
		Vector2			scale,			// IN : テキストスケール値
		Color			color,			// IN : カラー
		FontDrawDevice.DRAW_LAYOUT		layoutX,		// IN : 横描画レイアウト
		FontDrawDevice.DRAW_LAYOUT		layoutY,		// IN : 縦描画レイアウト
		int				fadeInFrame		// IN : fadeが完了するまでのフレーム数
		)
	{
		// Starts with empty text; the number is written on each fade-in update.
		super(
			fontMngr,
			"",
			scale,
			color,
			layoutX,
			layoutY );
		m_AppIf			= appIf;
		m_MinValue		= minValue;
		m_MaxValue		= maxValue;
		m_OrgValue		= curValue;
		m_FadeInFrame	= fadeInFrame;
	}


	//──────────────────────────────
	/** 待機更新 */
	//──────────────────────────────
	@Override
	protected void Update_Idle( IMenuObjMotion objMotion		)
	{
		super.Update_Idle( objMotion );

		// Clearing the text while idle keeps the number hidden until fade-in begins.
		SetText("");
	}

	//──────────────────────────────
	/** フェードイン更新 */
	//──────────────────────────────
	@Override
	protected boolean Update_FadeIn( IMenuObjMotion objMotion		)
	{
		// The frame is read before the parent's fade-in update runs.
		int nFrame = GetPhase().GetFrame();
		boolean bParentEnd = super.Update_FadeIn( objMotion );
		
		boolean bEnd;
		// With m_FadeInFrame 10, frames below 10 show random numbers. Frame 10 shows the value and
		// plays the landing sound, and later frames keep the value without sound.
		if( nFrame >= m_FadeInFrame	) {
			bEnd = true;
		}
		else {
			bEnd = false;
		}
		
		int nCur;
		if( bEnd )
		{
			nCur = m_OrgValue;
			// The landing sound plays only when the frame equals the limit exactly, so it is not
			// repeated while the parent keeps fading. If the frame passes the limit without
			// equalling it, the sound is never played.
			if( nFrame == m_FadeInFrame	) {
				m_AppIf.PlaySound( 13, false );	// 値確定時のサウンド
			}
		}
		else {
			nCur = GameUtil.Rand( m_MinValue, m_MaxValue );
			m_AppIf.PlaySound( 12, false );	// ランダム表示中のサウンド
		}
		SetText( String.format( "%d", nCur	) );
		
		// Both must be true, so a longer parent fade keeps showing the settled value until the
		// parent finishes.
		return bParentEnd && bEnd;

	}
	
}
