/*
 * Keeps a list of bubble sprites that drift upward and wobble sideways, and removes each one once
 * it leaves the top of the screen. Create loads the shared bubble texture and makes the list, so
 * it must run before Appear, Update or Draw. Appear adds a bubble at a position and scale. Update
 * moves every bubble and drops finished ones through the iterator, and Draw renders the rest with
 * the shared texture.
 */
package com.zalredor.sanma.Game;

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

// 泡制御.
public class BubbleCtrl{
    private Texture         m_Image;       // 画像.
    private Vector<Bubble>  m_BubbleList;  // 泡のリスト.

    // 1 個の泡.
    private class Bubble{
        private Vector2  m_Pos;
        private Vector2  m_Scale;
        private float    m_MoveDirDeg;

        private static final float  MIN_ANGLE_DEG     = -40.0f;
        private static final float  MAX_ANGLE_DEG     =  40.0f;
        private static final float  MAX_VAR_ANGLE_DEG =  20.0f;
        private static final float  UP_SPEED          =   3.0f;
        private static final float  LIMIT_POS_Y       =  -100.0f;

        public Bubble(){
            m_Pos          = new Vector2();
            m_Scale        = new Vector2(1.0f, 1.0f);
            m_MoveDirDeg   = 0.0f;
        }

        public void Create(Vector2 pos, Vector2 scale){
            m_Pos.Set(pos);
            m_Scale.Set(scale);
            // Each bubble starts with a random lean between -40° and 40°.
            m_MoveDirDeg = GameUtil.Rand(MIN_ANGLE_DEG, MAX_ANGLE_DEG);
        }

        public void Update(){
            // A random walk of up to ±20° per frame, clamped to ±40°, makes the sideways wobble.
            m_MoveDirDeg += GameUtil.Rand(-MAX_VAR_ANGLE_DEG, MAX_VAR_ANGLE_DEG);
            m_MoveDirDeg  = MathUtil.Clamp(MIN_ANGLE_DEG, m_MoveDirDeg, MAX_ANGLE_DEG);

            float move_dir_rad = MathUtil.DegToRad(m_MoveDirDeg);

            float move_x = UP_SPEED *  (float)Math.sin(move_dir_rad);
            // With |heading| ≤ 40°, cos is at least about 0.766, so y always drops by between
            // about 2.3 and 3.0 pixels per frame. This guarantees every bubble eventually passes
            // LIMIT_POS_Y.
            float move_y = UP_SPEED * -(float)Math.cos(move_dir_rad);

            m_Pos.SetX(m_Pos.GetX() + move_x);
            m_Pos.SetY(m_Pos.GetY() + move_y);
        }

        public void Draw(DrawDevice dd, Texture image){
            Sprite              sprite = dd.GetSprite();
            Sprite.DrawParam draw_param = sprite.CreateDrawParam(image);

            draw_param.m_Pos.Set(m_Pos);
            draw_param.m_Scale.Set(m_Scale);
            // Centred pivot, so the scale applied on Appear shrinks the bubble around its own
            // position.
            draw_param.m_ImageCenter.SetX(image.GetWidth() *0.5f);
            draw_param.m_ImageCenter.SetY(image.GetHeight()*0.5f);
            draw_param.m_ImageRect.SetRight(image.GetWidth());
            draw_param.m_ImageRect.SetBottom(image.GetHeight());

            sprite.Draw(draw_param);
        }

        public boolean CanDelete(){
            // Deleting only below y -100 lets a bubble leave the top edge fully before it
            // disappears.
            return (m_Pos.GetY() < LIMIT_POS_Y);
        }
    }

    public BubbleCtrl(){
        m_Image      = null;
        m_BubbleList = null;
    }

    public void Create(TextureResource tex_res){
        m_Image      = tex_res.GetTexture(ImageLoadUtil.GetBackModelPath("bk0210"));
        m_BubbleList = new Vector<Bubble>();
    }

    public void Appear(Vector2 pos, Vector2 scale){
        Bubble bubble = new Bubble();
        bubble.Create(pos, scale);
        m_BubbleList.add(bubble);
    }

    public void Update(){
        Iterator<Bubble> it = m_BubbleList.iterator();
        while( it.hasNext() ){
            Bubble b = it.next();

            b.Update();

            // Removal goes through the iterator, which lets the loop drop elements during the walk
            // without breaking it.
            if( b.CanDelete() )
                it.remove();
        }
    }

    public void Draw(DrawDevice dd){
        Iterator<Bubble> it = m_BubbleList.iterator();
        while( it.hasNext() ){
            Bubble b = it.next();

            b.Draw(dd, m_Image);
        }
    }
}
