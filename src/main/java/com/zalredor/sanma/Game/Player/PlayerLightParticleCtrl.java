/*
 * Spawns, moves, fades and draws short-lived light sprites around a given point. Create loads the
 * texture and builds the list, so it must run before Appear, Update or Draw. Appear adds one
 * particle with a random offset, size, speed and lifetime. Update moves each particle by its
 * velocity and drops those whose frame count has reached their lifetime. Draw renders the
 * remaining particles with additive blending, using one shared draw parameter.
 */
package com.zalredor.sanma.Game.Player;

import com.zalredor.AndroidGameLib.GameUtil;
import com.zalredor.AndroidGameLib.Graphics.DrawDevice;
import com.zalredor.AndroidGameLib.Graphics.Sprite;
import com.zalredor.AndroidGameLib.Graphics.Texture;
import com.zalredor.AndroidGameLib.Math.MathUtil;
import com.zalredor.AndroidGameLib.Math.Vector2;
import com.zalredor.AndroidGameLib.Resource.TextureResource;
import com.zalredor.sanma.Util.ImageLoadUtil;

import java.util.Iterator;
import java.util.Vector;

/**
 * @brief		プレイヤーの光パーティクルエフェクト
 */
public class PlayerLightParticleCtrl
{
	// ************************************************
	//!	@name		メンバ変数
	// ================================================
	//@{
	private Texture				m_Image				= null;
	/**
	 * Live particles, kept in spawn order; null until Create runs.
	 */
	private Vector<Particle>	m_ParticleList		= null;

	//@}
	// ************************************************
	//!	@name		メソッド
	// ================================================
	//@{
	/// @brief		生成
	public void Create( TextureResource texRes )
	{
		m_Image			= texRes.GetTexture( ImageLoadUtil.GetCharaModelPath( "c0010", "light" ) );
		m_ParticleList	= new Vector<Particle>();
	}
	
	/// @brief		更新
	public void Update()
	{
		// The explicit iterator lets finished particles be removed during the loop without a
		// ConcurrentModificationException.
		for( Iterator<Particle> it = m_ParticleList.iterator(); it.hasNext(); )
		{
			Particle p = it.next();
			p.Update();
			
			// The check comes after the step, so a particle with lifeFrame 15 is removed on its
			// 15th Update.
			if( p.CanDelete() )
			{
				it.remove();
			}
		}
	}
	
	/// @brief		描画
	public void Draw( DrawDevice drawDevice )
	{
		// Additive mode lets overlapping particles brighten each other. Normal mode is restored
		// after the loop so later draws are not affected.
		drawDevice.SetAlphaMode_Add();
		{
			Sprite				sprite		= drawDevice.GetSprite();
			Sprite.DrawParam	drawParam	= sprite.CreateDrawParam( m_Image );
			
			// Centering the pivot makes each particle's position its middle and scales it around
			// that point; the rect covers the whole texture.
			drawParam.m_ImageCenter.Set( m_Image.GetWidth() * 0.5f, m_Image.GetHeight() * 0.5f );
			drawParam.m_ImageRect.SetRight( m_Image.GetWidth() );
			drawParam.m_ImageRect.SetBottom( m_Image.GetHeight() );
			
			// Every particle overwrites position, scale and alpha on the same draw parameter
			// before drawing, so nothing carries over from one particle to the next.
			for( Particle p : m_ParticleList ) p.Draw( sprite, drawParam );
		}
		drawDevice.SetAlphaMode_Normal();
	}
	
	/// @brief		出現
	public void Appear( Vector2 pos )
	{
		Particle	p			= new Particle();
		float		offset		= 10.0f;
		float		oX			= GameUtil.Rand( -offset, offset );
		float		oY			= GameUtil.Rand( -offset, offset );
		// The move direction reuses the spawn offset, so a particle flies away from pos: offset
		// (3, 4) normalizes to (0.6, 0.8), and speed 5 then gives (3, 4) per frame.
		Vector2		moveVec		= new Vector2( oX, oY );
		Vector2		newPos		= new Vector2( pos.GetX() + oX, pos.GetY() + oY );
		float		scale		= GameUtil.Rand( 0.7f, 1.3f );
		float		speed		= GameUtil.Rand( 3.0f, 7.0f );
		int			lifeFrame	= GameUtil.Rand( 15, 30 );
		
		// A zero offset has no direction to normalize, so the particle falls back to moving along
		// +X.
		if( moveVec.IsZero() ) moveVec.SetX( 1f );
		else moveVec.Normalize();
		moveVec.SetMul( speed );
		
		p.Create( newPos, scale, moveVec, lifeFrame );
		m_ParticleList.add( p );
	}
	
	//@}
	
	private class Particle
	{
		// ************************************************
		//!	@name		メンバ変数
		// ================================================
		//@{
		private Vector2		m_Pos		= null;
		private float		m_Scale		= 0.0f;
		private Vector2		m_MoveVec	= null;
		private int			m_LifeFrame	= 0;
		/**
		 * Frames elapsed since creation, starting at 0 and advanced once per Update.
		 */
		private int			m_Frame;
		
		//@}
		// ************************************************
		//!	@name
		// ================================================
		//@{
		/// @brief		生成
		public void Create(
			Vector2	pos,
			float	scale,
			Vector2	moveVec,
			int		lifeFrame
		)
		{
			// The particle holds its own Vector2 objects, so later changes to m_Pos or m_MoveVec
			// do not touch the vectors passed in.
			m_Pos		= new Vector2( pos );			
			m_Scale		= scale;
			m_MoveVec	= new Vector2( moveVec );
			m_LifeFrame	= lifeFrame;
		}
		
		/// @brief		更新
		public void Update()
		{
			m_Pos.Set(
				m_Pos.GetX() + m_MoveVec.GetX(),
				m_Pos.GetY() + m_MoveVec.GetY()
			);
			++m_Frame;
		}
		
		/// @brief		描画
		public void Draw( Sprite sprite, Sprite.DrawParam drawParam )
		{
			drawParam.m_Pos.Set( m_Pos );
			drawParam.m_Scale.Set( m_Scale, m_Scale );
			
			// The arguments describe a ramp from 1.0 at frame 0 to 0.0 at m_LifeFrame, evaluated
			// at m_Frame, and the result becomes the sprite's alpha.
			drawParam.m_Color.SetA(
				MathUtil.CalcLiner( 1.0f, 0.0f, 0, m_LifeFrame, m_Frame )
			);
			
			sprite.Draw( drawParam );
		}
		
		/// @brief		削除可能か
		public boolean CanDelete()
		{
			// A lifeFrame of 0 or less makes the particle deletable right after its first Update.
			return m_Frame >= m_LifeFrame;
		}
		// @}
	};
}
