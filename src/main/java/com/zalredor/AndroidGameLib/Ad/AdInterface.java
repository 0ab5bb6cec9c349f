/*
 * Wraps a banner ad view and two app-promotion screens for one owner activity. SetAdVisible shows
 * or hides the banner through the Handler given to the constructor, and hiding also requests a new
 * ad. OpenSearchAppView opens one of the two promotion screens at random. Create must run before
 * OpenSearchAppView, because it builds the object that one of those screens needs.
 */
package com.zalredor.AndroidGameLib.Ad;

import android.app.Activity;
import android.os.Handler;
import android.view.View;

import com.zalredor.AndroidGameLib.GameUtil;
import com.google.ads.AdRequest;
import com.google.ads.AdView;

import jp.basicinc.gamefeat.android.sdk.controller.GameFeatAppController;
import jp.co.cayto.appc.sdk.android.AppC;

public class AdInterface
{
	private Activity			m_OwnerActivity;
	private AdView				m_AdView;
	private AdRequest			m_AdReq;
	private AppC				m_AppC;
	/** ハンドラ */
	private Handler				m_Handler;
	
	/**
	 * コンストラクタ
	 * @param	ownerActivity： 広告クラスのオーナーとなる側のクラス
	 * @param	adView			： 広告表示用ビュー
	 * @param	adReq			： 広告リクエストクラス
	 * @param	handler			：	ハンドラ
	 */
	public AdInterface(Activity ownerActivity, AdView adView, AdRequest adReq, Handler handler)
	{
		m_OwnerActivity = ownerActivity;
		m_AdView = adView;
		m_AdReq = adReq;
		m_AppC = null;
		m_Handler = handler;
	}
	
	/** 作成*/
	public void Create()
	{
    	// Until this runs m_AppC is null, so Create must come before the first OpenSearchAppView
    	// call.
    	m_AppC = new AppC(m_OwnerActivity);
	}
	
	/**
	 * 広告表示・非表示指示
	 * @param	bShow：  true=表示 false=非表示
	 */
	public void SetAdVisible(boolean bShow)
	{
		// 既に望んでいる方になっていたら何もしない
		if(m_AdView != null)
		{
			// A view that is INVISIBLE matches neither case, so it is changed like any other
			// state.
			if( (bShow && m_AdView.getVisibility() == View.VISIBLE) ||
					(!bShow && m_AdView.getVisibility() == View.GONE) )
			{
				return;
			}
		} else {
			return;
		}
		
		if( bShow )
		{	// 表示にする
			// The spawned thread only posts the change, so setVisibility and loadAd run on the
			// thread that serves m_Handler.
			new Thread(new Runnable()
			{
				public void run()
				{
			    	m_Handler.post(new Runnable()
			    	{
						
						@Override
						public void run()
						{
							m_AdView.setVisibility(View.VISIBLE);
						}
					});
				}
			}).start();
			
		} else {
			// 非表示にする

			new Thread(new Runnable()
			{
				public void run()
				{
			    	m_Handler.post(new Runnable()
			    	{
						
						@Override
						public void run()
						{
							// 広告を読み込み直してから非表示にする
							m_AdView.loadAd(m_AdReq);
							// The new ad is requested in the same posted task, just before the
							// banner is hidden.
							m_AdView.setVisibility(View.GONE);
						}
					});
				}
			}).start();
		}
	}

	/**
	 * 他アプリ促進画面を開く
	 */
	public void OpenSearchAppView()
	{
    	// Each call picks one of the two screens from the result of GameUtil.RandBool.
    	if( GameUtil.RandBool() )
    	{
    		m_AppC.callWebActivity();
    	} else {
    		GameFeatAppController.show(m_OwnerActivity);
    	}
	}
}
