/*
 * Swaps the viewer's texture to a pressed image for a few updates after an ON_BTN_PUSH message,
 * then restores the default image. ProcessMessage loads a countdown and switches at once. Each
 * Update counts it down and chooses the image again through _UpdateImage.
 */
package com.zalredor.AndroidGameLib.Menu.Module.Visual;

import com.zalredor.AndroidGameLib.Graphics.Texture;
import com.zalredor.AndroidGameLib.Math.Rect;
import com.zalredor.AndroidGameLib.Math.Vector2;
import com.zalredor.AndroidGameLib.Menu.Module.MENU_MODULE_MSG;
import com.zalredor.AndroidGameLib.Menu.Object.IMenuObjMotion;

//========================================================
//MenuModulePushBtnSwapImageViewer
//--------------------------------------------------------
//概要:触れられた際に画像を切り替えるViewer
//========================================================
public class MenuModulePushBtnSwapImageViewer extends MenuModuleImageViewer{

	//=========
	//定数
	//=========
	private static final int PUSH_IMAGE_FRAME = 4;


	//=========
	//メンバ変数
	//=========

	private Texture m_DefaultImage;
	private Texture m_PushImage;
	private int		m_PushFrame;

	public MenuModulePushBtnSwapImageViewer(Texture defaultImage,Texture swapImage,
				Vector2 scale,Vector2 centerPos, Rect showRect)
	{
		//デフォルト状態から
		super(defaultImage,scale, centerPos, showRect);

		m_DefaultImage	= defaultImage;
		m_PushImage		= swapImage;
		m_PushFrame		= 0;
	}

	@Override
	public void Update(IMenuObjMotion objMotion)
	{
		super.Update(objMotion);

		// The guard keeps the counter at 0 rather than negative while no push is pending.
		if(m_PushFrame > 0){
			m_PushFrame--;
		}
		_UpdateImage();
	}

	@Override
	public void ProcessMessage(MENU_MODULE_MSG msg)
	{
		switch(msg){
			case ON_BTN_PUSH:
				//指定フレーム間のみボタンを押したことを表現する
				m_PushFrame = PUSH_IMAGE_FRAME;

				_UpdateImage();
				break;

			default:
				break;
		}
	}

	private void _UpdateImage()
	{
		if(m_PushFrame > 0){
			//ボタン状態を表現する場合
			SetImage(m_PushImage);
		}else{
			//デフォルト状態へ復帰
			SetImage(m_DefaultImage);
		}
	}

}
