package com.zalredor.sanma.Game.Player;

import com.zalredor.AndroidGameLib.Math.Rect;
import com.zalredor.AndroidGameLib.Math.Vector2;
import com.zalredor.sanma.AppInterface;

public class PlayerInfo
{
	/*===========================================================================*/
	/* 定数の宣言 */
	/*===========================================================================*/
	private static final int MAX_SPEED_LEVEL = 9;		// スピードレベルの最大値

	/**
	 * 300 frames, which is five seconds if updated 60 times per second.
	 */
	private static final int SCORE_UP_FRAME	= 60*5;		// スコアアップモードのフレーム
	private static final int GOD_FRAME		= 60*5;		// 無敵モードのフレーム

	/*===========================================================================*/
	/* メンバ変数の宣言 */
	/*===========================================================================*/
	// アプリ共通インターフェイス
	private AppInterface m_AppIf;
	// 位置
	private Vector2		m_Pos;
	// あたり判定
	private Rect		m_HitBox;
	// 移動
	private Vector2		m_Vel;
	// 回転
	private float		m_RotAngleDeg;
	// プレイヤーが左を向いているかどうか
	private boolean		m_bLeft;
	// プレイヤーが生きているかどうか
	private boolean		m_bAlive;
	// 網が千切れているかどうか
	private boolean		m_bNetBreak;
	// スコア
	private int			m_Score;
	// スピードレベル
	private int			m_SpeedLevel;
	// スコアアップモードの残り時間
	private int			m_ScoreUpFrame;
	// 無敵モードの残り時間
	private int			m_GodFrame;

	/*===========================================================================*/
	/* メンバ関数の定義 */
	/*===========================================================================*/
	/**
	 * コンストラクタ
	 * 
	 * @param appIf			アプリ共通インタフェース
	 */
	public PlayerInfo( AppInterface appIf )
	{
		m_AppIf		= appIf;	// アプリ共通インタフェース
		// Start below overwrites this with (225, -50), so this starting value is never seen.
		m_Pos		= new Vector2( 225.0f, 400.0f );		// 位置
		m_HitBox	= new Rect();		// あたり判定
		m_Vel		= new Vector2();	// 移動
		m_RotAngleDeg	= 0.0f;			// 回転
		m_bLeft		= false;			// プレイヤーは右を向いているようにする
		m_bAlive	= true;				// プレイヤーが生きているかどうか
		m_bNetBreak	= false;			// プレイヤーの網が千切れているかどうか
		m_Score		= 0;				// スコア
		m_SpeedLevel	= 0;			// スピードレベル
		m_ScoreUpFrame	= 0;			// スコアアップモードの残り時間
		m_GodFrame		= 0;			// 無敵モードの残り時間

		// All fields are set again by Start, so a new game and a restart begin from the same
		// state.
		Start();
	}

	/**
	 * プレイヤーの開始処理
	 * 
	 */
	public void Start()
	{
		// プレイヤーの初期設定
		m_Pos.Set				( 225.0f, -50.0f );		// 位置(画面の上の外)
		m_Vel.Set				( 0.0f, 0.0f );
		m_RotAngleDeg			= 0.0f;
		m_bLeft					= false;
		m_bAlive				= true;
		m_bNetBreak				= false;
		m_Score					= 0;
		m_SpeedLevel			= 0;
		m_ScoreUpFrame			= 0;
		m_GodFrame				= 0;

		// The hit box follows the position and must be rebuilt whenever m_Pos changes.
		_UpdateHitBox();
	}

	/**
	 * プレイヤーの更新処理
	 * 
	 */
	public void Update()
	{
		// スコアアップモードの残り時間を減らす
		if( m_ScoreUpFrame > 0 )	m_ScoreUpFrame--;

		// 無敵モードの残り時間を減らす
		if( m_GodFrame > 0 )	m_GodFrame--;
	}

	/**
	 * スコア追加処理
	 * 
	 * @param score		加算するスコア
	 */
	public void AddScore( int score )
	{
		// スコア加算
		m_Score += score;

		// スコアの上限
		if(m_Score > 999999999) m_Score = 999999999;
	}

	/**
	 * プレイヤーの位置設定
	 * 
	 * @param posX		位置X
	 * @param posY		位置Y
	 */
	public void SetPosition( float posX, float posY )
	{
		// 位置設定
		m_Pos.Set( posX, posY );

		// Moving the player must go through here. Changing the vector from GetPosition directly
		// does not refresh the hit box.
		_UpdateHitBox();
	}

	/**
	 * プレイヤーの移動設定
	 * 
	 * @param speedX		X方向へのスピード
	 * @param speedY		Y方向へのスピード
	 */
	public void SetVelocity( float speedX, float speedY )
	{
		// 移動設定
		m_Vel.Set( speedX, speedY );
	}

	/**
	 * プレイヤーの回転角設定
	 * 
	 * @param angleDeg		回転角(度数法)
	 */
	public void SetRotAngleDeg( float angleDeg )
	{
		// 回転角設定
		m_RotAngleDeg = angleDeg;
	}

	/**
	 * プレイヤーの左右を向く
	 * 
	 * @param dir		左を向く場合は負数、右を向く場合は正数、それ以外は変わらない
	 */
	public void SetHorizontalDir( float dir )
	{
		// プレイヤーの向き設定
		if( dir > 0 )		m_bLeft = false;
		else if( dir < 0 )	m_bLeft = true;
	}

	/**
	 * プレイヤーを死状態にする
	 * 
	 */
	public void Kill()
	{
		// Only the alive flag changes. Start brings the player back to life.
		m_bAlive = false;
	}

	/**
	 * 網の繋がり状態を設定する
	 *
	 * @param bBreak		網が切れてるかどうか
	 */
	public void SetNetBreakState( boolean bBreak )
	{
		// 状態が切れている⇒切れていない状態に戻る際、SEを再生
		if( m_bNetBreak == true && bBreak == false ) {
			// The sound plays only when a torn net becomes whole, not when the flag is set to
			// false again.
			m_AppIf.PlaySound( 11, false );
		}
		m_bNetBreak = bBreak;
	}

	/**
	 * スピードレベルを加算する
	 *
	 */
	public void AddSpeedLevel()
	{
		// The level stops at MAX_SPEED_LEVEL, which is 9. The pickup sound still plays at maximum.
		if( IsMaxSpeedLevel() == false ) {
			m_SpeedLevel++;
		}

		// スピードをアップするアイテムを取得したSEを再生
		m_AppIf.PlaySound( 9, false );
	}

	/**
	 * スコアアップモードを設定する
	 * 
	 */
	public void SetScoreUpMode()
	{
		// Picking up the item again resets the time to the full amount rather than adding to it.
		m_ScoreUpFrame = SCORE_UP_FRAME;
	}

	/**
	 * 無敵モードにする
	 * 
	 */
	public void SetGodMode()
	{
		// Picking up the item again resets the time to the full amount rather than adding to it.
		m_GodFrame = GOD_FRAME;
	}

	/**
	 * プレイヤーの位置取得
	 * 
	 * @return		プレイヤーの位置
	 */
	public Vector2 GetPosition()
	{
		return m_Pos;
	}

	/**
	 * プレイヤーのあたり判定取得
	 * 
	 * @return		プレイヤーのあたり判定
	 */
	public Rect GetHitBox()
	{
		return m_HitBox;
	}

	/**
	 * プレイヤーの移動取得
	 * 
	 * @return		プレイヤーのスピード
	 */
	public Vector2 GetVelocity()
	{
		return m_Vel;
	}

	/**
	 * プレイヤーの向きの角度を取得
	 * 
	 * @return		プレイヤーの向きの角度
	 */
	public float GetRotAngleDeg()
	{
		return m_RotAngleDeg;
	}

	/**
	 * プレイヤーの向き取得
	 * 
	 * @return			-1なら左を向いている、1なら右を向いている
	 */
	public float GetHorizontalDir()
	{
		// Drawing uses this value as the X scale to mirror the sprite.
		return m_bLeft ? -1.0f : 1.0f;
	}

	/**
	 * プレイヤーが生きているかどうか
	 * 
	 * @return		生きていれば true, そうでないなら false
	 */
	public boolean IsAlive()		{ return m_bAlive; }

	/**
	 * 網が千切れているかどうか
	 * 
	 * @return		千切れていれば true, そうでなければ false
	 */
	public boolean IsNetBreak()		{ return m_bNetBreak; }

	/**
	 * スコアを取得
	 * 
	 * @return		スコア
	 */
	public int GetScore()			{ return m_Score; }

	/**
	 * スピードレベルを取得
	 * 
	 * @return		スピードレベル
	 */
	public int GetSpeedLevel()		{ return m_SpeedLevel; }

	/**
	 * マックスのスピードレベルかどうか
	 * 
	 * @return		マックスのスピードレベルなら true, そうでないなら false
	 */
	public boolean IsMaxSpeedLevel(){
		return m_SpeedLevel >= MAX_SPEED_LEVEL;
	}

	/**
	 * スコアアップモードかどうか
	 * 
	 * @return		スコアアップモードなら true, そうでないなら false
	 */
	public boolean IsScoreUp()			{ return m_ScoreUpFrame > 0; }

	/**
	 * 無敵モードの残り時間取得
	 * 
	 * @return		無敵モードの残り時間
	 */
	public int GetGodModeRestFrame()	{ return m_GodFrame; }

	/**
	 * 無敵モードかどうか取得
	 * 
	 * @return		無敵モードかどうか
	 */
	public boolean IsGod()				{ return m_GodFrame > 0; }

	/**
	 * あたり判定更新処理
	 * 
	 */
	private void _UpdateHitBox()
	{
		// プレイヤーの位置からあたり判定を計算
		m_HitBox.SetLeft	( m_Pos.GetX() - 16.0f );
		// The hit box is 32x32, centred on the position.
		m_HitBox.SetTop		( m_Pos.GetY() - 16.0f );
		m_HitBox.SetRight	( m_Pos.GetX() + 16.0f );
		m_HitBox.SetBottom	( m_Pos.GetY() + 16.0f );
	}
}
