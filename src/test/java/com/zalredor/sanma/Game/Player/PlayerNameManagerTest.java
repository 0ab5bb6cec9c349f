/*
 * Checks that PlayerNameManager takes its level from the best score kept in a GameContext and
 * builds the tweet text from the English messages. SetUp fixes the device language before it loads
 * text/msg, so every message looked up here is English. Each FixScore call reaches the manager
 * through the shared context.
 */
package com.zalredor.sanma.Game.Player;

import static org.junit.Assert.assertEquals;

import com.zalredor.AndroidGameLib.MultiLangMsg.LangType;
import com.zalredor.AndroidGameLib.MultiLangMsg.MultiLangMsgCtrl;
import com.zalredor.AndroidGameLib.Resource.MultiLangMsgResource;
import com.zalredor.AndroidGameLib.Resource.ResourceLoader;
import com.zalredor.sanma.Game.GameContext;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PlayerNameManagerTest {
    private MultiLangMsgCtrl m_Msg;
    private GameContext m_Context;
    private PlayerNameManager m_NameMngr;

    @Before
    public void SetUp() {
        LangType.SetDeviceLangType(LangType.En());
        m_Msg = new MultiLangMsgResource(new ResourceLoader(RuntimeEnvironment.getApplication())).Load("text/msg");
        // No other parts are given to the context; only its score-keeping is used.
        m_Context = new GameContext(null, null);
        m_NameMngr = new PlayerNameManager(m_Context, m_Msg);
    }

    @Test
    public void levelFollowsTheMaxScoreThresholdsAndNamesTheTitle() {
        // With no score fixed yet, the level is 0.
        assertEquals(0, m_NameMngr.GetNameLevel());
        // Pairs of rising best score and its level; the previous level is the one before.
        int[] aScoreLevel = { 699, 0, 700, 1, 1999, 1, 2000, 2, 3499, 2, 3500, 3, 4000, 4, 4500, 5, 5000, 6, 5499, 6, 5500, 7 };
        int prevLevel = 0;
        for (int i = 0; i < aScoreLevel.length; i += 2) {
            // The level follows the best score, so 5499 after 5000 still gives level 6.
            m_Context.FixScore(aScoreLevel[i]);
            assertEquals("score " + aScoreLevel[i], aScoreLevel[i + 1], m_NameMngr.GetNameLevel());
            // The previous level is the one held before the latest score; for example, it is 2
            // just before the jump to 3 at 3500.
            assertEquals(prevLevel, m_NameMngr.GetPrevNameLevel());
            prevLevel = aScoreLevel[i + 1];
        }
        // The last best score is 5500, level 7, whose title is message 3080.
        assertEquals(m_Msg.GetMessage(3080), m_NameMngr.GetName());
        assertEquals(m_Msg.GetMessage(3030), m_NameMngr.GetName(2));
        // Level 8 gives the same message as the level-0 title in the tweet test.
        assertEquals(m_Msg.GetMessage(3010), m_NameMngr.GetName(8));
    }

    @Test
    public void tweetTextPicksTheScoreTierFillsScoreAndNameAndTellsALevelUp() {
        m_Context.FixScore(0);
        // Score 0 picks the lowest tier, and no level was gained, so the text reads My title.
        assertEquals("I scored 0 points.\nMy title: " + m_Msg.GetMessage(3010) + "\nCome and play!", m_NameMngr.GetTweetText());

        m_Context.FixScore(3500);
        // The best goes from 0 to 3500 and raises the level from 0 to 3, so the text says New
        // title and ends the name with an exclamation mark.
        assertEquals("Amazing! 3500 points!!\nNew title: " + m_Msg.GetMessage(3040) + "!\nCome and play!", m_NameMngr.GetTweetText());

        m_Context.FixScore(2000);
        // The tier follows this score, 2000, while the title keeps the best, 3500; the level does
        // not change, so it reads My title again.
        assertEquals("Big catch! 2000 points!\nMy title: " + m_Msg.GetMessage(3040) + "\nCome and play!", m_NameMngr.GetTweetText());

        m_Context.FixScore(1);
        // Score 1 already gets a different tier from score 0.
        assertEquals("I got 1 points!\nMy title: " + m_Msg.GetMessage(3040) + "\nCome and play!", m_NameMngr.GetTweetText());
    }
}
