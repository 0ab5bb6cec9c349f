/*
 * Runs one round of play as a flow. Init starts the GameCtrl and its background music. Update
 * passes the input on each frame and keeps the flow alive until the controller reports that the
 * game has ended. Draw renders the game and Exit ends it. MainActivity gives the same GameCtrl to
 * the title and result flows too, so state carries over between them.
 */
package com.zalredor.sanma.Flow;

import com.zalredor.AndroidGameLib.Flow.FlowBase;
import com.zalredor.AndroidGameLib.Graphics.DrawDevice;
import com.zalredor.AndroidGameLib.Input.InputDevice;
import com.zalredor.sanma.AppInterface;
import com.zalredor.sanma.Game.GameCtrl;

/**
 * ゲーム本編（1ラウンド）.
 */
public class GameFlow extends FlowBase {
	private GameCtrl m_GameCtrl;
	private AppInterface m_AppIf;

	public GameFlow(GameCtrl gameCtrl, AppInterface appIf){
		m_GameCtrl = gameCtrl;
		m_AppIf = appIf;
	}

	@Override
	public void Init(){
		m_GameCtrl.Start();
		m_AppIf.PlayBgm("bgm0101");
	}

	@Override
	public boolean Update(InputDevice input){
		// The controller is updated before it is asked whether the game has ended, so the last
		// frame of play still receives its input.
		m_GameCtrl.Update(input);
		// プレイヤが終われる状態になったら次へ.
		return !m_GameCtrl.IsGameEnd();
	}

	@Override
	public void Draw(DrawDevice draw){
		m_GameCtrl.Draw(draw);
	}

	@Override
	public void Exit(){
		m_GameCtrl.End();
	}
}
