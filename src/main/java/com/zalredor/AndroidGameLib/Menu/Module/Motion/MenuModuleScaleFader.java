/*
 * Moves a menu object's motion scale between an idle vector and an active vector, passing
 * m_CurScale to AddMotionScale after each super.Update. The idle and active overrides write a
 * fixed vector. Fade-in and fade-out feed both axes to MathUtil.CalcLiner with the current phase
 * frame and return true when that frame reaches the fade length. Because m_bActived is set during
 * fade-in, a negative fade-out length makes idle keep the active scale, and a negative fade-in
 * length does the same before the first fade-in.
 */
package com.zalredor.AndroidGameLib.Menu.Module.Motion;

import com.zalredor.AndroidGameLib.Math.MathUtil;
import com.zalredor.AndroidGameLib.Math.Vector2;
import com.zalredor.AndroidGameLib.Menu.Module.MenuModule;
import com.zalredor.AndroidGameLib.Menu.Object.IMenuObjMotion;

//====================================================
//MenuModuleScaleFader
//----------------------------------------------------
//概要:指定した拡大率からアクティブ中拡大率へ遷移
//====================================================
public class MenuModuleScaleFader extends MenuModule{

	//=========
	//メンバ変数
	//=========
	private Vector2	m_IdleScale;		//非アクティブ時拡大率
	private Vector2	m_ActiveScale;		//アクティブ時拡大率
	private int		m_FadeInFrame;		//フェードインフレーム数
	private int		m_FadeOutFrame;		//フェードアウトフレーム数
	private Vector2	m_CurScale;			//補間中拡大率	
	/**
	 * Only written as true, on each fade-in frame; nothing here resets it.
	 */
	private boolean	m_bActived;			//フェードインしているかどうか


	public MenuModuleScaleFader(Vector2 IdleScale, Vector2 ActiveScale, int FadeInFrame,int FadeOutFrame)
	{
		m_IdleScale		= new Vector2(IdleScale);
		m_ActiveScale	= new Vector2(ActiveScale);
		m_FadeInFrame	= FadeInFrame;
		m_FadeOutFrame	= FadeOutFrame;
		// Whatever new Vector2() holds is never added, because every phase override writes both
		// axes before use.
		m_CurScale		= new Vector2();
		m_bActived		= false;
	}

	@Override
	public void Update(IMenuObjMotion objMotion)
	{
		//基底振る舞い(フェードイン・アウトを適応してくれる)
		super.Update(objMotion);

		//拡大率を加算して返す
		objMotion.AddMotionScale(m_CurScale);
	}

	@Override
	protected void Update_Idle(IMenuObjMotion objMotion)
	{
		//MENU_OBJ_ACTIVE_STATE.ACTIVEの開始フレームが負数なら即座にACTIVE状態に持っていく
		if(!m_bActived && m_FadeInFrame < 0
		|| m_bActived && m_FadeOutFrame < 0){
			m_CurScale.Set(m_ActiveScale);
		}else{
			m_CurScale.Set(m_IdleScale);
		}
	}//end Update_Idle()
	@Override
	protected boolean Update_FadeIn(IMenuObjMotion objMotion)
	{

		int MenuPhaseFrame = GetPhase().GetFrame();
		m_CurScale.SetX(MathUtil.CalcLiner(m_IdleScale.GetX(), m_ActiveScale.GetX(), 0,m_FadeInFrame,MenuPhaseFrame));
		m_CurScale.SetY(MathUtil.CalcLiner(m_IdleScale.GetY(), m_ActiveScale.GetY(), 0,m_FadeInFrame,MenuPhaseFrame));

		//ActiveScaleへ到達したということはフェードインを行ったということ
		m_bActived = true;

		// Example: with FadeInFrame 6, frames 0 through 5 return false and frame 6 returns true,
		// ending the fade-in.
		return (MenuPhaseFrame >= m_FadeInFrame);
	}//end Update_FadeIn()

	@Override
	protected void Update_Active(IMenuObjMotion objMotion)
	{
		//拡大率を最大値にして、アクティブ中は変化させない
		m_CurScale.Set(m_ActiveScale);
	}

	@Override
	protected boolean Update_FadeOut(IMenuObjMotion objMotion)
	{
		boolean bEndFade = false; //フェードを完了したか？
		int MenuPhaseFrame = GetPhase().GetFrame();

		//念のため
		if(m_FadeOutFrame < 0){
			m_CurScale.Set(m_ActiveScale);
		}
		else{
			m_CurScale.SetX(MathUtil.CalcLiner(m_ActiveScale.GetX(), m_IdleScale.GetX(), 0,m_FadeOutFrame,MenuPhaseFrame));
			m_CurScale.SetY(MathUtil.CalcLiner(m_ActiveScale.GetY(), m_IdleScale.GetY(), 0,m_FadeOutFrame,MenuPhaseFrame));
		}

		//IdleScaleへ到達したということはフェードアウトを完了したということ
		if(MenuPhaseFrame >= m_FadeOutFrame){
			bEndFade = true;
		}

		return bEndFade;
	}//end Update_FadeOut()

}
