package com.zalredor.sanma.Game.Player;

import com.zalredor.AndroidGameLib.Graphics.DrawDevice;
import com.zalredor.AndroidGameLib.Graphics.Sprite;
import com.zalredor.AndroidGameLib.Graphics.Texture;
import com.zalredor.AndroidGameLib.Resource.TextureResource;
import com.zalredor.sanma.Util.ImageLoadUtil;

/**
 * 
 * プレイヤーのアニメーション制御クラス
 */
public class PlayerAnimCtrl {

	/*===========================================================================*/
	/* enum型の宣言 */
	/*===========================================================================*/
	// アニメーションの種類
	public enum TYPE {
		SWIM,	// 泳ぎ
		SWING,	// 網を左右に振る
		SWING_END,	// 網が潜りきった状態
		DEAD,	// 死亡

		/**
		 * Used only as the array size. It must stay last, and it has no animation of its own.
		 */
		nTYPE,	// 種類総数
	};

	/*===========================================================================*/
	/* 定数の宣言 */
	/*===========================================================================*/
	private static final float IMAGE_WIDTH = 128.0f;	// プレイヤーの画像の幅
	private static final float IMAGE_HEIGHT = 128.0f;	// プレイヤーの画像の高さ

	private static final float DEAD_IMAGE_WIDTH = 64.0f;	// プレイヤー死亡時の画像の幅
	private static final float DEAD_IMAGE_HEIGHT = 64.0f;	// プレイヤー死亡時の画像の高さ

	/*===========================================================================*/
	/* インナークラスの定義 */
	/*===========================================================================*/
	/**
	 * 
	 * アニメーション毎の情報のインナークラス
	 */
	private class AnimInfo {
	// メンバ変数の宣言
		private Texture m_Image;		// 画像情報
		/**
		 * This image is optional. When it is null, GetTextureBN falls back to m_Image.
		 */
		private Texture m_Image_BN;	// 画像情報(網が繋がれていない状態用)
		private int m_SceneNum;		// シーンの数
		private int m_SceneFrame;		// 1シーンあたりのフレーム
		private float m_ImageWidth;	// 画像の幅
		private float m_ImageHeight;	// 画像の高さ
		private boolean m_bLoop;		// ループするかどうか

		private int m_Scene;			// シーン情報
		private int m_Frame;			// フレーム情報

		/**
		 * コンストラクタ
		 */
		public AnimInfo() {
			// メンバ変数初期化
			m_Image = null;
			m_Image_BN = null;
			m_SceneNum = 0;
			m_SceneFrame = 0;
			m_ImageWidth = 0.0f;
			m_ImageHeight = 0.0f;
			m_bLoop = false;

			m_Scene = 0;
			m_Frame = 0;
		}

		/**
		 * アニメーション生成
		 * 
		 * @param strActionName		アクション名
		 * @param texRes			テクスチャ管理クラス
		 * @param nSceneNum			シーンの数
		 * @param nSceneFrame		1シーンあたりのフレーム
		 * @param imageWidth		画像の幅
		 * @param imageHeight		画像の高さ
		 * @param bLoop				ループ再生するかどうか
		 * @param bNbEnable			網が繋がれていない状態用の画像を使うかどうか
		 */
		public void Create( String strActionName,
							TextureResource texRes,
							int nSceneNum,
							int nSceneFrame,
							float imageWidth,
							float imageHeight,
							boolean bLoop,
							boolean bNbEnable )
		{
			m_Image = texRes.GetTexture( ImageLoadUtil.GetCharaModelPath( "c0010", strActionName ) );
			// The image for a torn net uses the same action name with "_bn" added.
			if( bNbEnable == true ) 	m_Image_BN = texRes.GetTexture( ImageLoadUtil.GetCharaModelPath( "c0010", strActionName + "_bn" ) );		// 網が繋がれていないときの画像

			m_SceneNum = nSceneNum;
			m_SceneFrame = nSceneFrame;
			m_ImageWidth = imageWidth;
			m_ImageHeight = imageHeight;
			m_bLoop = bLoop;
		}

		/**
		 * 開始処理
		 */
		public void Start() {
			m_Scene = 0;
			m_Frame = 0;
		}

		/**
		 * 更新処理
		 */
		public void Update() {
			m_Frame++;

			// Each scene lasts m_SceneFrame updates. For example, SWIM with 4 scenes of 6 frames
			// loops every 24 updates.
			if( m_Frame >= m_SceneFrame ) {		// 一定数達する
				// 次のシーンへ

				if( m_Scene < m_SceneNum-1 ) {		// シーンが残っているなら
					m_Scene++;		// 次のシーンへ
					m_Frame = 0;
				} else {
					// 最後のシーンに到達
					
					if( m_bLoop == true )	{		// ループするなら
						m_Scene = 0;	// 最初に戻す
						m_Frame = 0;
					}
				}
			}
		}

		/**
		 * 画像情報取得
		 * 
		 * @return		画像情報
		 */
		public Texture GetTexture() {
			return m_Image;
		}

		/**
		 * 画像情報取得(網が繋がれていない状態用)
		 * 
		 * @return		画像情報(網が繋がれていない状態用)
		 */
		public Texture GetTextureBN() {
			if( m_Image_BN == null )	return GetTexture();

			return m_Image_BN;
		}

		/**
		 * シーン取得
		 * 
		 * @return		シーン
		 */
		public int GetScene() {
			return m_Scene;
		}

		/**
		 * 画像の幅取得
		 * 
		 * @return		画像の幅
		 */
		public float GetWidth() {
			return m_ImageWidth;
		}

		/**
		 * 画像の高さ取得
		 * 
		 * @return		画像の高さ
		 */
		public float GetHeight() {
			return m_ImageHeight;
		}

		/**
		 * 終了したかどうか
		 * 
		 * @return		終了したかどうか
		 */
		public boolean IsEnd() {

			// 最後のフレームに行き着いたかどうか
			if( m_Scene >= m_SceneNum-1 && m_Frame >= m_SceneFrame )	return true;
			else														return false;
		}
	}

	/*===========================================================================*/
	/* メンバ変数の宣言 */
	/*===========================================================================*/
	private PlayerInfo m_Info;					// プレイヤーの情報
	/**
	 * Indexed by TYPE ordinal. There is one entry for every TYPE except nTYPE.
	 */
	private AnimInfo[] m_aAnimInfo;				// アニメーション毎の情報(TYPE.nTYPEと同じ数)
	private TYPE m_Type;						// アニメーションの種類


	/*===========================================================================*/
	/* メンバ関数の定義 */
	/*===========================================================================*/
	/**
	 * コンストラクタ
	 * 
	 */
	public PlayerAnimCtrl( PlayerInfo info ) {
		m_Info = info;
		m_aAnimInfo = null;
		m_Type = TYPE.SWIM;
	}

	/**
	 * アニメーションの生成処理
	 * 
	 * @param texRes		テクスチャ管理クラス
	 */
	public void Create( TextureResource texRes ) {
		// アニメーション情報生成
		m_aAnimInfo = new AnimInfo[TYPE.nTYPE.ordinal()];

		// 泳ぎ
		AnimInfo animInfo = new AnimInfo();
		// SWING ends after a single update, SWING_END holds for 30 updates, and DEAD uses a 64x64
		// image with no torn-net version.
		animInfo.Create( "swim", texRes, 4, 6, IMAGE_WIDTH, IMAGE_HEIGHT, true, true );
		m_aAnimInfo[TYPE.SWIM.ordinal()] = animInfo;

		// 網を左右に振る
		animInfo = new AnimInfo();
		animInfo.Create( "swing", texRes, 1, 1, IMAGE_WIDTH, IMAGE_HEIGHT, false, true );
		m_aAnimInfo[TYPE.SWING.ordinal()] = animInfo;

		// 網が潜りきった状態
		animInfo = new AnimInfo();
		animInfo.Create( "swing_end", texRes, 1, 30, IMAGE_WIDTH, IMAGE_HEIGHT, false, true );
		m_aAnimInfo[TYPE.SWING_END.ordinal()] = animInfo;

		// 死亡
		animInfo = new AnimInfo();
		animInfo.Create( "dead", texRes, 1, 1, DEAD_IMAGE_WIDTH, DEAD_IMAGE_HEIGHT, false, false );
		m_aAnimInfo[TYPE.DEAD.ordinal()] = animInfo;

		// 有効なTYPEの情報を開始する
		AnimInfo pCurAnimInfo = _GetCurAnimInfo();
		// Create must run before any other method, since every method reads m_aAnimInfo.
		pCurAnimInfo.Start();
	}

	/**
	 * アニメーション切り替え
	 * 
	 * @param type			変更するアニメーションの種類
	 */
	public void ChangeAnim( TYPE type ) {
		// Asking for the current type again does not restart it, so this can be called every
		// frame.
		if( m_Type == type )	return;		// 変更しないなら何もせず終了

		// TYPEを変更する
		m_Type = type;

		// 有効なTYPEの情報を開始する
		AnimInfo pCurAnimInfo = _GetCurAnimInfo();
		pCurAnimInfo.Start();
	}

	/**
	 * 更新処理
	 * 
	 */
	public void Update() {
		// 有効なTYPEの情報を更新する
		AnimInfo pCurAnimInfo = _GetCurAnimInfo();
		pCurAnimInfo.Update();
	}

	/**
	 * 描画処理
	 * 
	 * @param drawDevice			描画クラス
	 * @param colorR						色のR成分
	 * @param colorG						色のG成分
	 * @param colorB						色のB成分
	 */
	public void Draw( DrawDevice	drawDevice,
					  float			colorR,
					  float			colorG,
					  float			colorB )
	{
		// 有効なTYPEの情報を描画する
		AnimInfo pCurAnimInfo = _GetCurAnimInfo();
		Sprite sprite = drawDevice.GetSprite();

		// 描画に必要な情報の準備
		Sprite.DrawParam drawParam = sprite.CreateDrawParam( m_Info.IsNetBreak() ? pCurAnimInfo.GetTextureBN() : pCurAnimInfo.GetTexture() );
		// Scenes sit side by side in 128-pixel steps. For example, scene 2 starts at x = 256. The
		// single-scene DEAD animation always uses left 0.
		float left = pCurAnimInfo.GetScene() * IMAGE_WIDTH;		// 画像の切り抜き位置(左)
		float width = pCurAnimInfo.GetWidth();					// 画像の幅
		float height = pCurAnimInfo.GetHeight();				// 画像の高さ

		drawParam.m_Pos.Set( m_Info.GetPosition() );			// 位置
		drawParam.m_RotationZ = m_Info.GetRotAngleDeg();		// 回転
		// A value of -1 mirrors the image so the player faces left.
		drawParam.m_Scale.SetX( m_Info.GetHorizontalDir() );	// プレイヤーの向きで画像の左右反転も変わる

		// 他の部分は通常に描画と同じ処理
		drawParam.m_ImageCenter.Set( width * 0.5f, height * 0.5f );	// 画像の中心位置
		drawParam.m_ImageRect.SetLeft( left );							// 画像の切り抜き位置
		drawParam.m_ImageRect.SetRight( left + width );
		drawParam.m_ImageRect.SetBottom( height );
		drawParam.m_Color.SetColor( colorR, colorG, colorB, 1.0f );

		// 描画
		sprite.Draw( drawParam );
	}


	/**
	 * 操作可能かどうかを取得
	 * 
	 * @return		操作可能かどうか
	 */
	public boolean CanMove() {
		// 泳ぎアニメーションの時のみ操作可能
		return m_Type == TYPE.SWIM;
	}

	/**
	 * 現在のアニメーションの種類を取得
	 * 
	 * @return		現在のアニメーションの種類
	 */
	public TYPE GetType() {
		return m_Type;
	}

	/**
	 * 現在のアニメーションが終了したかどうか
	 * 
	 * @return		終了したかどうか
	 */
	public boolean IsEnd() {
		// Reports only the current animation. A looping SWIM never ends.
		return _GetCurAnimInfo().IsEnd();	// 終了フラグを返す
	}

	/**
	 * 現在アニメーションの情報取得
	 * 
	 * @return		現在アニメーションの情報
	 */
	private AnimInfo _GetCurAnimInfo() {
		return m_aAnimInfo[m_Type.ordinal()];	// 現在のTYPEのアニメーションの情報を返す
	}
}
