package com.zalredor.AndroidGameLib.Resource;

import android.content.Context;

import com.zalredor.AndroidGameLib.Graphics.DrawDevice;

/**
 * リソース システム
 *
 */
public class ResourceSystem {
	
	private ResourceLoader m_ResLoader = null;
	private TextureResource m_TexRes = null;
	
	/**
	 * リソースシステム作成
	 * @param context		 		現在のコンテキスト
	 * @param drawDevice			描画デバイス
	 */
	public void Create( Context context, DrawDevice drawDevice ){
		m_ResLoader = new ResourceLoader( context );
		m_TexRes = new TextureResource( m_ResLoader, drawDevice );
	}
	
	
	/**
	 * 各リソースをリロード
	 */
	public void Reload(){
		// Only textures are reloaded, because this class holds no other resource cache.
		m_TexRes.Reload();
	}
	
	
	/**
	 * リソースローダ取得
	 * @return リソースローダ
	 * @see ResourceLoader
	 */
	public ResourceLoader GetResourceLoader(){
		return m_ResLoader;
	}
	
	
	/**
	 * テクスチャリソース取得
	 * @return テクスチャリソース
	 * @see TextureResource
	 */
	public TextureResource GetTextureResource(){
		return m_TexRes;
	}
}
