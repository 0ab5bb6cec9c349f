/*
 * Builds the title screen. Init runs the base Init and starts the same BGM as the result screen.
 * CreateMenu puts a white fader, a full-screen touch button, the logo, a text block (name, best
 * score, credits) and a blinking start image into one outer sequence. Any touch ends the flow
 * through _OnPush. Instead of fading in from black, the screen opens under a white filter that
 * fades to transparent, and it still fades out to black.
 */
package com.zalredor.sanma.Flow;

import com.zalredor.AndroidGameLib.Font.FontDrawDevice.DRAW_LAYOUT;
import com.zalredor.AndroidGameLib.Font.FontManager;
import com.zalredor.AndroidGameLib.Graphics.Color;
import com.zalredor.AndroidGameLib.Graphics.GraphicsDef;
import com.zalredor.AndroidGameLib.Math.Vector2;
import com.zalredor.AndroidGameLib.MultiLangMsg.MultiLangMsgCtrl;
import com.zalredor.AndroidGameLib.Resource.TextureResource;
import com.zalredor.sanma.AppInterface;
import com.zalredor.sanma.Game.GameCtrl;
import com.zalredor.sanma.Game.Player.PlayerNameManager;
import com.zalredor.sanma.Menu.Ctrl.IMenuModuleButtonObserver;
import com.zalredor.sanma.Menu.Ctrl.MenuModuleButton;
import com.zalredor.sanma.Menu.Ctrl.MenuModuleSequence;
import com.zalredor.sanma.Menu.MenuCtrl;
import com.zalredor.sanma.Menu.MenuObject;
import com.zalredor.sanma.Menu.Motion.MenuModuleActiveColorBlinker;
import com.zalredor.sanma.Menu.Motion.MenuModuleColorFader;
import com.zalredor.sanma.Menu.Motion.MenuModuleScaleFader;
import com.zalredor.sanma.Menu.Object.MenuObjAppImageViewer;
import com.zalredor.sanma.Menu.Object.MenuObjSequence;
import com.zalredor.sanma.Menu.Object.MenuObjTextViewer;
import com.zalredor.sanma.Menu.Visual.MenuModuleFilter;
import com.zalredor.sanma.Text.msg;
import com.zalredor.sanma.Util.ImageLoadUtil;

/**
 * タイトル画面.
 */
public class TitleFlow extends MenuFlowBase {
	/**
	 * Frame count for each standard fade-in and also for the logo's shrink from scale 5 to 1.
	 */
	private static final int FADE_IN_FRAME = 20;
	/**
	 * Fade-out frames for the standard faders. The start image passes its own 10, and the white
	 * fader passes -1.
	 */
	private static final int FADE_OUT_FRAME = 10;
	
	// ====================================================
	
	private PlayerNameManager m_NameMngr;
	/**
	 * Set once in the constructor. m_NameMngr supplies the displayed name; the others feed text,
	 * images and the touch callback.
	 */
	private FontManager m_FontMngr;
	private TextureResource m_TexRes;
	private MultiLangMsgCtrl m_MlmMsgCtrl;
	private AppInterface m_AppIf;

	
	// ====================================================
	
	/**
	 * コンストラクタ.
	 * @param nameMngr 名前マネージャ.
	 * @param gameCtrl ゲームコントロール.
	 * @param fontMngr フォントマネージャ.
	 * @param texRes テクスチャリソース.
	 * @param mlmMsgCtrl 多言語メッセージコントロール.
	 * @param appIf アプリインターフェイス.
	 */
	public TitleFlow(
			PlayerNameManager nameMngr,
			GameCtrl gameCtrl,
			FontManager fontMngr,
			TextureResource texRes,
			MultiLangMsgCtrl mlmMsgCtrl,
			AppInterface appIf){
		super(gameCtrl);
		
		// 自身のプロパティを設定.
		m_NameMngr = nameMngr;
		m_FontMngr = fontMngr;
		m_TexRes = texRes;
		m_MlmMsgCtrl = mlmMsgCtrl;
		m_AppIf = appIf;
	}

	/**
	 * 初期化.
	 */
	public void Init(){
		
		// Unlike the result screen, nothing is fixed or saved here; only the base Init and the BGM
		// run.
		super.Init();
		
		// BGMを再生.
		m_AppIf.PlayBgm("bgm0001");
	}
	
	/**
	 * メニュー作成.
	 * @param menuCtrl メニューコントロール.
	 */
	protected void  CreateMenu(MenuCtrl menuCtrl){

		// 親を作る.
		MenuObjSequence objSeq = new MenuObjSequence();
		// Children are added in this order: white fader first, then the touch button, logo, text
		// block and start image.
		objSeq.Create(true, false);
		
		// 白フェードオブジェクトを生成.
		objSeq.AddObject(_CreateWhiteFader());
		
		// ボタンオブジェクトを生成.
		objSeq.AddObject(this._CreateTouchButton());
		
		// タイトルロゴオブジェクトを生成.
		objSeq.AddObject(this._CreateTitleLogo());
		
		// テキストを生成.
		objSeq.AddObject(this._CreateText());
		
		// start.
		objSeq.AddObject(this._CreateStart());
		
		// 親に登録.
		menuCtrl.AddObject(objSeq);

		
	}
	
	/**
	 * 黒背景のフェードインを行うか.
	 * フェードインを行う場合trueを返します.
	 * @return フェードインを行うか.
	 */
	protected boolean IsBlackBackFadeInEnable(){
		// Fade-in from black is off. The white fader added first in CreateMenu covers the opening
		// instead.
		return false;
	}
	
	/**
	 * 黒背景のフェードアウトを行うか.
	 * フェードアウトを行う場合trueを返します.
	 * @return フェードアウトを行うか.
	 */
	protected boolean IsBlackBackFadeOutEnable(){
		return true;
	}
	
	
	// ====================================================
	
	
	/**
	 * 白フェード用オブジェクト作成.
	 * @return メニューオブジェクト.
	 */
	private MenuObject _CreateWhiteFader(){
		// This fader runs in the opposite direction to the others: from opaque white to alpha 0
		// over 30 frames, with -1 for the fade-out count, alongside a white MenuModuleFilter.
		MenuObject obj = new MenuObject();
		
		// フェードモジュールを追加.
		obj.AddModule(new MenuModuleColorFader(
				 Color.White(),
				new Color(1, 1, 1, 0), 
				30, 
				-1));
		
		// フィルターモジュールを追加.
		obj.AddModule(new MenuModuleFilter(Color.White()));
		
		// 返す.
		return obj;
		
		
	}
	
	// ====================================================
	

	
	/**
	 * タッチボタン生成.
	 * @return メニューオブジェクト.
	 */
	private MenuObject _CreateTouchButton(){
		
		// 親.
		MenuObject btnObj = new MenuObject();
		
		// 画面全体をタッチボタンにする.
		btnObj.AddModule(new MenuModuleButton(
				new Vector2(0, 0), 
				new Vector2(0, 0), 
				new Vector2(GraphicsDef.DRAW_WIDTH, GraphicsDef.DRAW_HEIGHT), 
				m_AppIf,
				new IMenuModuleButtonObserver(){
					// Unlike the result buttons, whose offset is half their size, this button has
					// offset (0,0) and size DRAW_WIDTH x DRAW_HEIGHT, covering the full drawing
					// area.
					@Override
					public void OnPush() {
						TitleFlow.this._OnPush();
					}}));
		
		
		// 返す.
		return btnObj;
		
		
	}
	/**
	 * タイトルを生成.
	 * @return メニューオブジェクト.
	 */
	private MenuObject _CreateTitleLogo(){
		

		// The logo (450x256, centred at (225, 160)) has its name passed through
		// GetInternationalName. The start image uses the fixed name title_start. Its scale and
		// colour faders both use FADE_IN_FRAME.
		MenuObjAppImageViewer logoObj = new MenuObjAppImageViewer();
		logoObj.Create(m_TexRes, 
				ImageLoadUtil.GetInternationalName("title_logo"), 
				new Vector2(1.0f,1.0f), 
				new Vector2(450.0f, 256.0f));
		
		// 位置を設定.
		logoObj.SetPosition(new Vector2(225.0f, 160.0f));


		// スケール.
		logoObj.AddModule(new MenuModuleScaleFader(
				new Vector2(5.0f, 5.0f),
				new Vector2(1.0f, 1.0f),
				FADE_IN_FRAME,
				-1));
		
		// フェード.
		logoObj.AddModule(new MenuModuleColorFader(
				new Color(1, 1, 1, 0),
				new Color(1, 1, 1, 1),
				FADE_IN_FRAME,
				FADE_OUT_FRAME));
		
		// 返す.
		return logoObj;
	}
	/**
	 * テキストを生成.
	 * @return メニューオブジェクト.
	 */
	private MenuObject _CreateText(){
		
		// Vertical order of this block: name title at y=330, name at y=360, best score at y=520,
		// credits from y=600. The start image at y=430 is added separately.
		MenuObjSequence objSeq = new MenuObjSequence();
		objSeq.Create(false,false);
		
		
		// 名前.
		objSeq.AddObject(this._CreateName());
		
		// スコア.
		objSeq.AddObject(this._CreateMaxScoreLabel());
		// The best-score label and value share row y=520, with the label left-aligned at x=60 and
		// the value right-aligned at x=390, the same columns the result screen uses.
		objSeq.AddObject(this._CreateMaxScoreValue());
		
		// クレジット.
		objSeq.AddObject(this._CreateCredit(msg.ID_MSG_PRODUCTION, 0));
		// The production, font and translation credits take rows 0, 1, 2.
		objSeq.AddObject(this._CreateCredit(msg.ID_MSG_FONT, 1));
		objSeq.AddObject(this._CreateCredit(msg.ID_MSG_TRANS, 2));
		
		// 返す.
		return objSeq;
	}
	/**
	 * 名前エリア生成.
	 * @return メニューオブジェクト.
	 */
	private MenuObject _CreateName(){
		
		// A label above plain name text. Unlike the result screen, the name here is fixed text
		// with no name-up module.
		MenuObjSequence objSeq = new MenuObjSequence();
		objSeq.Create(false,false);
		
		
		// ラベルを生成.
		objSeq.AddObject(this._CreateNameLabel());
		
		// 名前を生成.
		objSeq.AddObject(this._CreateNameValue());

		// 返す.
		return objSeq;
	}
	
	/**
	 * クレジットテキストを生成.
	 * @param msgId メッセージID.
	 * @param index 場所. 0オリジン.
	 * @return メニューオブジェクト.
	 */
	private MenuObject _CreateCredit(int msgId, int index){
		
		// The row index sets y = 600 + 32 * index, so indexes 0, 1 and 2 land at y=600, 632 and
		// 664.
		MenuObjTextViewer textObj = new MenuObjTextViewer();
		textObj.Create(m_FontMngr, 
				m_MlmMsgCtrl.GetMessage(msgId), 
				new Vector2(1.0f, 1.0f), 
				Color.White(), 
				DRAW_LAYOUT.CENTER, 
				DRAW_LAYOUT.CENTER);
		
		// 位置、フェードを設定.
		textObj.SetPosition(new Vector2(225, 600.0f + 32.0f * index));
		textObj.AddModule(new MenuModuleColorFader(
				new Color(1, 1, 1, 0), 
				new Color(1, 1, 1, 1), 
				FADE_IN_FRAME, 
				FADE_OUT_FRAME));
		
		// 返す.
		return textObj;
	}
	
	/**
	 * スタートラベル生成.
	 * @return オブジェクト.
	 */
	private MenuObject _CreateStart(){

		// Centred at (225, 430), between the name and the best score. Its sequence fades in over
		// 10 frames, then blinks between alpha 0.4 and 1 with a value of 20.
		MenuObjAppImageViewer startObj = new MenuObjAppImageViewer();
		startObj.Create(m_TexRes, 
				"title_start",
				new Vector2(1.0f,1.0f), 
				new Vector2(256.0f, 64.0f));
		
		// 位置を設定.
		startObj.SetPosition(new Vector2(225.0f, 430.0f));
		

		// シーケンスを作る.
		MenuModuleSequence moduleSeq = new MenuModuleSequence(true, false);
		
		// フェードイン.
		moduleSeq.AddModule(new MenuModuleColorFader(
				new Color(1,1,1,0),
				new Color(1,1,1,1),
				10,
				10));
		
		// 点滅.
		moduleSeq.AddModule(new MenuModuleActiveColorBlinker(
				new Color(1,1,1,0.4f),
				new Color(1,1,1,1),
				20));
		
		// モジュールを追加.
		startObj.AddModule(moduleSeq);


		
		// 返す.
		return startObj;
	}
	
	/**
	 * 最高スコアラベル生成.
	 * @return オブジェクト.
	 */
	private MenuObject _CreateMaxScoreLabel(){

		MenuObjTextViewer lblObj = new MenuObjTextViewer();
		lblObj.Create(m_FontMngr,
				m_MlmMsgCtrl.GetMessage(msg.ID_MSG_MAX_SCORE), 
				new Vector2(1.0f, 1.0f), 
				Color.White(),
				DRAW_LAYOUT.LEFT,
				DRAW_LAYOUT.CENTER);
		
		// 位置を設定.
		lblObj.SetPosition(new Vector2(60.0f, 520.0f));

		// フェードを設定.
		lblObj.AddModule(new MenuModuleColorFader(
				new Color(1, 1, 1, 0),
				new Color(1, 1, 1, 1),
				FADE_IN_FRAME,
				FADE_OUT_FRAME));
		
		// 返す.
		return lblObj;
	}
	/**
	 * 最高スコア値生成.
	 * @return オブジェクト.
	 */
	private MenuObject _CreateMaxScoreValue(){

		MenuObjTextViewer valueObj = new MenuObjTextViewer();
		// Uses GetMaxScoreText, whereas the result screen's best-score row uses
		// GetPrevMaxScoreText.
		valueObj.Create(m_FontMngr,
				GetGameCtrl().GetGameContext().GetMaxScoreText(),
				new Vector2(1.0f, 1.0f), 
				Color.White(),
				DRAW_LAYOUT.RIGHT,
				DRAW_LAYOUT.CENTER);
		
		// 位置を設定.
		valueObj.SetPosition(new Vector2(390.0f,520.0f));
		
		
		// フェードを設定.
		valueObj.AddModule(new MenuModuleColorFader(
				new Color(1,1,1,0), 
				new Color(1,1,1,1), 
				FADE_IN_FRAME, 
				FADE_OUT_FRAME));
		
		// 返す.
		return valueObj;
	}
	
	
	/**
	 * 名前ラベル生成.
	 * @return オブジェクト.
	 */
	private MenuObject _CreateNameLabel(){
		
		MenuObjTextViewer lblObj = new MenuObjTextViewer();
		lblObj.Create(m_FontMngr,
				m_MlmMsgCtrl.GetMessage(msg.ID_MSG_NAME_TITLE), 
				new Vector2(1.0f, 1.0f), 
				Color.White(),
				DRAW_LAYOUT.CENTER,
				DRAW_LAYOUT.CENTER);
		
		// 位置を設定.
		lblObj.SetPosition(new Vector2(225.0f, 330.0f));

		// フェードを設定.
		lblObj.AddModule(new MenuModuleColorFader(
				new Color(1, 1, 1, 0),
				new Color(1, 1, 1, 1),
				FADE_IN_FRAME,
				FADE_OUT_FRAME));
		
		// 返す.
		return lblObj;
	}
	/**
	 * 名前値生成.
	 * @return オブジェクト.
	 */
	private MenuObject _CreateNameValue(){

		MenuObjTextViewer valueObj = new MenuObjTextViewer();
		// The name is fetched once here, when the menu is built.
		valueObj.Create(m_FontMngr,
				m_NameMngr.GetName(),
				new Vector2(1.0f, 1.0f), 
				Color.White(),
				DRAW_LAYOUT.CENTER,
				DRAW_LAYOUT.CENTER);
		
		// 位置を設定.
		valueObj.SetPosition(new Vector2(225.0f,360.0f));
		
		
		// フェードを設定.
		valueObj.AddModule(new MenuModuleColorFader(
				new Color(1,1,1,0), 
				new Color(1,1,1,1), 
				FADE_IN_FRAME, 
				FADE_OUT_FRAME));
		
		// 返す.
		return valueObj;
	}

	
	// ====================================================
	
	/**
	 * プッシュ時コールバック.
	 */
	private void _OnPush(){
		
		// タイトルを終了.
		this.EndFlow();
	}
}
