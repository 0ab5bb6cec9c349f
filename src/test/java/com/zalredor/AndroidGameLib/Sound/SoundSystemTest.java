/*
 * Checks SoundSystem's option volumes, the BGM state across play, pause, resume, stop and release,
 * and that StopAllSound reaches the newest effect streams. A Robolectric shadow of SoundPool
 * numbers the streams and records stops. The private BGM player is read by reflection to see that
 * a track switch releases the old one.
 */
package com.zalredor.AndroidGameLib.Sound;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.media.MediaPlayer;
import android.media.SoundPool;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSoundPool;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SoundSystemTest {
    /** SoundPool handing out a new stream id for each play, as the device's does, and noting stops. */
    @Implements(SoundPool.class)
    public static class StreamPool extends ShadowSoundPool {
        /**
         * It is incremented before being returned, so the first play gets stream 1. It is static,
         * so a test using this shadow resets it first.
         */
        static int ms_LastStreamId = 0;
        /**
         * Each stream id passed to stop, in call order; it is static and is cleared at the start
         * of the test that reads it.
         */
        static final List<Integer> ms_Stopped = new ArrayList<Integer>();

        @Implementation
        @Override
        protected int _play(int soundID, float left, float right, int priority, int loop, float rate, int playerIId) {
            return ++ms_LastStreamId;
        }

        @Implementation
        protected void stop(int streamID) {
            ms_Stopped.add(streamID);
        }
    }

    /**
     * Reads the private m_BgmPlayer field by name, so renaming that field breaks this helper.
     */
    private static MediaPlayer BgmPlayer(SoundSystem ss) throws ReflectiveOperationException {
        Field field = SoundSystem.class.getDeclaredField("m_BgmPlayer");
        field.setAccessible(true);
        return (MediaPlayer) field.get(ss);
    }

    @Test
    public void optionVolumeAndBgmStateFollowTheCalls() throws ReflectiveOperationException {
        // Every data source gets a 2000 ms duration and no preparation delay, so the shadow player
        // prepares at once and PlayBgm can start it.
        ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(2000, 0));
        SoundSystem ss = new SoundSystem(RuntimeEnvironment.getApplication());
        ss.StopSe(1); // no SoundPool yet: nothing to stop
        assertEquals(1.0f, ss.GetOptionBgmVolume(), 0f);
        assertEquals(1.0f, ss.GetOptionSeVolume(), 0f);
        assertTrue(ss.IsBgmStoped());

        ss.SetupSe(3);
        ss.SetOptionSetting(0.25f, 0.8f);
        assertEquals(0.25f, ss.GetOptionBgmVolume(), 0f);
        assertEquals(0.8f, ss.GetOptionSeVolume(), 0f);
        // SetVolume and StopSe are only checked not to throw once SetupSe has made the pool.
        ss.SetVolume(0.5f, 1);
        ss.StopSe(1);

        ss.PlayBgm("bgm/bgm0001", true);
        assertFalse(ss.IsBgmStoped());
        // OnPause stops the BGM, and OnResume brings it back only if it was playing, as the
        // StopBgm case below shows.
        ss.OnPause();
        assertTrue(ss.IsBgmStoped());
        ss.OnResume();
        assertFalse(ss.IsBgmStoped());
        // Switching tracks releases the player of the one before.
        MediaPlayer first = BgmPlayer(ss);
        ss.PlayBgm("bgm/bgm0101", true);
        // END is the shadow's state after release, so the earlier player was released, not merely
        // stopped.
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(first).getState());
        ss.StopBgm();
        assertTrue(ss.IsBgmStoped());
        ss.OnResume(); // a stopped BGM does not come back
        assertTrue(ss.IsBgmStoped());

        ss.PlayBgm("bgm/bgm0001", false);
        ss.ReleaseSe(); // also stops the BGM
        assertTrue(ss.IsBgmStoped());
    }

    @Test
    @Config(shadows = StreamPool.class)
    public void stopAllSoundStopsTheLatestEffectStreams() {
        StreamPool.ms_LastStreamId = 0;
        StreamPool.ms_Stopped.clear();
        SoundSystem ss = new SoundSystem(RuntimeEnvironment.getApplication());
        ss.SetupSe(1);
        for (int i = 0; i < 30; ++i) {
            // Each StartSe returns the id the shadow handed out, so the ids run 1 to 30 in start
            // order.
            assertEquals(i + 1, ss.StartSe(0, true));
            ss.Update();
        }
        ss.StopAllSound();
        // The assertion covers only the last 24 streams, ids 7 to 30; whether older ids are
        // stopped is left open.
        for (int streamId = 7; streamId <= 30; ++streamId) {
            assertTrue("stream " + streamId, StreamPool.ms_Stopped.contains(streamId));
        }
    }
}
