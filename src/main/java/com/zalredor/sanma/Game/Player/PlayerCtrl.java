package com.zalredor.sanma.Game.Player;

import com.zalredor.AndroidGameLib.Graphics.DrawDevice;
import com.zalredor.AndroidGameLib.Input.InputDevice;
import com.zalredor.AndroidGameLib.Resource.TextureResource;
import com.zalredor.sanma.AppInterface;
import com.zalredor.sanma.Game.Enemy.EnemyCtrl;
import com.zalredor.sanma.Game.Item.ItemCtrl;

/**
 * Owns the Player and its PlayerInfo. Create must be called before any other method, since they
 * are null until then.
 */
public class PlayerCtrl
{
	/*===========================================================================*/
	/* メンバ変数の宣言 */
	/*===========================================================================*/
	// プレイヤークラス
	private Player		m_Player;
	// プレイヤーの情報
	private PlayerInfo	m_Info;

	/*===========================================================================*/
	/* メンバ関数の定義 */
	/*===========================================================================*/
	/**
	 * コンストラクタ
	 * 
	 */
	public PlayerCtrl()
	{
		m_Player	= null;	// プレイヤークラス
		m_Info		= null;	// プレイヤーの情報
	}

	/**
	 * プレイヤーの生成処理
	 * 
	 * @param enemyCtrl		敵の状態を制御するクラス
	 * @param itemCtrl		アイテムの状態を制御するクラス
	 * @param texRes		テクスチャを管理するクラス
	 * @param appIf			アプリ共通インタフェース
	 */	public void Create( EnemyCtrl		enemyCtrl,
			    				ItemCtrl		itemCtrl,
								TextureResource	texRes,
								AppInterface	appIf )
	{
		// プレイヤークラス
		m_Player = new Player( appIf );
		// プレイヤーの情報
		m_Info = new PlayerInfo( appIf );

		// The same PlayerInfo is given to Player here and returned by GetPlayerInfo, so both share
		// one state.
		m_Player.Create( enemyCtrl, itemCtrl, m_Info, texRes );
	}

	/**
	 * プレイヤー開始処理
	 * 
	 */
	public void Start(){
		m_Player.Start();
	}

	/**
	 * プレイヤー終了処理
	 * 
	 */
	public void End(){
		m_Player.End();
	}

	/**
	 * プレイヤーの更新処理
	 * 
	 * @param inputDevice	入力制御クラス
	 */
	public void Update( InputDevice inputDevice ){
		m_Player.Update( inputDevice );
	}

	/**
	 * プレイヤーの描画処理
	 * 
	 * @param drawDevice		描画クラス
	 */
	public void Draw( DrawDevice drawDevice ){
		m_Player.Draw( drawDevice );
	}

	/**
	 * ゲームを開始出来るかどうか
	 * 
	 * @return		ゲームを開始出来るかどうか
	 */	public boolean CanGameStart(){
		// Simply forwards the Player's active state.
		return m_Player.IsActive();
	}

	/**
	 * 終了させても良いかどうか
	 * 
	 * @return		終了させても良いかどうか
	 */	public boolean CanEnd(){
		// Simply forwards the Player's end state.
		return m_Player.IsEnd();
	}

	/**
	 * プレイヤーの情報取得
	 * 
	 * @return		プレイヤーの情報
	 */
	public PlayerInfo GetPlayerInfo() {
		// This is the shared instance, or null before Create.
		return m_Info;
	}
}
