/*
 * Uploads an Android bitmap into a new OpenGL ES texture with linear filtering. It remembers the
 * texture id, the bitmap size and the DrawDevice used, and later deletes the texture through that
 * device's GL. An id of zero means nothing is loaded, and IsLoaded and Release both depend on it.
 */
package com.zalredor.AndroidGameLib.Graphics;

import android.graphics.Bitmap;
import android.opengl.GLUtils;

import javax.microedition.khronos.opengles.GL10;

/**
 * OpenGL ES 1.0 texture made from a bitmap.
 */
public class Texture
{
	private int m_TextureBindID = 0;
	private int m_Width = 0;
	private int m_Height = 0;
	private DrawDevice m_DrawDevice = null;
	
	public boolean IsLoaded()
	{
		return m_TextureBindID != 0;
	}
	
	/**
	 * ビットマップを新しいテクスチャとして転送し、大きさを保持する（リロード時は新しいGLコンテキストへ）
	 */
	public boolean ReloadImage( DrawDevice drawDev, Bitmap bmp )
	{
		// A null bitmap returns false and leaves the current id and size as they were.
		if ( bmp == null ) {
			return false;
		}
		GL10 gl = drawDev.GetGl();
		int[] aId = { 0 };
		gl.glGenTextures( 1, aId, 0 );
		gl.glBindTexture( GL10.GL_TEXTURE_2D, aId[0] );
		gl.glTexParameterf( GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MIN_FILTER, GL10.GL_LINEAR );
		gl.glTexParameterf( GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MAG_FILTER, GL10.GL_LINEAR );
		// Uploads into whatever texture was bound just above, so the bind must come before this
		// call.
		GLUtils.texImage2D( GL10.GL_TEXTURE_2D, 0, bmp, 0 );
		
		m_TextureBindID = aId[0];
		m_Width = bmp.getWidth();
		m_Height = bmp.getHeight();
		m_DrawDevice = drawDev;
		// The bitmap is recycled once it has been uploaded, so the caller must not use it
		// afterwards. Its width and height are read just before this.
		bmp.recycle();
		return true;
	}
	
	public void Release()
	{
		if ( IsLoaded() ) {
			m_DrawDevice.GetGl().glDeleteTextures( 1, new int[]{ m_TextureBindID }, 0 );
		}
		// Reset after deletion, so a second Release does nothing.
		m_TextureBindID = 0;
	}
	
	public int GetWidth(){ return m_Width; }
	public int GetHeight(){ return m_Height; }
	public int GetTextureBindID(){ return m_TextureBindID; }
}
