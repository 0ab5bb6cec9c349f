/*
 * Base for game objects that a manager updates, draws and removes once deletable.
 */
package com.zalredor.AndroidGameLib.Game.Entity;

import com.zalredor.AndroidGameLib.Graphics.DrawDevice;

public abstract class Entity
{
	public abstract void Update();
	public abstract void Draw( DrawDevice drawDev );
	public abstract boolean CanDelete();
}
