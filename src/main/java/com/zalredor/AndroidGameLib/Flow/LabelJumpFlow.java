/*
 * A flow that finishes on its first Update and draws nothing. It hands its stored label to the
 * flow manager, which then jumps forward to the flow with that label.
 */
package com.zalredor.AndroidGameLib.Flow;

import com.zalredor.AndroidGameLib.Graphics.DrawDevice;
import com.zalredor.AndroidGameLib.Input.InputDevice;

/** ラベルジャンプ用フロー */
public class LabelJumpFlow extends FlowBase
{
	/** ラベル */
	private int		m_Label;
	
	/**
	 * コンストラクタ
	 * @param label：	ラベル
	 */
	public LabelJumpFlow(int label)
	{
		m_Label = label;
	}
	
	@Override
	public boolean Update(InputDevice input)
	{
		return false;
	}
	
	@Override
	public void Draw(DrawDevice draw){}
	
	@Override
	public int GetNextLabel()
	{
		return m_Label;
	}
}
