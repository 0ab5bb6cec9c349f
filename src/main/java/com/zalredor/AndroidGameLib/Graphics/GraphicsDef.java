/*
 * Size of the logical draw area that Sprite fits into the screen viewport.
 */
package com.zalredor.AndroidGameLib.Graphics;

public class GraphicsDef
{
	public static final float DRAW_WIDTH = 450.0f;
	public static final float DRAW_HEIGHT = 800.0f;
}
