package com.zalredor.AndroidGameLib.Resource;

import com.zalredor.AndroidGameLib.MultiLangMsg.MultiLangMsgCtrl;

import java.util.Vector;

/**
 * 多言語メッセージリソース管理
 * @see MultiLangMsgCtrl
 *
 */
public class MultiLangMsgResource {
	
	private ResourceLoader m_ResLoader;
	/**
	 * Cache of loaded controls, searched linearly by exact path string.
	 */
	private Vector<MlmCtrlInfo> m_MlmInfoVec;
	
	
	/**
	 * コンストラクタ
	 * @param resLoader リソースローダ
	 */
	public MultiLangMsgResource( ResourceLoader resLoader ){
		m_ResLoader = resLoader;
		
		m_MlmInfoVec = new Vector<MlmCtrlInfo>();
	}
	
	
	/**
	 * マルチ言語メッセージ制御クラス読み込み
	 * @param strFilePath マルチ言語メッセージファイルパス
	 * @return 引数のファイルから読み込んだMultiLangMsgCtrlクラス
	 */
	public MultiLangMsgCtrl Load( String strFilePath ){
		
		// A path that is already loaded returns the same instance without reading the file again.
		MultiLangMsgCtrl mlmCtrl = _GetMlmCtrl( strFilePath );
		if( mlmCtrl == null ){
			MultiLangMsgCtrl newCtrl = new MultiLangMsgCtrl( m_ResLoader );
			newCtrl.Load( strFilePath );
			mlmCtrl = newCtrl;
			
			// The entry is added after newCtrl.Load, so a later call with the same path reuses
			// this instance whatever that Load did.
			MlmCtrlInfo info = new MlmCtrlInfo( strFilePath );
			info.SetMlmCtrl( mlmCtrl );
			m_MlmInfoVec.add( info );
		}
		
		return mlmCtrl;
	}
	
	
	/**
	 * マルチ言語メッセージ制御クラス読み込み(読み込んでないファイルパスを指定した場合はnullが返る)
	 * @param strFilePath マルチ言語メッセージファイルパス
	 * @return 引数のファイルから読み込んだMultiLangMsgCtrlクラス。読み込んでない場合はnull
	 */
	public MultiLangMsgCtrl GetMlmCtrl( String strFilePath ){
		// Never loads anything. Returns null for any path that Load has not been called with.
		return _GetMlmCtrl( strFilePath );
	}
	
	/**
	 * ロード済みの MultiLangMsgCtrl から指定ファイルパスのものを探す
	 * @param strFilePath ファイルパス
	 * @return strFilePathと一致するパスのMultiLangMsgCtrlクラス。見つからない場合はnull
	 */
	private MultiLangMsgCtrl _GetMlmCtrl( String strFilePath ){
		for( MlmCtrlInfo info : m_MlmInfoVec ){
			if( info.IsEqual( strFilePath ) ){
				return info.GetMlmCtrl();
			}
		}
		
		return null;
	}
	
	
	/**
	 * 読み込むMultiLangMsgCtrlの情報を保持しておくクラス
	 *
	 */
	private class MlmCtrlInfo {
		
		/// マルチ言語メッセージファイルパス
		private String  m_strFilePath;
		/// 読み込んだMultiLangMsgCtrlクラス
		private MultiLangMsgCtrl m_Ctrl;
		
		
		/**
		 * コンストラクタ
		 * @param strFilePath マルチ言語メッセージファイルパス
		 */
		public MlmCtrlInfo( String strFilePath ){
			m_strFilePath = strFilePath;
			m_Ctrl = null;
		}
		
		
		/**
		 * 引数のMultiLangMsgCtrlクラスをセットする
		 * @param mlmCtrl 読み込んだMultiLangMsgCtrlクラス
		 */
		public void SetMlmCtrl( MultiLangMsgCtrl mlmCtrl ){
			m_Ctrl = mlmCtrl;
		}
		
		
		/**
		 * 読み込んだMultiLangMsgCtrlクラス取得
		 * @return 読み込んだMultiLangMsgCtrlクラス
		 */
		public MultiLangMsgCtrl GetMlmCtrl(){
			return m_Ctrl;
		}
		
		
		/**
		 * 引数のファイルパスと一致するかチェック
		 * @param strFilePath マルチ言語メッセージファイルパス
		 * @return 引数のファイルパスがこのクラスの取得したいパスと一致するとtrue
		 */
		public boolean IsEqual( String strFilePath ){
			// Exact string comparison, so paths that differ only in spelling count as different
			// files.
			return m_strFilePath.equals( strFilePath );
		}
	}
	
}
