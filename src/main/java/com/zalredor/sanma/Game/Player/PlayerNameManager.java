/*
 * Turns scores into a title rank and builds the text of a share message. Scores map to eight title
 * indices through descending thresholds in _GetLevel, and GetName looks up the localized title for
 * an index. GetTweetText assembles three lines: a score line picked by the current score, a line
 * that depends on whether the best score moved into a higher rank than the previous best, and a
 * closing message. Scores are read from the game context at call time, and all texts come from the
 * message control.
 */
package com.zalredor.sanma.Game.Player;

import com.zalredor.AndroidGameLib.MultiLangMsg.MultiLangMsgCtrl;
import com.zalredor.sanma.Game.GameContext;
import com.zalredor.sanma.Text.msg;

public class PlayerNameManager
{
	// ************************************************
	//!	@name		定数
	// ================================================
	//@{
	// ----------------------------------------
	//!	@name		称号レベル
	// ========================================
	//@{
	private static final int	NAME_INDEX_LV_1		= 0;
	/**
	 * Indices run from 0 to 7 with no gaps, and the switch in GetName matches each one.
	 */
	private static final int	NAME_INDEX_LV_2		= NAME_INDEX_LV_1 + 1;
	private static final int	NAME_INDEX_LV_3		= NAME_INDEX_LV_2 + 1;
	private static final int	NAME_INDEX_LV_4		= NAME_INDEX_LV_3 + 1;
	private static final int	NAME_INDEX_LV_5		= NAME_INDEX_LV_4 + 1;
	private static final int	NAME_INDEX_LV_6		= NAME_INDEX_LV_5 + 1;
	private static final int	NAME_INDEX_LV_7		= NAME_INDEX_LV_6 + 1;
	private static final int	NAME_INDEX_LV_8		= NAME_INDEX_LV_7 + 1;
	//@}
	
	// ----------------------------------------
	//!	@name		スコア
	// ========================================
	private static final int	NAME_SCORE_LV_2		=  700;
	/**
	 * The thresholds must stay ascending for the cascade in _GetLevel to pick the right rank. LV_1
	 * has no threshold, because any score below 700 lands there.
	 */
	private static final int	NAME_SCORE_LV_3		= 2000;
	private static final int	NAME_SCORE_LV_4		= 3500;
	private static final int	NAME_SCORE_LV_5		= 4000;
	private static final int	NAME_SCORE_LV_6		= 4500;
	private static final int	NAME_SCORE_LV_7		= 5000;
	private static final int	NAME_SCORE_LV_8		= 5500;	
	// @}
	
	//@}
	// ************************************************
	//!	@name		メンバ変数
	// ================================================
	//@{
	private GameContext		m_GameContext	= null;	
	private MultiLangMsgCtrl	m_MlmMsgCtrl	= null;
	//@}
	// ************************************************
	//!	@name		メソッド
	// ================================================
	//@{
	/// @brief		コンストラクタ
	public PlayerNameManager(
		GameContext		gameContext,
		MultiLangMsgCtrl	mlmMsgCtrl
	)
	{
		// Only references are stored; every getter reads the context's scores when it is called.
		m_GameContext	= gameContext;
		m_MlmMsgCtrl	= mlmMsgCtrl;
	}
	
	/// @brief		称号取得
	public String GetName()
	{
		// The rank comes from GetMaxScore, not GetScore, so a weak latest score does not lower the
		// title.
		return GetName( GetNameLevel() );
	}
	/// @brief		称号取得
	public String GetName( int level )
	{
		String name	= null;
		
		switch( level )
		{
			case NAME_INDEX_LV_1:	name	= m_MlmMsgCtrl.GetMessage( msg.ID_MSG_NAME_LV1 );		break;
			case NAME_INDEX_LV_2:	name	= m_MlmMsgCtrl.GetMessage( msg.ID_MSG_NAME_LV2 );		break;
			case NAME_INDEX_LV_3:	name	= m_MlmMsgCtrl.GetMessage( msg.ID_MSG_NAME_LV3 );		break;
			case NAME_INDEX_LV_4:	name	= m_MlmMsgCtrl.GetMessage( msg.ID_MSG_NAME_LV4 );		break;
			case NAME_INDEX_LV_5:	name	= m_MlmMsgCtrl.GetMessage( msg.ID_MSG_NAME_LV5 );		break;
			case NAME_INDEX_LV_6:	name	= m_MlmMsgCtrl.GetMessage( msg.ID_MSG_NAME_LV6 );		break;
			case NAME_INDEX_LV_7:	name	= m_MlmMsgCtrl.GetMessage( msg.ID_MSG_NAME_LV7 );		break;
			case NAME_INDEX_LV_8:	name	= m_MlmMsgCtrl.GetMessage( msg.ID_MSG_NAME_LV8 );		break;
			
			// An out-of-range index falls back to the lowest title instead of leaving name null.
			default: name	= m_MlmMsgCtrl.GetMessage( msg.ID_MSG_NAME_LV1 );						break;
		}
		
		return name;
	}
	
	/// @brief		称号レベルを取得
	public int GetNameLevel()
	{
		return _GetLevel( m_GameContext.GetMaxScore() );
	}
	
	/// @brief		称号レベルを取得(前回, プレイ前)
	public int GetPrevNameLevel()
	{
		return _GetLevel( m_GameContext.GetPrevMaxScore() );
	}

	/// @brief		ツイートテキスト取得
	public String GetTweetText()
	{
		String	strText	= "";
		// The opening line uses the current score with only four tiers: 3500 and up, 2000 and up,
		// above 0, and 0 or below. A score of 2500, for example, picks the LV3 text.
		int		score	= m_GameContext.GetScore();
		
		// ----------------------------------------
		// 冒頭テキスト
		if( score >= NAME_SCORE_LV_4 )
		{
			strText += m_MlmMsgCtrl.GetMessage( msg.ID_MSG_TWEET_LV4 );
		}
		else if( score >= NAME_SCORE_LV_3 )
		{
			strText += m_MlmMsgCtrl.GetMessage( msg.ID_MSG_TWEET_LV3 );
		}
		else if( score > 0 )
		{
			strText += m_MlmMsgCtrl.GetMessage( msg.ID_MSG_TWEET_LV2 );
		}
		else
		{
			strText += m_MlmMsgCtrl.GetMessage( msg.ID_MSG_TWEET_LV1 );
		}
		// Every $(SCORE) placeholder in the opening text is replaced with the score in decimal,
		// for example 2500.
		strText	= strText.replace( "$(SCORE)", String.format( "%d", score ) );
		strText	+= "\n";
		
		// ----------------------------------------
		// レベルアップテキスト
		if( _GetLevel( m_GameContext.GetMaxScore() ) > _GetLevel( m_GameContext.GetPrevMaxScore() ) )
		{
			// This branch is reached only when the rank from the best score beats the rank from
			// the previous best. With a previous best of 1800 the index is 1; a new best of 2500
			// gives index 2, so the level-up text is chosen.
			strText	+= m_MlmMsgCtrl.GetMessage( msg.ID_MSG_TWEET_NAME );
		}
		else
		{
			strText	+= m_MlmMsgCtrl.GetMessage( msg.ID_MSG_TWEET_CUR_NAME );
		}
		
		// The replacement runs over the whole text built so far, so a $(NAME) in either line gets
		// the current title.
		strText	= strText.replace( "$(NAME)", GetName() );
		strText	+= "\n";
		
		// ----------------------------------------
		// メッセージ
		strText	+= m_MlmMsgCtrl.GetMessage( msg.ID_MSG_TWEET_AFTER );
		
		return strText;
	}
	
	// @}
	// ************************************************
	//!	@name		内部メソッド
	// ================================================
	//@{
	/// @brief		レベルを取得
	private int _GetLevel( int score )
	{
		// The first threshold met from the top wins: 3600 fails 5500, 5000, 4500 and 4000, then
		// meets 3500 and returns index 3. Scores below 700, negatives included, fall through to
		// index 0.
		return
			score >= NAME_SCORE_LV_8 ?
				NAME_INDEX_LV_8 :
				score >= NAME_SCORE_LV_7 ?
					NAME_INDEX_LV_7 :
					score >= NAME_SCORE_LV_6 ?
						NAME_INDEX_LV_6 :
						score >= NAME_SCORE_LV_5 ?
							NAME_INDEX_LV_5 :
							score >= NAME_SCORE_LV_4 ?
								NAME_INDEX_LV_4 :
								score >= NAME_SCORE_LV_3 ?
									NAME_INDEX_LV_3 :
									score >= NAME_SCORE_LV_2 ?
										NAME_INDEX_LV_2
										: NAME_INDEX_LV_1;
	}
	//@}
}
