/*
 * Moves a menu object's motion colour between an idle colour and an active colour, adding the
 * result through AddMotionColor after each super.Update. The phase overrides share m_CurColor.
 * Idle and active write a fixed colour. Fade-in and fade-out pass the GetPhase() frame and the
 * fade length to MathUtil.CalcLiner for each channel, and report completion once that frame
 * reaches the length. m_bActived records whether any fade-in frame has run, which decides what
 * idle shows when a fade length is negative.
 */
package com.zalredor.AndroidGameLib.Menu.Module.Motion;

import com.zalredor.AndroidGameLib.Graphics.Color;
import com.zalredor.AndroidGameLib.Math.MathUtil;
import com.zalredor.AndroidGameLib.Menu.Module.MenuModule;
import com.zalredor.AndroidGameLib.Menu.Object.IMenuObjMotion;

//====================================================
//MenuModuleColorFader
//----------------------------------------------------
//概要:指定した色からアクティブ色へ遷移
//====================================================
public class MenuModuleColorFader extends MenuModule{

	//=========
	//メンバ変数
	//=========
	private Color	m_IdleColor;		//非アクティブ時色
	private Color	m_ActiveColor;		//アクティブ時色
	private int		m_FadeInFrame;		//フェードインフレーム数
	private int		m_FadeOutFrame;		//フェードアウトフレーム数
	private Color	m_CurColor;			//補間中色
	/**
	 * Set on the first fade-in frame and never cleared, so every idle phase after one fade-in
	 * follows the fade-out rule.
	 */
	private boolean	m_bActived;			//フェードインしているかどうか


	public MenuModuleColorFader(Color IdleColor, Color ActiveColor, int FadeInFrame,int FadeOutFrame)
	{
		m_IdleColor		= new Color(IdleColor);
		m_ActiveColor	= new Color(ActiveColor);
		m_FadeInFrame	= FadeInFrame;
		m_FadeOutFrame	= FadeOutFrame;
		m_CurColor		= Color.White();
		m_bActived		= false;
	}

	@Override
	public void Update(IMenuObjMotion objMotion)
	{
		//基底振る舞い(フェードイン・アウトを適応してくれる)
		super.Update(objMotion);

		//色を加算して返す
		objMotion.AddMotionColor(m_CurColor);
	}

	@Override
	protected void Update_Idle(IMenuObjMotion objMotion)
	{
		//MENU_OBJ_ACTIVE_STATE.ACTIVEの開始フレームが負数なら即座にACTIVE状態に持っていく
		if(!m_bActived && m_FadeInFrame < 0
		|| m_bActived && m_FadeOutFrame < 0)
		{
			m_CurColor.set(m_ActiveColor);
		}
		else
		{
			m_CurColor.set(m_IdleColor);
		}
	}//end Update_Idle()

	@Override
	protected boolean Update_FadeIn(IMenuObjMotion objMotion)
	{
		int MenuPhaseFrame = GetPhase().GetFrame();
		m_CurColor.SetR(MathUtil.CalcLiner(m_IdleColor.GetR(), m_ActiveColor.GetR(), 0,m_FadeInFrame,MenuPhaseFrame));
		m_CurColor.SetG(MathUtil.CalcLiner(m_IdleColor.GetG(), m_ActiveColor.GetG(), 0,m_FadeInFrame,MenuPhaseFrame));
		m_CurColor.SetB(MathUtil.CalcLiner(m_IdleColor.GetB(), m_ActiveColor.GetB(), 0,m_FadeInFrame,MenuPhaseFrame));
		m_CurColor.SetA(MathUtil.CalcLiner(m_IdleColor.GetA(), m_ActiveColor.GetA(), 0,m_FadeInFrame,MenuPhaseFrame));

		//ActiveColorへ到達したということはフェードインを行ったということ
		m_bActived = true;

		// With FadeInFrame 8, this returns true once the phase frame is 8 or more; a negative
		// length returns true for any frame that is not below it.
		return (MenuPhaseFrame >= m_FadeInFrame);
	}//end Update_FadeIn()

	@Override
	protected void Update_Active(IMenuObjMotion objMotion)
	{
		m_CurColor.set(m_ActiveColor);
	}

	@Override
	protected boolean Update_FadeOut(IMenuObjMotion objMotion)
	{
		boolean bEndFade = false; //フェードを完了したか？
		int MenuPhaseFrame = GetPhase().GetFrame();

		//念のため
		if(m_FadeOutFrame < 0){
			m_CurColor.set(m_ActiveColor);
		}
		else{
			m_CurColor.SetR(MathUtil.CalcLiner(m_ActiveColor.GetR(), m_IdleColor.GetR(), 0,m_FadeOutFrame,MenuPhaseFrame));
			m_CurColor.SetG(MathUtil.CalcLiner(m_ActiveColor.GetG(), m_IdleColor.GetG(), 0,m_FadeOutFrame,MenuPhaseFrame));
			m_CurColor.SetB(MathUtil.CalcLiner(m_ActiveColor.GetB(), m_IdleColor.GetB(), 0,m_FadeOutFrame,MenuPhaseFrame));
			m_CurColor.SetA(MathUtil.CalcLiner(m_ActiveColor.GetA(), m_IdleColor.GetA(), 0,m_FadeOutFrame,MenuPhaseFrame));
		}

		//IdleColorへ到達したということはフェードアウトを完了したということ
		if(MenuPhaseFrame >= m_FadeOutFrame){
			bEndFade = true;
		}

		return bEndFade;
	}//end Update_FadeOut()


}
