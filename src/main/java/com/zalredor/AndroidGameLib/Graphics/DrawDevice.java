/*
 * Bundles the current GL10 handle with one Sprite and sets up the GL state for drawing. Create
 * runs when the surface is made and turns on alpha blending. UpdateDrawArea passes the new surface
 * size to the sprite. Each frame starts with Begin, which clears to black, and ends with End.
 * Every call that receives a GL handle stores it, so later blend switches and texture calls use
 * the newest one.
 */
package com.zalredor.AndroidGameLib.Graphics;

import javax.microedition.khronos.opengles.GL10;

/**
 * 描画デバイス。GL10とSpriteを持つ
 */
public class DrawDevice
{
	private GL10 m_Gl = null;
	private Sprite m_Sprite;
	
	public DrawDevice()
	{
		// タッチ位置の変換がGL生成前から使うため、Spriteは先に作る
		m_Sprite = new Sprite( this );
	}
	
	/** surface生成時 */
	public void Create( GL10 gl )
	{
		m_Gl = gl;
		// Dithering and depth testing are turned off and blending is turned on once, so that every
		// sprite drawn later is alpha-blended in call order.
		gl.glDisable( GL10.GL_DITHER );
		gl.glDisable( GL10.GL_DEPTH_TEST );
		gl.glEnable( GL10.GL_BLEND );
		SetAlphaMode_Normal();
	}
	
	/** 画面サイズ変更時 */
	public void UpdateDrawArea( GL10 gl, int nW, int nH, int nTop )
	{
		m_Gl = gl;
		m_Sprite.UpdateScreenMatrix( gl, nW, nH, nTop );
	}
	
	public void Begin( GL10 gl )
	{
		m_Gl = gl;
		gl.glClearColor( 0.0f, 0.0f, 0.0f, 1.0f );
		gl.glClear( GL10.GL_COLOR_BUFFER_BIT );
		m_Sprite.Begin();
	}
	
	public void End()
	{
		m_Sprite.End();
	}
	
	/**
	 * Uses m_Gl, which stays null until Create or another call that receives a GL handle has run.
	 */
	public void SetAlphaMode_Normal()
	{
		m_Gl.glBlendFunc( GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA );
	}
	public void SetAlphaMode_Add()
	{
		// Additive blending: the source scaled by its alpha is added to what is already on screen,
		// so overlapping draws get brighter.
		m_Gl.glBlendFunc( GL10.GL_SRC_ALPHA, GL10.GL_ONE );
	}
	
	public Sprite GetSprite(){ return m_Sprite; }
	public GL10 GetGl(){ return m_Gl; }
}
