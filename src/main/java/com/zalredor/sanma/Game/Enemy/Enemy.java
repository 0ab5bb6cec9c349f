/*
 * Models one fish: where it is, how it swims, how it falls when killed, and the score label that
 * floats up after it is caught. Create must run before Update, Draw or CanDelete, because it sets
 * the texture, position, hit box and BlastCtrl that those methods use. Each Update does one of two
 * things, then rebuilds the hit box from the image size. While the BlastCtrl runs, it pushes the
 * fish along the blast direction. Otherwise it runs the dead, held-in-net or per-behavior swim
 * step. Catch and Kill both end the living state, but Catch starts the score display and Kill
 * starts a drop that goes up and then down.
 */
package com.zalredor.sanma.Game.Enemy;

import com.zalredor.AndroidGameLib.Font.FontDrawDevice;
import com.zalredor.AndroidGameLib.Font.FontManager;
import com.zalredor.AndroidGameLib.GameUtil;
import com.zalredor.AndroidGameLib.Graphics.Color;
import com.zalredor.AndroidGameLib.Graphics.DrawDevice;
import com.zalredor.AndroidGameLib.Graphics.GraphicsDef;
import com.zalredor.AndroidGameLib.Graphics.Sprite;
import com.zalredor.AndroidGameLib.Graphics.Texture;
import com.zalredor.AndroidGameLib.Math.MathUtil;
import com.zalredor.AndroidGameLib.Math.Rect;
import com.zalredor.AndroidGameLib.Math.Vector2;
import com.zalredor.AndroidGameLib.Resource.TextureResource;
import com.zalredor.sanma.Font.FontUtil;
import com.zalredor.sanma.Game.BlastCtrl;
import com.zalredor.sanma.Util.ImageLoadUtil;

public class Enemy
{
	public enum BEHAVIOR
	{
		SANMA,
		KAMASU,
		AJI,
		KASAGO,
		TACHI,
	}

	/**
	 * Extra pixels beyond half the image width that a fish must travel past the screen edge it is
	 * heading for before CanDelete lets it go.
	 */
	private final static float OUT_AREA_MARGIN = 32.0f;
	/**
	 * Number of frames a net-breaking fish stands still after Catch.
	 */
	private final static int CATCH_STOP_FRAME = 90;

	/**
	 * While m_ShowScoreFrame is 0 through 5, the label rises 6 px per unblasted frame, so it lifts
	 * at most 36 px in all.
	 */
	private final static int SHOW_SCORE_UP_FRAME = 6;
	private final static float SHOW_SCORE_RISE_SPEED = 6.0f;
	private final static int SHOW_SCORE_STAY_FRAME = 66;
	/**
	 * CanDelete removes a caught fish once m_ShowScoreFrame reaches 66, which is 66 Updates after
	 * Catch.
	 */
	private final static int SHOW_SCORE_END_FRAME = 66;


	/**
	 * Kill sets the fall speed to -15, so the fish first moves upward. Speed grows by 1 per frame:
	 * -15, -14, … 0, and so on up to the cap of 20. The fish therefore rises 15+14+…+1 = 120 px
	 * before it starts to fall.
	 */
	private final static float DEAD_FALL_MAX_SPEED = 20.0f;
	private final static float DEAD_FALL_ACCEL = 1.0f;
	private final static float DEAD_INIT_SPEED = 15.0f;
	
	private FontManager m_FontMngr = null;

	private Texture m_Image = null;
	private BEHAVIOR m_Behavior = BEHAVIOR.SANMA;
	private Vector2	m_Pos = null;
	private Rect m_HitBox = null;
	private boolean m_bLeftDir = false;
	private boolean m_bAlive = true;
	private boolean m_bScoreUp = false;
	/**
	 * Angle in degrees fed to the cosine in _Update_VariableMove; the wrap keeps it between 0 and
	 * 360.
	 */
	private float m_SpeedSeed = 0.0f;
	/**
	 * Frames still left for a fish held in the net; swimming is skipped while this is above zero.
	 */
	private int m_StopFrame = 0;
	/**
	 * Used only by _Update_RiseMove, as its 60-frame wait counter.
	 */
	private int m_Frame = 0;

	private BlastCtrl m_BlastCtrl = null;	//爆風コントロールクラス

	private float m_DeadFallSpeed = 0;

	/**
	 * -1 means no score is shown. A value of 0 or more counts Updates since Catch and also stops
	 * the fish sprite from being drawn.
	 */
	private int m_ShowScoreFrame = -1;

	/**
	 * Leaves the texture, position, hit box and BlastCtrl null, so Create must be called before
	 * any other method.
	 */
	public Enemy(FontManager FontMngr)
	{
		m_FontMngr = FontMngr;	//フォント管理

		m_Image = null;	//画像
		m_Behavior = BEHAVIOR.SANMA;	//行動Id
		m_Pos = null;	//現在の座標
		m_HitBox = null;	//当たり判定矩形
		m_bLeftDir = false;	//左向きかのフラグ
		m_bAlive = true;	//生きているかどうかのフラグ
		m_bScoreUp = false;	//スコア2倍のフラグ
		m_SpeedSeed = 0.0f;	//速度変化のための角度
		m_StopFrame = 0;
		m_Frame = 0;	//汎用カウンタ

		m_BlastCtrl = null;	//爆風コントロールクラス

		m_DeadFallSpeed = 0;	//死んだときの落下速度

		m_ShowScoreFrame = -1;
	}
	
	public void Create(TextureResource TexRes, String strCharaName, Vector2 Pos, BEHAVIOR Behavior)
	{
		//画像取得
		m_Image = TexRes.GetTexture(ImageLoadUtil.GetCharaModelPath(strCharaName, "swim"));
		m_Behavior = Behavior;	//行動Id
		m_Pos =  new Vector2(Pos);	//初期座標
		m_HitBox = new Rect();	//当たり判定矩形

		//向きを確定
		m_bLeftDir = (Pos.GetX() > 225.0f);

		//爆風コントロール作成
		m_BlastCtrl = new BlastCtrl();

		//浮き袋だけは下からランダムな位置に出現させる
		if (Behavior == BEHAVIOR.KASAGO)
		{
			// KASAGO starts below the play area, at a random X between 100 and 350 and Y 900, and
			// rises from there in _Update_RiseMove.
			m_Pos.SetX(GameUtil.Rand(100.0f, 350.0f));
			m_Pos.SetY(900.0f);
		}

		//当たり判定の更新
		_UpdateHitBox();
	}

	public void Update()
	{
		//爆風表示中かどうかを調べる
		if (!m_BlastCtrl.IsExec())
		{
			//死んでるなら
			if(!m_bAlive)
			{
				// A killed fish has no score shown, so it falls. A caught fish instead lifts its
				// label for the first 6 frames and then stays put.
				if (m_ShowScoreFrame < 0)
				{
					//落ちる
					m_Pos.SetY(m_Pos.GetY() + m_DeadFallSpeed);
					m_DeadFallSpeed += DEAD_FALL_ACCEL;
					if (m_DeadFallSpeed > DEAD_FALL_MAX_SPEED) m_DeadFallSpeed = DEAD_FALL_MAX_SPEED;
				}
				else if (m_ShowScoreFrame < SHOW_SCORE_UP_FRAME)
				{
					m_Pos.SetY(m_Pos.GetY() - SHOW_SCORE_RISE_SPEED);
				}
			}
			//網に捕まっているフレーム数が残っているなら
			else if(m_StopFrame > 0)
			{
				//捕まっているフレーム数をデクリメント
				m_StopFrame--;
			}
			//生きて網に捕まってないなら
			else
			{
				switch(m_Behavior)
				{
					case SANMA:
						_Update_Sanma();
						break;
					case KAMASU:
						_Update_Kamasu();
						break;
					case AJI:
						_Update_Aji();
						break;
					case KASAGO:
						_Update_Kasago();
						break;
					case TACHI:
						_Update_Tachi();
						break;
				}
			}

		}
		else
		{
			//爆風で飛ばす
			Vector2 BlastDir = m_BlastCtrl.GetBlastDir();
			// Blast movement replaces normal movement for the frame: 10 times each component of
			// the blast direction.
			float MoveX = 10.0f * BlastDir.GetX();
			float MoveY = 10.0f * BlastDir.GetY();
			m_Pos.Set(m_Pos.GetX() + MoveX, m_Pos.GetY() + MoveY);
		}

		//衝撃コントロールの更新
		m_BlastCtrl.Update();

		//当たり判定の更新
		_UpdateHitBox();

		// Incremented after movement, so the first rising frame after Catch sees 0.
		if (m_ShowScoreFrame >= 0)
		{
			m_ShowScoreFrame++;
		}
	}

	public void Draw(DrawDevice drawDevice)
	{
		_DrawChara(drawDevice);
		_DrawScore(drawDevice);
	}

	/**
	 * Returns true only when the fish was alive. A fish already caught or killed is left
	 * unchanged.
	 */
	public boolean Kill()
	{
		boolean bKilled = false;

		//生きていれば
		if(m_bAlive)
		{
			//殺す
			m_bAlive = false;
			m_DeadFallSpeed = -1.0f * DEAD_INIT_SPEED;
			bKilled = true;
		}

		return bKilled;
	}

	public boolean Catch(boolean bScoreUp, boolean bGodMode)
	{
		boolean bCaught = false;

		//網破損タイプで無敵モードじゃない場合
		if (_IsNetBreak() && !bGodMode)
		{
			//捕まっているフレーム数を設定
			m_StopFrame = CATCH_STOP_FRAME;

			//速度シード値設定
			m_SpeedSeed = 360.0f / 2.0f;
		}
		else
		{
			//捕った
			m_bAlive = false;

			//スコア2倍かどうか設定
			m_bScoreUp = bScoreUp;

			//スコア表示開始
			m_ShowScoreFrame = 0;

			//捕った
			bCaught = true;
		}

		return bCaught;
	}

	public void Blast(Vector2 vExplosionPos)
	{
		m_BlastCtrl.Blast(m_Pos, vExplosionPos);
	}

	public boolean IsAlive()
	{
		return m_bAlive;
	}

	/**
	 * Returns true once the score display reaches its end frame, or the fish leaves the box from
	 * -400 to 850 in X and -400 to 1200 in Y, or it has passed the screen edge it is swimming
	 * toward.
	 */
	public boolean CanDelete()
	{
		boolean bDelete = true;

		//スコア表示が終わっておらず、範囲内にいるなら
		if (m_ShowScoreFrame < SHOW_SCORE_END_FRAME
		&&	!(m_Pos.GetX() < -400.0f)
		&&	!(850.0f < m_Pos.GetX())	
		&&	!(m_Pos.GetY() < -400.0f)
		&&	!(1200.0f < m_Pos.GetY())
			)
		{
			//進行方向の画面外に出ていないなら
			float X = m_Pos.GetX();
			// For a leftward fish, its right edge plus the margin must drop below 0. With a 64 px
			// image, that means X < -64.
			float LeftX = X + (m_Image.GetWidth() * 0.5f) + OUT_AREA_MARGIN;
			// For a rightward fish, its left edge minus the margin must pass DRAW_WIDTH.
			float RightX = X - (m_Image.GetWidth() * 0.5f) - OUT_AREA_MARGIN;
			if (!((LeftX < 0.0f) && m_bLeftDir ||
				(GraphicsDef.DRAW_WIDTH < RightX) && !m_bLeftDir))
			{
				bDelete = false;
			}
		}

		return bDelete;
	}

	/**
	 * Fixed value per behavior, doubled if Catch was called with bScoreUp; a doubled KAMASU gives
	 * 442.
	 */
	public int GetScore()
	{
		int score = 0;

		//行動Idによって分岐
		switch(m_Behavior)
		{
			case SANMA:	//さんま
				score = 123;
				break;
			case KAMASU:	//カマス
				score = 221;
				break;
			case AJI:	//アジ
				score = 23;
				break;
			case KASAGO:	//浮き袋
				score = 65;
				break;
			case TACHI:	//タチウオ
				score = 164;
				break;
		}

		//スコア2倍なら
		if (m_bScoreUp)
		{
			//2倍設定
			score *= 2;
		}

		return score;
	}
	
	public Rect GetHitBox()
	{
		return m_HitBox;
	}

	private void _Update_Sanma()
	{
		_Update_VariableMove(1.0f, 5.0f, 5.0f);
	}

	private void _Update_Kamasu()
	{
		_Update_VariableMove(7.0f, 7.0f, 5.0f);
	}

	private void _Update_Aji()
	{
		_Update_VariableMove(2.0f, 7.0f, 10.0f);
	}

	private void _Update_Tachi()
	{
		_Update_VariableMove(1.0f, 3.0f, 1.0f);
	}

	private void _Update_Kasago()
	{
		_Update_RiseMove();
	}

	/**
	 * Speed swings between MinSpeed and MaxSpeed along a cosine. For SANMA (1, 5, step 5): seed 0
	 * gives cos 1, rate 1 and speed 5; seed 90 gives rate 0.5 and speed 3. One full cycle takes 72
	 * frames. KAMASU has MinSpeed equal to MaxSpeed, so it moves at a constant 7.
	 */
	private void _Update_VariableMove(float MinSpeed, float MaxSpeed, float SeedAddValue)
	{
		//cosの結果【-1.0f, 1.0f】を【0.0f, 1.0f】の範囲に変換
		float value = (float)Math.cos(MathUtil.DegToRad(m_SpeedSeed));
		value += 1.0f;
		float rate = value * 0.5f;

		//速度の決定【MinSpeed, MaxSpeed】の範囲
		float speed = rate * (MaxSpeed - MinSpeed) + MinSpeed;

		//移動方向が右なら
		if (!m_bLeftDir)
		{
			//右へ移動する
			m_Pos.SetX(m_Pos.GetX() + speed);
		}
		else
		{
			//左へ移動する
			m_Pos.SetX(m_Pos.GetX() - speed);
		}

		//コサインの角度をすすめる
		m_SpeedSeed += SeedAddValue;
		if (m_SpeedSeed >= 360.0f)
		{
			m_SpeedSeed -= 360.0f;
		}
	}

	/**
	 * From Y 900 the fish rises 5 px per frame until Y is 800 (20 frames). It then waits 60 frames
	 * and rises 20 px per frame after that.
	 */
	private void _Update_RiseMove()
	{
		if(m_Pos.GetY() > 800.0f)
		{
			//上昇
			m_Pos.SetY(m_Pos.GetY() - 5.0f);
		}
		else if(m_Frame < 60)
		{
			m_Frame++;
		}
		else
		{
			//上昇
			m_Pos.SetY(m_Pos.GetY() - 20.0f);
		}
	}

	/**
	 * The box spans the full image size, centered on m_Pos.
	 */
	private void _UpdateHitBox()
	{
		//画像サイズを幅・高さの半分にしたものを取得
		float width = m_Image.GetWidth() * 0.5f;
		float height = m_Image.GetHeight() * 0.5f;

		//当たり判定矩形を各パラメータを設定
		m_HitBox.SetLeft(m_Pos.GetX() - width);
		m_HitBox.SetTop(m_Pos.GetY() - height);
		m_HitBox.SetRight(m_Pos.GetX() + width);
		m_HitBox.SetBottom(m_Pos.GetY() + height);
	}

	private void _DrawChara(DrawDevice drawDevice)
	{
		// The sprite is hidden once the score label is shown. Dead fish are drawn upside down, the
		// blast spin is added on top, and leftward fish are mirrored through X scale -1.
		if (m_ShowScoreFrame < 0)
		{
			//スプライト取得
			Sprite sprite = drawDevice.GetSprite();

			//描画パラメータを取得
			Sprite.DrawParam drawParam = sprite.CreateDrawParam(m_Image);

			//画像のサイズを取得
			float imgaeWidth = m_Image.GetWidth();
			float imgaeHeight = m_Image.GetHeight();

			//描画パラメータに各パラメータを設定する
			//座標をセット
			drawParam.m_Pos.Set(m_Pos);

			//爆風による回転角度を取得
			float fBlastRotAngleDeg = m_BlastCtrl.GetRotAngleDeg();

			//回転
			drawParam.m_RotationZ = (m_bAlive) ? 0.0f : 180.0f;
			drawParam.m_RotationZ += fBlastRotAngleDeg;

			//拡大・縮小
			drawParam.m_Scale.SetX((m_bLeftDir) ? -1.0f: 1.0f);

			//画像の中心を設定
			drawParam.m_ImageCenter.Set(imgaeWidth * 0.5f, imgaeHeight * 0.5f);

			//描画範囲を設定
			drawParam.m_ImageRect.SetRight(imgaeWidth);
			drawParam.m_ImageRect.SetBottom(imgaeHeight);

			//描画
			sprite.Draw(drawParam);
		}
	}

	/**
	 * The label sits at m_Pos and shows GetScore, so it already includes any doubling.
	 */
	private void _DrawScore(DrawDevice drawDevice)
	{
		if (m_ShowScoreFrame >= 0)
		{
			FontDrawDevice FontDrawDev = m_FontMngr.GetDrawDevice(FontUtil.GetFointId_12x24());

			String strScore = String.format("%d", GetScore());
			FontDrawDev.Draw(strScore, m_Pos, new Vector2(1.0f, 1.0f), Color.White(), FontDrawDevice.DRAW_LAYOUT.CENTER, FontDrawDevice.DRAW_LAYOUT.CENTER);
		}
	}

	/**
	 * Only KAMASU and TACHI break the net; every other behavior gives false.
	 */
	private boolean _IsNetBreak()
	{
		boolean bNetBreak = false;

		switch(m_Behavior)
		{
			case KAMASU:	//カマス
			case TACHI:	//タチウオ
				//網破損フラグを立てる
				bNetBreak = true;
				break;
		}

		return bNetBreak;
	}
}
