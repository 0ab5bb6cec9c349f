// The start command's host driver (not part of the test run; asserts nothing): launches
// MainActivity through Host, plays the touch script from -Dtouches ("@file" reads a file) and
// prints what a host sees: frames, sound files started, activities started, the saved best score.
package com.zalredor.stubs;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.MotionEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.nio.file.Files;
import java.nio.file.Paths;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = Host.SoundPoolStandIn.class)
public class StartDriver {
    private Host m_Host;
    private int m_SoundsShown = 0;
    private int m_Repeats = 0;
    private String m_LastSound = null;
    private int m_LastSoundFrame = 0;

    @Test
    public void run() throws Exception {
        String script = System.getProperty("touches", "wait 30");
        if (script.startsWith("@")) {
            script = new String(Files.readAllBytes(Paths.get(script.substring(1))), "UTF-8");
        }
        m_Host = Host.Launch();
        Report("launched");
        for (String step : script.split("[;\n]")) {
            String[] w = step.trim().split("\\s+");
            switch (w[0]) {
            case "tap":   m_Host.Tap(F(w[1]), F(w[2])); break;
            case "down":  m_Host.Touch(MotionEvent.ACTION_DOWN, F(w[1]), F(w[2])); m_Host.Frame(); break;
            case "move":  m_Host.Touch(MotionEvent.ACTION_MOVE, F(w[1]), F(w[2])); m_Host.Frame(); break;
            case "up":    m_Host.Touch(MotionEvent.ACTION_UP, F(w[1]), F(w[2])); m_Host.Frame(); break;
            case "wait":  for (int i = Integer.parseInt(w[1]); i > 0; --i) { m_Host.Frame(); Report(null); } break;
            case "pause": m_Host.Pause(); break;
            case "resume": m_Host.Resume(); break;
            case "": continue;
            default: throw new IllegalArgumentException("unknown step: " + step);
            }
            Report(step.trim());
        }
        m_Host.controller.pause().stop().destroy();
        Report("destroyed");
        ShowRepeats();
        System.out.println("frames run: " + m_Host.frames);
        System.out.println("best score saved: " + m_Host.SavedBestScore());
    }

    private void ShowRepeats() {
        if (m_Repeats > 0) {
            System.out.println("    (started " + m_Repeats + " more times, once a frame)");
            m_Repeats = 0;
        }
    }

    private static float F(String s) {
        return Float.parseFloat(s);
    }

    /** Prints the step, then the sounds and activities started since the last report. */
    private void Report(String step) {
        String prefix = "frame " + m_Host.frames + ": ";
        if (step != null) {
            System.out.println(prefix + step);
        }
        for (; m_SoundsShown < m_Host.sounds.size(); ++m_SoundsShown) {
            String sound = m_Host.sounds.get(m_SoundsShown);
            boolean bRepeat = sound.equals(m_LastSound) && m_Host.frames - m_LastSoundFrame <= 1;
            m_LastSound = sound;
            m_LastSoundFrame = m_Host.frames;
            if (bRepeat) {
                ++m_Repeats;    // a sound started again each frame is shown once, with its count
                continue;
            }
            ShowRepeats();
            System.out.println(prefix + "  sound " + sound);
        }
        Intent intent;
        while ((intent = shadowOf(m_Host.activity).getNextStartedActivity()) != null) {
            String detail = intent.getData() != null ? intent.getDataString() : intent.getStringExtra(Intent.EXTRA_TEXT);
            System.out.println(prefix + "  activity " + intent.getAction() + (detail != null ? " " + detail.replace("\n", " / ") : ""));
        }
    }
}
