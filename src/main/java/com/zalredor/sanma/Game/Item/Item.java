/*
 * Items fall slowly from a random x above y 0 and start homing in on the player once it comes
 * within range while alive. On contact, an item applies its effect to the shared PlayerInfo and
 * flags itself for removal. While a blast is running, normal movement is suspended and the item is
 * pushed along the blast direction, drawn rotated by the blast angle. Create must run before
 * Update, Draw or Blast, because it loads the texture and builds the BlastCtrl. The owner polls
 * CanDelete after each Update to drop the item.
 */
package com.zalredor.sanma.Game.Item;

import com.zalredor.AndroidGameLib.GameUtil;
import com.zalredor.AndroidGameLib.Graphics.DrawDevice;
import com.zalredor.AndroidGameLib.Graphics.Sprite;
import com.zalredor.AndroidGameLib.Graphics.Texture;
import com.zalredor.AndroidGameLib.Math.Vector2;
import com.zalredor.AndroidGameLib.Resource.TextureResource;
import com.zalredor.sanma.Game.BlastCtrl;
import com.zalredor.sanma.Game.Player.PlayerInfo;
import com.zalredor.sanma.Util.ImageLoadUtil;

/**
 * 
 * アイテムのクラス
 *
 */
public class Item
{
	/*===========================================================================*/
	/* enum型の宣言 */
	/*===========================================================================*/
	// アイテムの種類
	public enum TYPE
	{
		NET,	// 千切れた網を繋げる
		SPEED,	// スピードアップ
		SCORE,	// スコアアップ
		GOD,	// 無敵
	}

	/*===========================================================================*/
	/* 定数の宣言 */
	/*===========================================================================*/
	private static final float FALL_SPEED = 3.0f;			// ゆっくりな落下速度
	/**
	 * Both ranges are compared as squared distances in _IsInsideRange: homing starts inside 120
	 * units and pickup happens inside 48.
	 */
	private static final float ATTRACT_RANGE = 120.0f;		// プレイヤーに吸い寄せられる範囲
	private static final float ATTRACT_SPEED = 8.0f;		// プレイヤーに吸い寄せられる速度
	private static final float GET_RANGE = 48.0f;			// プレイヤーに当たる範囲

	private static final float MIN_POS_X = 40.0f;			// 出現位置Xの最小値
	private static final float MAX_POS_X = 410.0f;			// 出現位置Xの最大値
	private static final float START_POS_Y = -40.0f;		// 出現位置Y
	private static final float END_POS_Y = 900.0f;			// 消滅位置Y

	/*===========================================================================*/
	/* メンバ変数の宣言 */
	/*===========================================================================*/
	private PlayerInfo m_PlayerInfo;

	private TYPE m_Type;		// アイテムの種類
	private Texture m_Image;	// 画像

	/**
	 * The position is the sprite centre, since Draw sets the image centre to half the texture
	 * size.
	 */
	private Vector2 m_Pos;		// 位置情報
	private boolean m_bAttract;	// プレイヤーに吸い寄せられてるかどうか
	/**
	 * This is set only once the item's effect has been applied, and CanDelete then reports it.
	 */
	private boolean m_bDelete;	// プレイヤーに触れたときに削除するので、その状態かどうか切り替えるためのフラグ

	private BlastCtrl m_BlastCtrl;	// インパクト制御クラス

	/*===========================================================================*/
	/* メンバ関数の定義 */
	/*===========================================================================*/
	/**
	 * コンストラクタ
	 * 
	 */
	public Item( PlayerInfo playerInfo )
	{
		m_PlayerInfo	= playerInfo;
		m_Type			= TYPE.NET;				// アイテムの種類
		m_Image			= null;					// 画像情報

		m_Pos			= new Vector2();		// 位置
		m_bAttract		= false;				// プレイヤーに吸い寄せられてるかどうか
		m_bDelete		= false;				// 削除フラグ

		m_BlastCtrl		= null;					// インパクト制御クラス
	}

	/**
	 * アイテム出現
	 * 
	 */
	public void Create( TYPE			type,			// アイテムの種類
						String			strItemName,	// アイテム名
						TextureResource texRes )
	{
		m_Type		= type;			// アイテムの種類を設定
		m_Image		= texRes.GetTexture( ImageLoadUtil.GetItemModelPath( strItemName ) );	// 画像読み込み

		// X is random between 40 and 410, and y starts at -40, so the item enters from above y 0.
		m_Pos.SetX( GameUtil.Rand( MIN_POS_X, MAX_POS_X ) );	// 位置設定
		m_Pos.SetY( START_POS_Y );

		// Update, Draw and Blast all dereference this controller, so none of them may be called
		// before Create.
		m_BlastCtrl = new BlastCtrl();		// インパクト制御クラス
	}

	/**
	 * 更新処理
	 * 
	 */
	public void Update()
	{
		// While a blast runs, falling, homing and pickup are all skipped.
		if( m_BlastCtrl.IsExec() == false ) {
			if( m_bAttract == true ) {		// プレイヤーにすいよせられているなら
				if( m_PlayerInfo.IsAlive() == true ) {		// プレイヤーが生きているなら
					// Pickup triggers when the squared distance is under 48*48 = 2304, so the
					// effect is applied once and the item is removed in the same frame by the
					// owner.
					if( m_PlayerInfo.IsAlive() == true && _IsInsideRange( GET_RANGE ) == true ) {	// プレイヤーに当たっているなら
						switch( m_Type ) {	// アイテムの種類別の処理
						case NET:
							m_PlayerInfo.SetNetBreakState( false );		// 網を繋げる
							break;

						case SPEED:
							m_PlayerInfo.AddSpeedLevel();		// スピードレベルを上げる
							break;

						case SCORE:
							m_PlayerInfo.SetScoreUpMode();		// スコアアップモードにする
							break;

						case GOD:
							m_PlayerInfo.SetGodMode();			// 無敵モードにする
							break;
						}
						m_bDelete = true;					// 削除
					} else {
						// プレイヤーの所までアイテムが吸い寄せられる

						// プレイヤーに向かう角度を算出
						Vector2 playerPos = m_PlayerInfo.GetPosition();
						float vecX = playerPos.GetX() - m_Pos.GetX();			// 位置の相対X座標
						float vecY = playerPos.GetY() - m_Pos.GetY();			// 位置の相対Y座標
						// The step is always 8 units toward the player, so a player 30 right and
						// 40 below gives a move of (4.8, 6.4).
						float angleRad = (float)Math.atan2( vecY, vecX );		// 角度
						float speedX = ATTRACT_SPEED * (float)Math.cos( angleRad );	// X方向の移動
						float speedY = ATTRACT_SPEED * (float)Math.sin( angleRad );	// Y方向の移動

						// 移動
						m_Pos.SetX( m_Pos.GetX() + speedX );
						m_Pos.SetY( m_Pos.GetY() + speedY );
					}
				} else {	// プレイヤーが生きていないなら
					// If the player dies mid-attraction, the item falls normally again from the
					// next frame.
					m_bAttract = false;
				}
			} else {
				// At 3 units per frame, the item falls from -40 past 900 in 314 frames if it is
				// never attracted.
				m_Pos.SetY( m_Pos.GetY() + FALL_SPEED );		// ゆっくり落下

				// The range check runs after this frame's fall step, and homing begins on the next
				// Update.
				if( m_PlayerInfo.IsAlive() == true && _IsInsideRange( ATTRACT_RANGE ) == true ) {	// プレイヤーがある範囲内に入っているなら
					m_bAttract = true;	// 吸い寄せられる
				}
			}
		} else {
			// 回転しながら飛んでいく  

			Vector2 dir = m_BlastCtrl.GetBlastDir();	// 飛んでいく方向
			// The blast direction is scaled by the same speed used for homing.
			float speedX = ATTRACT_SPEED * dir.GetX();	// X方向の移動
			float speedY = ATTRACT_SPEED * dir.GetY();	// Y方向の移動

			// 移動
			m_Pos.SetX( m_Pos.GetX() + speedX );
			m_Pos.SetY( m_Pos.GetY() + speedY );
		}

		// The blast controller advances every frame, whichever branch ran.
		m_BlastCtrl.Update();
	}

	/**
	 * 描画
	 * 
	 */
	public void Draw( DrawDevice drawDevice )
	{
		Sprite sprite = drawDevice.GetSprite();

		Sprite.DrawParam drawParam = sprite.CreateDrawParam( m_Image );
		drawParam.m_Pos.Set( m_Pos );			// 位置
		// The rotation comes from the blast controller, so it is drawn without rotation unless
		// that controller supplies an angle.
		drawParam.m_RotationZ		 = m_BlastCtrl.GetRotAngleDeg();	// 回転

		// 他の部分は通常に描画と同じ処理
		drawParam.m_ImageCenter.SetX( m_Image.GetWidth() * 0.5f );	// 画像の中心位置
		drawParam.m_ImageCenter.SetY( m_Image.GetHeight() * 0.5f );
		// The source rectangle's right and bottom are set to the full texture size, so the whole
		// image is drawn.
		drawParam.m_ImageRect.SetRight( m_Image.GetWidth() );		// 画像の切り抜き位置
		drawParam.m_ImageRect.SetBottom( m_Image.GetHeight() );

		// 描画
		sprite.Draw( drawParam );
	}

	/**
	 * インパクト処理
	 * 
	 */
	public void Blast( Vector2 explosionPos )	// 爆発した位置
	{
		// インパクト処理
		m_BlastCtrl.Blast( m_Pos, explosionPos );
	}

	/**
	 * 削除フラグ取得
	 * 
	 * @return		削除してもよい状態かどうか
	 */
	public boolean CanDelete()
	{
		// 位置で判定
		if( m_Pos.GetX() < -400.0f || 850.0f < m_Pos.GetX()
		  || m_Pos.GetY() < -400.0f || 1200.0f < m_Pos.GetY() ) {
			// A wide box (x -400..850, y -400..1200) catches items that have been blasted far off
			// in any direction.
			return true;
		}

		// 終了位置にきたかどうかで判定
		if( m_Pos.GetY() > END_POS_Y )	return true;

		// Otherwise the item is removed only after a pickup.
		return m_bDelete;
	}

	/**
	 * プレイヤーから一定の範囲にいるかどうかをチェックする関数
	 * 
	 * @param range		範囲
	 * @return			一定の範囲にいるかどうか
	 */
	private boolean _IsInsideRange( float range )
	{
		// Comparing against range squared avoids taking a square root.
		return (m_PlayerInfo.GetPosition().GetDistSq( m_Pos ) < range*range );
	}
}
