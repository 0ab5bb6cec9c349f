/*
 * Static numeric helpers, mostly for tweening. Each Calc method maps a frame counter between a
 * start frame and an end frame to a rate in 0..1, reshapes that rate with an easing curve, and
 * interpolates between two values by it.
 */
package com.zalredor.AndroidGameLib.Math;

public class MathUtil {
	
	public static int Min( int v1, int v2 ){
		return Math.min( v1, v2 );
	}
	
	public static float Min( float v1, float v2 ){
		return Math.min( v1, v2 );
	}
	
	public static int Max( int v1, int v2 ){
		return Math.max( v1, v2 );
	}
	
	public static float Max( float v1, float v2 ){
		return Math.max( v1, v2 );
	}
	
    /**
     * Squares its argument; it takes no exponent.
     */
    static public float Pow( float v )
    {
        return (v*v);
    }

    /**
     * The argument order is min, value, max.
     */
    static public float Clamp( float min, float a, float max )
    {
        return Min( Max( a, min ), max );
    }

    static public float DegToRad( float deg )
    {
        return (float)Math.PI * deg / 180f;
    }

    static public float RadToDeg( float rad )
    {
        return 180f * rad / (float)Math.PI;
    }

    /**
     * Example: values 0 to 100, frames 10 to 20, frame 15 gives rate 0.5 and result 50.
     */
    static public float CalcLiner( float fStartValue, float fEndValue, 
                                        int nStartFrame, int nEndFrame, int nCntFrame )
    {
        float fRate = _CalcLinerRate( nStartFrame, nEndFrame, nCntFrame );
        return _CalcValue( fStartValue, fEndValue, fRate );
    }

    /**
     * Eases in: at frame 15 of 10..20 the rate is 0.25, which gives 25 for values 0..100.
     */
    static public float CalcPow( float fStartValue, float fEndValue, 
                                        int nStartFrame, int nEndFrame, int nCntFrame )
    {
        float fRate = _CalcPowRate( nStartFrame, nEndFrame, nCntFrame );
        return MathUtil._CalcValue( fStartValue, fEndValue, fRate );
    }

    /**
     * Eases out: at the same midpoint the rate is 1 - 0.5², which is 0.75, giving 75.
     */
    static public float CalcPowRev( float fStartValue, float fEndValue, 
                                        int nStartFrame, int nEndFrame, int nCntFrame )
    {
        float fRate = _CalcPowRevRate( nStartFrame, nEndFrame, nCntFrame );
        return MathUtil._CalcValue( fStartValue, fEndValue, fRate );
    }

    static public float CalcSin( float fStartValue, float fEndValue, 
                                        int nStartFrame, int nEndFrame, int nCntFrame )
    {
        float fRate = _CalcSinRate( nStartFrame, nEndFrame, nCntFrame );
        return _CalcValue( fStartValue, fEndValue, fRate );
    }

    /**
     * Frames before the start clamp to rate 0 and frames after the end clamp to 1. Equal start and
     * end frames give 1, so the end value comes back at once.
     */
    static private float _CalcLinerRate( int nStartFrame, int nEndFrame, int nCntFrame )
    {
        float fRate;
        if( (float)(nEndFrame-nStartFrame) != 0f ){
	        fRate = ( ((float)nCntFrame-(float)nStartFrame ) 
	                    / ((float)nEndFrame-(float)nStartFrame ) );
	        fRate = Clamp( 0f, fRate, 1f );
        }
        else{
	        fRate = 1f;
        }

        return fRate;
    }

    static private float _CalcPowRate( int nStartFrame, int nEndFrame, int nCntFrame )
    {
        return Pow(_CalcLinerRate( nStartFrame, nEndFrame, nCntFrame ));
    }

    static private float _CalcPowRevRate( int nStartFrame, int nEndFrame, int nCntFrame )
    {
        return (1f-Pow( 1f-_CalcLinerRate( nStartFrame, nEndFrame, nCntFrame ) ));
    }

    /**
     * Maps rate 0..1 to -90..90 degrees and rescales the sine to 0..1, giving an ease-in-out
     * curve: 0 gives 0, 0.5 gives 0.5, and 1 gives 1.
     */
    static private float _CalcSinRate( int nStartFrame, int nEndFrame, int nCntFrame )
    {
        float fRate = _CalcLinerRate( nStartFrame, nEndFrame, nCntFrame );
        fRate *= 180f;
        fRate -= 90f;
        fRate = DegToRad( fRate );
        fRate = (float)Math.sin( fRate );
        fRate *= 0.5f;
        fRate += 0.5f;
        return fRate;
    }

    /**
     * A rate outside 0..1 would extrapolate; the rate helpers above keep it within that range.
     */
    static private float _CalcValue( float fStartValue, float fEndValue, float fRate )
    {
        return ((fEndValue-fStartValue)*fRate) + fStartValue;
    }
}
