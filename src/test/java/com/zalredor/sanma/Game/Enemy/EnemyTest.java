/*
 * Checks single fish and EnemyCtrl. It covers what a net catch returns and scores for each
 * behaviour, when fish may be deleted, and how a blast carries a killed fish away. It also checks
 * which fish the controller catches, kills and collides with. SetUp loads the five swim textures
 * and the font into shared objects on a DrawDevice built over Gl10StandIn.Create() before any fish
 * is made.
 */
package com.zalredor.sanma.Game.Enemy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.zalredor.AndroidGameLib.Font.FontManager;
import com.zalredor.AndroidGameLib.Graphics.DrawDevice;
import com.zalredor.AndroidGameLib.Math.Rect;
import com.zalredor.AndroidGameLib.Math.Vector2;
import com.zalredor.AndroidGameLib.Resource.ResourceLoader;
import com.zalredor.AndroidGameLib.Resource.TextureResource;
import com.zalredor.sanma.Game.Enemy.Enemy.BEHAVIOR;
import com.zalredor.sanma.Util.ImageLoadUtil;
import com.zalredor.stubs.Gl10StandIn;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class EnemyTest {
    private TextureResource m_TexRes;
    private FontManager m_FontMngr;

    @Before
    public void SetUp() {
        ResourceLoader loader = new ResourceLoader(RuntimeEnvironment.getApplication());
        DrawDevice draw = new DrawDevice();
        draw.Create(Gl10StandIn.Create());
        m_TexRes = new TextureResource(loader, draw);
        // Each fish's swim image is loaded by ImageLoadUtil's path into the same TextureResource
        // that Place later passes to Create.
        for (String name : new String[] { "c1010", "c1020", "c1030", "c1040", "c1050" }) {
            m_TexRes.Load(ImageLoadUtil.GetCharaModelPath(name, "swim"));
        }
        m_FontMngr = new FontManager(loader, m_TexRes);
        m_FontMngr.Create("font", "font", draw.GetSprite());
    }

    /**
     * Builds one fish with the given chara and behaviour at (x, y), using the shared textures and
     * fonts.
     */
    private Enemy Place(String strChara, BEHAVIOR behavior, float x, float y) {
        Enemy enemy = new Enemy(m_FontMngr);
        enemy.Create(m_TexRes, strChara, new Vector2(x, y), behavior);
        return enemy;
    }

    @Test
    public void netCatchesFishForTheirScoreButKamasuAndTachiTearItUnlessGodMode() {
        Enemy sanma = Place("c1010", BEHAVIOR.SANMA, 300, 300);
        // Catch returns whether the fish was taken; a taken fish is no longer alive and holds its
        // score.
        assertTrue(sanma.Catch(false, false));
        assertFalse(sanma.IsAlive());
        assertEquals(123, sanma.GetScore());
        Enemy aji = Place("c1030", BEHAVIOR.AJI, 300, 300);
        assertTrue(aji.Catch(true, false));
        assertEquals(46, aji.GetScore());
        Enemy kasago = Place("c1050", BEHAVIOR.KASAGO, 300, 300);
        assertTrue(kasago.Catch(false, false));
        assertEquals(65, kasago.GetScore());

        Enemy tachi = Place("c1040", BEHAVIOR.TACHI, 300, 300);
        // Tachi refuses the net with the second flag off and stays alive; with the flag on, the
        // same fish is caught for 164.
        assertFalse(tachi.Catch(false, false));
        assertTrue(tachi.IsAlive());
        assertTrue(tachi.Catch(false, true));
        assertEquals(164, tachi.GetScore());

        // A torn-net fish is held for 90 updates, then swims on.
        Enemy kamasu = Place("c1020", BEHAVIOR.KAMASU, 300, 300);
        // The left edge is sampled right after the refused catch and compared after exactly 90 and
        // 91 updates, so the hold length is pinned on both sides. The fish then moves left and can
        // still be caught with the second flag set.
        assertFalse(kamasu.Catch(true, false));
        float left = kamasu.GetHitBox().GetLeft();
        for (int i = 0; i < 90; ++i) kamasu.Update();
        assertEquals(left, kamasu.GetHitBox().GetLeft(), 0.0f);
        kamasu.Update();
        assertTrue(kamasu.GetHitBox().GetLeft() < left);
        assertTrue(kamasu.Catch(true, true));
        assertEquals(442, kamasu.GetScore());
    }

    @Test
    public void fishAreDeletedPastTheEdgeTheyHeadForOutOfBoundsOrAfterTheirScoreShows() {
        // Spawned beyond the right edge, it heads left: only the edge ahead counts.
        assertFalse(Place("c1010", BEHAVIOR.SANMA, 550, 300).CanDelete());
        // x 860 is out of bounds and deletable at once, while x 550 above is kept even though it
        // is past 450, because the fish heads away from that edge.
        assertTrue(Place("c1010", BEHAVIOR.SANMA, 860, 300).CanDelete());

        Enemy fish = Place("c1010", BEHAVIOR.SANMA, 200, 300);
        // The loop is capped at 500 updates, so a fish that never leaves fails the assertions
        // instead of hanging.
        for (int i = 0; i < 500 && !fish.CanDelete(); ++i) fish.Update();
        // Deleted once its body and the 32 margin are past x 450.
        float left = fish.GetHitBox().GetLeft();
        // The left edge must lie in (482, 487], so deletion comes on the first update that takes
        // it beyond 450 + 32, and the fish moves at most 5 per update.
        assertTrue(left > 450 + 32 && left <= 450 + 32 + 5);

        Enemy caught = Place("c1010", BEHAVIOR.SANMA, 300, 300);
        caught.Catch(false, false);
        // A caught fish is kept for 65 updates while its score shows and becomes deletable on the
        // 66th.
        for (int i = 0; i < 65; ++i) caught.Update();
        assertFalse(caught.CanDelete());
        caught.Update();
        assertTrue(caught.CanDelete());
    }

    @Test
    public void theExplosionBlastsFishAwayUntilTheyLeaveTheBounds() {
        Enemy fish = Place("c1010", BEHAVIOR.SANMA, 300, 300);
        fish.Kill();
        // The box is copied before Blast so the later positions can be compared with where the
        // fish stood.
        Rect box = new Rect(fish.GetHitBox());
        // The blast point lies straight below the fish, so the push is straight up: after one
        // update the top has dropped by 10 and the left edge is unchanged.
        fish.Blast(new Vector2(300, 400));
        fish.Update();
        assertEquals(box.GetTop() - 10, fish.GetHitBox().GetTop(), 0.001f);
        assertEquals(box.GetLeft(), fish.GetHitBox().GetLeft(), 0.001f);
        // Straight up at 10 per update: past y -400 after 71 updates.
        int updates = 1;
        while (!fish.CanDelete() && updates < 500) {
            fish.Update();
            ++updates;
        }
        assertEquals(71, updates);
    }

    @Test
    public void ctrlCatchesKillsAndCollidesWithLiveFishOnly() {
        EnemyCtrl ctrl = new EnemyCtrl();
        ctrl.Create(m_FontMngr, m_TexRes);
        // One Update after Start is enough for a fish to exist somewhere in the area.
        ctrl.Start();
        ctrl.Update();
        // Only sanma appear at the start; this one is somewhere inside the area.
        Rect area = new Rect(-500, -500, 1000, 1300);
        assertTrue(ctrl.IsCollide(area));
        // Catch reports its totals in a CatchResult: one fish, 246 points, net intact. The caught
        // fish then no longer collides and cannot be caught again.
        EnemyCtrl.CatchResult result = ctrl.Catch(-500, -500, 1000, 1300, true, false);
        assertEquals(1, result.GetCatchNum());
        assertEquals(246, result.GetScore());
        assertFalse(result.IsNetBreak());
        assertFalse(ctrl.IsCollide(area));
        assertEquals(0, ctrl.Catch(-500, -500, 1000, 1300, false, false).GetCatchNum());

        // Waits, for at most 200 updates, until a new fish enters the area. HitKill then kills it
        // and returns true, and a second HitKill finds no live fish.
        for (int i = 0; i < 200 && !ctrl.IsCollide(area); ++i) ctrl.Update();
        assertTrue(ctrl.HitKill(area));
        assertFalse(ctrl.IsCollide(area));
        assertFalse(ctrl.HitKill(area));
    }
}
