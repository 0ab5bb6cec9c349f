/*
 * Holds the spin and flight direction of an object thrown by an explosion. Blast starts the effect
 * and fixes a spin of ±50° per frame plus a unit direction away from the explosion. Each Update
 * then adds the spin to the current angle. Reset clears everything, and the constructor calls it
 * so a fresh instance is idle.
 */
package com.zalredor.sanma.Game;

import com.zalredor.AndroidGameLib.Math.Vector2;

// 吹っ飛び制御.
public class BlastCtrl{
    private boolean      m_bExec;           // 実行フラグ.
    private float        m_RotAngleDeg;     // 回転の角度.(°)
    private float        m_CurRotAngleDeg;  // 現在の回転の角度.(°)
    private Vector2      m_BlastDir;        // 吹き飛びの方向.

    private static final float ROT_ANGLE_DEG = 50.0f;  // 回転の角度の大きさ.(°)

    public BlastCtrl(){
        Reset();
    }

    public void Reset(){
        m_bExec          = false;
        m_RotAngleDeg    = 0.0f;
        m_CurRotAngleDeg = 0.0f;
        m_BlastDir       = new Vector2();
    }

    public void Blast(Vector2 pos, Vector2 explosion_pos){
        m_bExec = true;

        float rot_dir;  // 回転の向き.

        // The spin is -1 when the object is right of and below the explosion, or left of and not
        // below it, and +1 otherwise. Equal x or y coordinates fall into the else branches.
        if( pos.GetX() > explosion_pos.GetX() ){
            if( pos.GetY() > explosion_pos.GetY() )
                rot_dir = -1.0f;
            else
                rot_dir =  1.0f;
        }else{
            if( pos.GetY() > explosion_pos.GetY() )
                rot_dir =  1.0f;
            else
                rot_dir = -1.0f;
        }

        m_RotAngleDeg = ROT_ANGLE_DEG * rot_dir;

        // 吹き飛びの方向
        m_BlastDir.Set(pos.GetX() - explosion_pos.GetX(), pos.GetY() - explosion_pos.GetY());
        m_BlastDir.Normalize();
    }

    public void Update(){
        if( m_bExec ){
            m_CurRotAngleDeg += m_RotAngleDeg;

            // Keeps the angle within -180..180. For example, 150+50 = 200 wraps to -160.
            if( 180.0f <= m_CurRotAngleDeg ){
                m_CurRotAngleDeg = m_CurRotAngleDeg - 360.0f;
            }else if( m_CurRotAngleDeg <= -180.0f ){
                m_CurRotAngleDeg = m_CurRotAngleDeg + 360.0f;
            }
        }
    }

    public boolean  IsExec(){
        return m_bExec;
    }

    public float  GetRotAngleDeg(){
        return m_CurRotAngleDeg;
    }

    public Vector2  GetBlastDir(){
        // Returns the internal vector itself, which Blast overwrites in place and Reset replaces.
        return m_BlastDir;
    }
}
