/*
 * Runs a MenuFlowBase subclass frame by frame with a real DrawDevice. A dynamic proxy catches its
 * GL10 calls and records the bound texture ids and the alpha of each colour pointer. ButtonFlow
 * builds a fading, filtered back image and a button whose sequence first fades its colour in and
 * then scales it to x2. Pushing the button counts the push and calls EndFlow. The test follows the
 * fade-in, checks that touches are ignored until the button is active, and checks that the hit
 * area follows the scale and the frame image swaps when pushed. It then confirms that the fade-out
 * ends the flow.
 */
package com.zalredor.AndroidGameLib.Flow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.zalredor.AndroidGameLib.Font.FontDrawDevice.DRAW_LAYOUT;
import com.zalredor.AndroidGameLib.Font.FontId;
import com.zalredor.AndroidGameLib.Font.FontManager;
import com.zalredor.AndroidGameLib.Graphics.Color;
import com.zalredor.AndroidGameLib.Graphics.DrawDevice;
import com.zalredor.AndroidGameLib.Input.InputDevice;
import com.zalredor.AndroidGameLib.Math.Rect;
import com.zalredor.AndroidGameLib.Math.Vector2;
import com.zalredor.AndroidGameLib.Menu.MenuCtrl;
import com.zalredor.AndroidGameLib.Menu.Module.Ctrl.IMenuModuleButtonObserver;
import com.zalredor.AndroidGameLib.Menu.Module.Ctrl.MenuModuleButton;
import com.zalredor.AndroidGameLib.Menu.Module.Ctrl.MenuModuleSequence;
import com.zalredor.AndroidGameLib.Menu.Module.Motion.MenuModuleActiveColorBlinker;
import com.zalredor.AndroidGameLib.Menu.Module.Motion.MenuModuleColorFader;
import com.zalredor.AndroidGameLib.Menu.Module.Motion.MenuModuleScaleFader;
import com.zalredor.AndroidGameLib.Menu.Module.Visual.MenuModuleFilter;
import com.zalredor.AndroidGameLib.Menu.Module.Visual.MenuModuleImageViewer;
import com.zalredor.AndroidGameLib.Menu.Module.Visual.MenuModulePushBtnSwapImageViewer;
import com.zalredor.AndroidGameLib.Menu.Module.Visual.MenuModuleTextViewer;
import com.zalredor.AndroidGameLib.Menu.Object.MenuObject;
import com.zalredor.AndroidGameLib.Resource.ResourceLoader;
import com.zalredor.AndroidGameLib.Resource.TextureResource;
import com.zalredor.stubs.Gl10StandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Proxy;
import java.nio.FloatBuffer;
import java.util.ArrayList;
import java.util.List;

import javax.microedition.khronos.opengles.GL10;

@RunWith(RobolectricTestRunner.class)
public class MenuFlowBaseTest {
    /** A filtered back object, and a button (scaled x2 once faded in) that ends the flow when pushed. */
    private static class ButtonFlow extends MenuFlowBase implements IMenuModuleButtonObserver {
        private final TextureResource m_TexRes;
        private final FontManager m_FontMngr;
        /**
         * Kept as fields so the test can ask each fader for its state directly.
         */
        final MenuModuleColorFader m_FirstFade = new MenuModuleColorFader(new Color(1, 1, 1, 0), Color.White(), 3, 3);
        /**
         * Scales from 1 to 2. After it finishes, the button's hit area and images work at double
         * size.
         */
        final MenuModuleScaleFader m_SecondFade = new MenuModuleScaleFader(new Vector2(1, 1), new Vector2(2, 2), 3, 3);
        MenuObject m_Button;
        int m_PushNum;

        ButtonFlow(TextureResource texRes, FontManager fontMngr) {
            m_TexRes = texRes;
            m_FontMngr = fontMngr;
        }

        @Override
        protected void CreateMenu(MenuCtrl menuCtrl) {
            MenuObject back = new MenuObject();
            // Fades the back image from transparent to half alpha. The test sees 0.25 after the
            // first step and 0.5 once the fade is done.
            back.AddModule(new MenuModuleColorFader(new Color(0, 0, 0, 0), new Color(0, 0, 0, 0.5f), 2, 2));
            back.AddModule(new MenuModuleFilter(Color.White()));
            back.AddModule(new MenuModuleImageViewer(m_TexRes.Load("menu/title_logo"), new Vector2(1, 1),
                    new Vector2(0, 0), new Rect(0, 0, 450, 256)));
            menuCtrl.AddObject(back);

            // Runs its children one after another, so the scale fader stays idle until the colour
            // fader has become active, as asserted below.
            MenuModuleSequence seq = new MenuModuleSequence(true, false);
            seq.AddModule(m_FirstFade);
            seq.AddModule(m_SecondFade);
            m_Button = new MenuObject();
            m_Button.SetPosition(new Vector2(225, 400));
            m_Button.AddModule(seq);
            // The asserts below match a hit box centred on (225, 400) that doubles with the x2
            // scale, spanning x 125 to 325 and y 350 to 450. So (310, 440) hits and (110, 400)
            // misses, and unscaled neither point would hit.
            m_Button.AddModule(new MenuModuleButton(new Vector2(0, 0), new Vector2(50, 25), new Vector2(100, 50), this));
            // Shows the normal frame or, while pushed, the active frame. The test tells them apart
            // by their texture bind ids.
            m_Button.AddModule(new MenuModulePushBtnSwapImageViewer(m_TexRes.Load("menu/btn_frame_normal"),
                    m_TexRes.Load("menu/btn_frame_active"), new Vector2(0.25f, 1), new Vector2(225, 32),
                    new Rect(0, 0, 450, 64)));
            m_Button.AddModule(new MenuModuleActiveColorBlinker(new Color(0.5f, 0.5f, 0.5f, 1), Color.White(), 5));
            m_Button.AddModule(new MenuModuleTextViewer(m_FontMngr, "START", new Vector2(1, 1), Color.White(),
                    new FontId("default_12x24"), DRAW_LAYOUT.CENTER, DRAW_LAYOUT.CENTER));
            menuCtrl.AddObject(m_Button);
        }

        @Override
        public void OnPush() {
            // Counted so the test can show that touches made before the button was active, or
            // during the fade-out, never push it.
            ++m_PushNum;
            EndFlow();
        }
    }

    /**
     * Filled by the GL proxy while Frame draws and cleared just before drawing, so both lists hold
     * only the latest frame.
     */
    private final List<Integer> m_BoundTex = new ArrayList<Integer>();
    private final List<Float> m_DrawAlpha = new ArrayList<Float>();
    private GL10 m_Gl;
    private DrawDevice m_DrawDevice;
    private InputDevice m_Input;
    private ButtonFlow m_Flow;

    /** One frame as the activity runs it: input, flow update, then draw. Returns Update's result. */
    private boolean Frame(Vector2 touch) {
        if (touch != null) {
            // The press is queued before Update so this frame's flow update sees it. The release
            // is queued afterwards, so only the next Update applies it.
            m_Input.PushIn(0, touch);
        }
        m_Input.Update();
        boolean bContinue = m_Flow.Update(m_Input);
        if (touch != null) {
            m_Input.Release(0, touch);
        }
        m_BoundTex.clear();
        m_DrawAlpha.clear();
        // Begin clears the screen and starts the sprite pass before the flow draws, the same order
        // as a real frame.
        m_DrawDevice.Begin(m_Gl);
        m_Flow.Draw(m_DrawDevice);
        return bContinue;
    }

    @Test
    public void menuFadesInTakesATouchOnlyWhenActiveAndEndsAfterFadeOut() {
        GL10 standIn = Gl10StandIn.Create();
        // Each call is recorded and then forwarded to Gl10StandIn, so drawing behaves as usual
        // apart from the logging.
        m_Gl = (GL10) Proxy.newProxyInstance(GL10.class.getClassLoader(), new Class<?>[] { GL10.class },
                (proxy, method, args) -> {
                    if (method.getName().equals("glBindTexture")) {
                        m_BoundTex.add((Integer) args[1]);
                    } else if (method.getName().equals("glColorPointer")) {
                        // args[3] is the colour buffer, and index 3 is the first vertex's alpha,
                        // which gives one entry for each coloured draw.
                        m_DrawAlpha.add(((FloatBuffer) args[3]).get(3));
                    }
                    return method.invoke(standIn, args);
                });
        m_DrawDevice = new DrawDevice();
        m_DrawDevice.Create(m_Gl);
        m_DrawDevice.UpdateDrawArea(m_Gl, 450, 800, 0);
        ResourceLoader loader = new ResourceLoader(RuntimeEnvironment.getApplication());
        TextureResource texRes = new TextureResource(loader, m_DrawDevice);
        FontManager fontMngr = new FontManager(loader, texRes);
        fontMngr.Create("font", "font", m_DrawDevice.GetSprite());
        // The text viewer needs this font, so the test stops early if it fails to load.
        assertTrue(fontMngr.LoadFont(new FontId("default_12x24")));
        m_Input = new InputDevice();
        m_Input.Create();
        m_Flow = new ButtonFlow(texRes, fontMngr);
        m_Flow.Init();
        Vector2 onButton = new Vector2(225, 400);

        // Fully transparent at first, so nothing is drawn. The sequence fades its children one
        // after another; touches meanwhile are ignored.
        assertTrue(Frame(onButton));
        // Frame 1: the first fader has started fading in, the second has not, and the touch had no
        // effect.
        assertTrue(m_Flow.m_FirstFade.IsFadeIn());
        assertTrue(m_Flow.m_SecondFade.IsIdle());
        // At alpha 0 nothing sends colours at all, so the list is empty.
        assertTrue(m_DrawAlpha.isEmpty());
        Frame(null);
        // Halfway through the back fade (alpha 0 to 0.5 in 2 frames), the filter draws first.
        assertEquals(0.25f, m_DrawAlpha.get(0), 1e-6f);
        Frame(null);
        Frame(null);
        // By frame 4 the colour fade is done, but the scale fader still waits its turn.
        assertTrue(m_Flow.m_FirstFade.IsActive());
        assertTrue(m_Flow.m_SecondFade.IsIdle());
        Frame(null);
        assertTrue(m_Flow.m_SecondFade.IsFadeIn());
        // Four frames with a finger on the button during the scale fade-in; none of them pushes.
        for (int i = 0; i < 4; ++i) {
            assertTrue(Frame(onButton));
        }
        assertTrue(m_Flow.m_SecondFade.IsActive());
        assertFalse(m_Flow.m_Button.IsActive());
        // The button object turns active during this update; input opens from the next one.
        assertTrue(Frame(onButton));
        assertTrue(m_Flow.m_Button.IsActive());
        assertEquals(0, m_Flow.m_PushNum);

        // Active: the hit area follows the x2 scale, so (310, 440) is inside and (110, 400) is not.
        int normalTex = texRes.Load("menu/btn_frame_normal").GetTextureBindID();
        int pushTex = texRes.Load("menu/btn_frame_active").GetTextureBindID();
        // This point misses the scaled box, so the frame stays normal. Alpha 0.5 shows the back
        // fade has finished.
        assertTrue(Frame(new Vector2(110, 400)));
        assertEquals(0, m_Flow.m_PushNum);
        assertTrue(m_BoundTex.contains(normalTex));
        assertEquals(0.5f, m_DrawAlpha.get(0), 1e-6f);
        // This point hits: OnPush runs once, and only the active frame is bound while it is
        // pressed.
        assertTrue(Frame(new Vector2(310, 440)));
        assertEquals(1, m_Flow.m_PushNum);
        assertTrue(m_BoundTex.contains(pushTex));
        assertFalse(m_BoundTex.contains(normalTex));

        // EndFlow's fade-out: touches are ignored and Update returns false once all is idle.
        for (int i = 0; i < 5; ++i) {
            // Five frames of fade-out with a finger on the button. None pushes again, and the flow
            // keeps running.
            assertTrue(Frame(onButton));
        }
        // On the sixth frame everything is idle, so Update returns false.
        assertFalse(Frame(null));
        assertEquals(1, m_Flow.m_PushNum);
        assertTrue(m_Flow.m_Button.IsIdle());
    }
}
