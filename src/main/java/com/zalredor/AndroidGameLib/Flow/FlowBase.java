package com.zalredor.AndroidGameLib.Flow;

import com.zalredor.AndroidGameLib.Graphics.DrawDevice;
import com.zalredor.AndroidGameLib.Input.InputDevice;

/**
 * FlowManager calls Init on entry, then Update each frame until it returns false, then
 * GetNextLabel and Exit.
 */
public abstract class FlowBase
{
	/** コンストラクタ*/
	public FlowBase(){}
	
	/** フロー開始時処理*/
	public void Init(){}
	
	/**
	 * フロー更新
	 * @param input： 入力デバイスクラスのオブジェクト
	 * @return true：処理中、 false：次のフローへ進む
	 */
	public abstract boolean Update(InputDevice input);
	
	/**
	 * フロー描画
	 * @param draw：	描画デバイスクラスのオブジェクト
	 */
	public abstract void Draw(DrawDevice draw);
	
	/** フロー終了時処理*/
	public void Exit(){}
	
	/** 使用有無*/
	public boolean IsEnable(){ return true; }
	
	/** 広告表示有無*/
	public boolean IsAdVisible(){ return true; }
	
	/**
	 * 次フローのラベル取得
	 * @return	ラベル (-1の時は次のフローへ進む)
	 */
	public int		GetNextLabel(){ return -1; }
}
