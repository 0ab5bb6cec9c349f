/*
 * Gives the whole-app tests reflective access to the private fields of the activity and its game
 * objects, plus shared steps built on that access. Get finds a field by name in the object's class
 * or any super class. The other readers chain Get along fixed field paths from host.activity.
 * StartRound, EmptySea, AddFish and DieAndShowResult run frames through Host and change the sea's
 * fish list in place, so a test can set up exact catches and deaths.
 */
package com.zalredor.sanma;

import com.zalredor.AndroidGameLib.Font.FontManager;
import com.zalredor.AndroidGameLib.Math.Vector2;
import com.zalredor.AndroidGameLib.Resource.TextureResource;
import com.zalredor.sanma.Game.Enemy.Enemy;
import com.zalredor.sanma.Game.Enemy.EnemyCtrl;
import com.zalredor.sanma.Game.GameCtrl;
import com.zalredor.sanma.Game.Player.PlayerInfo;
import com.zalredor.stubs.Host;

import java.lang.reflect.Field;
import java.util.List;

/** Reads the game's private state for the tests that run the whole app, and plays the common steps of a run. */
final class Probe {
    static Object Get(Object obj, String name) {
        // Walks up from the runtime class, so fields declared in a super class are found; the
        // first class that declares the name wins.
        for (Class<?> c = obj.getClass(); c != null; c = c.getSuperclass()) {
            try {
                Field f = c.getDeclaredField(name);
                f.setAccessible(true);
                // setAccessible lets private fields be read; object fields come back as the same
                // reference, so the list from SeaList can be changed in place.
                return f.get(obj);
            } catch (NoSuchFieldException e) {
                // look in the super class
            } catch (IllegalAccessException e) {
                // Rethrown unchecked, so callers need no throws clause.
                throw new IllegalStateException(e);
            }
        }
        // A name found in no class is reported with that name, so a renamed field fails at once.
        throw new IllegalArgumentException(name);
    }

    static GameCtrl Game(Host host) {
        return (GameCtrl) Get(host.activity, "m_GameCtrl");
    }

    static PlayerInfo Player(Host host) {
        return (PlayerInfo) Get(Get(Game(host), "m_PlayerCtrl"), "m_Info");
    }

    /** Index of the running flow: 0 title, 1 round, 2 result. */
    static int Flow(Host host) {
        // The int field comes back boxed and is unboxed by the cast.
        return (Integer) Get(Get(host.activity, "m_FlowMngr"), "m_FlowIndex");
    }

    /** Taps the title until the round's flow runs, then waits until the diver can be steered. */
    static void StartRound(Host host) {
        while (Flow(host) != 1) {
            host.Tap(225, 400);
        }
        // The round's flow starts before the diver can be steered, so frames run on until its
        // state is ACTIVE.
        while (!IsActive(host)) {
            host.Frame();
        }
    }

    static boolean IsActive(Host host) {
        Object player = Get(Get(Game(host), "m_PlayerCtrl"), "m_Player");
        // The state is compared by its text, so its type need not be visible here.
        return Get(player, "m_State").toString().equals("ACTIVE");
    }

    static TextureResource Textures(Host host) {
        return (TextureResource) Get(Get(host.activity, "m_ResSystem"), "m_TexRes");
    }

    /** Stops random fish and clears the sea, so a test places its own fish. */
    static List<Enemy> EmptySea(Host host) {
        ((EnemyCtrl) Get(Game(host), "m_EnemyCtrl")).End();
        // Cleared in place, so the controller keeps the same list and sees the fish a test adds.
        SeaList(host).clear();
        // The live list is returned, so a test can watch fish come and go.
        return SeaList(host);
    }

    /** Puts a fish of a kind (chara name and behaviour) into the sea at a draw position. */
    static Enemy AddFish(Host host, String chara, Enemy.BEHAVIOR behavior, float x, float y) {
        Enemy fish = new Enemy((FontManager) Get(host.activity, "m_FontMngr"));
        fish.Create(Textures(host), chara, new Vector2(x, y), behavior);
        SeaList(host).add(fish);
        return fish;
    }

    @SuppressWarnings("unchecked")
    private static List<Enemy> SeaList(Host host) {
        return (List<Enemy>) Get(Get(Game(host), "m_EnemyCtrl"), "m_List");
    }

    /** Puts a fish on the diver and runs frames until the result screen's flow runs. */
    static void DieAndShowResult(Host host) {
        Vector2 pos = Player(host).GetPosition();
        // A c1010 sanma at the diver's own position kills the diver on the next frame, as
        // RoundTest shows.
        AddFish(host, "c1010", Enemy.BEHAVIOR.SANMA, pos.GetX(), pos.GetY());
        // Allows up to 400 frames for the death and its explosion before flow 2, the result
        // screen; a caller checks Flow itself if it must know.
        for (int i = 0; i < 400 && Flow(host) != 2; ++i) {
            host.Frame();
        }
    }
}
