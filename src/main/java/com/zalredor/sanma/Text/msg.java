/*
 * Defines integer IDs for the game's text strings, grouped by numeric range: score labels,
 * result-screen buttons, field-effect labels, stage names, tweet message parts and production
 * credits. The class holds only constants and no logic, so a new ID must not repeat any existing
 * value.
 */
package com.zalredor.sanma.Text;

/** ****************************************************** *
 * 文字列 ID定義
 ** ****************************************************** */
public class msg {
	/**
	 * Score labels use the two-digit values 10 and 20.
	 */
	public static final int ID_MSG_SCORE		= 10;	//スコア
	public static final int ID_MSG_MAX_SCORE	= 20;	//最高スコア

	// リザルト関連
	public static final int ID_MSG_RESULT_TWEET		= 1010;	//「ツイート」
	public static final int ID_MSG_RESULT_APP		= 1020;	//「アプリ」
	public static final int ID_MSG_RESULT_GOTO_WEB	= 1030;	//「公式サイトへ」
	public static final int ID_MSG_RESULT_RETRY		= 1040;	//「もう1回」
	
	// FE文字列IDの判別
	public static final int ID_MSG_FE_SCORE_UP		= 2010;	//「＋」
	public static final int ID_MSG_FE_INVINCIBLE	= 2020;	//「無敵」

	//ステージ名
	public static final int ID_MSG_NAME_LV1			= 3010;
	/**
	 * Stage-name IDs rise by 10 per level, from Lv1 at 3010 to Lv8 at 3080; the title name sits
	 * apart at 3110.
	 */
	public static final int ID_MSG_NAME_LV2			= 3020;
	public static final int ID_MSG_NAME_LV3			= 3030;
	public static final int ID_MSG_NAME_LV4			= 3040;
	public static final int ID_MSG_NAME_LV5			= 3050;
	public static final int ID_MSG_NAME_LV6			= 3060;
	public static final int ID_MSG_NAME_LV7			= 3070;
	public static final int ID_MSG_NAME_LV8			= 3080;
	public static final int ID_MSG_NAME_TITLE		= 3110;

	// ツイートメッセージ文字列ID
	public static final int ID_MSG_TWEET_LV1		= 4010;	//Lv1
	public static final int ID_MSG_TWEET_LV2		= 4020;	//Lv2
	public static final int ID_MSG_TWEET_LV3		= 4030;	//Lv3
	public static final int ID_MSG_TWEET_LV4		= 4040;	//Lv4

	/**
	 * Tweet name parts use 4110 and 4120, and the trailing text uses 4210, apart from the
	 * per-level tweet IDs 4010 to 4040.
	 */
	public static final int ID_MSG_TWEET_NAME		= 4110;	//ステージの名称（タイトル）
	public static final int ID_MSG_TWEET_CUR_NAME	= 4120;	//現在のステージ名称
	public static final int ID_MSG_TWEET_AFTER		= 4210;	//その後の追加文字列

	/// 製作・開発情報など
	public static final int ID_MSG_PRODUCTION		= 510;	//製作
	/**
	 * Credits use the three-digit values 510 to 530, outside the thousand-based ranges of the
	 * other groups.
	 */
	public static final int ID_MSG_FONT				= 520;	//フォント
	public static final int ID_MSG_TRANS			= 530;	//翻訳
}
