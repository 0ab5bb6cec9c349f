/*
 * Drives ItemCtrl by itself, not inside the full app, against a PlayerInfo whose AppInterface
 * ignores every call. SetUp loads the four item textures into a TextureResource on a DrawDevice.
 * It then creates and starts the controller and runs 60 updates. TakeNextItem advances by one item
 * and moves the player so the item is drawn in. The tests read each item's effect back from the
 * shared PlayerInfo. That player state is the only thing that checks the order of items, the skip
 * of speed at its cap and the mending of a torn net.
 */
package com.zalredor.sanma.Game.Item;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.zalredor.AndroidGameLib.Graphics.DrawDevice;
import com.zalredor.AndroidGameLib.Resource.ResourceLoader;
import com.zalredor.AndroidGameLib.Resource.TextureResource;
import com.zalredor.sanma.AppInterface;
import com.zalredor.sanma.Game.Player.PlayerInfo;
import com.zalredor.sanma.Util.ImageLoadUtil;
import com.zalredor.stubs.Gl10StandIn;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ItemCtrlTest {
    /**
     * The player state the controller changes when an item is taken; the tests both set it up and
     * read it.
     */
    private PlayerInfo m_Info;
    private ItemCtrl m_Ctrl;

    @Before
    public void SetUp() {
        DrawDevice draw = new DrawDevice();
        // The device is created before the TextureResource loads any texture through it.
        draw.Create(Gl10StandIn.Create());
        TextureResource texRes = new TextureResource(new ResourceLoader(RuntimeEnvironment.getApplication()), draw);
        for (String name : new String[] { "i0010", "i0020", "i0030", "i0040" }) {
            texRes.Load(ImageLoadUtil.GetItemModelPath(name));
        }
        m_Info = new PlayerInfo(new AppInterface() {
            @Override public void PlayBgm(String strName) {}
            @Override public void PlaySound(int nIndex, boolean bLoop) {}
            @Override public void SetScreenScale(float scale) {}
            @Override public void Tweet(String strMsg) {}
            @Override public void OtherApp() {}
            @Override public void GotoWeb() {}
        });
        m_Ctrl = new ItemCtrl();
        m_Ctrl.Create(m_Info, texRes);
        m_Ctrl.Start();
        // These 60 updates plus TakeNextItem's first 300 make 360, so the next update is the one
        // on which the first item appears, as on the 361st frame in the round test.
        for (int i = 0; i < 60; ++i) m_Ctrl.Update();
    }

    /**
     * Runs the 361 updates up to and after the next item. The player stands on the new item's row
     * at x 110, then at x 330, so the item is drawn in wherever it appeared.
     */
    private void TakeNextItem() {
        for (int i = 0; i < 300; ++i) m_Ctrl.Update();
        m_Info.SetPosition(110, -37);
        m_Ctrl.Update();
        m_Info.SetPosition(330, -34);
        for (int i = 0; i < 60; ++i) m_Ctrl.Update();
    }

    @Test
    public void itemsComeAsSpeedScoreGodInTurnAndTakeEffectWhenDrawnToThePlayer() {
        TakeNextItem();
        // The first item raises speed from 0 to 1 and leaves score-up off, so speed comes first.
        assertEquals(1, m_Info.GetSpeedLevel());
        assertFalse(m_Info.IsScoreUp());
        TakeNextItem();
        assertTrue(m_Info.IsScoreUp());
        assertFalse(m_Info.IsGod());
        TakeNextItem();
        assertTrue(m_Info.IsGod());
        TakeNextItem();
        // After god the cycle wraps back to speed, raising the level to 2.
        assertEquals(2, m_Info.GetSpeedLevel());
    }

    @Test
    public void speedIsSkippedAtMaxSpeedAndATornNetGetsTheNetItemInTheNextTurn() {
        // Nine raises reach the cap of 9, so IsMaxSpeedLevel holds and the speed item gives way to
        // the score item.
        for (int i = 0; i < 9; ++i) m_Info.AddSpeedLevel();
        TakeNextItem();
        assertTrue(m_Info.IsScoreUp());
        // 300 player updates end the score-up time, so a later IsScoreUp check can only pass
        // through a new score item.
        for (int i = 0; i < 300; ++i) m_Info.Update();

        m_Info.SetNetBreakState(true);
        TakeNextItem();
        // With the net torn, the item in god's turn mends the net instead of giving god mode.
        assertFalse(m_Info.IsNetBreak());
        assertFalse(m_Info.IsGod());

        // The net used GOD's turn, so SPEED's turn comes next and brings SCORE again.
        TakeNextItem();
        assertTrue(m_Info.IsScoreUp());
        assertFalse(m_Info.IsGod());
    }
}
