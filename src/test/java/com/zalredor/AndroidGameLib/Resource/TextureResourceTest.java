/*
 * Checks TextureResource's cache of textures keyed by path. A loaded texture is reused for its
 * path, and a missing asset gives null and is not cached. Reload keeps the same objects loaded
 * with their sizes, and Delete, by path or by object, unloads the texture and drops its entry.
 */
package com.zalredor.AndroidGameLib.Resource;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.zalredor.AndroidGameLib.Graphics.DrawDevice;
import com.zalredor.AndroidGameLib.Graphics.Texture;
import com.zalredor.stubs.Gl10StandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class TextureResourceTest {
    @Test
    public void loadCachesByPathReloadKeepsAndDeleteReleases() {
        DrawDevice draw = new DrawDevice();
        draw.Create(Gl10StandIn.Create());
        TextureResource res = new TextureResource(new ResourceLoader(RuntimeEnvironment.getApplication()), draw);

        Texture start = res.Load("menu/title_start");
        assertTrue(start.IsLoaded());
        // The 256 by 64 size is read from the title_start image asset.
        assertEquals(256, start.GetWidth());
        assertEquals(64, start.GetHeight());
        assertSame(start, res.Load("menu/title_start"));
        assertNull(res.Load("menu/missing"));
        assertNull(res.GetTexture("menu/missing"));
        Texture frame = res.Load("menu/btn_frame_normal");
        assertNotSame(start, frame);

        // Reload keeps the Texture objects and their entries, so references held elsewhere stay
        // valid through it.
        res.Reload();
        assertSame(start, res.GetTexture("menu/title_start"));
        assertTrue(start.IsLoaded());
        assertTrue(frame.IsLoaded());
        assertEquals(256, start.GetWidth());

        res.Delete("menu/title_start");
        assertFalse(start.IsLoaded());
        assertNull(res.GetTexture("menu/title_start"));
        assertTrue(frame.IsLoaded());
        // Deleting by object also finds and removes the path entry, with no path given.
        res.Delete(frame);
        assertFalse(frame.IsLoaded());
        assertNull(res.GetTexture("menu/btn_frame_normal"));
    }
}
