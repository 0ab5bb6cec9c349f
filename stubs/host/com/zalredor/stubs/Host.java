// Stand-in for the Android host's GL thread and touch screen under Robolectric (no GPU, no real
// screen): it builds, resumes and focuses MainActivity, then runs frames by moving SystemClock one
// frame and calling the renderer callbacks with the GL10 stand-in. It notes the sound files that
// MediaPlayer and SoundPool are given to play.
package com.zalredor.stubs;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.media.SoundPool;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;

import com.zalredor.sanma.MainActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSoundPool;
import org.robolectric.shadows.util.DataSource;

import java.io.FileDescriptor;
import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.microedition.khronos.opengles.GL10;

public class Host {
    /** A phone-sized surface: 2.4 screen pixels per draw unit (450x800). */
    public static final int SCREEN_W = 1080;
    public static final int SCREEN_H = 1920;
    public static final float SCREEN_RATE = 2.4f;
    public static final long FRAME_MS = 34;

    public final ActivityController<MainActivity> controller;
    public final MainActivity activity;
    public final GL10 gl = Gl10StandIn.Create();
    /** Sound files started, in order: "bgm/bgm0001.ogg", "se/se0010.ogg", ... */
    public final List<String> sounds = new ArrayList<String>();
    public int frames = 0;

    private static Host ms_Current;
    private final Map<Long, String> m_SoundNames = new HashMap<Long, String>();
    private final List<String> m_SeLoaded = new ArrayList<String>();

    public static Host Launch() {
        return new Host();
    }

    private Host() {
        ms_Current = this;
        AssetManager assets = RuntimeEnvironment.getApplication().getAssets();
        for (String dir : new String[] { "se", "bgm" }) {
            try {
                for (String file : assets.list(dir)) {
                    try (AssetFileDescriptor afd = assets.openFd(dir + "/" + file)) {
                        m_SoundNames.put(afd.getStartOffset(), dir + "/" + file);
                    }
                }
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }
        DataSource.setFileDescriptorTransform((fd, offset) -> {
            String name = m_SoundNames.getOrDefault(offset, "fd@" + offset);
            sounds.add(name);
            return name;
        });
        // A long duration: the shadow player reschedules its looping completion twice per loop.
        ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(36_000_000, 0));

        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        activity.onWindowFocusChanged(true);
        SurfaceUp();
    }

    /** The GL thread's part when the surface comes (back): created, then changed once. */
    public void SurfaceUp() {
        activity.onSurfaceCreated(gl, null);
        activity.onSurfaceChanged(gl, SCREEN_W, SCREEN_H);
    }

    /** One frame: SystemClock moves one frame (main-thread work due by then runs), then onDrawFrame. */
    public void Frame() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(FRAME_MS));
        activity.onDrawFrame(gl);
        ++frames;
    }

    public void Frames(int count) {
        for (int i = 0; i < count; ++i) {
            Frame();
        }
    }

    /** A one-finger touch event at a draw position (MotionEvent.ACTION_DOWN, _MOVE or _UP). */
    public void Touch(int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        MotionEvent e = MotionEvent.obtain(now, now, action, x * SCREEN_RATE, y * SCREEN_RATE, 0);
        activity.onTouchEvent(e);
        e.recycle();
    }

    /** A tap: down, one frame, up, one frame. */
    public void Tap(float x, float y) {
        Touch(MotionEvent.ACTION_DOWN, x, y);
        Frame();
        Touch(MotionEvent.ACTION_UP, x, y);
        Frame();
    }

    public void Pause() {
        controller.pause();
    }

    /** Resume, then the surface comes back as it does after a resume. */
    public void Resume() {
        controller.resume();
        SurfaceUp();
    }

    /** The best score saved in the activity's preferences (-1 when none). */
    public int SavedBestScore() {
        return activity.getPreferences(Context.MODE_PRIVATE).getInt("MaxScore", -1);
    }

    /** SoundPool without native code: each sound loaded gets an id; each play is noted in sounds. */
    @Implements(SoundPool.class)
    public static class SoundPoolStandIn extends ShadowSoundPool {
        /**
         * Sound ids count up from 1 in load order, and nothing is decoded; the length and priority
         * arguments are ignored.
         */
        @Implementation
        protected int _load(FileDescriptor fd, long offset, long length, int priority) {
            ms_Current.m_SeLoaded.add(ms_Current.m_SoundNames.getOrDefault(offset, "fd@" + offset));
            return ms_Current.m_SeLoaded.size();
        }

        /**
         * Unlike Android, which hands out a new stream id for each play, this returns the sound id
         * itself and ignores the volumes, loop, priority and rate.
         */
        @Implementation
        @Override
        protected int _play(int soundID, float left, float right, int priority, int loop, float rate, int playerIId) {
            ms_Current.sounds.add(ms_Current.m_SeLoaded.get(soundID - 1));
            return soundID;
        }
    }
}
