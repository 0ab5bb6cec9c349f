/*
 * Runs an ordered list of flows one at a time, and each flow may carry an integer label. Callers
 * add flows and call Start once to initialise the first one. Then, each frame, they call Update
 * and Draw, followed by ProgressFlow. ProgressFlow moves on only after Update has seen the current
 * flow finish. It either steps to the next enabled flow, or, when the finished flow returns a
 * non-negative label, searches forward for the flow with that label and wraps to the start of the
 * list.
 */
package com.zalredor.AndroidGameLib.Flow;

import com.zalredor.AndroidGameLib.Graphics.DrawDevice;
import com.zalredor.AndroidGameLib.Input.InputDevice;

import java.util.Vector;

public class FlowManager
{
	/**
	 * Pairs a flow with its label. Flows added without a label get -1.
	 */
	private class FlowInfo
	{
		public FlowInfo(FlowBase flow)
		{
			m_Label = -1;
			m_Flow = flow;
		}
		
		public FlowInfo(int label, FlowBase flow)
		{
			m_Label = label;
			m_Flow = flow;
		}
		public int			m_Label;
		public FlowBase	m_Flow;
	};
	
	// フロークラスの配列
	private Vector<FlowInfo>		m_FlowVec = new Vector<FlowInfo>();
	// フローインデックス
	private int						m_FlowIndex = 0;
	// 次のフローへ行きたい
	private boolean					m_bNextFlow = false;
	
	// started flag
	private boolean		m_bStarted = false;
	
	/** コンストラクタ*/
	public FlowManager()
	{
	}
	
	/**
	 * フローを追加
	 * @param flow：	フロー
	 */
	public void AddFlow(FlowBase flow)
	{
		m_FlowVec.add(new FlowInfo(flow));
	}
	
	/**
	 * フローを追加
	 * @param label：	ラベル
	 * @param flow：	フロー
	 */
	public void AddFlow(int label, FlowBase flow)
	{
		m_FlowVec.add(new FlowInfo(label, flow));
	}
	
	/** 開始*/
	public void Start()
	{
		// With no flows added, Start only sets the started flag.
		FlowBase curFlow = _GetCurFlow();
		if( curFlow != null )
		{
			curFlow.Init();
		}
		
		m_bStarted = true;
	}
	
	/**
	 * 処理
	 * @param input：	入力デバイスクラスのオブジェクト
	 */
	public void Update(InputDevice input)
	{
		// 現在のフローを更新
		FlowBase curFlow = _GetCurFlow();
		// The flag is overwritten on every Update, so ProgressFlow acts only on the latest result.
		if( curFlow != null )
		{
			// trueなら処理中
			m_bNextFlow = !(curFlow.Update(input));
		}
	}
	
	/**
	 * 描画
	 * @param draw：	描画デバイスクラスのオブジェクト
	 */
	public void Draw(DrawDevice draw)
	{
		// 現在のフローを描画
		FlowBase curFlow = _GetCurFlow();
		if( curFlow != null )
		{
			curFlow.Draw(draw);
		}
	}
	
	/**
	 * フローを進める
	 * @param input：	入力デバイスクラスのオブジェクト
	 * @return true：処理継続、 false：もうその後フローが無い
	 */
	public boolean ProgressFlow(InputDevice input)
	{
		// Nothing moves until Update has reported that the current flow is finished.
		if( !m_bNextFlow )
		{
			return true;
		}
		
		FlowBase curFlow = _GetCurFlow();
		if( curFlow == null )
		{
			return false;
		}
		
		int nextLabel = curFlow.GetNextLabel();
		curFlow.Exit();
		
		// ラベルジャンプが続く場合もあるのでLoop
		while(true)
		{
			m_FlowIndex++;
			
			curFlow = _GetCurFlow();
			
			// ラベルが無効な場合はただ前方に進む
			if( nextLabel < 0 )
			{		
				// もうフローが無い場合
				if( curFlow == null )
				{
					return false;
				}
				
				// 無効なフローの場合も同様
				if( !curFlow.IsEnable() )
				{	// もう一つ前方に進める
					continue;
				}
				
			} else {

				// フロー外になりラベルがある場合は最初へ
				if( curFlow == null )
				{
					// The label search starts one past the finished flow and wraps. For example,
					// index 2 finishing with label 5 checks 3, 4 and so on, then 0, 1.
					m_FlowIndex = 0;
					curFlow = _GetCurFlow();
				}
				
				// ラベルが一致しない場合
				if( m_FlowVec.get(m_FlowIndex).m_Label != nextLabel )
				{	// もう一つ前方に進める
					continue;
				}
			}
			
			// 進めたラベルにとぶ
			curFlow.Init();
			
			// The new flow is updated at once with freshly polled input. A flow that finishes
			// immediately, such as a label jump, is passed through in the same call.
			input.Update();
			if( curFlow.Update(input) )
			{
				// 更新中の場合、処理を一旦戻す
				return true;
			}
			
			// 更新終了の場合( ジャンプフロークラス等 )は
			// ラベル取得・終了処理を経てもう一度繰り返し処理
			nextLabel = curFlow.GetNextLabel();
			curFlow.Exit();
		}
	}
	
	/**
	 * 開始済みかどうか
	 * @return 真偽
	 */
	public boolean IsStarted()
	{
		return m_bStarted;
	}
	
	/**
	 * 広告を表示するかどうか
	 * @return 真偽
	 */
	public boolean IsAdVisible()
	{
		FlowBase curFlow = _GetCurFlow();
		if( curFlow == null )
		{
			// With no current flow, ads default to shown.
			return true;
		}
		return curFlow.IsAdVisible();
	}
	
	/** 現在のフローを取得 */
	private FlowBase _GetCurFlow()
	{
		// Any index at or past the end yields null, which every caller treats as having no current
		// flow.
		return m_FlowIndex >= m_FlowVec.size() ? null : m_FlowVec.get(m_FlowIndex).m_Flow;
	}
}
