/*
 * Draws untextured debug rectangles with a sprite that is held only between Begin and End. A draw
 * call outside that window logs an error instead of drawing. Nothing is drawn or logged unless
 * GameUtil.IsTestMode is true.
 */
package com.zalredor.AndroidGameLib.Debug;

import com.zalredor.AndroidGameLib.GameUtil;
import com.zalredor.AndroidGameLib.Graphics.Color;
import com.zalredor.AndroidGameLib.Graphics.Sprite;
import com.zalredor.AndroidGameLib.Math.Rect;
import com.zalredor.AndroidGameLib.Math.Vector2;

public class DebugConsole
{
	// スプライトクラス
	private static Sprite			ms_Sprite = null;
		
	/**
	 * 開始
	 * @param	sprite： スプライトクラス
	 */
	public static void Begin(Sprite sprite)
	{
		ms_Sprite = sprite;
	}
	
	/** 終了*/
	public static void End()
	{
		ms_Sprite = null;
	}
	
	/**
	 * AABBを描画
	 * @param	leftTop	：	左上
	 * @param	size		：	サイズ
	 * @param	color		：	色
	 */
	public static void DrawAabb( Vector2 leftTop, Vector2 size, Color color)
	{
		// Turns a corner and a size into edges. For example, corner (10,20) with size (30,40)
		// gives left 10, top 20, right 40 and bottom 60.
		DrawAabb(new Rect(leftTop.GetX(), leftTop.GetY(),
				leftTop.GetX() + size.GetX(), leftTop.GetY() + size.GetY()), color);
	}
	
	/**
	 * AABBを描画
	 * @param	aabb	：	AABB
	 * @param	color	：	色
	 */
	public static void DrawAabb( Rect aabb, Color color)
	{
		// The test-mode check comes first, so outside test mode a missing sprite is not logged
		// either.
		if( !GameUtil.IsTestMode() )
		{
			return;
		}
		
		if( ms_Sprite == null )
		{
			// スプライトが無い場合の処理
			OutputErrorLog();
			return;
		}
			
		// 描画
		Sprite.DrawParam param = ms_Sprite.CreateDrawParamNoTexture();
		param.m_Pos.SetX( aabb.GetLeft() );
		param.m_Pos.SetY( aabb.GetTop() );
		// The image rect's right and bottom take the width and height, not the rect's right and
		// bottom edges.
		param.m_ImageRect.SetRight( aabb.GetWidth() );
		param.m_ImageRect.SetBottom( aabb.GetHeight() );
		param.m_Color.set(color);
			
		ms_Sprite.DrawNoTexture(param);
	}
	
	/**
	 * エラーログを出力
	 */
	private static void OutputErrorLog()
	{
		Logger.Error("DebugConsole call Draw timing is Draw Method!");
	}
}
