package com.zalredor.AndroidGameLib;

import com.zalredor.AndroidGameLib.Debug.Logger;

public class GameUtil {
    
    //=======================================================================
    // 定数
    //=======================================================================
    public static final int    FPS = 30;        //!< ゲーム周期(frame/sec)

    //=======================================================================
    // 静的関数
    //=======================================================================

    //---------------------------------------------------------------
    /**
     * ログ出力関連のセットアップ
     */
    public static void SetTestMode( String strAppName, boolean bTestMode ) {
        // Also names the logger. Test mode changes which ad requests get a test device.
        Logger.SetAppName( strAppName );    // ロガー用の識別名
        ms_bTestMode = bTestMode;
    }
    public static boolean IsTestMode()    { return ms_bTestMode; }
    
    //---------------------------------------------------------------
    /**
     * 乱数発生
     * @return  0.0～1.0の乱数が返る
     */
    public static float Rand(){ return (float)Math.random(); }
    
    //---------------------------------------------------------------
    /**
     * 範囲指定乱数発生
     * @param   f0
     * @param   f1  f0<=x<f1の範囲
     * @return  乱数
     */
    public static float Rand( float f0, float f1 ){
        // Math.random is below 1, so f0 is reachable and f1 is not. Passing f0 greater than f1
        // just reverses the direction.
        return( Rand() * ( f1 - f0 ) + f0 );
    }
    
    //---------------------------------------------------------------
    /**
     * 範囲指定乱数発生(int)
     * @param   n0
     * @param   n1  n0<=n<n1の範囲
     * @return  乱数
     */
    public static int Rand( int n0, int n1 ){
        // Rounded down, so the result is n0 to n1-1, negative bounds included. For example,
        // Rand(3, 6) gives 3, 4 or 5, and Rand(-3, 0) gives -3, -2 or -1.
        return( (int)Math.floor( Rand( (float)n0, (float)n1 ) ));
    }
    
    //---------------------------------------------------------------
    /**
     * true/falseランダム発生
     * @return  乱数
     */
    public static boolean RandBool(){
        // Yields 0 or 1 with equal chance, so true and false are equally likely.
        return( Rand( 0, 2 ) != 0 );
    }

    //=======================================================================
    // 内部変数
    //=======================================================================
    private static boolean ms_bTestMode = false;


//=======================================================================
// ctor
//=======================================================================
// インスタンス生成禁止
private GameUtil(){}
}
