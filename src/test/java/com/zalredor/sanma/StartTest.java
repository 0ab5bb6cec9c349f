/*
 * Checks what the first frame does. Before it, no texture load is queued. After it, the title,
 * diver and font textures are loaded, the first BGM file has started, the flow is 0, and the max
 * score text is the "---" placeholder.
 */
package com.zalredor.sanma;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.zalredor.AndroidGameLib.Resource.TextureResource;
import com.zalredor.stubs.Host;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
    @Test
    public void firstFrameLoadsTexturesAndRunsTheTitle() {
        Host host = Host.Launch();
        TextureResource texRes = (TextureResource) Probe.Get(Probe.Get(host.activity, "m_ResSystem"), "m_TexRes");
        // The load list is read through Probe, and an empty list means that launching alone queued
        // no texture loads.
        assertEquals(0, ((List<?>) Probe.Get(texRes, "m_LoadTexInfoVec")).size());

        host.Frame();

        assertTrue(texRes.GetTexture("menu/title_logo_e").IsLoaded());
        assertTrue(texRes.GetTexture("model/chara/c0010/c0010_swim").IsLoaded());
        assertTrue(texRes.GetTexture("font/default_12x24/default_12x240000").IsLoaded());
        // host.sounds keeps every sound file started so far, so this one-entry list shows that the
        // first frame started only the title BGM.
        assertEquals(List.of("bgm/bgm0001.ogg"), host.sounds);
        assertEquals(0, Probe.Flow(host));
        assertEquals("---", Probe.Game(host).GetGameContext().GetMaxScoreText());
    }
}
