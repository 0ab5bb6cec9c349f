/*
 * Groups child menu objects and fades them either all at once or one after another. Update, Draw
 * and SendMessage forward to every child, in insertion order, after the object's own handling. In
 * sequential mode the fade update starts child 0, waits until it is active (or idle for fade-out),
 * then starts the next. Once the list is used up, the object waits for its own fade and for all
 * children before reporting done. Create must run before AddObject or any fade, because it
 * allocates the list every other method walks.
 */
package com.zalredor.sanma.Menu.Object;

import com.zalredor.AndroidGameLib.Graphics.DrawDevice;
import com.zalredor.sanma.Menu.MENU_MODULE_MSG;
import com.zalredor.sanma.Menu.MenuInputDevice;
import com.zalredor.sanma.Menu.MenuObject;

import java.util.Vector;

//=============================================================================
/**
 * オブジェクトを順番に動作させるオブジェクト.
 */
//=============================================================================
public class MenuObjSequence extends MenuObject
{
	/** フェードインをシーケンス再生するか */
	private boolean							m_bFadeInSeq			= false;
	/** フェードアウトをシーケンス再生するか */
	private boolean							m_bFadeOutSeq			= false;
	/** オブジェクトリスト */
	private Vector<MenuObject>				m_ObjList				= null;
	
	/** フェードイン・アウトのシーケンス再生中のインデックス */
	private int								m_CurIndex			= -1;
	/** 子のフェード開始済みで、全ての子の終了待ちをしているかどうかのフラグ */
	private boolean							m_bChildFadeEnd		= false;

	//─────────────────────────────
	/** 生成.
	 * @param[in] bFadeInSeq 連続再生フラグ
	 * @param[in] bFadeOutSeq 連続終了フラグ
	 */
	//─────────────────────────────
	public void Create(
		boolean		bFadeInSeq,
		boolean		bFadeOutSeq )
	{
		m_bFadeInSeq	= bFadeInSeq;
		m_bFadeOutSeq	= bFadeOutSeq;
		
		m_ObjList		= new Vector<MenuObject>();
	}

	//─────────────────────────────
	/** 動作させるオブジェクト追加 */
	//─────────────────────────────
	public void AddObject( MenuObject obj )
	{
		// Insertion order is the sequence order. Duplicates are not rejected, so an object added
		// twice is updated, drawn and faded twice.
		m_ObjList.add(obj);
	}
	
	//----------------------------------
	// 継承クラスがオーバーライドするインターフェイス
	//----------------------------------
	/** フェードイン要求 */
	@Override
	public void FadeIn()
	{
		super.FadeIn();
		
		// Drops what a fade that is still running left, so this one starts from the first child.
		m_CurIndex		= -1;
		m_bChildFadeEnd	= false;
		
		if (!m_bFadeInSeq) {
			for (MenuObject obj : m_ObjList)
				obj.FadeIn();
			
			// In parallel mode every child has already been told to fade, so Update_FadeIn skips
			// the sequence branch and only waits for all children to finish.
			m_bChildFadeEnd = true;
		}
	}
	/** フェードアウト要求 */
	@Override
	public void FadeOut()
	{
		super.FadeOut();
		
		// Drops what a fade that is still running left, so this one starts from the first child.
		m_CurIndex		= -1;
		m_bChildFadeEnd	= false;
		
		if (!m_bFadeOutSeq) {
			for (MenuObject obj : m_ObjList)
				obj.FadeOut();
			
			m_bChildFadeEnd = true;
		}
	}
	/** 更新内部処理 */
	@Override
	public void Update( MenuInputDevice inputDevice )
	{
		super.Update(inputDevice);
		
		for (MenuObject obj : m_ObjList)
			obj.Update(inputDevice);
	}
	/** 描画 */
	@Override
	public void Draw( DrawDevice	drawDevice )
	{
		super.Draw(drawDevice);
		
		for (MenuObject obj : m_ObjList)
			obj.Draw(drawDevice);
	}
	/** メッセージ送信 */
	@Override
	public void SendMessage( MENU_MODULE_MSG msg )
	{
		super.SendMessage(msg);
		
		for (MenuObject obj : m_ObjList)
			obj.SendMessage(msg);
	}

	//----------------------------------
	// オーバーライド
	//----------------------------------
	/** フェードイン・インタフェイスの内部実装 */
	@Override
	protected boolean Update_FadeIn()
	{
		boolean bSelfFadeResult = super.Update_FadeIn(); // 自分の判定結果
		
		// フェードイン完了判定
		if( m_bChildFadeEnd == true )
		{
			// すべての子のフェードインが終了しているかどうかを確認
			boolean bChildEnd = true;
			// Any child that is not yet active holds the fade-in open. An empty list passes this
			// check at once.
			for (MenuObject obj : m_ObjList) {
				if( obj.IsActive() == false ) {
					bChildEnd = false;
					break;
				}
 			}

			if (bChildEnd == false ) {	// 終了条件を満たしていない
				bSelfFadeResult = false; // フェードインは完了していない
			}
			else if( bSelfFadeResult ) {	// 自分のフェードインが完了し、子もすべて終了
				m_CurIndex		= -1;
				m_bChildFadeEnd	= false;
			}
		}
		// フェードインシーケンス中
		else {
			// 子の演出シーケンス
			boolean bChildSeqEnd = false; // 全要素のシーケンスが終了したか

			// シーケンス再生中
			if( m_CurIndex >= 0 ) {
				// 終了判定
				MenuObject curObj = m_ObjList.get(m_CurIndex);
				// An active current child has finished its fade-in, so the sequence moves on.
				bChildSeqEnd = curObj.IsActive();
				
				if( bChildSeqEnd == true )
				{
					m_CurIndex++;
					if( m_CurIndex >= m_ObjList.size() ) {			// シーケンス終了
						m_CurIndex		= -1;
						// If the object's own fade is still running, this switches to the wait
						// branch, which rechecks every child each frame. If the own fade is
						// already done, the state is left cleared and true is returned this same
						// frame.
						m_bChildFadeEnd	= bSelfFadeResult == false;
					}
					else {											// 次へ
						curObj = m_ObjList.get(m_CurIndex);
						curObj.FadeIn();
						// A child that has just started cannot count as finished in the frame it
						// starts.
						bChildSeqEnd = false;
					}
				}
			}
			// 開始
			else {
				// ※リストサイズ確認
				if( m_ObjList.size() > 0 ) {
					// On the first sequential frame the first child starts fading, and the object
					// reports not done.
					m_CurIndex = 0;
					MenuObject curObj = m_ObjList.get(m_CurIndex);
					curObj.FadeIn();
				}
				else {
					// With no children, only the object's own result decides.
					bChildSeqEnd = true;	// 子がいなければ自分の判定のみ
				}
			}

			// 子の終了が確認できるまでは自分は終了できない
			if( bChildSeqEnd == false ) {
				bSelfFadeResult = false;
			}
		}

		return bSelfFadeResult;
		
	}
	/** フェードアウト・インタフェイスの内部実装 */
	@Override
	protected boolean Update_FadeOut()
	{
		// Mirrors Update_FadeIn. IsIdle is the test for a finished child, and FadeOut starts the
		// next one.
		boolean bSelfFadeResult = super.Update_FadeOut(); // 自分の判定結果
		
		// フェードアウト完了判定
		if( m_bChildFadeEnd == true )
		{
			// すべての子のフェードアウトが終了しているかどうかを確認
			boolean bChildEnd = true;
			for (MenuObject obj : m_ObjList) {
				if( obj.IsIdle() == false ) {
					bChildEnd = false;
					break;
				}
 			}

			if (bChildEnd == false ) {	// 終了条件を満たしていない
				bSelfFadeResult = false; // フェードアウトは完了していない
			}
			else if( bSelfFadeResult ) {	// 自分のフェードアウトが完了し、子もすべて終了
				m_CurIndex		= -1;
				m_bChildFadeEnd	= false;
			}
		}
		// フェードアウトシーケンス中
		else {
			// 子の演出シーケンス
			boolean bChildSeqEnd = false; // 全要素のシーケンスが終了したか

			// シーケンス再生中
			if( m_CurIndex >= 0 ) {
				// 終了判定
				MenuObject curObj = m_ObjList.get(m_CurIndex);
				bChildSeqEnd = curObj.IsIdle();
				
				if( bChildSeqEnd == true )
				{
					m_CurIndex++;
					if( m_CurIndex >= m_ObjList.size() ) {			// シーケンス終了
						m_CurIndex		= -1;
						// Same hand-off as in fade-in: if the own fade is unfinished, the object
						// moves to waiting on all children to become idle.
						m_bChildFadeEnd	= bSelfFadeResult == false;
					}
					else {											// 次へ
						curObj = m_ObjList.get(m_CurIndex);
						curObj.FadeOut();
						bChildSeqEnd = false;
					}
				}
			}
			// 開始
			else {
				// ※リストサイズ確認
				if( m_ObjList.size() > 0 ) {
					m_CurIndex = 0;
					MenuObject curObj = m_ObjList.get(m_CurIndex);
					curObj.FadeOut();
				}
				else {
					bChildSeqEnd = true;	// 子がいなければ自分の判定のみ
				}
			}

			// 子の終了が確認できるまでは自分は終了できない
			if( bChildSeqEnd == false ) {
				bSelfFadeResult = false;
			}
		}

		return bSelfFadeResult;
		
	}

}
