/*
 * Owns the enemy list and the spawn scheduler, and routes updates, drawing, catches, hits and
 * blasts to each fish. Create must come before the other calls. Start and End switch spawning on
 * and off without clearing fish already in the list. Update first lets the scheduler append at
 * most one fish, then updates every fish and removes those whose CanDelete is true.
 */
package com.zalredor.sanma.Game.Enemy;

import com.zalredor.AndroidGameLib.Font.FontManager;
import com.zalredor.AndroidGameLib.Graphics.DrawDevice;
import com.zalredor.AndroidGameLib.Math.Rect;
import com.zalredor.AndroidGameLib.Math.Vector2;
import com.zalredor.AndroidGameLib.Resource.TextureResource;

import java.util.Iterator;
import java.util.Vector;

public class EnemyCtrl
{
	/**
	 * Totals from one net throw: how many fish were caught, their summed score, and whether any
	 * fish broke the net.
	 */
	public class CatchResult
	{
		private int m_CatchNum = 0;
		private int m_Score = 0;
		private boolean m_bNetBreak = false;

		public CatchResult(int CatchNum, int Score, boolean bNetBreak)
		{
			m_CatchNum = CatchNum;
			m_Score = Score;
			m_bNetBreak = bNetBreak;
		}

		public int GetCatchNum()
		{
			return m_CatchNum;
		}
		public int GetScore()
		{
			return m_Score;
		}
		public boolean IsNetBreak()
		{
			return m_bNetBreak;
		}
	}

	private Vector<Enemy> m_List = null;	//敵リスト

	private EnemyAppearCtrl m_AppearCtrl = null;	//敵出現クラス

	public EnemyCtrl()
	{
	}

	public void Create(FontManager FontMngr, TextureResource TexRes)
	{
		//リスト初期化
		m_List = new Vector<Enemy>();

		//敵出現コントローラー生成
		m_AppearCtrl = new EnemyAppearCtrl(FontMngr, TexRes);
		m_AppearCtrl.Create();
	}

	public void Start()
	{
		//敵出現コントローラー有効にする
		m_AppearCtrl.SetAppearEnable(true);
	}

	public void End()
	{
		//敵出現コントローラーを無効にする
		m_AppearCtrl.SetAppearEnable(false);
	}

	public void Update()
	{
		//敵出現コントローラーの更新
		m_AppearCtrl.Update(m_List);

		//リストの更新
		Iterator<Enemy> it = m_List.iterator();
		while(it.hasNext())
		{
			//敵本体の更新
			Enemy enemy = it.next();
			enemy.Update();

			//削除できるなら
			if(enemy.CanDelete())
			{
				//リストからデータを削除
				it.remove();
			}
		}
	}

	public void Draw(DrawDevice drawDevice)
	{
		//リストの描画
		Iterator<Enemy> it = m_List.iterator();
		while(it.hasNext())
		{
			//リストの描画
			Enemy enemy = it.next();
			enemy.Draw(drawDevice);
		}
	}

	/**
	 * Living fish whose hit box passes IsOnTop against the net rectangle are caught and scored.
	 * GetScore is read after Catch, so bScoreUp doubling is included. A net-breaking fish outside
	 * god mode stays alive and only sets bNetBreak.
	 */
	public CatchResult Catch(float Left, float Top, float Right, float Bottom, boolean bScoreUp, boolean bGodMode)
	{
		//当たり判定矩形生成
		Rect HitBox = new Rect(Left, Top, Right, Bottom);

		int CatchNum = 0;
		int TotalScore = 0;
		boolean bNetBreak = false;

		//リストを走査
		Iterator<Enemy> it = m_List.iterator();
		while(it.hasNext())
		{
			//敵本体を取得
			Enemy enemy = it.next();

			//生きていて、矩形と当たってるなら
			if(enemy.IsAlive() && enemy.GetHitBox().IsOnTop(HitBox))
			{
				//捕獲
				if(enemy.Catch(bScoreUp, bGodMode))
				{
					//スコア取得
					TotalScore += enemy.GetScore();

					//カウントアップ
					CatchNum++;
				}
				else
				{
					//網破損フラグを立てる
					bNetBreak = true;
				}
			}
		}

		//結果リターン
		return new CatchResult(CatchNum, TotalScore, bNetBreak);
	}

	/**
	 * Kills every living fish that overlaps the box and returns true if there was at least one.
	 */
	public boolean HitKill(Rect HitBox)
	{
		boolean bKill = false;

		//リストを走査
		Iterator<Enemy> it = m_List.iterator();
		while(it.hasNext())
		{
			//敵本体を取得
			Enemy enemy = it.next();

			//生きていて、矩形と当たってるなら
			if(enemy.IsAlive() && enemy.GetHitBox().IsOnTop(HitBox))
			{
				//殺す
				enemy.Kill();
				bKill = true;
			}
		}

		return bKill;
	}

	/**
	 * Returns at the first living fish that overlaps, so it does not change any fish.
	 */
	public boolean IsCollide(Rect HitBox)
	{
		//リストを走査
		Iterator<Enemy> it = m_List.iterator();
		while (it.hasNext())
		{
			//敵本体を取得
			Enemy enemy = it.next();

			//生きていて、矩形と当たってるなら
			if (enemy.IsAlive() && enemy.GetHitBox().IsOnTop(HitBox))
			{
				return true;
			}
		}

		return false;
	}

	/**
	 * Every fish in the list receives the blast, whether dead or alive.
	 */
	public void Blast(Vector2 vExplosionPos)
	{
		//リストを走査
		Iterator<Enemy> it = m_List.iterator();
		while(it.hasNext())
		{
			//爆風を適用
			Enemy enemy = it.next();
			enemy.Blast(vExplosionPos);
		}
	}
}
