package com.zalredor.sanma;

/**
 * ゲームからアプリ（アクティビティ）の機能を呼ぶためのインターフェイス.
 */
public interface AppInterface {
	/** BGMをループ再生. */
	void PlayBgm(String strName);
	/** 効果音を再生. */
	void PlaySound(int nIndex, boolean bLoop);
	/** 画面の拡大率を設定. */
	void SetScreenScale(float scale);
	/** ツイート（共有）画面を開く. */
	void Tweet(String strMsg);
	/** 他アプリ紹介画面を開く. */
	void OtherApp();
	/** 公式サイトを開く. */
	void GotoWeb();
}
