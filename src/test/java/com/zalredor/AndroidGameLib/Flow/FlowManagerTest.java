/*
 * Tests how FlowManager sequences flows, using a counting flow that logs each Init and finishes
 * after a set number of Updates. Each frame is an Update followed by ProgressFlow, which moves on
 * from finished flows. The tests check run order, a LabelJumpFlow returning to its labelled flow,
 * returning to the labelled first flow after the last one, skipping of disabled flows, and what
 * ProgressFlow returns once the only flow has ended.
 */
package com.zalredor.AndroidGameLib.Flow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.zalredor.AndroidGameLib.Graphics.DrawDevice;
import com.zalredor.AndroidGameLib.Input.InputDevice;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

public class FlowManagerTest {
    /** Records its Init calls and finishes after a given number of Updates. */
    private static class CountFlow extends FlowBase {
        private final String m_Name;
        private final List<String> m_Log;
        private final int m_Frames;
        private final boolean m_bEnable;
        private int m_Count;

        CountFlow(String name, List<String> log, int frames, boolean bEnable) {
            m_Name = name;
            m_Log = log;
            m_Frames = frames;
            m_bEnable = bEnable;
        }
        /**
         * Init resets the count, so a flow reached again through a jump runs its full number of
         * frames again.
         */
        @Override public void Init() { m_Log.add(m_Name); m_Count = 0; }
        /**
         * Pre-increment: with m_Frames 2 the first Update returns true and the second returns
         * false. With 1, the very first Update ends the flow.
         */
        @Override public boolean Update(InputDevice input) { return ++m_Count < m_Frames; }
        @Override public void Draw(DrawDevice draw) {}
        /**
         * A flow that returns false here is expected to be passed over without its Init being
         * logged, as the second test's log shows.
         */
        @Override public boolean IsEnable() { return m_bEnable; }
    }

    private static InputDevice NewInput() {
        InputDevice input = new InputDevice();
        input.Create();
        return input;
    }

    /** Runs whole frames (Update then ProgressFlow) and returns the last ProgressFlow result. */
    private static boolean RunFrames(FlowManager fm, InputDevice input, int frames) {
        boolean bContinue = true;
        for (int i = 0; i < frames; ++i) {
            fm.Update(input);
            // Only the last ProgressFlow result is kept, so the caller learns whether the manager
            // is still running after the final frame.
            bContinue = fm.ProgressFlow(input);
        }
        return bContinue;
    }

    @Test
    public void flowsRunInOrderAndLabelJumpReturnsToItsLabel() {
        List<String> log = new ArrayList<String>();
        FlowManager fm = new FlowManager();
        fm.AddFlow(new CountFlow("title", log, 1, true));
        fm.AddFlow(5, new CountFlow("game", log, 2, true));
        fm.AddFlow(new CountFlow("result", log, 1, true));
        fm.AddFlow(new LabelJumpFlow(5));
        InputDevice input = NewInput();

        assertFalse(fm.IsStarted());
        fm.Start();
        assertTrue(fm.IsStarted());
        // Frame 1 ends title and starts game. In frame 2, game's second Update ends it; then
        // result and the jump are expected to pass through, and game is logged a second time.
        RunFrames(fm, input, 2);

        // A one-frame flow (result) and the jump pass through within one ProgressFlow call.
        assertEquals(List.of("title", "game", "result", "game"), log);
    }

    @Test
    public void jumpPastTheEndWrapsToTheFirstFlowAndDisabledFlowsAreSkipped() {
        List<String> log = new ArrayList<String>();
        FlowManager fm = new FlowManager();
        fm.AddFlow(1, new CountFlow("first", log, 2, true));
        fm.AddFlow(new CountFlow("disabled", log, 1, false));
        fm.AddFlow(new CountFlow("last", log, 2, true));
        fm.AddFlow(new LabelJumpFlow(1));
        InputDevice input = NewInput();

        fm.Start();
        // Frame 2 ends first, skips disabled and starts last. Frame 3 ends last, and the jump goes
        // back to label 1, which is first.
        RunFrames(fm, input, 3);

        assertEquals(List.of("first", "last", "first"), log);
    }

    @Test
    public void progressFlowReportsFalseAfterTheLastFlow() {
        List<String> log = new ArrayList<String>();
        FlowManager fm = new FlowManager();
        fm.AddFlow(new CountFlow("only", log, 2, true));
        InputDevice input = NewInput();

        fm.Start();
        // After one frame the single flow has had one of its two Updates, so the manager is still
        // running.
        assertTrue(RunFrames(fm, input, 1));
        // The second Update ends the only flow, and there is no flow after it.
        assertFalse(RunFrames(fm, input, 1));
        // The test expects ads to be visible once every flow has ended.
        assertTrue(fm.IsAdVisible());
    }
}
