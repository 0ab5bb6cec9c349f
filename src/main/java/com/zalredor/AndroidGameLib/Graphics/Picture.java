/*
 * Loads a texture from an image stream. Load returns false without reading once loaded, while
 * Reload decodes and hands the bitmap to ReloadImage regardless.
 */
package com.zalredor.AndroidGameLib.Graphics;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.InputStream;

public class Picture extends Texture
{
	
	public boolean Reload( DrawDevice drawDev, InputStream is )
	{
		// decodeStream returns null for data it cannot decode, and that null still goes to
		// ReloadImage.
		Bitmap bmp = BitmapFactory.decodeStream( is );
		return this.ReloadImage( drawDev, bmp );
	}
	
	public boolean Load( DrawDevice drawDev, InputStream is )
	{
		if ( this.IsLoaded() ) {
			return false;
		}
		return Reload( drawDev, is );
	}
}
