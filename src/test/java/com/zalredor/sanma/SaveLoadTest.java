/*
 * Checks that a best score of 345 set in one launched activity, which is then paused, stopped and
 * destroyed, shows as the max score text of a second launched activity after its first frame.
 */
package com.zalredor.sanma;

import static org.junit.Assert.assertEquals;

import com.zalredor.stubs.Host;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SaveLoadTest {
    @Test
    public void bestScoreSavedByOneActivityIsShownOnTheNextOnesTitle() {
        Host first = Host.Launch();
        first.Frame();
        Probe.Game(first).GetGameContext().FixScore(345);
        first.controller.pause().stop().destroy();

        Host second = Host.Launch();
        second.Frame();
        assertEquals("345", Probe.Game(second).GetGameContext().GetMaxScoreText());
    }
}
