/*
 * Drives the title screen. A tap during the fade-in changes nothing, even 300 frames later. A
 * later tap near the bottom left moves the flow to 1 and starts the second BGM file, and the
 * player's Y then grows from one frame to the next.
 */
package com.zalredor.sanma;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.zalredor.stubs.Host;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class TitleTest {
    @Test
    public void aTouchAfterTheFadeInEndsTheTitleAndTheDiverFallsIn() {
        Host host = Host.Launch();
        host.Frame();
        host.Tap(225, 400);    // during the fade-in: ignored
        host.Frames(300);
        assertEquals(0, Probe.Flow(host));
        assertEquals(List.of("bgm/bgm0001.ogg"), host.sounds);

        // Tap runs two frames itself, so flow 1 is checked 22 frames after this touch went down.
        host.Tap(40, 780);
        host.Frames(20);
        assertEquals(1, Probe.Flow(host));
        assertEquals("bgm/bgm0101.ogg", host.sounds.get(host.sounds.size() - 1));
        float y = Probe.Player(host).GetPosition().GetY();
        host.Frame();
        assertTrue(Probe.Player(host).GetPosition().GetY() > y);
    }
}
