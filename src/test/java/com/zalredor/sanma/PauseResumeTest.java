/*
 * Runs the whole app through Host and checks pausing and resuming. Pause saves the best score and
 * pauses the BGM. Resume plays the BGM again, reloads the same texture objects under new bind ids
 * and drops touches queued while paused.
 */
package com.zalredor.sanma;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.MotionEvent;

import com.zalredor.AndroidGameLib.Graphics.Texture;
import com.zalredor.AndroidGameLib.Input.InputDevice;
import com.zalredor.AndroidGameLib.Sound.SoundSystem;
import com.zalredor.stubs.Host;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PauseResumeTest {
    @Test
    public void pauseSavesAndPausesBgmAndResumeReloadsTexturesInPlaceDroppingQueuedTouches() {
        Host host = Host.Launch();
        host.Frame();
        SoundSystem sound = (SoundSystem) Probe.Get(host.activity, "m_SoundSystem");
        assertFalse(sound.IsBgmStoped());
        // Fixing 50 makes it the best score, which Pause then writes out.
        Probe.Game(host).GetGameContext().FixScore(50);

        host.Pause();
        assertEquals(50, host.SavedBestScore());
        assertTrue(sound.IsBgmStoped());

        Texture logo = Probe.Textures(host).GetTexture("menu/title_logo_e");
        // Kept to show that the texture gets a new bind id on resume and does not keep the old
        // one.
        int oldId = logo.GetTextureBindID();
        // This touch arrives while paused; after resume and one frame, the input device holds no
        // touch.
        host.Touch(MotionEvent.ACTION_DOWN, 225, 400);
        host.Resume();
        assertFalse(sound.IsBgmStoped());
        host.Frame();

        // The same Texture instance stays in the resource, so code holding it need not look it up
        // again.
        assertSame(logo, Probe.Textures(host).GetTexture("menu/title_logo_e"));
        assertTrue(logo.IsLoaded());
        assertNotEquals(oldId, logo.GetTextureBindID());
        assertEquals(0, ((InputDevice) Probe.Get(host.activity, "m_InputDevice")).GetTouchInfoNum());
    }
}
