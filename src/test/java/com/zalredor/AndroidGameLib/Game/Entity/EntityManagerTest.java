/*
 * Checks that EntityManager updates and draws entities in the order they were added. An entity is
 * removed during the Update in which it becomes deletable, so it is never drawn afterwards.
 * LifeEntity counts its life down on each Update and becomes deletable at zero.
 */
package com.zalredor.AndroidGameLib.Game.Entity;

import static org.junit.Assert.assertEquals;

import com.zalredor.AndroidGameLib.Graphics.DrawDevice;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

public class EntityManagerTest {
    /** Logs its Update and Draw calls and can be deleted after a given number of Updates. */
    private static class LifeEntity extends Entity {
        private final String m_Name;
        private final List<String> m_Log;
        private int m_Life;

        LifeEntity(String name, List<String> log, int life) {
            m_Name = name;
            m_Log = log;
            m_Life = life;
        }
        @Override public void Update() { m_Log.add("update " + m_Name); --m_Life; }
        @Override public void Draw(DrawDevice drawDev) { m_Log.add("draw " + m_Name); }
        @Override public boolean CanDelete() { return m_Life <= 0; }
    }

    @Test
    public void entitiesUpdateAndDrawInOrderAndAreRemovedInTheUpdateThatEndsThem() {
        List<String> log = new ArrayList<String>();
        EntityManager mngr = new EntityManager();
        mngr.Add(new LifeEntity("a", log, 2));
        mngr.Add(new LifeEntity("b", log, 1));
        mngr.Add(new LifeEntity("c", log, 3));

        mngr.Update();
        // Draw gets null because LifeEntity never uses the device.
        mngr.Draw(null);
        // b starts with life 1, so the first Update removes it and Draw skips it.
        assertEquals(List.of("update a", "update b", "update c", "draw a", "draw c"), log);

        log.clear();
        mngr.Update();
        mngr.Update();
        mngr.Draw(null);
        // a reaches 0 in the second Update and c in the third, so both are gone and Draw logs
        // nothing.
        assertEquals(List.of("update a", "update c", "update c"), log);
    }
}
