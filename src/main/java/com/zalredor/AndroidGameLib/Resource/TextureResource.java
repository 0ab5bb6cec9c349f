/*
 * Loads PNG textures from assets and caches them by path, so each file is decoded once. Callers
 * pass a path without extension; ".png" is appended before lookup and loading. Load asks
 * ResourceLoader for a BinaryReader, decodes its stream into a Picture and registers it only on
 * success; Reload reads each registered file again into its existing Picture, and the Delete
 * methods release a texture and unregister it.
 */
package com.zalredor.AndroidGameLib.Resource;

import com.zalredor.AndroidGameLib.Debug.Logger;
import com.zalredor.AndroidGameLib.Graphics.DrawDevice;
import com.zalredor.AndroidGameLib.Graphics.Picture;
import com.zalredor.AndroidGameLib.Graphics.Texture;

import java.util.Iterator;
import java.util.Vector;

/**
 * テクスチャリソース管理
 *
 */
public class TextureResource {
	
	private ResourceLoader   m_ResLoader;
	private DrawDevice       m_DrawDevice;
	/**
	 * Loaded textures keyed by full path; Load adds at most one entry per path, since it first
	 * checks for an existing one.
	 */
	private Vector<TextureInfo> m_LoadTexInfoVec;
	
	/**
	 * コンストラクタ
	 * @param resLoader		   リソースローダ
	 * @param drawDevice	   描画デバイス
	 */
	public TextureResource( ResourceLoader resLoader,
							DrawDevice drawDevice ){
		m_ResLoader       = resLoader;
		m_DrawDevice      = drawDevice;
		m_LoadTexInfoVec  = new Vector<TextureInfo>();
	}
	
	
	/**
	 * テクスチャ読み込み
	 * @param strFilePath テクスチャパス
	 * @return 読み込んだテクスチャ
	 */
	public Texture Load( String strFilePath ){
		
		String strFullPath = _GetFullFilePath( strFilePath );
		Texture tex = _GetTexture( strFullPath );
		if( tex == null ){
			BinaryReader binaryReader = m_ResLoader.Load( strFullPath );
			
			if( binaryReader == null ){
				tex = null;
			}
			else{
				Picture picture = new Picture();
				// Only a successful decode is cached; on failure tex stays null and the next Load
				// tries the file again.
				if( picture.Load( m_DrawDevice, binaryReader.GetInputStream() ) ){
					tex = picture;
					
					TextureInfo info = new TextureInfo( strFullPath );
					info.SetTexture( picture );
					m_LoadTexInfoVec.add( info );
				}
				
				// The reader's copy of the file is released whether or not the picture loaded.
				binaryReader.Delete();
			}
		}
		
		return tex;
	}
	
	
	/**
	 * その時点で読み込んでるテクスチャを再読み込み
	 */
	public void Reload(){

		for( TextureInfo info : m_LoadTexInfoVec ){
			
			BinaryReader binaryReader = m_ResLoader.Load( info.GetFilePath() );
			
			// The same Picture object is reloaded in place rather than replaced, so the cached
			// entry and references callers hold are unchanged.
			info.m_Tex.Reload( m_DrawDevice, binaryReader.GetInputStream() );

			binaryReader.Delete();
		}
	}
	
	
	/**
	 * 読み込み済みのテクスチャを取得
	 * @param strFilePath テクスチャパス
	 * @return 読み込み済みのテクスチャ
	 */
	public Texture GetTexture( String strFilePath ){
		// Looks up only; unlike Load it never reads a file, and logs an error when the path was
		// not loaded first.
		Texture image = _GetTexture( _GetFullFilePath( strFilePath ) );
		if( image == null ){
			Logger.Error( "Texture["+ strFilePath +"] not Loaded!" );
		}
		
		return image;
	}

	
	/**
	 * テクスチャを削除
	 * @param strFilePath テクスチャパス
	 */
	public void Delete( String strFilePath ){
		String strFullPath = _GetFullFilePath( strFilePath );
		Iterator<TextureInfo> it = m_LoadTexInfoVec.iterator();
		while( it.hasNext() ){
			TextureInfo info = it.next();
			if( info.IsEqual( strFullPath ) ){
				info.GetTexture().Release();
				// Removing through the iterator keeps the loop valid while the Vector shrinks.
				it.remove();
			}
		}
	}
	
	
	/**
	 * テクスチャを削除
	 * @param texture テクスチャ
	 */
	public void Delete( Texture texture ){
		Iterator<TextureInfo> it = m_LoadTexInfoVec.iterator();
		while( it.hasNext() ){
			TextureInfo info = it.next();
			// Matched by identity, so only the exact object returned by Load or GetTexture is
			// released.
			if( info.GetTexture() == texture ){
				info.GetTexture().Release();
				it.remove();
			}
		}
	}
	
	
	/**
	 * テクスチャパスの拡張子を付けた名前から画像パスにする
	 * @param strFilePath テクスチャパス
	 * @return テクスチャ画像パス
	 */
	private String _GetFullFilePath( String strFilePath ){
		return strFilePath + ".png";
	}
	
	
	/**
	 * ロード済みのテクスチャから指定ファイルパスのものを探す
	 * @param strFilePath ファイルパス
	 * @return strFilePathと一致するパスのTextureクラス。見つからない場合はnull
	 */
	private Texture _GetTexture( String strFilePath ){
		for( TextureInfo info : m_LoadTexInfoVec ){
			if( info.IsEqual( strFilePath ) ){
				return info.GetTexture();
			}
		}
		return null;
	}
	
	
	/**
	 * 読み込むTextureの情報を保持しておくクラス
	 *
	 */
	private class TextureInfo {
		
		/// テクスチャファイルパス
		private String  m_strFilePath;
		/// 読み込んだテクスチャ
		private Picture m_Tex;
		
		
		/**
		 * コンストラクタ
		 * @param strFilePath テクスチャファイルパス
		 */
		public TextureInfo( String strFilePath ){
			m_strFilePath = strFilePath;
			m_Tex = null;
		}
		
		
		/**
		 * 引数のテクスチャクラスをセットする
		 * @param tex 読み込んだテクスチャクラス
		 */
		public void SetTexture( Picture tex ){
			m_Tex = tex;
		}
		
		public String GetFilePath(){
			return m_strFilePath;
		}
		
		/**
		 * 読み込んだテクスチャクラス取得
		 * @return 読み込んだテクスチャクラス
		 */
		public Texture GetTexture(){
			return m_Tex;
		}

		
		/**
		 * 引数のファイルパスと一致するかチェック
		 * @param strFilePath テクスチャファイルパス
		 * @return 引数のファイルパスがこのクラスの取得したいパスと一致するとtrue
		 */
		public boolean IsEqual( String strFilePath ){
			return m_strFilePath.equals( strFilePath );
		}
	}
}
