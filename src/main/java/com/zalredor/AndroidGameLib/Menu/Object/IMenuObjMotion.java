/*
 * Motion contract that menu modules use to accumulate position, scale and color changes and to
 * read the combined results.
 */
package com.zalredor.AndroidGameLib.Menu.Object;

import com.zalredor.AndroidGameLib.Graphics.Color;
import com.zalredor.AndroidGameLib.Math.Vector2;

public interface IMenuObjMotion
{
	void AddMotionPosition( Vector2 pos );
	void AddMotionScale( Vector2 scale );
	void AddMotionColor( Color color );
	
	Vector2 GetPosition();
	Vector2 GetScale();
	Color	GetColor();
}
