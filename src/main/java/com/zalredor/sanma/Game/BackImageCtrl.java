/*
 * Animates and draws the underwater scenery behind and in front of the play field: a full-screen
 * background, four swaying kelp strips, rising bubble bursts and an additive foreground. Create
 * must run before Update or either draw method, because the constructor leaves the textures, the
 * kelp frame array and the BubbleCtrl null. Each frame, Update advances the kelp animation and the
 * bubble timer. BackDraw is meant to come before the game objects and FwdDraw after them. The
 * shared PlayerInfo only changes the kelp animation speed.
 */
package com.zalredor.sanma.Game;

import com.zalredor.AndroidGameLib.GameUtil;
import com.zalredor.AndroidGameLib.Graphics.DrawDevice;
import com.zalredor.AndroidGameLib.Graphics.GraphicsDef;
import com.zalredor.AndroidGameLib.Graphics.Sprite;
import com.zalredor.AndroidGameLib.Graphics.Texture;
import com.zalredor.AndroidGameLib.Math.Vector2;
import com.zalredor.AndroidGameLib.Resource.TextureResource;
import com.zalredor.sanma.Game.Player.PlayerInfo;
import com.zalredor.sanma.Util.ImageLoadUtil;

// 背景イメージ制御.
public class BackImageCtrl{
    private PlayerInfo   m_PlayerInfo;    // プレイヤ情報.
    private Texture      m_BackImage;     // 背景.
    private Texture      m_FwdImage;      // 前景.
    private Texture      m_KonbuImage;    // 昆布.
    private BubbleCtrl   m_BubbleCtrl;    // 泡制御.

    /**
     * One animation counter per kelp strip, kept in 0..31, which is
     * KONBU_SCENE_NUM*KONBU_SCENE_FRAME. Integer division by 8 picks one of four 128-pixel-wide
     * cells of the kelp texture.
     */
    private int[]        m_aKonbuFrame;   // 昆布のフレーム.
    /**
     * Counts down once per Update; a burst of bubbles is spawned when it reaches zero or below.
     */
    private int          m_BubbleFrame;   // 次に泡が出てくるまでのフレーム.

    private static final int  KONBU_NUM         = 4;
    private static final int  KONBU_SCENE_NUM   = 4;
    private static final int  KONBU_SCENE_FRAME = 8;

    private static final int  MIN_BUBBLE_APPEAR_FRAME = 60 + 30;     // 泡が出てくる最小フレーム.
    private static final int  MAX_BUBBLE_APPEAR_FRAME = 60 + 390;   // 泡が出てくる最大フレーム.

    public BackImageCtrl(){
        m_PlayerInfo  = null;
        m_BackImage   = null;
        m_FwdImage    = null;
        m_KonbuImage  = null;

        m_BubbleCtrl  = null;

        m_aKonbuFrame = null;
        // A random starting delay, so the first burst does not come at a fixed time after
        // construction.
        m_BubbleFrame = GameUtil.Rand(0, MAX_BUBBLE_APPEAR_FRAME);
    }

    public void Create(TextureResource tex_res, PlayerInfo player_info){
        // プレイヤ情報.
        m_PlayerInfo  = player_info;

        // 画像.
        m_BackImage  = tex_res.GetTexture(ImageLoadUtil.GetBackModelPath("bk0010"));
        m_FwdImage   = tex_res.GetTexture(ImageLoadUtil.GetBackModelPath("bk0020"));
        m_KonbuImage = tex_res.GetTexture(ImageLoadUtil.GetBackModelPath("bk0110"));

        // 泡制御.
        m_BubbleCtrl = new BubbleCtrl();

        // 昆布.
        m_aKonbuFrame = new int[KONBU_NUM];
        // Different starting counters keep the four strips out of step. For example, 17 starts
        // strip 2 on cell 17/8 = 2.
        m_aKonbuFrame[0] =  2;
        m_aKonbuFrame[1] = 14;
        m_aKonbuFrame[2] = 17;
        m_aKonbuFrame[3] = 29;

        m_BubbleCtrl.Create(tex_res);
    }

    public void Update(){
        for(int i=0 ; i<KONBU_NUM ; ++i){
            // While IsGod reports true, each counter gains a whole cell (8) per frame instead of
            // 1, so the kelp changes cell every frame.
            if( m_PlayerInfo.IsGod() )
                m_aKonbuFrame[i] += KONBU_SCENE_FRAME;
            else
                m_aKonbuFrame[i]++;

            // Subtracting 32 rather than resetting to 0 keeps the phase. For example, 30+8 = 38
            // wraps to 6, which is cell 0.
            if( KONBU_SCENE_NUM*KONBU_SCENE_FRAME <= m_aKonbuFrame[i] ){
                m_aKonbuFrame[i] -= KONBU_SCENE_NUM*KONBU_SCENE_FRAME;
            }
        }

        _UpdateBubble();
    }

    public void BackDraw(DrawDevice dd){
        _DrawBack(dd);
        _DrawKonbu(dd);
    }
    public void FwdDraw(DrawDevice dd){
        m_BubbleCtrl.Draw(dd);
        _DrawFwd(dd);
    }

    private void _UpdateBubble(){
        // When the timer reaches zero, 4 to 8 bubbles are spawned around one random x in 80..370,
        // each within ±40 of it. They start at y 850..900 with one random scale used for both
        // axes. The timer then restarts at 90..450 frames.
        if( m_BubbleFrame <= 0 ){
            float x = GameUtil.Rand((float)(80+0), (float)(80+290));
            int   n = GameUtil.Rand(4, 8);
            for(int i=0 ; i<n ; ++i ){
                float fx = x + GameUtil.Rand(-40.0f+0.0f, 40.0f+0.0f);
                float fy = GameUtil.Rand(850.0f+0.0f, 900.0f+0.0f);
                float v  = GameUtil.Rand(0.3f, 0.7f);
                m_BubbleCtrl.Appear(new Vector2(fx, fy), new Vector2(v, v));
            }

            m_BubbleFrame = GameUtil.Rand(MIN_BUBBLE_APPEAR_FRAME, MAX_BUBBLE_APPEAR_FRAME);
        }else{
            m_BubbleFrame--;
        }

        // Runs every frame, so existing bubbles keep rising between bursts.
        m_BubbleCtrl.Update();
    }

    // 背景.
    private void _DrawBack(DrawDevice dd){
        _DrawFullImage(dd, m_BackImage, 1.0f);
    }

    // 昆布.
    private void _DrawKonbu(DrawDevice dd){
        Sprite               sprite = dd.GetSprite();
        Sprite.DrawParam  draw_param = sprite.CreateDrawParam(m_KonbuImage);

        for(int i=0 ; i<KONBU_NUM ; ++i){
            // 座標.
            float x = ((i)*521 + 256)%(370)+40;
            float y = ((i)*297 + 191)%(160)+608;

            // The integer division happens before the cast, so u0 is always 0, 128, 256 or 384.
            float u0 = 128.0f * (float)(m_aKonbuFrame[i]/KONBU_SCENE_FRAME);
            float u1 = u0 + 128.0f;

            // y runs from 608 to 767, so strips lower on the screen are drawn larger (scale 0.4 up
            // to just under 0.7) and brighter (0.6 up to just under 1.0). Strip 0 at y 639 gets t
            // = 31/160, s ≈ 0.458 and c ≈ 0.678.
            float s = 0.4f + (0.7f-0.4f) * ((y-608.0f)/(160.0f));
            float c = 0.6f + (1.0f-0.6f) * ((y-608.0f)/(160.0f));

            draw_param.m_Pos.Set(x, y);
            draw_param.m_Scale.Set(s, s);
            // Pivot near the bottom of a 128×512 cell, so scaling shrinks the strip toward its
            // base at (x, y).
            draw_param.m_ImageCenter.Set(62.0f, 503.0f);
            draw_param.m_ImageRect.SetLeft(u0);
            draw_param.m_ImageRect.SetTop(0.0f);
            draw_param.m_ImageRect.SetRight(u1);
            draw_param.m_ImageRect.SetBottom(512.0f);
            draw_param.m_Color.SetColor(c, c, c, 1.0f);

            sprite.Draw(draw_param);
        }
    }

    // 前景.
    private void _DrawFwd(DrawDevice dd){
        // The foreground is added at half alpha over everything drawn before it. Normal mode is
        // restored afterward so that the front-end drawn later is not additive.
        dd.SetAlphaMode_Add();
        _DrawFullImage(dd, m_FwdImage, 0.5f);
        dd.SetAlphaMode_Normal();
    }

    private void _DrawFullImage(DrawDevice dd, Texture image, float alpha){
        Sprite              sprite = dd.GetSprite();
        Sprite.DrawParam draw_param = sprite.CreateDrawParam(image);

        // The source rectangle covers the draw area's width and height, so the texture is sampled
        // 1:1 over the whole screen.
        draw_param.m_ImageRect.SetRight(GraphicsDef.DRAW_WIDTH);
        draw_param.m_ImageRect.SetBottom(GraphicsDef.DRAW_HEIGHT);
        draw_param.m_Color.SetA(alpha);

        sprite.Draw(draw_param);
    }
}
