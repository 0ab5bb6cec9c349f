/*
 * Lays a menu over the game screen, which keeps being drawn underneath. Init builds a fresh
 * MenuCtrl and adds a black filter first, under the menu. It then lets the subclass add its
 * objects through CreateMenu and starts the fade-in. Update keeps the flow running until the
 * controller is idle, which happens after the fade-out started by EndFlow has finished.
 */
package com.zalredor.sanma.Flow;

import com.zalredor.AndroidGameLib.Flow.FlowBase;
import com.zalredor.AndroidGameLib.Graphics.DrawDevice;
import com.zalredor.AndroidGameLib.Input.InputDevice;
import com.zalredor.sanma.Game.GameCtrl;
import com.zalredor.sanma.Menu.MenuCtrl;
import com.zalredor.sanma.Menu.Object.MenuObjBlackFilter;

/**
 * ゲーム画面の上に出すメニューフローの基底.
 * m_MenuCtrl exists only between Init and Exit; Update, Draw and EndFlow must only be called in
 * that span.
 */
public abstract class MenuFlowBase extends FlowBase
{
	// メニュー制御オブジェクト
	private MenuCtrl		m_MenuCtrl;
	// 背景に描くゲーム
	private GameCtrl		m_GameCtrl;
	
	public MenuFlowBase(GameCtrl gameCtrl)
	{
		// Stays null until Init, so no menu call may run before it.
		m_MenuCtrl = null;
		m_GameCtrl = gameCtrl;
	}

	@Override
	public void Init()
	{
		super.Init();
		
		// メニューコントローラ作成
		m_MenuCtrl = new MenuCtrl();
		m_MenuCtrl.Create();
		
		// ゲーム画面を暗くする黒フィルタ（メニューの下）
		MenuObjBlackFilter filter = new MenuObjBlackFilter();
		// The subclass decides whether the darkening fades in when the menu opens and fades out
		// when it closes.
		filter.Create(IsBlackBackFadeInEnable(), IsBlackBackFadeOutEnable());
		m_MenuCtrl.AddObject(filter);
		
		// メニュー作成
		CreateMenu(m_MenuCtrl);
		
		// 開始
		m_MenuCtrl.FadeIn();
	}
	
	@Override
	public void Exit()
	{
		super.Exit();
		
		// 終了
		m_MenuCtrl = null;
	}
	
	@Override
	public boolean	Update(InputDevice input)
	{
		// 更新
		m_MenuCtrl.Update(input);
		
		// The flow keeps running while the menu is busy and ends once IsIdle is true.
		return m_MenuCtrl.IsIdle() ? false : true;
	}

	/**
	 * The game is drawn first so the filter and menu cover it. This flow never updates the
	 * GameCtrl, so the game stays still underneath the menu.
	 */
	@Override
	public void Draw(DrawDevice draw)
	{
		// 背景のゲーム画面
		m_GameCtrl.Draw(draw);
		
		// 描画
		m_MenuCtrl.Draw(draw);
	}
	
	public GameCtrl GetGameCtrl()
	{
		return m_GameCtrl;
	}
	
	/**
	 * メニューを作る
	 * @param menuCtrl	：	メニュー制御オブジェクト
	 */
	protected abstract void CreateMenu(MenuCtrl menuCtrl);
	
	/** 黒背景のフェードインを行うか. */
	protected abstract boolean IsBlackBackFadeInEnable();
	
	/** 黒背景のフェードアウトを行うか. */
	protected abstract boolean IsBlackBackFadeOutEnable();
	
	/** フロー終了*/
	protected void EndFlow()
	{
		// Subclasses call this to finish the flow.
		m_MenuCtrl.FadeOut();
	}
}
