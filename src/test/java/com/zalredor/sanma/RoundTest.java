/*
 * Plays rounds of the whole app through Host and Probe, with the sea emptied so each test places
 * its own fish. SwingAtFish releases a touch at the diver to swing the net and puts a fish in its
 * path. The tests then read the score, the net and the diver's life from the diver's PlayerInfo.
 * They cover steering, catching, the torn net and god mode, the item timer, and death leading to
 * the result screen.
 */
package com.zalredor.sanma;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.MotionEvent;

import com.zalredor.AndroidGameLib.Math.Vector2;
import com.zalredor.sanma.Game.Enemy.Enemy;
import com.zalredor.sanma.Game.Player.PlayerInfo;
import com.zalredor.stubs.Host;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class RoundTest {
    /** Releases a touch at the diver with a fish of the kind 56 px above it, inside the net box. */
    private static Enemy SwingAtFish(Host host, String chara, Enemy.BEHAVIOR behavior) {
        Vector2 pos = Probe.Player(host).GetPosition();
        host.Touch(MotionEvent.ACTION_DOWN, pos.GetX(), pos.GetY());
        host.Frame();
        host.Touch(MotionEvent.ACTION_UP, pos.GetX(), pos.GetY());
        // Placed 56 px above the diver after the release, so the fish sits in the net box and not
        // on the diver.
        Enemy fish = Probe.AddFish(host, chara, behavior, pos.GetX(), pos.GetY() - 56);
        host.Frames(60);    // the swing and its end animation
        return fish;
    }

    @Test
    public void diverFallsInSwimsTowardTheTouchAndCatchesFishInTheSwingingNet() {
        Host host = Host.Launch();
        Probe.StartRound(host);
        PlayerInfo info = Probe.Player(host);
        // By the time the diver can be steered, it has fallen to a y of at least 200.
        assertTrue(info.GetPosition().GetY() >= 200);
        assertTrue(host.sounds.contains("bgm/bgm0101.ogg"));
        Probe.EmptySea(host);

        float startX = info.GetPosition().GetX();
        // A touch held low and to the left draws the diver that way; after 20 frames x has moved
        // more than 20 to the left and y is past 220.
        host.Touch(MotionEvent.ACTION_DOWN, 60, 600);
        host.Frames(20);
        assertTrue(info.GetPosition().GetX() < startX - 20);
        assertTrue(info.GetPosition().GetY() > 220);
        host.Touch(MotionEvent.ACTION_UP, 60, 600);
        host.Frames(60);

        Enemy fish = SwingAtFish(host, "c1010", Enemy.BEHAVIOR.SANMA);
        assertFalse(fish.IsAlive());
        // A caught sanma is worth 123 here.
        assertEquals(123, info.GetScore());

        info.SetScoreUpMode();
        SwingAtFish(host, "c1030", Enemy.BEHAVIOR.AJI);
        // The aji is worth 23; with score-up on it adds 2 × 23 = 46, making 169.
        assertEquals(123 + 2 * 23, info.GetScore());
        // Catching fish does not kill the diver.
        assertTrue(info.IsAlive());
    }

    @Test
    public void netTearingFishTearsTheNetUnlessInGodMode() {
        Host host = Host.Launch();
        Probe.StartRound(host);
        PlayerInfo info = Probe.Player(host);
        Probe.EmptySea(host);

        Enemy kamasu = SwingAtFish(host, "c1020", Enemy.BEHAVIOR.KAMASU);
        // A kamasu in the net tears it, survives and gives no score.
        assertTrue(info.IsNetBreak());
        assertTrue(kamasu.IsAlive());
        assertEquals(0, info.GetScore());

        Probe.EmptySea(host);
        // The net is mended and god mode set before the tachi, which is then caught for 164 with
        // the net whole.
        info.SetNetBreakState(false);
        info.SetGodMode();
        Enemy tachi = SwingAtFish(host, "c1040", Enemy.BEHAVIOR.TACHI);
        assertFalse(info.IsNetBreak());
        assertFalse(tachi.IsAlive());
        assertEquals(164, info.GetScore());
        // God mode switches to its own BGM.
        assertTrue(host.sounds.contains("bgm/bgm0102.ogg"));
    }

    @Test
    public void itemFallsEvery360FramesAndTakesEffectOnReachingTheDiver() {
        Host host = Host.Launch();
        Probe.StartRound(host);
        PlayerInfo info = Probe.Player(host);
        Probe.EmptySea(host);

        List<?> items = (List<?>) Probe.Get(Probe.Get(Probe.Game(host), "m_ItemCtrl"), "m_ItemList");
        // No item exists for 360 frames; the 361st frame brings the first one.
        host.Frames(360);
        assertTrue(items.isEmpty());
        host.Frame();
        assertEquals(1, items.size());

        // Swim up under the falling item and hold there until it is drawn in.
        Vector2 itemPos = (Vector2) Probe.Get(items.get(0), "m_Pos");
        // Touching at the item's x and y 150 draws the diver up under the item's column.
        host.Touch(MotionEvent.ACTION_DOWN, itemPos.GetX(), 150);
        // Frames run until the list empties, meaning the item was taken, for at most 300 frames.
        for (int i = 0; i < 300 && !items.isEmpty(); ++i) {
            host.Frame();
        }
        // The first item raises speed to 1, in the same order ItemCtrlTest checks.
        assertEquals(1, info.GetSpeedLevel());
    }

    @Test
    public void touchingAFishKillsTheDiverAndTheResultScreenFollowsTheExplosion() {
        Host host = Host.Launch();
        Probe.StartRound(host);
        PlayerInfo info = Probe.Player(host);
        Probe.EmptySea(host);

        Vector2 pos = info.GetPosition();
        Probe.AddFish(host, "c1010", Enemy.BEHAVIOR.SANMA, pos.GetX(), pos.GetY());
        // One frame with a fish on the diver kills it, yet the round's flow stays while the
        // explosion plays.
        host.Frame();
        assertFalse(info.IsAlive());
        assertEquals(1, Probe.Flow(host));

        for (int i = 0; i < 400 && Probe.Flow(host) == 1; ++i) {
            host.Frame();
        }
        assertEquals(2, Probe.Flow(host));
        // The last sound requested is the result screen's BGM.
        assertEquals("bgm/bgm0001.ogg", host.sounds.get(host.sounds.size() - 1));
    }
}
