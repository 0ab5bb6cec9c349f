/*
 * Draws textured or flat-colored quads through OpenGL ES 1.x, fitting a fixed-size draw area into
 * the screen. UpdateScreenMatrix sets a letterboxed viewport and an orthographic projection,
 * SetScreenScale zooms around the centre, and ScreenPosToDrawPos inverts that mapping for touches.
 * Each frame Begin prepares GL state; callers then take the shared DrawParam from a Create method,
 * fill it, and pass it to Draw or DrawNoTexture. Each draw culls by bounds, sets the modelview,
 * writes vertices, texture coordinates and colors into the next of a ring of direct buffers, and
 * issues a triangle strip. Screen mode takes positions as draw coordinates, while camera mode
 * flips y and offsets by the look position.
 */
package com.zalredor.AndroidGameLib.Graphics;

import android.graphics.Point;
import android.opengl.GLU;

import com.zalredor.AndroidGameLib.Math.Rect;
import com.zalredor.AndroidGameLib.Math.Vector2;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

import javax.microedition.khronos.opengles.GL10;

public class Sprite
{
	/**
	 * Per-draw settings: position, rotation in degrees about z, scale, source rectangle in image
	 * pixels, pivot inside that rectangle, texture and tint. Sprite keeps one instance and both
	 * Create methods return it, so each call clears what the previous caller set.
	 */
	public class DrawParam
	{
		public Vector2 m_Pos;
		public float m_RotationZ;
		public Vector2 m_Scale;
		public Rect m_ImageRect;
		public Vector2 m_ImageCenter;
		public Texture m_Image;
		public Color m_Color;
		
		public DrawParam( Texture image )
		{
			m_Image = image;
			m_Pos = new Vector2();
			m_RotationZ = 0.0f;
			m_Scale = new Vector2( 1.0f, 1.0f );
			m_ImageRect = new Rect();
			m_ImageCenter = new Vector2();
			m_Color = Color.White();
			
			Clear();
		}
		public void Clear()
		{
			m_Pos.SetZero();
			m_RotationZ = 0.0f;
			m_Scale.Set( 1.0f, 1.0f );
			m_ImageRect.SetZero();
			m_ImageCenter.SetZero();
			m_Color.SetColor( 1.0f, 1.0f, 1.0f, 1.0f );
		}
	}
	
	/**
	 * Wraps one direct float buffer in native byte order, the form GL10 pointer calls read client
	 * arrays from.
	 */
	private class BufferSet
	{
		private FloatBuffer m_FloatBuffer;
		
		public BufferSet()
		{
			m_FloatBuffer = null;
		}
		public void Create( int arrayNum )
		{
	        // Four bytes per float.
	        ByteBuffer byteBuffer = ByteBuffer.allocateDirect( arrayNum*4 );
	        byteBuffer.order( ByteOrder.nativeOrder() );
			m_FloatBuffer = byteBuffer.asFloatBuffer();
		}
		public void SetArray( float[] aValue )
		{
			m_FloatBuffer.put( aValue );
			// Rewinding to 0 makes GL read from the first value and makes the next SetArray
			// overwrite from the start. The array must fit the capacity set by Create, or put
			// throws BufferOverflowException.
			m_FloatBuffer.position( 0 );
		}
		public FloatBuffer GetFloatBuffer()
		{
			return m_FloatBuffer;
		}
	}
	
	/**
	 * Floats per vertex for texture coordinates, positions and RGBA colors. A quad has four
	 * vertices, drawn as a triangle strip.
	 */
	static final int IMAGE_POS_ELEMENT_NUM = 2;
	static final int VERTEX_POS_ELEMENT_NUM = 2;
	static final int VERTEX_COLOR_ELEMET_NUM = 4; 
	static final int VERTEX_NUM = 4;
	/**
	 * Size of the buffer ring. Each draw writes the set at m_BufferIndex and advances, so any one
	 * set is rewritten only every 512th draw.
	 */
	static final int BUFFER_SET_NUM = 512;
	
	private DrawDevice m_DrawDevice;
	private boolean m_bScreenMode;
	/**
	 * Zoom set by SetScreenScale; the visible area is DRAW_WIDTH and DRAW_HEIGHT divided by it.
	 */
	private float m_DrawScale;
	/**
	 * Screen pixels per draw unit, used to map touches back into draw space.
	 */
	private float m_DrawScaleRate;
	/**
	 * Top-left corner of the visible area in draw units, written by _UpdateProjectionMatrix.
	 */
	private Vector2 m_ScreenScaleOffset;
	/**
	 * Added to positions in camera mode; see SetLookPos.
	 */
	private Vector2 m_CameraModeOffset;
	/**
	 * Viewport origin in pixels, from UpdateScreenMatrix.
	 */
	private Point m_DrawOffset;
	private int m_StatusBarHeight;
	/**
	 * Tint multiplied into every draw's color; m_DrawColor holds that product.
	 */
	private Color m_ScaleColor;
	private Color m_DrawColor;
	private Color m_PrevDrawColor;
	private int m_BufferIndex;
	private BufferSet[] m_aVertexPos;
	private BufferSet[] m_aImageRect;
	private BufferSet[] m_aVertexColor;
	private DrawParam m_DrawParam;
	
	public Sprite( DrawDevice drawDev )
	{
		m_DrawDevice = drawDev;
		m_aVertexPos = new BufferSet[ BUFFER_SET_NUM ];
		m_aImageRect = new BufferSet[ BUFFER_SET_NUM ];
		m_aVertexColor = new BufferSet[ BUFFER_SET_NUM ];
		// Every buffer is allocated here, so drawing creates no direct buffers.
		for ( int i = 0; i < BUFFER_SET_NUM; ++i )
		{
			BufferSet vertex = new BufferSet();
			BufferSet image = new BufferSet();
			BufferSet color = new BufferSet();
			vertex.Create( VERTEX_POS_ELEMENT_NUM*VERTEX_NUM );
			image.Create( IMAGE_POS_ELEMENT_NUM*VERTEX_NUM );
			color.Create( VERTEX_COLOR_ELEMET_NUM*VERTEX_NUM );
			
			m_aVertexPos[i] = vertex;
			m_aImageRect[i] = image;
			m_aVertexColor[i] = color;
		}
		m_BufferIndex = 0;
		
		m_DrawScaleRate = 1.0f;
		m_StatusBarHeight = 0;
		m_DrawOffset = new Point( 0, 0 );
		m_ScreenScaleOffset = new Vector2();
		m_CameraModeOffset = new Vector2( 0.0f, 0.0f );
		m_DrawScale = 1.0f;
		m_ScaleColor = Color.White();
		m_DrawColor = Color.White();
		m_DrawParam = new DrawParam( null );
		m_bScreenMode = true;
		m_PrevDrawColor = new Color( 0.0f, 0.0f, 0.0f, 0.0f );
		
		SetLookPos( new Vector2( 0.0f, 0.0f ) );
	}
	
	public void UpdateScreenMatrix( GL10 gl, int screenWidth, int screenHeight, int statusBarHeight )
	{
		// Dividing by the scaled width folds m_DrawScale into the rate, matching what
		// SetScreenScale reaches by multiplying.
		float width = _GetDrawWidth();
		float height = _GetDrawHeight();
		float screenWidthRate = screenWidth/width;
		float screenHeightRate = screenHeight/height;
		// The smaller ratio keeps the whole area visible and letterboxes the other axis. For
		// example, a 1080x2400 screen with scale 1 gives ratios 2.4 and 3.0, so the rate is 2.4,
		// the viewport is 1080x1920, and y = 1200 - 960 = 240.
		m_DrawScaleRate = Math.min( screenWidthRate, screenHeightRate );
		int viewWidth = (int)(m_DrawScaleRate*width);
		int viewHeight = (int)(m_DrawScaleRate*height);
		float x = screenWidth*0.5f - viewWidth*0.5f;
		float y = screenHeight*0.5f - viewHeight*0.5f;
		gl.glViewport( (int)x, (int)y, viewWidth, viewHeight );
		
		_UpdateProjectionMatrix( gl );
		
		m_DrawOffset.x = (int)x;
		m_DrawOffset.y = (int)y;
		m_StatusBarHeight = statusBarHeight;
	}
	public Vector2 ScreenPosToDrawPos( Vector2 screenPos )
	{
		Vector2 drawPos = new Vector2( screenPos.GetX(), screenPos.GetY() );
		drawPos.SetX(  drawPos.GetX() - m_DrawOffset.x );
		// m_DrawOffset.y is GL's bottom margin. Because the viewport is centred it equals the top
		// margin up to truncation, which is what y-down touch coordinates need.
		drawPos.SetY(  drawPos.GetY() - m_DrawOffset.y - m_StatusBarHeight );
		drawPos.SetX( (drawPos.GetX()/m_DrawScaleRate) + m_ScreenScaleOffset.GetX() );
		// Example: with the 240-pixel margin, rate 2.4 and no status bar, a touch at (540, 1200)
		// gives (540, 960) / 2.4 = (225, 400), the centre at scale 1.
		drawPos.SetY( (drawPos.GetY()/m_DrawScaleRate) + m_ScreenScaleOffset.GetY() );
		
		return drawPos;
	}
	/**
	 * Camera mode maps a point p to (p.x + 225 - look.x, -p.y + 400 + look.y), so the look
	 * position lands at the centre and world y points up. For example, look (100, 50) and p (100,
	 * 50) give (225, 400). These constants ignore m_DrawScale.
	 */
	public void SetLookPos( Vector2 pos )
	{
		m_CameraModeOffset.SetX(  -pos.GetX() + 225.0f );
		m_CameraModeOffset.SetY(  pos.GetY() + 400.0f );
	}
	public void SetScaleColor( Color color )
	{
		m_ScaleColor.set( color );
	}
	/**
	 * Passing false selects camera mode. Begin sets it back to true, so camera mode must be chosen
	 * after Begin.
	 */
	public void SetScreenMode( boolean bScreenMode )
	{
		m_bScreenMode = bScreenMode;
	}
	/**
	 * Without a GL context the scale is not stored at all. The viewport stays, so the fit rate
	 * that touches are divided by grows with the scale.
	 */
	public void SetScreenScale( float scale )
	{
		// Example: from scale 1 and rate 2.4, scale 2 gives rate 4.8 and a 225x400 visible area
		// centred on the same point. The scale must be nonzero, since it divides both the old
		// ratio and the draw size.
		GL10 gl = m_DrawDevice.GetGl();
		if ( gl == null ) {
			return;
		}
		
		m_DrawScaleRate *= scale/m_DrawScale;
		m_DrawScale = scale;	
		
		_UpdateProjectionMatrix( gl );
		_UpdateCameraMatrix( gl );
	}
	/**
	 * Run each frame before drawing: it selects texture unit 0, applies the camera, enables vertex
	 * and color arrays, and returns to screen mode.
	 */
	public void Begin()
	{
		GL10 gl = m_DrawDevice.GetGl();
		gl.glActiveTexture( GL10.GL_TEXTURE0 );
		
		_UpdateCameraMatrix( gl );
		gl.glEnableClientState( GL10.GL_VERTEX_ARRAY );
		gl.glEnableClientState( GL10.GL_COLOR_ARRAY );
		
		SetScreenMode( true );
	}
	public void End()
	{
	}
	/**
	 * Returns the shared DrawParam, cleared, so fill and draw it before the next Create call.
	 */
	public DrawParam CreateDrawParam( Texture image )
	{
		m_DrawParam.Clear();
		m_DrawParam.m_Image = image;
		
		return m_DrawParam;
	}
	public DrawParam CreateDrawParamNoTexture()
	{
		m_DrawParam.Clear();
		m_DrawParam.m_Image = null;
		
		return m_DrawParam;
	}
	/**
	 * Needs param.m_Image set; params meant to have no texture go to DrawNoTexture.
	 */
	public void Draw( DrawParam param )
	{
		// Culling reads param.m_Pos before _UpdateWorldMatrix rewrites it in camera mode, so this
		// check must come first.
		if ( !_IsDrawEnable( param ) ) {
			return;
		}
		
		GL10 gl = m_DrawDevice.GetGl();
		Texture image = param.m_Image;
		Rect imageRect = param.m_ImageRect;
		Vector2 imageCenter = param.m_ImageCenter;
		Color color = param.m_Color;
		float imageWidth = image.GetWidth();
		float imageHeight = image.GetHeight();
		
		_UpdateWorldMatrix( gl, param );
		
		gl.glEnable( GL10.GL_TEXTURE_2D );
		
		gl.glBindTexture( GL10.GL_TEXTURE_2D, param.m_Image.GetTextureBindID() );
			
		// The quad spans -pivot to -pivot + rect size, so scaling and rotation happen around the
		// pivot. For example, a 64x32 rect with pivot (32, 16) spans (-32, -16) to (32, 16).
		float imageLeft = -imageCenter.GetX();
		float imageTop = -imageCenter.GetY();
		float imageRight = imageLeft + imageRect.GetWidth();
		float imageBottom = imageTop + imageRect.GetHeight();
		// The order left-top, right-top, left-bottom, right-bottom forms two triangles as a strip.
		float[] aVertexPos = new float[] {
			imageLeft,	imageTop,
			imageRight,	imageTop,
			imageLeft,	imageBottom,
			imageRight,	imageBottom
		};
		m_aVertexPos[m_BufferIndex].SetArray( aVertexPos );
		gl.glVertexPointer( VERTEX_POS_ELEMENT_NUM, GL10.GL_FLOAT, 0, m_aVertexPos[m_BufferIndex].GetFloatBuffer() );
		
		float imageWidthInv = 1.0f/imageWidth;
		float imageHeightInv = 1.0f/imageHeight;
		// The half-pixel inset keeps sampling inside the rectangle. For example, left 0 and right
		// 64 on a 128-wide image give u = 0.5/128 and uRight = 63.5/128.
		float u = (imageRect.GetLeft() + 0.5f) * imageWidthInv;
		float v = (imageRect.GetTop() + 0.5f) * imageHeightInv;
		float uRight = (imageRect.GetRight() - 0.5f) * imageWidthInv;
		float vBottom = (imageRect.GetBottom() - 0.5f) * imageHeightInv;
		float[] aImageRect = new float[] {
			u,	v,
			uRight,	v,
			u,	vBottom,
			uRight,	vBottom
		};
		// Enabled on every textured draw because DrawNoTexture turns it off.
		gl.glEnableClientState( GL10.GL_TEXTURE_COORD_ARRAY );
		m_aImageRect[m_BufferIndex].SetArray( aImageRect );
		gl.glTexCoordPointer( IMAGE_POS_ELEMENT_NUM, GL10.GL_FLOAT, 0, m_aImageRect[m_BufferIndex].GetFloatBuffer() );
		
		// The vertex color is scale color times param color, the same for all four vertices.
		m_DrawColor.set( m_ScaleColor );
		m_DrawColor.Mul( color );
		float r = m_DrawColor.GetR();
		float g = m_DrawColor.GetG();
		float b = m_DrawColor.GetB();
		float a = m_DrawColor.GetA();
		float[] aColor = new float[] {
			r,g,b,a,
			r,g,b,a,
			r,g,b,a,
			r,g,b,a,
		};
		m_aVertexColor[m_BufferIndex].SetArray( aColor );
		gl.glColorPointer( VERTEX_COLOR_ELEMET_NUM, GL10.GL_FLOAT, 0, m_aVertexColor[m_BufferIndex].GetFloatBuffer() );
		m_PrevDrawColor.set( m_DrawColor );
				
		// The index advances before glDrawArrays; the pointers set above already name this draw's
		// buffers.
		++m_BufferIndex;
		if ( m_BufferIndex >= BUFFER_SET_NUM ) {
			m_BufferIndex = 0;
		}
		gl.glDrawArrays( GL10.GL_TRIANGLE_STRIP, 0, VERTEX_NUM );
	}
	/**
	 * Draws a flat-colored quad: m_ImageRect supplies only its size, and m_Image is not read.
	 */
	public void DrawNoTexture( DrawParam param )
	{
		if ( !_IsDrawEnable( param ) ) {
			return;
		}
		
		GL10 gl = m_DrawDevice.GetGl();
		Rect imageRect = param.m_ImageRect;
		Vector2 imageCenter = param.m_ImageCenter;
		Color color = param.m_Color;
		
		_UpdateWorldMatrix( gl, param );
		
		// With texturing off, only vertex colors reach the quad.
		gl.glDisable( GL10.GL_TEXTURE_2D );
		
		float imageLeft = -imageCenter.GetX();
		float imageTop = -imageCenter.GetY();
		float imageRight = imageLeft + imageRect.GetWidth();
		float imageBottom = imageTop + imageRect.GetHeight();
		float[] aVertexPos = new float[] {
			imageLeft,	imageTop,
			imageRight,	imageTop,
			imageLeft,	imageBottom,
			imageRight,	imageBottom
		};
		m_aVertexPos[m_BufferIndex].SetArray( aVertexPos );
		gl.glVertexPointer( VERTEX_POS_ELEMENT_NUM, GL10.GL_FLOAT, 0, m_aVertexPos[m_BufferIndex].GetFloatBuffer() );
		
		m_DrawColor.set( m_ScaleColor );
		m_DrawColor.Mul( color );
		float r = m_DrawColor.GetR();
		float g = m_DrawColor.GetG();
		float b = m_DrawColor.GetB();
		float a = m_DrawColor.GetA();
		float[] aColor = new float[] {
			r,g,b,a,
			r,g,b,a,
			r,g,b,a,
			r,g,b,a,
		};
		m_aVertexColor[m_BufferIndex].SetArray( aColor );
		gl.glColorPointer( VERTEX_COLOR_ELEMET_NUM, GL10.GL_FLOAT, 0, m_aVertexColor[m_BufferIndex].GetFloatBuffer() );
		m_PrevDrawColor.set( m_DrawColor );
		
		// Turned off here; Draw re-enables it.
		gl.glDisableClientState( GL10.GL_TEXTURE_COORD_ARRAY );
		
		++m_BufferIndex;
		if ( m_BufferIndex >= BUFFER_SET_NUM ) {
			m_BufferIndex = 0;
		}
		gl.glDrawArrays( GL10.GL_TRIANGLE_STRIP, 0, VERTEX_NUM );
	}
	/**
	 * Replaces the modelview with translate, rotate, scale, so vertices are scaled, rotated in
	 * degrees about z, then moved to pos.
	 */
	private final void _UpdateWorldMatrix( GL10 gl, DrawParam param )
	{
		Vector2 pos = param.m_Pos;
		Vector2 scale = param.m_Scale;
		
		// In camera mode param.m_Pos is rewritten in place into draw coordinates, so a param must
		// be refilled before being drawn again.
		if ( !m_bScreenMode ) {
			pos.SetX( pos.GetX() + m_CameraModeOffset.GetX() );
			pos.SetY( -pos.GetY() + m_CameraModeOffset.GetY() );
		}
		
		gl.glMatrixMode( GL10.GL_MODELVIEW );
		gl.glLoadIdentity();
		
		gl.glTranslatef( pos.GetX(), pos.GetY(), 0.0f );
		gl.glRotatef( param.m_RotationZ, 0.0f, 0.0f, 1.0f );
		gl.glScalef( scale.GetX(), scale.GetY(), 0.0f );
	}
	/**
	 * The eye sits at z = 1 looking toward the origin with +y up. gluLookAt multiplies this onto
	 * the current matrix rather than replacing it.
	 */
	private void _UpdateCameraMatrix( GL10 gl )
	{
		GLU.gluLookAt(
			gl,
			0.0f, 0.0f, 1.0f,
			0.0f, 0.0f, 0.0f,
			0.0f, 1.0f, 0.0f
		);
	}
	private void _UpdateProjectionMatrix( GL10 gl )
	{
		float width = _GetDrawWidth();
		float height = _GetDrawHeight();
		
		// offsetRate is 0 at scale 1, giving 0..450 by 0..800. At scale 2 it is 0.5, giving
		// 112.5..337.5 by 200..600, the same centre.
		float offsetRate = 1.0f - (1.0f/m_DrawScale);
		float left = 225.0f * offsetRate;
		float top = 400.0f * offsetRate ;
		float right = left + width;
		float bottom = top + height;
		
		gl.glMatrixMode( GL10.GL_PROJECTION );
		gl.glLoadIdentity();
		// Passing the larger value as bottom makes draw y grow downward on screen.
		gl.glOrthof( left, right, bottom, top, 1.0f, 10.0f );
		// Kept for touch mapping and culling.
		m_ScreenScaleOffset.Set( left, top );
	}
	// Checks whether the transformed bounds of the sprite overlap the draw area
	private final boolean _IsDrawEnable( DrawParam param )
	{
		// Only the param's own alpha is tested, before the scale color is applied.
		if ( param.m_Color.GetA() == 0.0f ) {
			return false;
		}
		
		Rect imageRect = param.m_ImageRect;
		
		Vector2 center = param.m_ImageCenter;
		
		// Corners relative to the pivot, matching the quad Draw builds.
		float lt_x = -center.GetX();
		float lt_y = -center.GetY();
		float lb_x = lt_x;
		float lb_y = imageRect.GetHeight() - center.GetY();
		float rt_x = lt_x + imageRect.GetWidth();
		float rt_y = lt_y;
		float rb_x = rt_x;
		float rb_y = lb_y;
		
		Vector2 scale = param.m_Scale;
		float rotation = param.m_RotationZ;
		Vector2 translate = param.m_Pos;
		
		lt_x *= scale.GetX();
		lt_y *= scale.GetY();
		
		lb_x *= scale.GetX();
		lb_y *= scale.GetY();
		
		rt_x *= scale.GetX();
		rt_y *= scale.GetY();
		
		rb_x *= scale.GetX();
		rb_y *= scale.GetY();
		
		// Scales first and then rotates, in the same order as the world matrix, about z.
		if ( rotation != 0.0f ) {
			
			float radian = (float)Math.toRadians( rotation );
			
			float sin = (float)Math.sin( radian );
			float cos = (float)Math.cos( radian );
			
			float dummy_lt_x = lt_x * cos - lt_y * sin;
			lt_y = lt_x * sin + lt_y * cos;
			lt_x = dummy_lt_x;
			
			float dummy_lb_x = lb_x * cos - lb_y * sin;
			lb_y = lb_x * sin + lb_y * cos;
			lb_x = dummy_lb_x;
			
			float dummy_rt_x = rt_x * cos - rt_y * sin;
			rt_y = rt_x * sin + rt_y * cos;
			rt_x = dummy_rt_x;
			
			float dummy_rb_x = rb_x * cos - rb_y * sin;
			rb_y = rb_x * sin + rb_y * cos;
			rb_x = dummy_rb_x;
		}
		
		lt_x += translate.GetX();
		// Camera mode negates y and, below, adds the look offset, matching _UpdateWorldMatrix.
		lt_y += ( m_bScreenMode )? translate.GetY() : -translate.GetY();
		
		lb_x += translate.GetX();
		lb_y += ( m_bScreenMode )? translate.GetY() : -translate.GetY();
		
		rt_x += translate.GetX();
		rt_y += ( m_bScreenMode )? translate.GetY() : -translate.GetY();
		
		rb_x += translate.GetX();
		rb_y += ( m_bScreenMode )? translate.GetY() : -translate.GetY();
		
		if ( !m_bScreenMode ) {
			lt_x += m_CameraModeOffset.GetX();
			lt_y += m_CameraModeOffset.GetY();
			
			lb_x += m_CameraModeOffset.GetX();
			lb_y += m_CameraModeOffset.GetY();
			
			rt_x += m_CameraModeOffset.GetX();
			rt_y += m_CameraModeOffset.GetY();
			
			rb_x += m_CameraModeOffset.GetX();
			rb_y += m_CameraModeOffset.GetY();
		}
		
		// Axis-aligned box of the four corners. The test is against the area the projection shows
		// at the current screen scale, and edges that only touch still count as visible.
		float l = Math.min( Math.min( Math.min( lt_x, lb_x ), rt_x ), rb_x );
		float t = Math.min( Math.min( Math.min( lt_y, lb_y ), rt_y ), rb_y );
		float r = Math.max( Math.max( Math.max( lt_x, lb_x ), rt_x ), rb_x );
		float b = Math.max( Math.max( Math.max( lt_y, lb_y ), rt_y ), rb_y );
		// Example at scale 1: pos (500, 100), rect 64x64 and pivot (32, 32) give l = 468 > 450, so
		// the sprite is skipped.
		if ( l > m_ScreenScaleOffset.GetX() + _GetDrawWidth() ) {
			return false;
		}
		if ( t > m_ScreenScaleOffset.GetY() + _GetDrawHeight() ) {
			return false;
		}
		if ( r < m_ScreenScaleOffset.GetX() ) {
			return false;
		}
		if ( b < m_ScreenScaleOffset.GetY() ) {
			return false;
		}
		
		return true;
	}
	private float _GetDrawWidth()
	{
		// For example, scale 2 shows 225 draw units across.
		return GraphicsDef.DRAW_WIDTH/m_DrawScale; 
	}
	private float _GetDrawHeight()
	{
		return GraphicsDef.DRAW_HEIGHT/m_DrawScale;
	}
}
