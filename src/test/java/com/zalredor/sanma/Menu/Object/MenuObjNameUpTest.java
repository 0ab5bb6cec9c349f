/*
 * Plays the result screen's title name-up with the real English messages and records what it
 * shows, plays and scales. A GameContext with best scores 700 and then 3500 gives level 1 and then
 * level 3, so the name-up has two steps, to the level-2 and level-3 titles. One MenuObject draws
 * the module and a MenuObjNameUp starts it, and both are updated each frame. The app interface
 * records sounds and screen scales into the fields, and an override of SetText records each name.
 */
package com.zalredor.sanma.Menu.Object;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.zalredor.AndroidGameLib.Font.FontDrawDevice.DRAW_LAYOUT;
import com.zalredor.AndroidGameLib.Graphics.Color;
import com.zalredor.AndroidGameLib.Math.Vector2;
import com.zalredor.AndroidGameLib.MultiLangMsg.LangType;
import com.zalredor.AndroidGameLib.MultiLangMsg.MultiLangMsgCtrl;
import com.zalredor.AndroidGameLib.Resource.MultiLangMsgResource;
import com.zalredor.AndroidGameLib.Resource.ResourceLoader;
import com.zalredor.sanma.AppInterface;
import com.zalredor.sanma.Game.GameContext;
import com.zalredor.sanma.Game.Player.PlayerNameManager;
import com.zalredor.sanma.Menu.MenuInputDevice;
import com.zalredor.sanma.Menu.MenuObject;
import com.zalredor.sanma.Menu.Motion.MenuModuleNameUp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MenuObjNameUpTest {
    /**
     * These are fields so that the anonymous AppInterface and the SetText override can add to
     * them; they are checked across both passes.
     */
    private final List<Integer> m_Sounds = new ArrayList<Integer>();
    private final List<Float> m_ScreenScales = new ArrayList<Float>();
    private final List<String> m_Names = new ArrayList<String>();

    @Test
    public void nameUpStepsThroughEachGainedLevelOnceStarted() {
        LangType.SetDeviceLangType(LangType.En());
        MultiLangMsgCtrl msg = new MultiLangMsgResource(new ResourceLoader(RuntimeEnvironment.getApplication())).Load("text/msg");
        GameContext context = new GameContext(null, null);
        context.FixScore(700);
        // 700 raises the level to 1 and 3500 raises it to 3, which leaves the previous level at 1
        // for the name-up to start from.
        context.FixScore(3500);
        AppInterface appIf = new AppInterface() {
            @Override public void PlayBgm(String strName) {}
            @Override public void PlaySound(int nIndex, boolean bLoop) { m_Sounds.add(nIndex); }
            @Override public void SetScreenScale(float scale) { m_ScreenScales.add(scale); }
            @Override public void Tweet(String strMsg) {}
            @Override public void OtherApp() {}
            @Override public void GotoWeb() {}
        };
        // The font is only used to draw; the text shown is caught where it is set.
        MenuModuleNameUp module = new MenuModuleNameUp(null, new PlayerNameManager(context, msg), new Vector2(1, 1),
                Color.White(), DRAW_LAYOUT.CENTER, DRAW_LAYOUT.CENTER, appIf) {
            // Records the text before passing it on, so each name set is seen in order.
            @Override protected void SetText(String strText) { m_Names.add(strText); super.SetText(strText); }
        };
        // As on the result screen: one object draws the module, the name-up object starts it.
        MenuObject valueObj = new MenuObject();
        valueObj.AddModule(module);
        MenuObjNameUp nameUpObj = new MenuObjNameUp(module);
        MenuInputDevice input = new MenuInputDevice();

        valueObj.FadeIn();
        for (int i = 0; i < 100 && !valueObj.IsActive(); ++i) valueObj.Update(input);
        assertTrue(valueObj.IsActive());
        // Fading in the value object alone sets no name; the steps begin only when the name-up
        // object starts.
        assertEquals(0, m_Names.size());

        for (int pass = 0; pass < 2; ++pass) {
            nameUpObj.FadeIn();
            int updates = 0;
            // Both objects are updated each frame, the drawing object first; 200 is only a bound.
            for (; updates < 200 && !nameUpObj.IsActive(); ++updates) {
                valueObj.Update(input);
                nameUpObj.Update(input);
            }
            // 20 updates of delay, 23 per level step, then the update that ends it; no replay.
            assertEquals(pass == 0 ? 20 + 2 * 23 + 1 : 21, updates);
            // The lists are unchanged after the second pass, so no name is set twice.
            assertEquals(List.of(msg.GetMessage(3030), msg.GetMessage(3040)), m_Names);
            // Sound 15 plays once per level step.
            assertEquals(List.of(15, 15), m_Sounds);
            // The scale rises to 1.5 during a step and is set back to 1.0 at the end.
            assertEquals(1.5f, m_ScreenScales.stream().max(Float::compare).get(), 0.0f);
            assertEquals(1.0f, m_ScreenScales.get(m_ScreenScales.size() - 1), 0.0f);
        }
    }
}
