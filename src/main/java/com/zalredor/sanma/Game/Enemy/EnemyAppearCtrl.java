/*
 * Schedules fish spawns from a queue of pending entries, each carrying a wait in frames, and moves
 * them one at a time into the caller's enemy list. Create must run before SetAppearEnable or
 * Update, since both use the queue. Enabling resets the counters and queues one entry that spawns
 * at once. While enabled, each Update refills an empty queue with a random entry, plus a burst of
 * followers for mass spawns. The entry's wait shrinks as the level counter grows, and the same
 * counter unlocks more fish kinds.
 */
package com.zalredor.sanma.Game.Enemy;

import com.zalredor.AndroidGameLib.Font.FontManager;
import com.zalredor.AndroidGameLib.GameUtil;
import com.zalredor.AndroidGameLib.Math.MathUtil;
import com.zalredor.AndroidGameLib.Math.Vector2;
import com.zalredor.AndroidGameLib.Resource.TextureResource;

import java.util.Vector;

public class EnemyAppearCtrl
{
	/**
	 * The wait starts at 90 frames and drops by 10 for every 240 level frames, never going below
	 * END_APPEAR_FRAME.
	 */
	private static final int INIT_APPEAR_FRAME = 90;
	private static final int END_APPEAR_FRAME = 10;

	private static final float MIN_Y = 150.0f;
	private static final float MAX_Y = 700.0f;

	private static final int LEVEL_UP_FRAME = 240;

	private static final int LEVEL_APPEAR_FRAME = 10;

	/**
	 * Level-frame thresholds. Each one reached adds one to the random range in _GetAppearInfo,
	 * opening up more of its cases.
	 */
	private static final int KAMASU_FRAME = 450;
	private static final int AJI_FRAME = 900;
	private static final int UP_FRAME = 1350;
	private static final int TACHI_FRAME = 1800;

	/**
	 * A pending spawn. m_Frame is measured from the previous spawn, because Update resets its
	 * counter each time an enemy appears.
	 */
	private class AppearInfo
	{
		private int m_Frame;
		private String m_strCharaName;
		private Vector2 m_Pos;
		private Enemy.BEHAVIOR m_Behavior;
		private boolean m_bMass;
		public AppearInfo(String strCharaName, Vector2 Pos, Enemy.BEHAVIOR Behavior, boolean bMass, int InitAppearFrame)
		{
			//初期化
			m_Frame = InitAppearFrame;
			m_strCharaName = strCharaName;
			m_Pos = new Vector2(Pos);
			m_Behavior = Behavior;
			m_bMass = bMass;
		}
		
		/**
		 * Makes a follower for a mass spawn: same kind and mass flag as src, but its own position
		 * and wait.
		 */
		public AppearInfo(AppearInfo src, float X, float Y, int AppearFrame)
		{
			//初期化
			m_Frame = AppearFrame;
			m_Pos = new Vector2(X, Y);
			m_strCharaName = src.m_strCharaName;
			m_Behavior = src.m_Behavior;
			m_bMass = src.m_bMass;
		}
		
		public int GetFrame()
		{
			return m_Frame;
		}
		
		public String GetCharaName()
		{
			return m_strCharaName;
		}

		public Vector2 GetPosition()
		{
			return m_Pos;
		}
		
		public Enemy.BEHAVIOR GetBehavior()
		{
			return m_Behavior;
		}
		
		public boolean IsMass()
		{
			return m_bMass;
		}
	}

	private FontManager m_FontMngr = null;
	private TextureResource m_TexRes = null;

	private Vector<AppearInfo> m_AppearInfoList = null;	//出現情報リスト
	private int m_Frame = 0;	//汎用カウンタ
	private int m_LevelFrame = 0;	//レベルアップカウンタ
	private boolean m_bEnable = false;

	public EnemyAppearCtrl(FontManager FontMngr, TextureResource TexRes)
	{
		//フォント管理
		m_FontMngr = FontMngr;

		//テクスチャリソース管理
		m_TexRes = TexRes;

		//出現情報リスト初期化
		m_AppearInfoList = null;

		//カウンタを0に
		m_Frame = 0;

		//レベルカウンタを0に
		m_LevelFrame = 0;

		//無効にしておく
		m_bEnable = false;
	}

	public void Create()
	{
		//出現情報リスト生成
		m_AppearInfoList = new Vector<AppearInfo>();
	}

	/**
	 * Spawns at most one enemy per call, and only once the counter since the last spawn reaches
	 * the head entry's wait.
	 */
	public void Update(Vector<Enemy> EnemyList)
	{
		//有効なら
		if (m_bEnable)
		{
			//出現情報格納変数
			AppearInfo Info = null;

			//リストが空なら
			if(m_AppearInfoList.isEmpty())
			{
				//出現フレーム数を決定
				int AppearFrame = INIT_APPEAR_FRAME - (m_LevelFrame / LEVEL_UP_FRAME) * LEVEL_APPEAR_FRAME;
				if (AppearFrame < END_APPEAR_FRAME)
				{
					AppearFrame = END_APPEAR_FRAME;
				}

				//出現情報を追加
				Info = _GetAppearInfo(AppearFrame);
				m_AppearInfoList.add(Info);

				//大量発生
				if (Info.IsMass())
				{
					//前の個体のY座標を基準に少しずつずらす
					float PosY = Info.GetPosition().GetY();

					int RandNum = GameUtil.Rand(8, 15);
					for (int i = 0; i < RandNum; i++)
					{
						int RandAppearFrame = GameUtil.Rand(1, 5);
						float MinY = MathUtil.Max(PosY - 50.0f, MIN_Y);
						float MaxY = MathUtil.Min(PosY + 50.0f, MAX_Y);
						PosY = GameUtil.Rand(MinY, MaxY);
						m_AppearInfoList.add(new AppearInfo(Info, Info.GetPosition().GetX(), PosY, RandAppearFrame));
					}
				}
			}

			//リスト先頭の出現情報を取得
			Info = m_AppearInfoList.get(0);

			//指定したフレーム数になったら
			if (Info.GetFrame() <= m_Frame)
			{
				//敵を出現させる
				Enemy NewEnemy = new Enemy(m_FontMngr);
				NewEnemy.Create(m_TexRes, Info.GetCharaName(), Info.GetPosition(), Info.GetBehavior());
				EnemyList.add(NewEnemy);

				//リストの先頭を削除
				m_AppearInfoList.remove(0);

				//カウンタをクリア
				m_Frame = 0;
			}
			else
			{
				//カウンタをインクリメント
				m_Frame += 1;
			}

			//レベルアップカウントをインクリメント
			m_LevelFrame += 1;
			// The cap keeps the counter from overflowing; every threshold has been passed long
			// before it is reached.
			if (m_LevelFrame > 99999) m_LevelFrame = 99999;
		}
	}

	/**
	 * Only a change from disabled to enabled resets the queue and counters. Enabling twice in a
	 * row keeps the current schedule.
	 */
	public void SetAppearEnable(boolean bEnable)
	{
		//新しく有効にするなら
		if (!m_bEnable && bEnable)
		{
			//リストを空にする
			m_AppearInfoList.clear();

			//カウンタを0にする
			m_Frame = 0;

			//レベルをリセット
			m_LevelFrame = 0;

			//最初の出現情報を追加しておく
			m_AppearInfoList.add(_GetAppearInfo(0));
		}

		//有効設定
		m_bEnable = bEnable;
	}

	/*
	 * ランダムに敵の情報を取得
	 */
	private AppearInfo _GetAppearInfo(int AppearFrame)
	{
		// Max is 5 before frame 450 and 9 from frame 1800 on. Cases 5 to 8 choose the other kinds,
		// and any other value chooses SANMA.
		int Max = 5;
		if (m_LevelFrame >= TACHI_FRAME)
		{
			Max += 1;
		}
		if (m_LevelFrame >= UP_FRAME)
		{
			Max += 1;
		}
		if (m_LevelFrame >= KAMASU_FRAME)
		{
			Max += 1;
		}
		if (m_LevelFrame >= AJI_FRAME)
		{
			Max += 1;
		}

		Vector2 Pos = new Vector2(_GetAppearPosX(), _GetAppearPosY());
		AppearInfo Info = null;
		int Rand = GameUtil.Rand(0, Max);
		switch(Rand)
		{
			case 5:
				Info = new AppearInfo("c1020", Pos, Enemy.BEHAVIOR.KAMASU, false, AppearFrame);	//カマス
				break;
			case 6:
				Info = new AppearInfo("c1030", Pos, Enemy.BEHAVIOR.AJI, true, AppearFrame);	//アジ(大量発生)
				break;
			case 7:
				Info = new AppearInfo("c1050", Pos, Enemy.BEHAVIOR.KASAGO, false, AppearFrame);	//浮き袋
				break;
			case 8:
				Info = new AppearInfo("c1040", Pos, Enemy.BEHAVIOR.TACHI, false, AppearFrame);	//タチウオ
				break;
			default:
				Info = new AppearInfo("c1010", Pos, Enemy.BEHAVIOR.SANMA, false, AppearFrame);	//さんま
				break;
		}

		return Info;
	}

	private float _GetAppearPosX()
	{
		// Enemy.Create faces left when X is over 225, so fish spawned at -100 swim right and fish
		// spawned at 550 swim left.
		return (GameUtil.RandBool()) ? -100.0f: 550.0f;
	}

	private float _GetAppearPosY()
	{
		return GameUtil.Rand(MIN_Y, MAX_Y);
	}
}
