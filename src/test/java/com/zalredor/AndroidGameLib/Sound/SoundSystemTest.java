package com.zalredor.AndroidGameLib.Sound;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;

@RunWith(RobolectricTestRunner.class)
public class SoundSystemTest {
    @Test
    public void optionVolumeAndBgmStateFollowTheCalls() {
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
        ss.SetVolume(0.5f, 1);
        ss.StopSe(1);

        ss.PlayBgm("bgm/bgm0001", true);
        assertFalse(ss.IsBgmStoped());
        ss.OnPause();
        assertTrue(ss.IsBgmStoped());
        ss.OnResume();
        assertFalse(ss.IsBgmStoped());
        ss.StopBgm();
        assertTrue(ss.IsBgmStoped());
        ss.OnResume(); // a stopped BGM does not come back
        assertTrue(ss.IsBgmStoped());

        ss.PlayBgm("bgm/bgm0001", false);
        ss.ReleaseSe(); // also stops the BGM
        assertTrue(ss.IsBgmStoped());
    }
}
