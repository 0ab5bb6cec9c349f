/*
 * Builds relative asset paths by putting a fixed folder prefix in front of a given name, for
 * character models, items, backgrounds, field-effect images and menu images. It also adds a
 * language suffix to a name when the device language is not Japanese. The methods are static, keep
 * no state and do not call each other.
 */
package com.zalredor.sanma.Util;

import com.zalredor.AndroidGameLib.MultiLangMsg.LangType;

public class ImageLoadUtil {

	/** **************************************************************
	 *	キャラクターのモデルデータのパスを生成
	 *
	 *	@param	strCharaName キャラクター名
	 *	@param	strAction    状態を表す文字列
	 *	@return キャラモデルデータのパス名
	 *
	 ***************************************************************** */
	public static String GetCharaModelPath(String strCharaName, String strAction){
		// The character name is used twice, as the folder and as the file base: for example "hero"
		// with "run" gives "model/chara/hero/hero_run", and with "" gives "model/chara/hero/hero".
		String strPath = String.format("model/chara/%s/%s", strCharaName, strCharaName);
		// strAction must not be null, because isEmpty on a null action throws a
		// NullPointerException.
		if(!strAction.isEmpty()){
			strPath += "_" + strAction;
		}
		return strPath;
	}

	/** **************************************************************
	 *	アイテムのモデルデータのパスを生成
	 *
	 *	@param	strImageName イメージ名
	 *	@return アイテムモデルデータのパス名
	 *
	 ***************************************************************** */
	public static String GetItemModelPath(String strImageName){
		// The name is appended as given, and no extension is added.
		return String.format("model/item/%s", strImageName);
	}

	/** **************************************************************
	 *	背景のモデルデータのパスを生成
	 *
	 *	@param	strImageName イメージ名
	 *	@return 背景モデルデータのパス名
	 *
	 ***************************************************************** */
	public static String GetBackModelPath(String strImageName){
		return String.format("model/back/%s", strImageName);
	}

	/** **************************************************************
	 *	フィールドエフェクトのイメージデータのパスを生成
	 *	
	 *	@param	strImageName イメージ名
	 *	@return FEイメージのパス名
	 *
	 ***************************************************************** */
	public static String GetFeImagePath(String strImageName){
		// Field-effect and menu paths have no "model/" prefix, unlike the character, item and
		// background paths.
		return String.format("fe/%s", strImageName);
	}

	/** **************************************************************
	 *	メニューのイメージデータのパスを生成
	 *
	 *	@param	strImageName イメージ名
	 *	@return メニューイメージデータのパス名
	 *
	 ***************************************************************** */
	public static String GetMenuImagePath(String strImageName){
		return String.format("menu/%s", strImageName);
	}

	/** **************************************************************
	 *	国際化対応イメージ名の生成
	 *
	 *	@param	strName イメージ名
	 *	@return 国際化名
	 *
	 ***************************************************************** */
	public static String GetInternationalName(String strName){
		// 日本語以外の場合
		if(!LangType.Device().IsEqual(LangType.Jp())){
			// The suffix goes at the very end, so "title" becomes "title_e" and "title.png"
			// becomes "title.png_e"; on a Japanese device the name is returned unchanged.
			strName += "_e";
		}
		return strName;
	}
}
