/*
 * Items are spawned on a fixed timer, and their list is owned and driven here. After Start, the
 * countdown runs from 360 to 0 and the next Update spawns an item, so items appear every 361
 * Updates. A broken net always gets a NET item; otherwise the types rotate SPEED, SCORE, GOD,
 * skipping SPEED at max speed level. Update advances and prunes the items, while Draw and Blast
 * forward to each one. Create must precede every other call, because it builds the list.
 */
package com.zalredor.sanma.Game.Item;

import com.zalredor.AndroidGameLib.Graphics.DrawDevice;
import com.zalredor.AndroidGameLib.Math.Vector2;
import com.zalredor.AndroidGameLib.Resource.TextureResource;
import com.zalredor.sanma.Game.Player.PlayerInfo;

import java.util.Iterator;
import java.util.Vector;

/**
 *
 * @see		各アイテムの制御
 */
public class ItemCtrl
{
	/*===========================================================================*/
	/* メンバ変数の宣言 */
	/*===========================================================================*/
	private PlayerInfo m_PlayerInfo;		// プレイヤーの情報
	private TextureResource m_TexRes;		// テクスチャ管理クラス

	private Vector<Item> m_ItemList;		// アイテム情報のコンテナ

	private int m_Frame;					// フレーム取得用
	/**
	 * The value picks the next type: 0 SPEED, 1 SCORE, 2 GOD. It advances after every spawn, NET
	 * spawns included.
	 */
	private int m_ItemCounter;				// 最後に出現したアイテムのカウンタ 0 - 2
	private boolean m_bAppearEnable;		// 出現かどうかのフラグ

	/*===========================================================================*/
	/* 定数の宣言 */
	/*===========================================================================*/
	private static final int APPEAR_INTERVAL_FRAME = 360;	// 出現間隔フレーム

	/*===========================================================================*/
	/* メンバ関数の定義 */
	/*===========================================================================*/
	/**
	 * コンストラクタ
	 * 
	 */
	public ItemCtrl()
	{
		m_PlayerInfo	= null;
		m_TexRes		= null;

		m_ItemList		= null;

		m_Frame			= APPEAR_INTERVAL_FRAME;
		m_ItemCounter	= 0;
		m_bAppearEnable	= false;
	}

	/**
	 * アイテムの制御用クラスの生成
	 * 
	 * @param playerInfo	プレイヤーの情報
	 * @param texRes		テクスチャ管理クラス
	 */
	public void Create( PlayerInfo		playerInfo,
						TextureResource texRes )
	{
		m_PlayerInfo = playerInfo;
		m_TexRes = texRes;

		// The list exists only after this call, so Update, Draw and Blast need Create first.
		m_ItemList = new Vector<Item>();
	}

	/**
	 * アイテムの出現をオンにする
	 * 
	 */
	public void Start()
	{
		m_bAppearEnable = true;
	}

	/**
	 * アイテムの出現をオフにする
	 * 
	 */
	public void End()
	{
		// The timer and rotation are reset, so the next Start begins with SPEED after a full
		// interval; items already spawned stay in the list and keep updating.
		m_Frame = APPEAR_INTERVAL_FRAME;
		m_ItemCounter = 0;
		m_bAppearEnable = false;
	}

	/**
	 * 更新処理
	 * 
	 */
	public void Update()
	{
		// 出現更新処理
		if( m_bAppearEnable == true ) {
			_UpdateAppear();
		}

		// 終了しているアイテムを削除&追従処理
		Iterator<Item> it = m_ItemList.iterator();
		while( it.hasNext() ) {
			Item item = it.next();
			// The item is updated before the CanDelete check, so an item picked up this frame is
			// removed at once.
			item.Update();

			if( item.CanDelete() == true ) {	// 終了しているなら
				// Removing through the iterator keeps the ongoing Vector iteration valid.
				it.remove();		// 削除
			}
		}
	}

	/**
	 * 描画処理
	 * 
	 */
	public void Draw( DrawDevice drawDevice )
	{
		Iterator<Item> it = m_ItemList.iterator();
		while( it.hasNext() ) {
			it.next().Draw( drawDevice );
		}
	}

	/**
	 * インパクト処理
	 * 
	 */
	public void Blast( Vector2 explosionPos )
	{
		Iterator<Item> it = m_ItemList.iterator();
		while( it.hasNext() ) {
			it.next().Blast( explosionPos );
		}
	}

	/**
	 * アイテム出現更新処理
	 * 
	 */
	private void _UpdateAppear()
	{
		if( m_Frame <= 0  ) {	// 一定時間経過しているなら
			// アイテムを出現する

			Item item = new Item( m_PlayerInfo );

			// NET takes priority over the rotation, but the counter still advances below.
			if( m_PlayerInfo.IsNetBreak() == true ) {		// 網が千切れてるなら
				item.Create( Item.TYPE.NET, "i0010", m_TexRes );	// 網を繋げるアイテム
			} else {					// 繋がってる
				// スピードがマックスなら
				if( m_ItemCounter == 0 && m_PlayerInfo.IsMaxSpeedLevel() == true ) {
					// スピードアップアイテムを出さないようにする
					m_ItemCounter++;
				}

				// 最後に出現したアイテムから次に出すアイテムを決める
				switch( m_ItemCounter ) {
				// At max speed with counter 0, the counter is bumped to 1, so SCORE spawns and the
				// counter then moves on to 2.
				case 0:		item.Create( Item.TYPE.SPEED, "i0020", m_TexRes );			break;
				case 1:		item.Create( Item.TYPE.SCORE, "i0030", m_TexRes );			break;
				case 2:		item.Create( Item.TYPE.GOD, "i0040", m_TexRes );			break;
				}
			}

			m_ItemList.add( item );

			m_ItemCounter++;

			// 一回り(3種)したら0に戻す
			if( m_ItemCounter >= 3 )  m_ItemCounter = 0;

			m_Frame = APPEAR_INTERVAL_FRAME;	// タイマーもリセット
		} else {
			// The countdown runs only while appearing is enabled.
			m_Frame--;	// タイマー
		}
	}
}
