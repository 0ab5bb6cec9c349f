/*
 * Keeps entities in insertion order and walks them once per call. Update advances each entity and
 * drops any that report CanDelete right after that update. Draw then renders whatever remains, in
 * the same order.
 */
package com.zalredor.AndroidGameLib.Game.Entity;

import com.zalredor.AndroidGameLib.Graphics.DrawDevice;

import java.util.Iterator;
import java.util.Vector;

public class EntityManager
{
	private Vector<Entity> m_List;
	
	public EntityManager()
	{
		m_List = new Vector<Entity>();
	}
	public void Add( Entity entity )
	{
		m_List.add( entity );
	}
	public void Update()
	{
        Iterator<Entity> itr = m_List.iterator();
        while( itr.hasNext() ) {

        	Entity entity = itr.next();
        	entity.Update();
        	
        	if ( entity.CanDelete() ) {
        		// Removing through the iterator keeps the walk valid. Adding to this manager from
        		// inside an entity's Update or Draw makes the Vector iterator throw
        		// ConcurrentModificationException.
        		itr.remove();
        	}
        }
	}
	public void Draw( DrawDevice drawDev )
	{
        Iterator<Entity> itr = m_List.iterator();
        while( itr.hasNext() ) {

        	Entity entity = itr.next();
        	entity.Draw( drawDev );
        }
	}
}
