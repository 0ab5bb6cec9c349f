/*
 * Runs a menu as a flow. Init builds a fresh menu controller, lets the subclass fill it through
 * CreateMenu, and fades it in. The flow then stays active until the controller reports idle.
 */
package com.zalredor.AndroidGameLib.Flow;

import com.zalredor.AndroidGameLib.Graphics.DrawDevice;
import com.zalredor.AndroidGameLib.Input.InputDevice;
import com.zalredor.AndroidGameLib.Menu.MenuCtrl;

public abstract class MenuFlowBase extends FlowBase
{
	// メニュー制御オブジェクト
	private MenuCtrl		m_MenuCtrl;
	
	public MenuFlowBase()
	{
		// 初期化
		m_MenuCtrl = null;
	}

	@Override
	public void Init()
	{
		super.Init();
		
		// メニューコントローラ作成
		m_MenuCtrl = new MenuCtrl();
		m_MenuCtrl.Create();
		
		// メニュー作成
		CreateMenu(m_MenuCtrl);
		
		// 開始
		m_MenuCtrl.FadeIn();
	}
	
	/**
	 * The controller is dropped here, so Update and Draw need a new Init before they run again.
	 */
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
		
		// After a subclass calls EndFlow, the controller eventually reports idle, and this returns
		// false so the flow finishes.
		return m_MenuCtrl.IsIdle() ? false : true;
	}

	@Override
	public void Draw(DrawDevice draw)
	{
		// 描画
		m_MenuCtrl.Draw(draw);
	}
	
	/**
	 * メニューを作る
	 * @param menuCtrl	：	メニュー制御オブジェクト
	 */
	protected abstract void CreateMenu(MenuCtrl menuCtrl);
	
	/** フロー終了*/
	protected void EndFlow()
	{
		m_MenuCtrl.FadeOut();
	}
}
