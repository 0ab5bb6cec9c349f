/*
 * Image viewer that shows a pressed texture for a short time after a button-push message.
 * ProcessMessage sets a four-frame countdown and swaps the image at once. Each Update counts down
 * and picks the image again, so the pressed image stays until the count reaches zero and then the
 * default returns.
 */
package com.zalredor.sanma.Menu.Visual;

import com.zalredor.AndroidGameLib.Graphics.Texture;
import com.zalredor.AndroidGameLib.Math.Rect;
import com.zalredor.AndroidGameLib.Math.Vector2;
import com.zalredor.sanma.Menu.IMenuObjMotion;
import com.zalredor.sanma.Menu.MENU_MODULE_MSG;

//=============================================================================
/**
 * プッシュされると画像が差し替わる、イメージ表示機能
 */
//=============================================================================
public class MenuModulePushBtnSwapImageViewer extends MenuModuleImageViewer
{
	/** プッシュ時の画像を表示するフレーム数の定義 */
	static private final int PUSH_IMAGE_FRAME = 4;
	
	/** デフォルトのイメージ */
	private Texture	m_DefaultImage;
	/** プッシュ時のイメージ */
	private Texture	m_PushImage;
	/** プッシュアニメーションのフレーム数 */
	private int		m_PushFrame;
	
	//─────────────────────────────
	/** コンストラクタ */
	//─────────────────────────────
	public MenuModulePushBtnSwapImageViewer(
		Texture		image,			// IN : テクスチャイメージ
		Texture		swapImage,		// IN : 差し替えテクスチャイメージ
		Vector2		scale,			// IN : スケール値
		Vector2		centerPos,		// IN : 中心座標を表す左下座標（画像にとって）
		Rect		showRect		// IN : テクスチャイメージを表示する矩形（画像にとって）
		)
	{
		super( image, scale, centerPos, showRect );
		m_DefaultImage	= image;
		m_PushImage		= swapImage;
		m_PushFrame		= 0;
	}

	//──────────────────────────────
	/** 更新 */
	//──────────────────────────────
	@Override
	public void	Update( IMenuObjMotion	objMotion		)
	{
		super.Update( objMotion );
		// The count never goes below zero. A push sets 4; updates make it 3, 2, 1, 0, so the
		// pressed image survives three updates and the default returns on the fourth.
		if( m_PushFrame > 0 ) {
			m_PushFrame--;
		}

		_UpdateImage();
	}

	//──────────────────────────────
	/** メッセージ処理 */
	//──────────────────────────────
	@Override
	public void ProcessMessage( MENU_MODULE_MSG msg )
	{
		switch( msg )
		{
		case ON_BTN_PUSH:
			// A push during the countdown restarts it at four rather than adding to it.
			m_PushFrame = PUSH_IMAGE_FRAME;
			_UpdateImage();
			break;
		default:
			break;
		}
	}

	//──────────────────────────────
	/** イメージの更新 */
	//──────────────────────────────
	private void _UpdateImage()
	{
		// Only the counter decides the image, so an image set directly through SetImage is
		// replaced on the next update.
		if( m_PushFrame > 0 ) {
			SetImage( m_PushImage );
		}
		else {
			SetImage( m_DefaultImage );
		}
	}
}
