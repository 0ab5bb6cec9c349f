/*
 * Checks PlayerInfo's caps, its reset on Start and the length of its timed modes, with an
 * AppInterface that ignores every call.
 */
package com.zalredor.sanma.Game.Player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.zalredor.sanma.AppInterface;

import org.junit.Test;

public class PlayerInfoTest {
    private static final AppInterface NO_APP = new AppInterface() {
        @Override public void PlayBgm(String strName) {}
        @Override public void PlaySound(int nIndex, boolean bLoop) {}
        @Override public void SetScreenScale(float scale) {}
        @Override public void Tweet(String strMsg) {}
        @Override public void OtherApp() {}
        @Override public void GotoWeb() {}
    };

    @Test
    public void scoreAndSpeedStopAtTheirCapsAndStartResetsThem() {
        PlayerInfo info = new PlayerInfo(NO_APP);
        // 999999900 plus 123 is 1000000023, past the cap, so the score is held at 999999999.
        info.AddScore(999999900);
        info.AddScore(123);
        assertEquals(999999999, info.GetScore());

        for (int i = 0; i < 8; ++i) info.AddSpeedLevel();
        assertFalse(info.IsMaxSpeedLevel());
        // The ninth raise reaches the cap of 9; the tenth changes nothing.
        info.AddSpeedLevel();
        info.AddSpeedLevel();
        assertEquals(9, info.GetSpeedLevel());
        assertTrue(info.IsMaxSpeedLevel());

        info.Kill();
        info.SetNetBreakState(true);
        // Start clears the score, the speed level, the dead state and the torn net together.
        info.Start();
        assertEquals(0, info.GetScore());
        assertEquals(0, info.GetSpeedLevel());
        assertTrue(info.IsAlive());
        assertFalse(info.IsNetBreak());
    }

    @Test
    public void scoreUpAndGodModeLastThreeHundredUpdatesAndAPickupRestartsTheTime() {
        PlayerInfo info = new PlayerInfo(NO_APP);
        info.SetScoreUpMode();
        info.SetGodMode();
        for (int i = 0; i < 150; ++i) info.Update();
        // Setting god mode again after 150 updates restarts its 300-update count, while score-up
        // keeps counting from its own call.
        info.SetGodMode();
        for (int i = 0; i < 149; ++i) info.Update();
        assertTrue(info.IsScoreUp());
        info.Update();
        // The 300th update since SetScoreUpMode ends score-up; god mode, restarted 150 updates
        // later, has 150 left.
        assertFalse(info.IsScoreUp());
        assertEquals(150, info.GetGodModeRestFrame());

        for (int i = 0; i < 149; ++i) info.Update();
        assertTrue(info.IsGod());
        info.Update();
        // Two more updates after 299 use up the god time; the rest count stays at 0 and does not
        // go below it.
        info.Update();
        assertFalse(info.IsGod());
        assertEquals(0, info.GetGodModeRestFrame());
    }
}
