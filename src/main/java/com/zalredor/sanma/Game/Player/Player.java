/*
 * Drives the player character through a per-frame state machine: it drops in from the top and
 * brakes, then steers toward the touch point and swings its net on touch release to catch
 * creatures. On an enemy hit it drifts, explodes and counts down to an end state. Position,
 * velocity, rotation, score and god mode are read and written through PlayerInfo each frame.
 * Animation, bubbles, the blown-off net and light particles are handed to helper controllers. The
 * constructor only nulls references, so Create must run before Update or Draw, and Start before
 * play, since Update uses the controllers without null checks.
 */
package com.zalredor.sanma.Game.Player;

import com.zalredor.AndroidGameLib.GameUtil;
import com.zalredor.AndroidGameLib.Graphics.DrawDevice;
import com.zalredor.AndroidGameLib.Graphics.Sprite;
import com.zalredor.AndroidGameLib.Graphics.Texture;
import com.zalredor.AndroidGameLib.Input.InputDevice;
import com.zalredor.AndroidGameLib.Math.MathUtil;
import com.zalredor.AndroidGameLib.Math.Vector2;
import com.zalredor.AndroidGameLib.Resource.TextureResource;
import com.zalredor.sanma.AppInterface;
import com.zalredor.sanma.Game.BlastCtrl;
import com.zalredor.sanma.Game.BubbleCtrl;
import com.zalredor.sanma.Game.Enemy.EnemyCtrl;
import com.zalredor.sanma.Game.Item.ItemCtrl;
import com.zalredor.sanma.Util.ImageLoadUtil;

public class Player
{	//--------------------------------------------------------
	//	定数定義
	//--------------------------------------------------------
	private static final float	MIN_POS_X				= 50.0f;							//!<移動範囲Xの最小値
	private static final float	MAX_POS_X				= 400.0f;							//!<移動範囲Xの最大値

	private static final float	MIN_POS_Y				= 150.0f;							//!<移動範囲Yの最小値
	private static final float	MAX_POS_Y				= 700.0f;							//!<移動範囲Yの最大値

	/**
	 * Base movement tuning. _UpdateMove adds the speed level times the matching *_LV value, so at
	 * level 2 acceleration is 0.5, top speed 6.0 and brake 0.2 per frame. FORCE_BRAKE is the fixed
	 * per-frame slowdown used above the speed cap and while braking the entry fall.
	 */
	private static final float	ACCEL					= 0.3f;								//!<加速度
	private static final float	MAX_SPEED				= 5.0f;								//!<最高速度
	private static final float	BRAKE					= 0.1f;								//!<減速度
	private static final float	FORCE_BRAKE				= 0.8f;								//!<強制減速度

	private static final float	ACCEL_LV				= 0.1f;								//!<加速度（レベル）
	private static final float	MAX_SPEED_LV			= 0.5f;								//!<最高速度（レベル）
	private static final float	BRAKE_LV				= 0.05f;							//!<減速度（レベル）

	/**
	 * Entry fall: START moves the player down 15 per frame until its Y reaches 200. START_AFTER
	 * then sheds 0.8 of that speed per frame, reaching zero after 19 frames, and switches to
	 * ACTIVE once its state frame reaches 50.
	 */
	private static final float	ACTIVATE_POS_Y			= 200.0f;							//!<ゲーム開始位置
	private static final float	START_FALL_SPEED		= 15.0f;							//!<ゲーム開始落下速度

	private static final int	START_AFTER_FRAME		= 50;
	/**
	 * DEAD drifts for this many frames; the explosion fires on the first update whose state frame
	 * exceeds it.
	 */
	private static final int	DEAD_FLOAT_FRAME		= 60;

	/**
	 * While START_AFTER's state frame is below this, the dense entry bubbles keep spawning every
	 * other frame.
	 */
	private static final int	START_AFTER_BUBBLE_FRAME	= 20;

	/**
	 * After each idle bubble burst, the countdown restarts at a random value drawn between these
	 * bounds.
	 */
	private static final int	MIN_BUBBLE_FRAME		= 90;							//!<気泡発生間隔の最小値
	private static final int	MAX_BUBBLE_FRAME		= 240;							//!<気泡発生間隔の最大値

	/**
	 * Wave and flash share m_WaveFrame: the wave grows from 0.1 to 4.0 and fades over 6 frames,
	 * and the additive flash runs over the first 4 of them.
	 */
	private static final int	WAVE_FRAME				= 6;							//!<波紋フレーム数
	private static final float	MIN_WAVE_SCALE			= 0.1f;							//!<波紋スケール開始値
	private static final float	MAX_WAVE_SCALE			= 4.0f;							//!<波紋スケール終了値

	private static final int	FLASH_FRAME				= 4;							//!<フラッシュフレーム数
	private static final float	MIN_FLASH_SCALE			= 0.1f;							//!<フラッシュスケール開始値
	private static final float	MAX_FLASH_SCALE			= 2.0f;							//!<フラッシュスケール終了値

	private static final int	DEAD_END_FRAME			= 60;

	private static final float	EXPLOSION_BEGIN_SCALE	= 0.1f;							//!<爆発開始スケール開始値

	/**
	 * Explosion sprite timing in state frames: it scales from 0.1 to 2.0 during frames 0 to 3 at
	 * full alpha. It then goes from 2.0 toward 4.0 while fading until frame 34, and
	 * _UpdateExplosion leaves the state once the frame exceeds 34.
	 */
	private static final int	EXPLOSION_UP_FRAME		= 4;							//!<爆発スケールフレーム数
	private static final float	EXPLOSION_EXEC_SCALE	= 2.0f;							//!<爆発スケール最大値

	private static final int	EXPLOSION_END_FRAME		= 34;							//!<爆発開始スケールフレーム数
	private static final float	EXPLOSION_AFTER_SCALE	= 4.0f;							//!<爆発後スケール終了値

	private static final float	EXPLOSION_WAVE_BEGIN_SCALE	= 0.1f;							//!<爆発波紋スケール開始値
	private static final float	EXPLOSION_WAVE_END_SCALE	= 4.0f;							//!<爆発波紋スケール終了値
	private static final int	EXPLOSION_WAVE_FRAME		= 8;							//!<爆発波紋フレーム数

	private static final int	EXPLOSION_AFTER_FRAME	= EXPLOSION_END_FRAME;			//!<爆発後フレーム数

	/**
	 * Degrees added per SWING frame, multiplied by the horizontal direction. A full 360 ends the
	 * swing, which takes six frames when that direction is 1.0.
	 */
	private static final float	ROT_ANGLE_DEG			= 60.0f;						//!<揺れの速度/フレーム（度）

	/**
	 * AFTER lasts until its state frame exceeds 90, then END is entered and IsEnd turns true.
	 */
	private static final int	AFTER_FRAME				= 90;							//!<終了後フレーム数

	//黄金モード用
	private static final int	GOLD_ADD_FRAME_LV1		= 1;							//!<黄金ループ進行量（通常）
	private static final int	GOLD_ADD_FRAME_LV2		= 2;							//!<黄金ループ進行量（残り少）
	private static final int	GOLD_ADD_FRAME_LV3		= 3;							//!<黄金ループ進行量（残りわずか）
	/**
	 * Gold loop speed-up: with 100 frames of god mode left the loop advances 2 per frame, below 60
	 * it advances 3, otherwise 1, so the pulse quickens as the mode runs out.
	 */
	private static final int	GOLD_REST_FRAME_LV2		= 150;							//!<進行量LV2になる残りフレーム
	private static final int	GOLD_REST_FRAME_LV3		= 60;							//!<進行量LV3になる残りフレーム
	/**
	 * One gold pulse spans 20 loop units, which _DrawGold maps to a full sine period; the end
	 * flash runs over 5 frames.
	 */
	private static final int	GOLD_CYCLE_FRAME		= 20;							//!<黄金ループ周期フレーム数
	private static final int	GOLD_FLASH_FRAME		= 5;							//!<黄金終了フラッシュフレーム数
	private static final float	GOLD_FLASH_MIN_SCALE	= 1.5f;							//!<黄金終了フラッシュスケール開始値
	private static final float	GOLD_FLASH_MAX_SCALE	= 5.0f;							//!<黄金終了フラッシュスケール終了値
	private static final float	GOLD_MIN_SCALE			= 0.8f;							//!<黄金ループスケール最小値
	private static final float	GOLD_MAX_SCALE			= 1.2f;							//!<黄金ループスケール最大値
	private static final float	GOLD_MIN_ALPHA			= 0.7f;							//!<黄金ループアルファ最小値
	private static final float	GOLD_MAX_ALPHA			= 1.0f;							//!<黄金ループアルファ最大値

	/**
	 * Lifecycle order is IDLE, START, START_AFTER, ACTIVE, DEAD, EXPLOSION, AFTER, END. Each
	 * handler only moves forward; Start re-enters START and End returns to IDLE.
	 */
	private enum STATE{																	//!<状態
		IDLE,
		START,
		START_AFTER,
		ACTIVE,
		DEAD,
		EXPLOSION,
		AFTER,
		END,
	};


	//--------------------------------------------------------
	//	関数定義
	//--------------------------------------------------------
	//!< コンストラクタ
	public Player(AppInterface appIf)
	{
		// Only references and counters are set here; the helper controllers and textures stay null
		// until Create.
		m_AppIf = appIf;

		m_EnemyCtrl = null;
		m_ItemCtrl = null;
		m_Info = null;
		m_AnimCtrl = null;
		m_BubbleCtrl = null;
		m_bPrevPush = false;
		// A random initial countdown staggers the first idle bubble burst.
		m_BubbleFrame = GameUtil.Rand( 0, MAX_BUBBLE_FRAME );
		m_State = STATE.IDLE;
		m_StateFrame = 0;

		m_WaveImage = null;
		m_FlashImage = null;
		m_WaveFrame = -1;
		m_WavePos = new Vector2();

		m_ExpImage = null;
		m_ExpWaveImage = null;

		m_NetImage = null;
		m_NetPos = new Vector2();
		m_bNetEnable = false;
		m_BlastCtrl = null;

		m_GoldImage = null;
		m_bPrevGodMode = false;
		m_GoldFrame = -1;

		m_ParticleCtrl = null;
	}

	//!< 生成処理
	public void	Create( EnemyCtrl ctrl, ItemCtrl itemCtrl, PlayerInfo info, TextureResource texRes )
	{
		//各種ポインタ
		m_EnemyCtrl = ctrl;
		// Collision, catching and the death blast all go through these references, so they must be
		// non-null before ACTIVE or DEAD run.
		m_ItemCtrl = itemCtrl;
		m_Info = info;

		//アニメコントローラの生成
		m_AnimCtrl = new PlayerAnimCtrl( m_Info );
		m_AnimCtrl.Create( texRes );

		m_BubbleCtrl = new BubbleCtrl();
		m_BubbleCtrl.Create( texRes );

		//画像のポインタを持っておく
		m_WaveImage = texRes.GetTexture( ImageLoadUtil.GetCharaModelPath( "c0010", "wave" ) );
		m_FlashImage = texRes.GetTexture( ImageLoadUtil.GetCharaModelPath( "c0010", "flash" ) );

		m_ExpImage = texRes.GetTexture( ImageLoadUtil.GetCharaModelPath( "c0010", "exp" ) );
		m_ExpWaveImage = texRes.GetTexture( ImageLoadUtil.GetCharaModelPath( "c0010", "wave" ) );

		m_NetImage = texRes.GetTexture( ImageLoadUtil.GetCharaModelPath( "c0010", "net" ) );
		m_BlastCtrl = new BlastCtrl();

		m_GoldImage = texRes.GetTexture( ImageLoadUtil.GetCharaModelPath( "c0010", "gold" ) );

		m_ParticleCtrl = new PlayerLightParticleCtrl();
		m_ParticleCtrl.Create( texRes );
	}

	//!< 更新制御
	public void Update( InputDevice inputDevice )
	{
		// The state is captured before dispatch so the frame counter below advances only when the
		// handler did not switch states.
		STATE	nowState = _GetState();

		//各状態
		switch( nowState )
		{
		case IDLE:			_UpdateIdle( inputDevice );			break;
		case START:			_UpdateStart( inputDevice );		break;
		case START_AFTER:	_UpdateStartAfter( inputDevice );	break;
		case ACTIVE:		_UpdateActive( inputDevice );		break;
		case DEAD:			_UpdateDead( inputDevice );			break;
		case EXPLOSION:		_UpdateExplosion( inputDevice );	break;
		case AFTER:			_UpdateAfter( inputDevice );		break;
		case END:			_UpdateEnd( inputDevice );			break;
		}

		// A handler that calls _SetState resets the counter to 0, and skipping the increment keeps
		// it at 0 for the new state's first update. For example, after ACTIVE switches to DEAD,
		// _UpdateDead first sees frame 0 and fires the explosion on its 62nd call, when the frame
		// is 61.
		if( nowState == _GetState() )
		{
			m_StateFrame++;
		}

		//アニメ
		m_AnimCtrl.Update();

		//情報
		m_Info.Update();

		//気泡
		_UpdateBubble();

		//エフェクト更新
		_UpdateWave();
		_UpdateNet();

		//爆発
		m_BlastCtrl.Update();

		m_ParticleCtrl.Update();

		// Gold effect phases: -1 means none, and while god mode is on the frame loops through 0 to
		// 19. The frame god mode ends, it restarts at 0 and the BGM changes. After that it counts
		// up the end flash and returns to -1 at 5.
		if( m_GoldFrame >= 0 )
		{
			//黄金モード中
			if( m_Info.IsGod() )
			{
				//ループ中
				final int	restFrame = m_Info.GetGodModeRestFrame();
				int		addFrame = GOLD_ADD_FRAME_LV1;

				if( restFrame < GOLD_REST_FRAME_LV3 )
				{
					addFrame = GOLD_ADD_FRAME_LV3;
				}
				else if( restFrame < GOLD_REST_FRAME_LV2 )
				{
					addFrame = GOLD_ADD_FRAME_LV2;
				}

				m_GoldFrame += addFrame;
				// Wrapping subtracts rather than zeroing so the overshoot is kept, e.g. 19 + 2
				// becomes 1.
				if( m_GoldFrame >= GOLD_CYCLE_FRAME )
				{
					m_GoldFrame -= GOLD_CYCLE_FRAME;
				}
			}
			else if( m_bPrevGodMode )
			{
				//黄金モードが切れた直後
				m_GoldFrame = 0;
				m_AppIf.PlayBgm( "bgm0101" );
			}
			else
			{
				//終了中
				m_GoldFrame++;
				if( m_GoldFrame >= GOLD_FLASH_FRAME )
				{
					//終了
					m_GoldFrame = -1;
				}
			}
		}
		else if( m_Info.IsGod() )
		{
			//開始
			m_GoldFrame = 0;
			// Entering god mode starts the loop at phase 0 and switches BGM; the loop's own
			// advance begins on the next frame.
			m_AppIf.PlayBgm( "bgm0102" );
		}

		// Particles are emitted at the player's position on every frame of god mode, whatever the
		// state.
		if( m_Info.IsGod() )
		{
			m_ParticleCtrl.Appear( m_Info.GetPosition() );
		}

		// Saved after all the gold logic so the next Update can detect the frame god mode turns
		// off.
		m_bPrevGodMode = m_Info.IsGod();
	}

	//!< 描画制御
	public void	Draw( DrawDevice drawDevice )
	{
		// The character and its gold overlay draw only while _IsExist is true. The net, explosion,
		// particles, bubbles and ripple effects draw on their own flags in every state.
		if( _IsExist() )
		{
			float	colorR, colorG, colorB;

			//キャラクターアニメの描画
			if( m_Info.IsGod() )
			{
				//黄金モード中は黄色っぽく
				colorR = 1.0f;
				colorG = 1.0f;
				colorB = 0.2f;
			}
			else
			{
				colorR = 1.0f;
				colorG = 1.0f;
				colorB = 1.2f;
			}

			m_AnimCtrl.Draw( drawDevice, colorR, colorG, colorB );

			_DrawGold( drawDevice );
		}

		//網
		_DrawNet( drawDevice );

		//炎
		_DrawExplosion( drawDevice );
		_DrawExplosionWave( drawDevice );

		m_ParticleCtrl.Draw( drawDevice );

		//気泡
		m_BubbleCtrl.Draw( drawDevice );

		//エフェクト
		_DrawWave( drawDevice );
		// The flash is drawn last, so its additive highlight sits over everything else this method
		// draws.
		_DrawFlash( drawDevice );
	}

	//!< 動作開始処理
	public void	Start()
	{
		//未押下にしておく
		m_bPrevPush = false;

		//情報
		m_Info.Start();

		//スタートアニメに切り替え
		m_AnimCtrl.ChangeAnim( PlayerAnimCtrl.TYPE.SWIM );
		// Entering START makes the player fall in with the swim animation. The net flag, blast
		// state and gold counters are cleared below so nothing from a previous run carries over.
		_SetState( STATE.START );

		m_bNetEnable = false;

		m_BlastCtrl.Reset();

		m_bPrevGodMode = false;
		m_GoldFrame = -1;

		m_AppIf.PlaySound( 8, false );
	}

	//!< 動作終了処理
	public void	End()
	{
		// End only sets IDLE, which hides the character and stops state handling; effects already
		// running keep updating in Update.
		_SetState( STATE.IDLE );
	}

	//!< アクティブか？
	public boolean IsActive()
	{
		return	( _GetState() == STATE.ACTIVE );
	}

	//!< Endか？
	public boolean	IsEnd()
	{
		return	( _GetState() == STATE.END );
	}


	private void	_UpdateIdle( InputDevice inputDevice )
	{
	}

	/**
	 * START stores a fixed 15 as velocity while moving down, so START_AFTER begins braking from
	 * 15.
	 */
	private void	_UpdateStart( InputDevice inputDevice )
	{
		final Vector2	pos = m_Info.GetPosition();

		//降下
		m_Info.SetVelocity( 0.0f, START_FALL_SPEED );
		final float		newY = pos.GetY() + START_FALL_SPEED;

		//アクティブ移動
		m_Info.SetPosition( pos.GetX(), newY );

		if( newY >= ACTIVATE_POS_Y )
		{
			//アクティブに
			_SetState( STATE.START_AFTER );
		}
	}

	private void	_UpdateStartAfter( InputDevice inputDevice )
	{
		//フレームで処理
		final Vector2	pos = m_Info.GetPosition();

		//降下
		m_Info.SetVelocity( 0.0f, MathUtil.Max( m_Info.GetVelocity().GetY() - FORCE_BRAKE, 0.0f ) );
		// Y advances by the braked velocity; X is left as is.
		final float		newY = pos.GetY() + m_Info.GetVelocity().GetY();

		//アクティブ移動
		m_Info.SetPosition( pos.GetX(), newY );

		// The switch to ACTIVE is timed by frames, not by the velocity reaching zero.
		if( _GetStateFrame() >= START_AFTER_FRAME )
		{
			//アクティブに
			_SetState( STATE.ACTIVE );
		}
	}

	private void	_UpdateActive( InputDevice inputDevice )
	{
		// Checked before movement, so once PlayerInfo reports the player dead, no movement, swing
		// or collision runs and the state moves to DEAD.
		if( m_Info.IsAlive() == false )
		{
			//死んだ
			_SetState( STATE.DEAD );
		}
		else
		{
			//移動
			_UpdateMove( inputDevice );

			//アニメ
			_UpdateAnim( inputDevice );

			//当たり判定チェック
			_UpdateCollide();

			//揺れ中は捕獲
			if( m_AnimCtrl.GetType() == PlayerAnimCtrl.TYPE.SWING )
			{
				// Catching runs after _UpdateAnim, so on the release frame that starts SWING the
				// net already checks for catches.
				_CatchFish();
			}

			// Recorded after _UpdateAnim has compared it with the current touch count. This gives
			// the release edge: touched last frame and not this frame.
			m_bPrevPush = ( inputDevice.GetTouchInfoNum() > 0 );
		}
	}

	private void	_UpdateDead( InputDevice inputDevice )
	{
		//移動
		final Vector2	vel = m_Info.GetVelocity();
		final Vector2	pos = m_Info.GetPosition();

		// While DEAD the player drifts with the velocity set at death, or (-1,-1) if it was slow.
		// No braking is applied here, and the result is clamped to the same bounds as live
		// movement.
		float	newX = pos.GetX() + vel.GetX();
		float	newY = pos.GetY() + vel.GetY();

		//Xの移動範囲
		if( newX < MIN_POS_X )
		{
			newX = MIN_POS_X;
		}
		else if( newX > MAX_POS_X )
		{
			newX = MAX_POS_X;
		}

		//Yの移動範囲
		if( newY < MIN_POS_Y )
		{
			newY = MIN_POS_Y;
		}
		else if( newY > MAX_POS_Y )
		{
			newY = MAX_POS_Y;
		}

		m_Info.SetPosition( newX, newY );

		if( _GetStateFrame() > DEAD_FLOAT_FRAME )
		{
			//泡で隠す
			final int bubbleNum = GameUtil.Rand( 8, 13 );
			for( int i = 0 ; i < bubbleNum ; i++ )
			{
				float		dx = GameUtil.Rand( -20.0f, 20.0f );
				float		dy = GameUtil.Rand( -20.0f, 20.0f );
				float		scale = GameUtil.Rand( 0.3f, 0.7f );
				m_BubbleCtrl.Appear( new Vector2( pos.GetX()+ dx, pos.GetY()+ dy ), new Vector2( scale, scale ) );
			}

			//網を吹き飛ばす
			m_BlastCtrl.Blast( m_NetPos, pos );

			//周りを破壊
			m_EnemyCtrl.Blast( pos );
			m_ItemCtrl.Blast( pos );

			_SetState( STATE.EXPLOSION );

			m_AppIf.PlaySound( 7, false );
		}
	}

	private void	_UpdateExplosion( InputDevice inputDevice )
	{
		if( _GetStateFrame() > EXPLOSION_END_FRAME )
		{
			_SetState( STATE.AFTER );
		}
	}

	private void	_UpdateAfter( InputDevice inputDevice )
	{
		if( _GetStateFrame() > AFTER_FRAME )
		{
			_SetState( STATE.END );
		}
	}
	
	private void	_UpdateEnd( InputDevice inputDevice )
	{
	}

	
	private void	_UpdateMove( InputDevice inputDevice )
	{
		final Vector2	vel = m_Info.GetVelocity();
		final Vector2	pos = m_Info.GetPosition();

		final float		accel = ACCEL + (m_Info.GetSpeedLevel() * ACCEL_LV);
		final float		maxSpeed = MAX_SPEED + (m_Info.GetSpeedLevel() * MAX_SPEED_LV);
		final float		brake = BRAKE + (m_Info.GetSpeedLevel() * BRAKE_LV);
		float		ax, ay;

		// Steering happens only when CanMove allows it; otherwise the branch below brakes even
		// while a touch is held.
		if( ( inputDevice.GetTouchInfoNum() > 0 ) && m_AnimCtrl.CanMove() )
		{
			//タッチがある
			final Vector2	targetPos = inputDevice.GetTouchInfo(0).GetTouchPos();
			// Only the first touch steers. Normalizing makes the acceleration magnitude equal
			// accel whatever the distance to the touch.
			final Vector2	dir = targetPos.Sub( pos );

			dir.Normalize();
			ax = dir.GetX() * accel;
			ay = dir.GetY() * accel;

			// The horizontal direction is fed the raw x acceleration; the net, bubbles, catch box
			// and swing all read it back through GetHorizontalDir.
			m_Info.SetHorizontalDir( ax );
		}
		else
		{
			// Braking pushes against the current velocity, with Clamp bounded by -brake and brake
			// per axis. For example, speed 0.05 with brake 0.1 stops at 0 rather than flipping
			// sign.
			ax = MathUtil.Clamp( -brake, -vel.GetX(), brake );
			ay = MathUtil.Clamp( -brake, -vel.GetY(), brake );
		}

		float	newSpeedX = vel.GetX();
		float	newSpeedY = vel.GetY();

		// Within the cap the axis accelerates and is clamped to ±maxSpeed. Above it, the speed
		// loses 0.8 per frame instead, e.g. 7.0 with cap 6.0 goes to 6.2, then 5.4, then normal
		// handling resumes.
		if( Math.abs( vel.GetX() ) <= maxSpeed )
		{
			newSpeedX = MathUtil.Clamp( -maxSpeed, vel.GetX() + ax, maxSpeed );
		}
		else
		{
			if( newSpeedX > 0.0f )
			{
				newSpeedX -= FORCE_BRAKE;
			}
			else
			{
				newSpeedX += FORCE_BRAKE;
			}

		}

		if( Math.abs( vel.GetY() ) <= maxSpeed )
		{
			newSpeedY = MathUtil.Clamp( -maxSpeed, vel.GetY() + ay, maxSpeed );
		}
		else
		{
			if( newSpeedY > 0.0f )
			{
				newSpeedY -= FORCE_BRAKE;
			}
			else
			{
				newSpeedY += FORCE_BRAKE;
			}

		}

		//移動
		float	newX = pos.GetX() + newSpeedX;
		float	newY = pos.GetY() + newSpeedY;

		//Xの移動範囲
		if( newX < MIN_POS_X )
		{
			// Hitting an edge pins the position to the bound and drops only the velocity heading
			// out. For example, newX 45 with speed -3 becomes x 50 and speed 0, while a speed
			// already pointing inward is kept.
			newSpeedX = MathUtil.Max( newSpeedX, 0.0f );
			newX = MIN_POS_X;
		}
		else if( newX > MAX_POS_X )
		{
			newSpeedX = MathUtil.Min( newSpeedX, 0.0f );
			newX = MAX_POS_X;
		}

		//Yの移動範囲
		if( newY < MIN_POS_Y )
		{
			newSpeedY = MathUtil.Max( newSpeedY, 0.0f );
			newY = MIN_POS_Y;
		}
		else if( newY > MAX_POS_Y )
		{
			newSpeedY = MathUtil.Min( newSpeedY, 0.0f );
			newY = MAX_POS_Y;
		}

		m_Info.SetVelocity( newSpeedX, newSpeedY );
		m_Info.SetPosition( newX, newY );
	}

	private void	_UpdateAnim( InputDevice inputDevice )
	{
		switch( m_AnimCtrl.GetType() )
		{
			case SWIM:	{	}	break;
			// SWING advances rotation each frame; SWING_END waits for its animation, then returns
			// to SWIM.
			case SWING:	{ _UpdateSwing();		}	break;
			case SWING_END:	{ _UpdateSwingEnd();	}	break;
			default:	break;
		}

		// Releasing the touch in SWIM starts a swing; a release during SWING or SWING_END does
		// nothing.
		if( ( m_bPrevPush == true ) && ( inputDevice.GetTouchInfoNum() <= 0 ) )
		{
			if( m_AnimCtrl.GetType() == PlayerAnimCtrl.TYPE.SWIM )
			{
				m_AnimCtrl.ChangeAnim( PlayerAnimCtrl.TYPE.SWING );
				m_AppIf.PlaySound( 1, false );
			}
		}
	}

	private void	_UpdateCollide()
	{
		// In god mode, enemies touched by the hitbox are killed and the player cannot be hurt;
		// otherwise any contact kills the player.
		if( m_Info.IsGod() )
		{
			//黄金状態

			//敵を倒す
			if( m_EnemyCtrl.HitKill( m_Info.GetHitBox() ) )
			{
				m_AppIf.PlaySound( 5, false );
			}
		}
		else
		{
			//通常状態

			//当たった
			if( m_EnemyCtrl.IsCollide( m_Info.GetHitBox() ) )
			{
				//やられ
				m_Info.Kill();
				m_AnimCtrl.ChangeAnim( PlayerAnimCtrl.TYPE.DEAD );
				m_AppIf.PlaySound( 6, false );

				//遅い場合は左上へ流す
				if( m_Info.GetVelocity().GetLengthSq() < 4.0f )
				{
					m_Info.GetVelocity().Set( -1.0f, -1.0f );
				}

				final Vector2	pos = m_Info.GetPosition();
				// The net is placed 32 above the player and 16 times the horizontal direction
				// behind it; it then moves (-2,-2) per frame while DEAD.
				m_NetPos.Set( pos.GetX()- (16.0f * m_Info.GetHorizontalDir()), pos.GetY()- 32.0f );

				m_bNetEnable = true;
			}
		}
	}

	//!< 揺れ更新処理（SWING）
	private void	_UpdateSwing()
	{
		float	newRotDeg = m_Info.GetRotAngleDeg() + (ROT_ANGLE_DEG * m_Info.GetHorizontalDir() );

		// Both signs are checked because the horizontal direction can make the rotation negative;
		// the angle resets to 0 when the turn completes.
		if( ( newRotDeg >= 360.0f ) || ( newRotDeg <= -360.0f ) )
		{
			//一回転したので振り終了
			m_AnimCtrl.ChangeAnim( PlayerAnimCtrl.TYPE.SWING_END );

			//振り終わった後波紋エフェクト
			_AppearWave();

			m_AppIf.PlaySound( 2, false );

			//回転戻し
			newRotDeg = 0.0f;
		}

		m_Info.SetRotAngleDeg( newRotDeg );
	}

	//!< 揺れ終了更新処理（SWING_END）
	private void	_UpdateSwingEnd()
	{
		if( m_AnimCtrl.IsEnd() )
		{
			//終わったので泳ぎに戻る
			m_AnimCtrl.ChangeAnim( PlayerAnimCtrl.TYPE.SWIM );
		}
	}

	//!< 泡
	private void	_UpdateBubble()
	{
		if( _IsExist() )
		{
			// During START and the first 20 frames of START_AFTER, a few bubbles appear 25 below
			// the player on every even state frame.
			if( ( _GetState() == STATE.START ) ||
				( ( _GetState() == STATE.START_AFTER ) && ( _GetStateFrame() < START_AFTER_BUBBLE_FRAME ) ) )
			{
				//スタート中は沢山作る
				if( ( _GetStateFrame() % 2 ) == 0 )
				{
					final Vector2	pos = m_Info.GetPosition();
					final int bubbleNum = GameUtil.Rand( 2, 5 );
					for( int i = 0 ; i < bubbleNum ; i++ )
					{
						float		scale = GameUtil.Rand( 0.3f, 0.7f );
						m_BubbleCtrl.Appear( new Vector2( pos.GetX(), pos.GetY()+ 25.0f ), new Vector2( scale, scale ) );
					}
				}
			}

			//揺れ中以外は一定間隔で作る
			if( m_AnimCtrl.GetType() != PlayerAnimCtrl.TYPE.SWING )
			{
				// The idle countdown pauses during SWING. Otherwise, when it hits zero, it emits a
				// small burst 11 behind and 19 above the player, then restarts at a random 90 to
				// 240.
				if( m_BubbleFrame <= 0 )
				{
					//作成
					final Vector2	pos = m_Info.GetPosition();
					final float		dir = m_Info.GetHorizontalDir();
					final float		posX = pos.GetX() + (-11.0f * dir);
					final float		posY = pos.GetY() + -19.0f;
					final int bubbleNum = GameUtil.Rand( 3, 7 );
					for( int i = 0 ; i < bubbleNum ; i++ )
					{
						float		scale = GameUtil.Rand( 0.1f, 0.4f );
						m_BubbleCtrl.Appear( new Vector2( posX, posY ), new Vector2( scale, scale ) );
					}

					m_BubbleFrame = GameUtil.Rand( MIN_BUBBLE_FRAME, MAX_BUBBLE_FRAME );
				}
				else
				{
					m_BubbleFrame--;
				}
			}
		}

		// The bubble controller updates every frame, even while the player is hidden, so spawned
		// bubbles keep moving.
		m_BubbleCtrl.Update();
	}

	private void	_UpdateWave()
	{
		// After _AppearWave, m_WaveFrame runs 0 to 5 and returns to -1 at 6.
		if( m_WaveFrame >= 0 )
		{
			m_WaveFrame++;
			if( m_WaveFrame >= WAVE_FRAME )
			{
				m_WaveFrame = -1;
			}
		}
	}

	private void	_UpdateNet()
	{
		// Once enabled on death, the net keeps moving until Start clears the flag; outside DEAD it
		// follows the blast direction at 8 per frame.
		if( m_bNetEnable )
		{
			float sppedX, sppedY;

			//網移動（デッド中は左上へ、爆発後は吹き飛ぶ方向へ）
			if( _GetState() == STATE.DEAD )
			{
				sppedX = -2.0f;
				sppedY = -2.0f;
			}
			else
			{
				final Vector2		dir = m_BlastCtrl.GetBlastDir();
				sppedX = 8.0f * dir.GetX();
				sppedY = 8.0f * dir.GetY();
			}

			m_NetPos.SetX( m_NetPos.GetX()+ sppedX );
			m_NetPos.SetY( m_NetPos.GetY()+ sppedY );
		}

	}

	private void	_DrawWave( DrawDevice drawDevice )
	{
		if( m_WaveFrame >= 0 )
		{
			float		scale = MathUtil.CalcLiner( MIN_WAVE_SCALE, MAX_WAVE_SCALE, 0, WAVE_FRAME, m_WaveFrame );
			float		alpha = MathUtil.CalcLiner( 1.0f, 0.0f, 0, WAVE_FRAME, m_WaveFrame );

			final Sprite	sprite = drawDevice.GetSprite();
			Sprite.DrawParam		drawParam = sprite.CreateDrawParam( m_WaveImage );

			// The ripple stays at m_WavePos, captured when the swing ended, rather than following
			// the player.
			drawParam.m_Pos.Set( m_WavePos );
			drawParam.m_Scale.Set( scale, scale );
			drawParam.m_ImageCenter.Set( m_WaveImage.GetWidth() * 0.5f, m_WaveImage.GetHeight() * 0.5f );
			drawParam.m_ImageRect.SetRight( m_WaveImage.GetWidth() );
			drawParam.m_ImageRect.SetBottom( m_WaveImage.GetHeight() );

			drawParam.m_Color.SetA( alpha );

			sprite.Draw( drawParam );
		}
	}

	private void	_DrawFlash( DrawDevice drawDevice )
	{
		// Shares m_WaveFrame with the wave but draws only while it is below 4.
		if( ( m_WaveFrame >= 0 ) && ( m_WaveFrame < FLASH_FRAME ) )
		{
			float		scale = MathUtil.CalcLiner( MIN_FLASH_SCALE, MAX_FLASH_SCALE, 0, FLASH_FRAME, m_WaveFrame );
			float		alpha = MathUtil.CalcLiner( 1.0f, 0.0f, 0, FLASH_FRAME, m_WaveFrame );

			// Additive blending is switched back to normal after the draw so later sprites use
			// normal blending.
			drawDevice.SetAlphaMode_Add();

			final Sprite	sprite = drawDevice.GetSprite();
			Sprite.DrawParam		drawParam = sprite.CreateDrawParam( m_FlashImage );

			drawParam.m_Pos.Set( m_WavePos );
			drawParam.m_Scale.Set( scale, scale );
			drawParam.m_ImageCenter.Set( m_FlashImage.GetWidth() * 0.5f, m_FlashImage.GetHeight() * 0.5f );
			drawParam.m_ImageRect.SetRight( m_FlashImage.GetWidth() );
			drawParam.m_ImageRect.SetBottom( m_FlashImage.GetHeight() );

			drawParam.m_Color.SetA( alpha );

			sprite.Draw( drawParam );

			drawDevice.SetAlphaMode_Normal();
		}
	}

	private void	_DrawExplosion( DrawDevice drawDevice )
	{
		if( _GetState() == STATE.EXPLOSION )
		{
			final int	stateFrame = _GetStateFrame();

			if( stateFrame < EXPLOSION_END_FRAME )
			{
				float	scale, alpha;

				if( stateFrame < EXPLOSION_UP_FRAME )
				{
					scale = MathUtil.CalcLiner( EXPLOSION_BEGIN_SCALE, EXPLOSION_EXEC_SCALE, 0, EXPLOSION_UP_FRAME, stateFrame );
					alpha = 1.0f;
				}
				else
				{
					scale = MathUtil.CalcLiner( EXPLOSION_EXEC_SCALE, EXPLOSION_AFTER_SCALE, EXPLOSION_UP_FRAME, EXPLOSION_END_FRAME, stateFrame );
					alpha = MathUtil.CalcLiner( 1.0f, 0.0f, EXPLOSION_UP_FRAME, EXPLOSION_END_FRAME, stateFrame );
				}

				drawDevice.SetAlphaMode_Add();

				final Sprite	sprite = drawDevice.GetSprite();
				Sprite.DrawParam		drawParam = sprite.CreateDrawParam( m_ExpImage );

				drawParam.m_Pos.Set( m_Info.GetPosition() );
				drawParam.m_Scale.Set( scale, scale );
				drawParam.m_ImageCenter.Set( m_ExpImage.GetWidth() * 0.5f, m_ExpImage.GetHeight() * 0.5f );
				drawParam.m_ImageRect.SetRight( m_ExpImage.GetWidth() );
				drawParam.m_ImageRect.SetBottom( m_ExpImage.GetHeight() );

				drawParam.m_Color.SetA( alpha );

				sprite.Draw( drawParam );

				drawDevice.SetAlphaMode_Normal();
			}
		}
	}

	private void	_DrawExplosionWave( DrawDevice drawDevice )
	{
		if( _GetState() == STATE.EXPLOSION )
		{
			final int	stateFrame = _GetStateFrame();

			// The ring shows only during the first 8 explosion frames, with normal blending,
			// unlike the additive fireball.
			if( stateFrame < EXPLOSION_WAVE_FRAME )
			{
				float	scale, alpha;

				scale = MathUtil.CalcLiner( EXPLOSION_WAVE_BEGIN_SCALE, EXPLOSION_WAVE_END_SCALE, 0, EXPLOSION_WAVE_FRAME, stateFrame );
				alpha = MathUtil.CalcLiner( 1.0f, 0.0f, 0, EXPLOSION_WAVE_FRAME, stateFrame );

				final Sprite	sprite = drawDevice.GetSprite();
				Sprite.DrawParam		drawParam = sprite.CreateDrawParam( m_ExpWaveImage );

				drawParam.m_Pos.Set( m_Info.GetPosition() );
				drawParam.m_Scale.Set( scale, scale );
				drawParam.m_ImageCenter.Set( m_ExpWaveImage.GetWidth() * 0.5f, m_ExpWaveImage.GetHeight() * 0.5f );
				drawParam.m_ImageRect.SetRight( m_ExpWaveImage.GetWidth() );
				drawParam.m_ImageRect.SetBottom( m_ExpWaveImage.GetHeight() );

				drawParam.m_Color.SetA( alpha );

				sprite.Draw( drawParam );

			}
		}
	}

	private void	_DrawNet( DrawDevice drawDevice )
	{
		if( m_bNetEnable )
		{
			final Sprite	sprite = drawDevice.GetSprite();
			Sprite.DrawParam		drawParam = sprite.CreateDrawParam( m_NetImage );

			drawParam.m_Pos.Set( m_NetPos );
			// The net's rotation comes from the blast controller rather than from the player.
			drawParam.m_RotationZ = m_BlastCtrl.GetRotAngleDeg();

			drawParam.m_ImageCenter.Set( m_NetImage.GetWidth() * 0.5f, m_NetImage.GetHeight() * 0.5f );
			drawParam.m_ImageRect.SetRight( m_NetImage.GetWidth() );
			drawParam.m_ImageRect.SetBottom( m_NetImage.GetHeight() );

			sprite.Draw( drawParam );
		}
	}

	private void	_DrawGold( DrawDevice drawDevice )
	{
		if( m_GoldFrame >= 0 )
		{
			float	scale;
			float	alpha;

			drawDevice.SetAlphaMode_Add();

			// Loop branch: ratio = (sin(frame/20 × 360°) + 1) / 2. Frame 5 gives ratio 1, scale
			// 1.2 and alpha 1.0; frame 15 gives ratio 0, scale 0.8 and alpha 0.7. The else branch
			// plays the end flash from scale 1.5 to 5.0 over 5 frames.
			if( m_Info.IsGod() || m_bPrevGodMode )
			{
				final float	ratio = ( (float) Math.sin( MathUtil.DegToRad( (m_GoldFrame /(float) GOLD_CYCLE_FRAME ) * 360.0f ) ) + 1.0f ) * 0.5f;

				scale = ( GOLD_MAX_SCALE - GOLD_MIN_SCALE ) * ratio + GOLD_MIN_SCALE;
				alpha = ( GOLD_MAX_ALPHA - GOLD_MIN_ALPHA ) * ratio + GOLD_MIN_ALPHA;
			}
			else
			{
				scale = MathUtil.CalcLiner( GOLD_FLASH_MIN_SCALE, GOLD_FLASH_MAX_SCALE, 0, GOLD_FLASH_FRAME, m_GoldFrame );
				alpha = MathUtil.CalcLiner( 1.0f, 0.0f, 0, GOLD_FLASH_FRAME, m_GoldFrame );
			}

			final Sprite	sprite = drawDevice.GetSprite();
			Sprite.DrawParam		drawParam = sprite.CreateDrawParam( m_GoldImage );

			drawParam.m_Pos.Set( m_Info.GetPosition() );
			drawParam.m_Scale.Set( scale, scale );
			drawParam.m_ImageCenter.Set( m_GoldImage.GetWidth() * 0.5f, m_GoldImage.GetHeight() * 0.5f );
			drawParam.m_ImageRect.SetRight( m_GoldImage.GetWidth() );
			drawParam.m_ImageRect.SetBottom( m_GoldImage.GetHeight() );

			drawParam.m_Color.SetA( alpha );

			sprite.Draw( drawParam );

			drawDevice.SetAlphaMode_Normal();
		}
	}

	private void	_CatchFish()
	{
		//網の位置から捕獲範囲を求める
		if( m_Info.IsNetBreak() == false )
		{
			// Skipped once the net is broken. The catch point follows the rotating net, 40 from
			// the player at the current angle: at 0° it is 40 above, at 90° it is 40 times the
			// horizontal direction to the side. A 64×64 box is centred on it.
			final float	rotRad = MathUtil.DegToRad( m_Info.GetRotAngleDeg() );
			final float	dx = (float) Math.sin( rotRad ) * 40.0f * m_Info.GetHorizontalDir();
			final float	dy = -(float) Math.cos( rotRad ) * 40.0f;

			final float	cx = dx + m_Info.GetPosition().GetX();
			final float	cy = dy + m_Info.GetPosition().GetY();

			//生き物との判定を取る
			final float		half = 32.0f;

			// The enemy controller receives the score-up and god flags and returns the score,
			// catch count and whether the net broke.
			final EnemyCtrl.CatchResult	result = m_EnemyCtrl.Catch( cx - half , cy - half , cx + half, cy + half, m_Info.IsScoreUp(), m_Info.IsGod() );

			m_Info.AddScore( result.GetScore() );

			// A break is recorded in PlayerInfo, which the IsNetBreak check above reads; a break
			// takes precedence over the catch sound.
			if( result.IsNetBreak() )
			{
				//網を破壊
				m_Info.SetNetBreakState( true );

				m_AppIf.PlaySound( 4, false );
			}
			else if( result.GetCatchNum() > 0 )
			{
				//接触あり
				m_AppIf.PlaySound( 3, false );
			}
		}
	}

	//!< 波紋の生成
	private void	_AppearWave()
	{
		//波紋のエフェクト
		m_WaveFrame = 0;

		// The position is captured once, so the ripple does not follow later movement.
		m_WavePos.Set( m_Info.GetPosition() );
	}

	//!< 存在しているかどうかのチェック
	private boolean _IsExist()
	{
		// True only for START, START_AFTER, ACTIVE and DEAD; it gates drawing the character and
		// spawning bubbles.
		boolean res = true;

		switch( _GetState() )
		{
		case IDLE:
			res = false;
			break;
		case EXPLOSION:
			res = false;
			break;
		case AFTER:
			res = false;
			break;
		case END:
			res = false;
			break;
		default:
			break;
		}

		return res;

	}

	//!< 状態の設定（状態フレームもリセット）
	private void	_SetState( STATE state )
	{
		// Every transition resets the state frame, which Update's skip of the increment relies on.
		m_State = state;
		m_StateFrame = 0;
	}

	//!< 状態の取得
	private STATE	_GetState()
	{
		return	m_State;
	}

	//!< 状態フレームの取得
	private int		_GetStateFrame()
	{
		return	m_StateFrame;
	}

	//--------------------------------------------------------
	//	メンバ変数
	//--------------------------------------------------------
	private AppInterface	m_AppIf;

	//! 関連しているポインタ
	private EnemyCtrl		m_EnemyCtrl;	//!<敵コントローラ
	private ItemCtrl		m_ItemCtrl;		//!<アイテムコントローラ
	private PlayerInfo		m_Info;			//!<プレイヤー情報
	private PlayerAnimCtrl	m_AnimCtrl;		//!<アニメ制御
	private BubbleCtrl		m_BubbleCtrl;	//!<気泡制御

	/**
	 * Written only in ACTIVE, where it is compared with the current touch count to detect a
	 * release.
	 */
	private boolean	m_bPrevPush;	//!<前にタッチしていたか？（押下を外した時）

	private STATE	m_State;		//!<状態
	private int		m_StateFrame;	//!<状態フレーム

	private int		m_BubbleFrame;	//!<次の気泡発生までのフレーム

	private Texture		m_WaveImage;		//!<波紋画像
	private Texture		m_FlashImage;		//!<フラッシュ画像
	private int			m_WaveFrame;		//!<波紋のフレーム（-1で波紋状態でない）
	private Vector2	m_WavePos;		//!<波紋の位置

	private Texture	m_ExpImage;
	private Texture	m_ExpWaveImage;

	private Texture	m_NetImage;
	/**
	 * Net sprite position, set on death and then moved each frame by _UpdateNet.
	 */
	private Vector2	m_NetPos;
	/**
	 * True from the fatal hit until the next Start; it gates both moving and drawing the net.
	 */
	private boolean		m_bNetEnable;
	private BlastCtrl	m_BlastCtrl;

	private Texture		m_GoldImage;
	/**
	 * IsGod as of the end of the previous Update, used to spot the frame god mode switches off.
	 */
	private boolean		m_bPrevGodMode;
	/**
	 * -1 means no gold effect. At 0 or more it is the loop phase while god mode is on, or the
	 * end-flash frame after it ends.
	 */
	private int			m_GoldFrame;

	private PlayerLightParticleCtrl	m_ParticleCtrl;
}
