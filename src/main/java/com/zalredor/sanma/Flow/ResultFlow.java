/*
 * Builds the result screen shown after a game. Init fixes the game result and saves it before the
 * base Init runs, then starts the BGM. CreateMenu assembles one outer sequence holding the score
 * rows, an optional new-record banner, the name-update object and four buttons. The score rows are
 * built first because building the name row is what assigns m_NameUpObj, which CreateMenu then
 * adds to the same sequence. Button observers route presses to the tweet, other-app and web calls
 * on AppInterface, while retry ends the flow.
 */
package com.zalredor.sanma.Flow;

import com.zalredor.AndroidGameLib.Font.FontDrawDevice.DRAW_LAYOUT;
import com.zalredor.AndroidGameLib.Font.FontManager;
import com.zalredor.AndroidGameLib.Graphics.Color;
import com.zalredor.AndroidGameLib.Graphics.Texture;
import com.zalredor.AndroidGameLib.Math.Rect;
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
import com.zalredor.sanma.Menu.Motion.MenuModuleColorFader;
import com.zalredor.sanma.Menu.Motion.MenuModuleNameUp;
import com.zalredor.sanma.Menu.Motion.MenuModuleScaleFader;
import com.zalredor.sanma.Menu.Object.MenuObjAppImageViewer;
import com.zalredor.sanma.Menu.Object.MenuObjNameUp;
import com.zalredor.sanma.Menu.Object.MenuObjSequence;
import com.zalredor.sanma.Menu.Object.MenuObjTextViewer;
import com.zalredor.sanma.Menu.Visual.MenuModulePushBtnSwapImageViewer;
import com.zalredor.sanma.Menu.Visual.MenuModuleSoundPlayer;
import com.zalredor.sanma.Text.msg;
import com.zalredor.sanma.Util.ImageLoadUtil;

/**
 * リザルト画面.
 */
public class ResultFlow extends MenuFlowBase {
	/**
	 * Frame count for the alpha 0 to 1 fade of most elements; the name row and the new-record
	 * banner pass their own literal counts instead.
	 */
	private static final int FADE_IN_FRAME = 20;
	/**
	 * Frame count for the fade-out half of each standard fader; the name row and the banner's
	 * separate fader also pass 10, but as a literal.
	 */
	private static final int FADE_OUT_FRAME = 10;
	
	// ====================================================
	
	private PlayerNameManager m_NameMngr;
	/**
	 * These collaborators are set once in the constructor and are then used for building text,
	 * images and button callbacks.
	 */
	private FontManager m_FontMngr;
	private TextureResource m_TexRes;
	private MultiLangMsgCtrl m_MlmMsgCtrl;
	private AppInterface m_AppIf;
	
	/**
	 * Stays null until _CreateNameValue runs. It wraps the same MenuModuleNameUp instance that
	 * sits in the name row's module sequence, so both objects act on one module.
	 */
	private MenuObjNameUp m_NameUpObj;
	
	// ====================================================
	
	/**
	 * コンストラクタ.
	 * @param nameMngr 名前管理.
	 * @param gameCtrl ゲームコントロール.
	 * @param fontMngr フォントマネージャ.
	 * @param texRes テクスチャリソース.
	 * @param mlmMsgCtrl 多言語メッセージコントロール.
	 * @param appIf アプリインターフェイス.
	 */
	public ResultFlow(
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
	
		// Cleared here; CreateMenu relies on _CreateScoreText having replaced it before it is
		// added to the sequence.
		m_NameUpObj = null;

	}
	/**
	 * 初期化.
	 * 結果を確定し、データを保存します。
	 */
	public void Init(){
		
		// 結果を確定させる.
		GetGameCtrl().FixResult();
		
		// セーブ.
		GetGameCtrl().GetGameContext().Save();
		
		// The result is fixed and saved before the base Init runs. The BGM name is the same one
		// the title screen plays.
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
		// Child order matters here. _CreateScoreText also builds the name row, which assigns
		// m_NameUpObj, so it has to run before m_NameUpObj is added below; otherwise null would be
		// added.
		objSeq.Create(true, false);

		// テキストを生成.
		objSeq.AddObject(this._CreateScoreText());
		
		// ハイスコア表示.
		if(this.GetGameCtrl().GetGameContext().IsNewRecord()){
			// The banner is added only when the game context reports a new record, which places it
			// between the score rows and the name-update object. Otherwise the sequence has one
			// fewer child.
			objSeq.AddObject(this._CreateNewRecord());
		}
		
		
		// 名前更新オブジェクト.
		objSeq.AddObject(m_NameUpObj);
		
		// ボタンを生成.
		this._CreateButton(objSeq);
		
		// 親に登録.
		menuCtrl.AddObject(objSeq);

	
	}
	
	/**
	 * 黒背景のフェードインを行うか.
	 * フェードインを行う場合trueを返します.
	 * @return フェードインを行うか.
	 */
	protected boolean IsBlackBackFadeInEnable(){
		// The result screen both fades in from black here and fades out to black below.
		return true;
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
	 * スコアテキスト作成.
	 * @return メニューオブジェクト.
	 */
	private MenuObject _CreateScoreText(){
		
		// 親.
		MenuObjSequence objSeq = new MenuObjSequence();
		// Groups six text rows. The score and the previous best sit on rows y=200 and y=240, with
		// labels at x=60 and values right-aligned at x=390. The name title and the animated name
		// follow, centred at x=225.
		objSeq.Create(false,false);
		
		// スコア表示ラベル.
		objSeq.AddObject(this._CreateScoreLabel());
		
		// スコア表示数値.
		objSeq.AddObject(this._CreateScoreValue());
		
		// 最高スコアラベル.
		objSeq.AddObject(this._CreateMaxScoreLabel());
		
		// 最高スコア数値.
		objSeq.AddObject(this._CreateMaxScoreValue());
		
		// 名前ラベル.
		objSeq.AddObject(this._CreateNameLabel());
		
		// 名前値.
		objSeq.AddObject(this._CreateNameValue());
		
		// 返す.
		return objSeq;
		
	}
	
	/**
	 * スコアラベル生成.
	 * @return オブジェクト.
	 */
	private MenuObject _CreateScoreLabel(){
		
		// The score label, left-aligned at x=60, forms the first row (y=200) with the animated score.
		MenuObjTextViewer textViewer = new MenuObjTextViewer();
		textViewer.Create(m_FontMngr,
				m_MlmMsgCtrl.GetMessage(msg.ID_MSG_SCORE), 
				new Vector2(1.0f, 1.0f), 
				Color.White(),
				DRAW_LAYOUT.LEFT,
				DRAW_LAYOUT.CENTER);
		
		// 位置を設定.
		textViewer.SetPosition(new Vector2(60.0f, 200.0f));
		
		// フェードを設定.
		textViewer.AddModule(new MenuModuleColorFader(
				new Color(1,1,1,0), 
				new Color(1,1,1,1), 
				FADE_IN_FRAME, 
				FADE_OUT_FRAME));
		
		// 返す.
		return textViewer;
	}
	/**
	 * スコア値生成.
	 * @return オブジェクト.
	 */
	private MenuObject _CreateScoreValue(){
		
		MenuObjTextViewer textViewer = new MenuObjTextViewer();
		// A counting number rather than fixed text: the game's score is handed to CreateNumAnim
		// together with AppInterface, bounds of -999999999 and 999999999, and a final argument of
		// 80.
		textViewer.CreateNumAnim(m_AppIf,
				m_FontMngr,
				GetGameCtrl().GetGameContext().GetScore(),
				-999999999,
				999999999,
				new Vector2(1.0f, 1.0f), 
				Color.White(),
				DRAW_LAYOUT.RIGHT,
				DRAW_LAYOUT.CENTER,
				80);
		
		// 位置を設定.
		textViewer.SetPosition(new Vector2(390.0f,200.0f));
		
		
		// フェードを設定.
		textViewer.AddModule(new MenuModuleColorFader(
				new Color(1,1,1,0), 
				new Color(1,1,1,1), 
				FADE_IN_FRAME, 
				FADE_OUT_FRAME));
		
		// 返す.
		return textViewer;
	}
	
	/**
	 * 最高スコアラベル生成.
	 * @return オブジェクト.
	 */
	private MenuObject _CreateMaxScoreLabel(){

		MenuObjTextViewer lblObj = new MenuObjTextViewer();
		// The best-score label on the y=240 row, paired with the right-aligned previous best at x=390.
		lblObj.Create(m_FontMngr,
				m_MlmMsgCtrl.GetMessage(msg.ID_MSG_MAX_SCORE), 
				new Vector2(1.0f, 1.0f), 
				Color.White(),
				DRAW_LAYOUT.LEFT,
				DRAW_LAYOUT.CENTER);
		
		// 位置を設定.
		lblObj.SetPosition(new Vector2(60.0f, 240.0f));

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
		// The text comes from GetPrevMaxScoreText, whereas the title screen's best-score row uses
		// GetMaxScoreText. Right alignment at x=390 lines its right edge up with the score value
		// above.
		valueObj.Create(m_FontMngr,
				GetGameCtrl().GetGameContext().GetPrevMaxScoreText(),
				new Vector2(1.0f, 1.0f), 
				Color.White(),
				DRAW_LAYOUT.RIGHT,
				DRAW_LAYOUT.CENTER);
		
		// 位置を設定.
		valueObj.SetPosition(new Vector2(390.0f,240.0f));
		
		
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
	 * ハイスコア演出を作成.
	 * @return オブジェクト.
	 */
	private MenuObject _CreateNewRecord(){
		
		// The banner image is scaled by 0.8 on a 512x128 size and centred at (225, 100), above the
		// score rows. Its name goes through GetInternationalName.
		MenuObjAppImageViewer iconObj = new MenuObjAppImageViewer();
		iconObj.Create(m_TexRes, 
				ImageLoadUtil.GetInternationalName("new_rec"), 
				new Vector2(0.8f,0.8f), 
				new Vector2(512.0f, 128.0f));
		
		// 位置を設定.
		iconObj.SetPosition(new Vector2(225.0f, 100.0f));
		
		// シーケンスを作る.
		MenuModuleSequence moduleSeq = new MenuModuleSequence(true, false);
		
		// フェードイン.
		moduleSeq.AddModule(new MenuModuleColorFader(
				new Color(1,1,1,0),
				new Color(1,1,1,1),
				30,
				-1));
		// 音を鳴らす.
		moduleSeq.AddModule(new	MenuModuleSoundPlayer(
				m_AppIf,
				14));
		// スケール.
		moduleSeq.AddModule(new MenuModuleScaleFader(
				new Vector2(0.0f, 5.0f),
				new Vector2(1.0f, 1.0f),
				4,
				-1));
		// This fader and the next start from a squash opposite to the one before: (3,0.75) after
		// (0,5), then (0.75,2). Each returns to (1,1) in 4 frames.
		moduleSeq.AddModule(new MenuModuleScaleFader(
				new Vector2(3.0f, 0.75f),
				new Vector2(1.0f, 1.0f),
				4,
				-1));
		moduleSeq.AddModule(new MenuModuleScaleFader(
				new Vector2(0.75f, 2.0f),
				new Vector2(1.0f, 1.0f),
				4,
				-1));
		// The 30-frame fade-in, sound id 14 and the three scale faders all live in one module
		// sequence. The fade-out below is a separate module on the object, with -1 for its fade-in
		// count and 10 for its fade-out.
		iconObj.AddModule(moduleSeq);
		
		// フェードアウト.
		iconObj.AddModule(new MenuModuleColorFader(new Color(1,1,1,0),new Color(1,1,1,1), -1, 10));

		// 返す.
		return iconObj;
	}
	
	
	/**
	 * 名前ラベル生成.
	 * @return オブジェクト.
	 */
	private MenuObject _CreateNameLabel(){
		
		// The title-name label centred above the animated name at y=320.
		MenuObjTextViewer lblObj = new MenuObjTextViewer();
		lblObj.Create(m_FontMngr,
				m_MlmMsgCtrl.GetMessage(msg.ID_MSG_NAME_TITLE), 
				new Vector2(1.0f, 1.0f), 
				Color.White(),
				DRAW_LAYOUT.CENTER,
				DRAW_LAYOUT.CENTER);
		
		// 位置を設定.
		lblObj.SetPosition(new Vector2(225.0f, 290.0f));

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

		// A plain MenuObject rather than a text viewer. The name gets its font, colour and layout
		// through the MenuModuleNameUp placed in its sequence after a 20-in, 10-out fade; these
		// equal FADE_IN_FRAME and FADE_OUT_FRAME but are written as literals.
		MenuObject valueObj = new MenuObject();
		
		// アニメーションモジュールを作る.
		MenuModuleNameUp nameUpModule = new MenuModuleNameUp(m_FontMngr, 
				m_NameMngr, 
				new Vector2(1.0f, 1.0f),
				Color.White(),
				DRAW_LAYOUT.CENTER, 
				DRAW_LAYOUT.CENTER,
				m_AppIf);
		
		// 位置を設定.
		valueObj.SetPosition(new Vector2(225.0f,320.0f));
		
		
		// シーケンスを作る.
		MenuModuleSequence moduleSeq = new MenuModuleSequence(true, false);
		
		// フェードイン.
		moduleSeq.AddModule(new MenuModuleColorFader(
				new Color(1,1,1,0),
				new Color(1,1,1,1),
				20,
				10));
		// アニメーション.
		moduleSeq.AddModule(nameUpModule);
		
		// モジュールを追加.
		valueObj.AddModule(moduleSeq);
		
		// 名前更新オブジェクトを作る.
		m_NameUpObj = new MenuObjNameUp(nameUpModule);
		
		// 返す.
		return valueObj;
	}
	
	
	
	/**
	 * ボタン生成.
	 * @param seqObj シーケンスオブジェクト.
	 */
	private void _CreateButton(MenuObjSequence seqObj){
		
		// 親.
		MenuObjSequence objSeq = new MenuObjSequence();
		// Buttons sit 80 apart in y (400, 480, 560, 640), the same as the 80-high hit area each
		// button gets. Their message ids follow the same order.
		objSeq.Create(false,false);
		
		// リトライ以外のボタンを生成.
		this._CreateButton(objSeq, 400.0f, msg.ID_MSG_RESULT_TWEET, new IMenuModuleButtonObserver(){
			@Override
			public void OnPush() {
				// Each anonymous observer calls back into this flow through ResultFlow.this, so
				// presses reach the private handlers below.
				ResultFlow.this._OnTweet();
			}});
		this._CreateButton(objSeq, 480.0f, msg.ID_MSG_RESULT_APP, new IMenuModuleButtonObserver(){
			@Override
			public void OnPush() {
				ResultFlow.this._OnOtherApp();
			}});
		this._CreateButton(objSeq, 560.0f, msg.ID_MSG_RESULT_GOTO_WEB, new IMenuModuleButtonObserver(){
			@Override
			public void OnPush() {
				ResultFlow.this._OnGotoWeb();
			}});
		// リトライ.
		this._CreateButton(objSeq, 640.0f, msg.ID_MSG_RESULT_RETRY, new IMenuModuleButtonObserver(){
			@Override
			public void OnPush() {
				// Retry only ends this flow; nothing in this class resets game state before it.
				ResultFlow.this._OnRetry();
			}});
		
		
		// 親に登録.
		seqObj.AddObject(objSeq);
		
	}
	/**
	 * ボタン一つ生成.
	 * @param seqObj シーケンスオブジェクト.
	 * @param posY 縦座標.
	 * @param msgId メッセージID.
	 * @param observer オブザーバ.
	 */
	private void _CreateButton(MenuObjSequence seqObj,
			float posY,
			int msgId,
			IMenuModuleButtonObserver observer){
		
		// 親.
		MenuObject btnObj = new MenuObject();
		
		// 画像を取得.
		Texture defaultImage  = m_TexRes.GetTexture(ImageLoadUtil.GetMenuImagePath("btn_frame_normal"));
		// Both frame textures are looked up again for every button, and all four buttons use the
		// same pair. The hit area 450x80 has offset (225,40), and the image rect 450x64 has offset
		// (225,32). Each offset is exactly half its size, so at x=225 a button spans x 0 to 450.
		Texture activeImage   = m_TexRes.GetTexture(ImageLoadUtil.GetMenuImagePath("btn_frame_active"));

		
		// ボタンモジュール.
		btnObj.AddModule(new MenuModuleButton(
				new Vector2(), 
				new Vector2(225,40), 
				new Vector2(450,80), 
				m_AppIf,
				observer));
		
		// ビジュアルを作成.
		btnObj.AddModule(new MenuModulePushBtnSwapImageViewer(
				defaultImage,
				activeImage,
				new Vector2(1,1),
				new Vector2(225,32),
				new Rect(0,0,450,64)));
		

		// フェードイン.
		btnObj.AddModule(new MenuModuleColorFader(new Color(1,1,1,0),new Color(1,1,1,1), FADE_IN_FRAME, FADE_OUT_FRAME));
		
		// ボタンの位置を設定.
		btnObj.SetPosition(new Vector2(225.0f,posY));
		
		// ボタンを登録.
		seqObj.AddObject(btnObj);
		
		// テキストを作る.
		MenuObjTextViewer textObj = new MenuObjTextViewer();
		// The label is a separate object at the same point (225, posY), added after the frame.
		// Each call therefore adds two children to the button sequence, eight in all.
		textObj.Create(m_FontMngr, 
				m_MlmMsgCtrl.GetMessage(msgId), 
				new Vector2(1.0f, 1.0f), 
				Color.White(), 
				DRAW_LAYOUT.CENTER, 
				DRAW_LAYOUT.CENTER);
		
		// 位置、フェードを設定.
		textObj.SetPosition(new Vector2(225.0f,posY));
		// These are the same fade values as the button frame above.
		textObj.AddModule(new MenuModuleColorFader(
				new Color(1,1,1,0), 
				new Color(1,1,1,1), 
				FADE_IN_FRAME, 
				FADE_OUT_FRAME));
		
		// オブジェクト登録.
		seqObj.AddObject(textObj);
		
	}
	
	
	// ====================================================
	
	/**
	 * ツイートコールバック.
	 */
	private void _OnTweet(){
		// The tweet text comes from the name manager; no score is passed here.
		m_AppIf.Tweet(m_NameMngr.GetTweetText());
	}
	
	/**
	 * 他アプリコールバック.
	 */
	private void _OnOtherApp(){
		m_AppIf.OtherApp();
	}
	
	/**
	 * 公式サイトコールバック.
	 */
	private void _OnGotoWeb(){
		m_AppIf.GotoWeb();
	}
	
	/**
	 * リトライコールバック.
	 */
	private void _OnRetry(){
		// フローを終了.
		this.EndFlow();
	}
}
