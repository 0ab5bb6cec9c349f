/*
 * Checks the banner in the launched game activity. The AdView sits in the activity's layout,
 * centred at the bottom, and its request asks for emulator test ads. Once hidden, it is made
 * visible again while frames run.
 */
package com.zalredor.sanma;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.Gravity;
import android.view.View;

import com.google.ads.AdRequest;
import com.google.ads.AdView;
import com.zalredor.stubs.Host;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class AdsTest {
    @Test
    public void bannerIsPlacedAtTheBottomFollowsTheFlowAndAsksForTestAds() throws InterruptedException {
        Host host = Host.Launch();
        host.Frame();
        AdView ad = (AdView) Probe.Get(host.activity, "m_AdView");
        assertSame(Probe.Get(host.activity, "m_Layout"), ad.getParent());
        assertEquals(Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM, ad.getGravity());
        assertTrue(((Set<?>) Probe.Get(Probe.Get(host.activity, "m_AdReq"), "m_TestDevices")).contains(AdRequest.TEST_EMULATOR));

        // Every flow shows ads, so a hidden banner is shown again (posted from another thread).
        ad.setVisibility(View.GONE);
        // Runs at most 100 frames with 5 ms sleeps and leaves once the banner is visible, so a
        // show that never arrives fails the assertion instead of hanging.
        for (int i = 0; i < 100 && ad.getVisibility() != View.VISIBLE; ++i) {
            host.Frame();
            Thread.sleep(5);
        }
        assertEquals(View.VISIBLE, ad.getVisibility());
    }
}
