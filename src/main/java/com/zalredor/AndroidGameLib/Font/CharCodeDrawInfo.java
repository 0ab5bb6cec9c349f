/*
 * Holds the texture and source rectangle used to draw one character.
 */
package com.zalredor.AndroidGameLib.Font;

import com.zalredor.AndroidGameLib.Graphics.Texture;
import com.zalredor.AndroidGameLib.Math.Rect;

public class CharCodeDrawInfo
{
	// 画像
	private Texture		m_Image;
	// 切り取り範囲
	private Rect		m_Rect;
	
	/**
	 * GetRect returns this same m_Rect instance, so a caller who edits it changes this object.
	 */
	public CharCodeDrawInfo() { m_Image = null; m_Rect = new Rect(); }
	
	public CharCodeDrawInfo(Texture image, Rect rect)
	{
		m_Image = image;
		m_Rect = new Rect(rect);
	}
	
	/**
	 * 画像セット
	 * @param image
	 */
	public void SetImage(Texture image){ m_Image = image; }
	/**
	 * 矩形セット
	 * @param rect
	 */
	public void SetRect(Rect rect){ m_Rect.Set(rect); }
	
	/**
	 * 情報セット
	 * @param rhs
	 */
	public void Set(CharCodeDrawInfo rhs)
	{
		if( rhs != null )
		{
			m_Image = rhs.m_Image;
			m_Rect.Set(rhs.m_Rect);
		} else {
			// A null source clears both the texture and the rectangle instead of failing.
			m_Image = null;
			m_Rect.SetZero();
		}
	}
	
	/**
	 * 画像を取得
	 * @return 画像情報
	 */
	public Texture GetImage(){ return m_Image; }
	/**
	 * 矩形を取得
	 * @return 矩形
	 */
	public Rect GetRect(){ return m_Rect; }
}
