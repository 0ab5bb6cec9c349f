package com.zalredor.AndroidGameLib.Debug;

import android.util.Log;

import com.zalredor.AndroidGameLib.GameUtil;

/**
 * Every method drops its output unless GameUtil.IsTestMode() is true.
 */
public class Logger
{
	// ライブラリのタグ
	private final static String LIB_TAG_NAME = "AndroidGameLib";
	
	// アプリ名
	private static String					ms_strAppName;
	
	/**
	 * Sets the tag for Debug, Info, Worning and Error; until this is called, those pass a null
	 * ms_strAppName as the tag.
	 */
	public static void SetAppName(String strAppName)
	{
		ms_strAppName = strAppName;
	}
	
	/**
	 * ログを出力(DEBUG)
	 * @param strLog	：	ログ
	 */
	public static void Debug(String strLog)
	{
		if( GameUtil.IsTestMode() )
		{
			Log.d(ms_strAppName, strLog);
		}
	}
	
	/**
	 * ログを出力(INFO)
	 * @param strLog	：	ログ
	 */
	public static void Info(String strLog)
	{
		if( GameUtil.IsTestMode() )
		{
			Log.i(ms_strAppName, strLog);
		}
	}
	

	/**
	 * ログを出力(WARNING)
	 * @param strLog	：	ログ
	 */
	public static void Worning(String strLog)
	{
		if( GameUtil.IsTestMode() )
		{
			Log.w(ms_strAppName, strLog);
		}
	}
	
	/**
	 * ログを出力(ERROR)
	 * @param strLog	：	ログ
	 */
	public static void Error(String strLog)
	{
		if( GameUtil.IsTestMode() )
		{
			Log.e(ms_strAppName, strLog);
		}
	}
	
	/**
	 * ログを出力(DEBUG)
	 * @param strLog	：	ログ
	 */
	public static void LibDebug(String strLog)
	{
		// The Lib variants make the same test-mode check but always tag with LIB_TAG_NAME.
		if( GameUtil.IsTestMode() )
		{
			Log.d(LIB_TAG_NAME, strLog);
		}
	}
	
	/**
	 * ログを出力(INFO)
	 * @param strLog	：	ログ
	 */
	public static void LibInfo(String strLog)
	{
		if( GameUtil.IsTestMode() )
		{
			Log.i(LIB_TAG_NAME, strLog);
		}
	}

	/**
	 * ログを出力(WARNING)
	 * @param strLog	：	ログ
	 */
	public static void LibWorning(String strLog)
	{
		if( GameUtil.IsTestMode() )
		{
			Log.w(LIB_TAG_NAME, strLog);
		}
	}
	
	/**
	 * ログを出力(ERROR)
	 * @param strLog	：	ログ
	 */
	public static void LibError(String strLog)
	{
		if( GameUtil.IsTestMode() )
		{
			Log.e(LIB_TAG_NAME, strLog);
		}
	}
}
