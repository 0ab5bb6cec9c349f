/*
 * Checks Timer and FramePulsar against Robolectric's clock. Timer sums the time spent running
 * across Stop and Restart, while Start resets it. FramePulsar set to 30 fires once per 1000/30 ms
 * when polled every millisecond, and at rate 0 it fires on each Update.
 */
package com.zalredor.AndroidGameLib.Time;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class FramePulsarTest {
    private static void Advance(long ms) {
        // Robolectric's clock only moves when set, so setting it to uptime plus ms advances it by
        // exactly ms.
        SystemClock.setCurrentTimeMillis(SystemClock.uptimeMillis() + ms);
    }

    @Test
    public void timerAddsRunningSpansAcrossStopAndRestart() {
        Timer timer = new Timer(new RealTimeManager());
        timer.Start();
        Advance(10);
        assertEquals(10, timer.GetTime());
        timer.Stop();
        Advance(5);
        // A second Stop changes nothing, and the 5 ms spent stopped are not counted.
        timer.Stop();
        assertEquals(10, timer.GetTime());
        timer.Restart();
        Advance(7);
        assertEquals(17, timer.GetTime());
        timer.Start();
        assertEquals(0, timer.GetTime());
    }

    @Test
    public void pulsesOncePerFrameInterval() {
        FrameTimeManager timeMngr = new FrameTimeManager();
        timeMngr.Update();
        FramePulsar pulsar = new FramePulsar(timeMngr);
        pulsar.SetFrameRate(30);

        // Polled every millisecond for two seconds, as the render loop spins.
        List<Integer> pulseTimes = new ArrayList<Integer>();
        for (int ms = 0; ms < 2000; ++ms) {
            timeMngr.Update();
            pulsar.Update();
            if (pulsar.IsPulseFrame()) {
                pulseTimes.add(ms);
            }
            Advance(1);
        }
        assertEquals(60, pulseTimes.size());
        // Pulses land on the floor of multiples of 33.33 ms (0, 33, 66, 100, 133), so the fraction
        // carries over; whole 33 ms steps would give 99 instead of 100.
        assertEquals(List.of(0, 33, 66, 100, 133), pulseTimes.subList(0, 5));
        assertEquals(List.of(966, 1000, 1033), pulseTimes.subList(29, 32));
        assertEquals(30.0f, pulsar.GetFPS(), 0.5f);

        // Rate 0 pulses on every Update, without time passing.
        pulsar.SetFrameRate(0);
        pulsar.Update();
        assertTrue(pulsar.IsPulseFrame());
        pulsar.Update();
        assertTrue(pulsar.IsPulseFrame());
    }
}
