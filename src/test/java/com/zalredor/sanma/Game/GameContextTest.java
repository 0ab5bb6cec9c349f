/*
 * Checks GameContext's score record. FixScore sets the score and raises the best only when the new
 * score is higher, and IsNewRecord tells whether the last FixScore did so. The best score and boot
 * mode written by Save are read back by Load from the same SharedPreferences file.
 */
package com.zalredor.sanma.Game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;

import com.zalredor.AndroidGameLib.SaveLoad.LoadCtrl;
import com.zalredor.AndroidGameLib.SaveLoad.SaveCtrl;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class GameContextTest {
    /**
     * Both controls share the "game" preferences, so a context loaded later sees what an earlier
     * one saved; Robolectric resets app storage between tests.
     */
    private static GameContext LoadContext() {
        SharedPreferences pref = RuntimeEnvironment.getApplication().getSharedPreferences("game", Context.MODE_PRIVATE);
        GameContext context = new GameContext(new SaveCtrl(pref), new LoadCtrl(pref));
        context.Load();
        return context;
    }

    @Test
    public void newRecordOnlyWhenTheBestRises() {
        GameContext context = LoadContext();
        assertEquals("---", context.GetMaxScoreText());

        context.FixScore(0);
        assertTrue(context.IsNewRecord());
        assertEquals("---", context.GetPrevMaxScoreText());
        assertEquals("0", context.GetMaxScoreText());

        context.FixScore(500);
        assertTrue(context.IsNewRecord());
        assertEquals("0", context.GetPrevMaxScoreText());

        context.FixScore(500);
        // An equal score is no record, because the best must strictly rise.
        assertFalse(context.IsNewRecord());
        context.FixScore(300);
        assertFalse(context.IsNewRecord());
        assertEquals(300, context.GetScore());
        assertEquals("500", context.GetMaxScoreText());
        // After a non-record call, the previous-best text shows the unchanged best, 500.
        assertEquals("500", context.GetPrevMaxScoreText());
    }

    @Test
    public void bestScoreAndBootModeSavedInOneContextLoadInAnother() {
        GameContext saved = LoadContext();
        saved.FixScore(1234);
        saved.ChangeBootMode();
        saved.Save();

        GameContext loaded = LoadContext();
        assertEquals("1234", loaded.GetMaxScoreText());
        // The boot mode changed before Save survives Save and Load.
        assertTrue(loaded.IsImageBoot());
        loaded.FixScore(1000);
        assertFalse(loaded.IsNewRecord());
    }
}
