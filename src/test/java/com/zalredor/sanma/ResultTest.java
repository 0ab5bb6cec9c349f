/*
 * Plays two whole rounds through Host to check the result screen. The best score is kept and
 * saved, and the new-record sound plays only for a new best. Each button starts the right intent
 * or goes back to the round. Probe sets up the rounds so the score is exact, and the sounds played
 * are read from host.sounds.
 */
package com.zalredor.sanma;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.zalredor.sanma.Game.GameContext;
import com.zalredor.stubs.Host;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;

import jp.basicinc.gamefeat.android.sdk.controller.GameFeatAppController;
import jp.co.cayto.appc.sdk.android.AppC;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = Host.SoundPoolStandIn.class)
public class ResultTest {
    private static final String NEW_RECORD_SOUND = "se/se0150.ogg";

    /**
     * Taps at x 225 and the button's y, runs 10 frames for the button to react, and returns the
     * next intent the activity started, or null if there is none.
     */
    private static Intent TapButton(Host host, float y) {
        host.Tap(225, y);
        host.Frames(10);
        return shadowOf(host.activity).getNextStartedActivity();
    }

    @Test
    public void resultKeepsTheBestShowsNewRecordOnlyOnARecordAndEachButtonDoesItsJob() {
        Host host = Host.Launch();
        Probe.StartRound(host);
        Probe.EmptySea(host);
        // 800 is added straight to the diver's score, with the sea empty so no fish changes it.
        Probe.Player(host).AddScore(800);
        Probe.DieAndShowResult(host);
        host.Frames(250);    // score roll, new record banner, buttons fade in

        GameContext context = Probe.Game(host).GetGameContext();
        assertEquals(800, context.GetScore());
        // The best score is already written out by the time the result is shown, with no pause
        // needed.
        assertEquals(800, host.SavedBestScore());
        assertTrue(host.sounds.contains(NEW_RECORD_SOUND));

        Intent tweet = TapButton(host, 400);
        assertEquals(Intent.ACTION_SEND, tweet.getAction());
        // 800 passes the 700 mark, so the level goes from 0 to 1 and the text says New title.
        assertEquals("I got 800 points!\nNew title: Novice Diver!\nCome and play!",
                tweet.getStringExtra(Intent.EXTRA_TEXT));
        String apps = TapButton(host, 480).getAction();
        // Either of the two app-listing actions passes, since the apps button may open either one.
        assertTrue(apps.equals(AppC.ACTION_WEB_ACTIVITY) || apps.equals(GameFeatAppController.ACTION_SHOW));
        Intent web = TapButton(host, 560);
        assertEquals(Intent.ACTION_VIEW, web.getAction());
        assertEquals(MainActivity.OFFICIAL_SITE_URL, web.getDataString());

        // The last button, at y 640, goes back to the round: flow 1 with the score reset to 0.
        TapButton(host, 640);
        host.Frames(30);    // the result screen fades out
        assertEquals(1, Probe.Flow(host));
        assertEquals(0, Probe.Player(host).GetScore());

        // A second round below the best: the best stays and no banner comes.
        Probe.StartRound(host);
        Probe.EmptySea(host);
        Probe.Player(host).AddScore(100);
        // A snapshot of the sounds so far, so only the sounds from the second result are searched.
        List<String> before = List.copyOf(host.sounds);
        Probe.DieAndShowResult(host);
        host.Frames(250);
        assertEquals(100, context.GetScore());
        // The best stays 800, both in the context's text and in the saved score.
        assertEquals("800", context.GetMaxScoreText());
        assertEquals(800, host.SavedBestScore());
        assertFalse(host.sounds.subList(before.size(), host.sounds.size()).contains(NEW_RECORD_SOUND));
    }
}
