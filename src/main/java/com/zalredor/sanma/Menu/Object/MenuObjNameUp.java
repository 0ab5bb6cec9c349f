/*
 * Wraps a name-rise module passed in at construction and ties its own fade-in to that module. A
 * fade-in request also starts the rise and the module's fade-in. The object's fade-in counts as
 * finished only when its own check passes and the module reports active.
 */
package com.zalredor.sanma.Menu.Object;

import com.zalredor.sanma.Menu.MenuObject;
import com.zalredor.sanma.Menu.Motion.MenuModuleNameUp;

//=============================================================================
/**
 * 名前が上へ上昇する演出をするオブジェクト.
 * 自身の終了判定に、親の判定が加わる
 */
//=============================================================================
public class MenuObjNameUp extends MenuObject
{
	/** 内包する NameUpモジュール */
	private MenuModuleNameUp		m_Module;
	
	//─────────────────────────────
	/** コンストラクタ */
	//─────────────────────────────
	public MenuObjNameUp(
		MenuModuleNameUp	nameUpModule	// IN : 内包する NameUpモジュール
		)
	{
		m_Module = nameUpModule;
	}

	//─────────────────────────────
	/** フェードイン要求 */
	//─────────────────────────────
	@Override
	public void FadeIn()
	{
		super.FadeIn();
		
		m_Module.StartNameUp();
		m_Module.FadeIn();
	}

	//----------------------------------
	// オーバーライド
	//----------------------------------
	// フェードイン・インタフェイスの内部実装
	@Override
	protected boolean Update_FadeIn()
	{
		boolean bSelfFadeResult = super.Update_FadeIn(); // 自分の判定結果
		// While the wrapped module is not yet active this forces false, so the object stays in
		// fade-in until both agree.
		if( m_Module.IsActive() == false ) {
			bSelfFadeResult = false;
		}
		
		return bSelfFadeResult;		
	}

}
