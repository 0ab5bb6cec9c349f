/*
 * Gives menu modules an object's combined position, scale and color, and lets them stack per-frame
 * motion onto it.
 */
package com.zalredor.sanma.Menu;

import com.zalredor.AndroidGameLib.Graphics.Color;
import com.zalredor.AndroidGameLib.Math.Vector2;

public interface IMenuObjMotion
{
	Vector2	GetPosition();
	Vector2	GetScale();
	Color	GetColor();
	
	void	AddMotionPosition( Vector2 pos );
	void	AddMotionScale( Vector2 scale );
	void	AddMotionColor( Color color );
}
