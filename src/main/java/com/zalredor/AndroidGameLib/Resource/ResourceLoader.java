/*
 * Opens a file under the app's assets through the stored Context and copies it all into a new
 * BinaryReader, returning null if opening or closing fails.
 */
package com.zalredor.AndroidGameLib.Resource;

import android.content.Context;

import java.io.IOException;
import java.io.InputStream;

/**
 * リソースローダ
 *
 */
public class ResourceLoader {
	
	private Context m_Context;

	
	/**
	 * コンストラクタ
	 * @param context 　現在のコンテキスト
	 */
	public ResourceLoader( Context context ){
		m_Context = context;
	}
	
	
	/**
	 * リソース読み込み
	 * @param filePath 読み込むファイルのパス(assetsからの相対)
	 * @return 読み込んだBinaryReader。読み込みに失敗したらnullが返る
	 */
	public BinaryReader Load( String filePath ){
		BinaryReader reader = new BinaryReader();
		
		try {
			InputStream inputStream = m_Context.getAssets().open(filePath);
			reader.SetInputStream( inputStream );
			// BinaryReader holds its own copy, so the asset stream can be closed here.
			inputStream.close();
		} catch (IOException e1) {
			e1.printStackTrace();
			reader = null;
		}
		
		return reader;
	}
}
