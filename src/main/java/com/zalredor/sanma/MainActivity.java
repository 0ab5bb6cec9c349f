/*
 * Starts the game. It sets test mode before the base activity is created, places ads, and sizes
 * the sound-effect pool. It then builds the flows in order: title, game, result, and a jump back
 * to the game label, so rounds repeat without going back to the title. OnCreateFlow loads saved
 * data and builds the font manager, message text and GameCtrl that all flows share. OnCreateEnd
 * preloads textures and the font and finishes creating GameCtrl. As AppInterface it passes the
 * game's requests for music, sound, screen scale, sharing and web pages to the base activity's
 * services.
 */
package com.zalredor.sanma;

import android.os.Bundle;

import com.zalredor.AndroidGameLib.BuildConfig;
import com.zalredor.AndroidGameLib.Flow.FlowManager;
import com.zalredor.AndroidGameLib.Flow.LabelJumpFlow;
import com.zalredor.AndroidGameLib.Font.FontManager;
import com.zalredor.AndroidGameLib.GameActivityBase;
import com.zalredor.AndroidGameLib.GameActivitySpec;
import com.zalredor.AndroidGameLib.GameUtil;
import com.zalredor.AndroidGameLib.MultiLangMsg.MultiLangMsgCtrl;
import com.zalredor.AndroidGameLib.Resource.MultiLangMsgResource;
import com.zalredor.AndroidGameLib.Resource.ResourceLoader;
import com.zalredor.AndroidGameLib.Resource.TextureResource;
import com.zalredor.AndroidGameLib.Sound.SoundSystem;
import com.zalredor.sanma.Flow.GameFlow;
import com.zalredor.sanma.Flow.ResultFlow;
import com.zalredor.sanma.Flow.TitleFlow;
import com.zalredor.sanma.Font.FontUtil;
import com.zalredor.sanma.Game.GameContext;
import com.zalredor.sanma.Game.GameCtrl;
import com.zalredor.sanma.Game.Player.PlayerNameManager;
import com.zalredor.sanma.Util.ImageLoadUtil;

/**
 * 起動アクティビティ.
 */
public class MainActivity extends GameActivityBase implements AppInterface {
	// 設定.
	static final String APP_NAME = "NetDiver";
	static final String AD_PUBLISHER_ID = "publisher-id-placeholder";
	static final String OFFICIAL_SITE_URL = "https://example.com/";
	/**
	 * Number of sound-effect slots set up in OnCreateSoundSystem.
	 */
	static final int SE_NUM = 16;
	/**
	 * Label given to the game flow. The final LabelJumpFlow targets it, so after the result flow,
	 * play starts again at the game flow.
	 */
	static final int LABEL_GAME = 0;

	private GameContext m_GameContext;
	private FontManager m_FontMngr;
	private GameCtrl m_GameCtrl;

	@Override
	protected void onCreate(Bundle savedInstanceState){
		// Set before super.onCreate so that the base activity's own creation already sees the app
		// name and debug flag.
		GameUtil.SetTestMode(APP_NAME, BuildConfig.DEBUG);
		super.onCreate(savedInstanceState);
	}

	@Override
	protected GameActivitySpec GetActivitySpec(){
		GameActivitySpec spec = new GameActivitySpec();
		spec.SetAdPublisherId(AD_PUBLISHER_ID);
		// HUDが上にあるので広告は下.
		spec.SetAdLayout(GameActivitySpec.LAYOUT.CENTER_H, GameActivitySpec.LAYOUT.BOTTOM);
		spec.SetAdTestMode();
		return spec;
	}

	@Override
	protected void OnCreateSoundSystem(SoundSystem ss){
		ss.SetupSe(SE_NUM);
	}

	@Override
	protected void OnCreateFlow(FlowManager fm){
		m_GameContext = new GameContext(GetSaveCtrl(), GetLoadCtrl());
		// Saved data is loaded before anything that reads it is built, because GameCtrl and
		// PlayerNameManager both take this context.
		m_GameContext.Load();

		ResourceLoader loader = GetResourceSystem().GetResourceLoader();
		TextureResource texRes = GetResourceSystem().GetTextureResource();
		MultiLangMsgCtrl mlmMsgCtrl = new MultiLangMsgResource(loader).Load("text/msg");
		m_FontMngr = new FontManager(loader, texRes);
		// Fonts draw through the DrawDevice's shared sprite. The individual fonts are loaded
		// later, in OnCreateEnd.
		m_FontMngr.Create("font", "font", GetDrawDevice().GetSprite());
		m_GameCtrl = new GameCtrl(m_FontMngr, mlmMsgCtrl, m_GameContext);
		PlayerNameManager nameMngr = new PlayerNameManager(m_GameContext, mlmMsgCtrl);

		// The order of AddFlow is the order the flows run in. The labelled game flow is the one
		// the last jump returns to.
		fm.AddFlow(new TitleFlow(nameMngr, m_GameCtrl, m_FontMngr, texRes, mlmMsgCtrl, this));
		fm.AddFlow(LABEL_GAME, new GameFlow(m_GameCtrl, this));
		fm.AddFlow(new ResultFlow(nameMngr, m_GameCtrl, m_FontMngr, texRes, mlmMsgCtrl, this));
		fm.AddFlow(new LabelJumpFlow(LABEL_GAME));
	}

	@Override
	protected void OnCreateEnd(){
		TextureResource texRes = GetResourceSystem().GetTextureResource();
		String[] aMenu = { ImageLoadUtil.GetInternationalName("title_logo"), "title_start",
				ImageLoadUtil.GetInternationalName("new_rec"), "btn_frame_normal", "btn_frame_active" };
		// Only some names go through GetInternationalName; the others are loaded by their plain
		// name.
		for(String name : aMenu) texRes.Load(ImageLoadUtil.GetMenuImagePath(name));
		for(String name : new String[]{ "bk0010", "bk0020", "bk0110", "bk0210" }) texRes.Load(ImageLoadUtil.GetBackModelPath(name));
		for(String name : new String[]{ "c1010", "c1020", "c1030", "c1040", "c1050" }) texRes.Load(ImageLoadUtil.GetCharaModelPath(name, "swim"));
		for(String name : new String[]{ "i0010", "i0020", "i0030", "i0040" }) texRes.Load(ImageLoadUtil.GetItemModelPath(name));
		for(String name : new String[]{ "fe_back", "fe_net_alive", "fe_net_break", "speed_icon", "fing_point" }) texRes.Load(ImageLoadUtil.GetFeImagePath(name));
		String[] aPlayer = { "swim", "swim_bn", "swing", "swing_bn", "swing_end", "swing_end_bn",
				"dead", "wave", "flash", "exp", "net", "gold", "light" };
		// Every action image of c0010 is preloaded, while the other characters above get only
		// swim.
		for(String action : aPlayer) texRes.Load(ImageLoadUtil.GetCharaModelPath("c0010", action));

		m_FontMngr.LoadFont(FontUtil.GetFointId_12x24());
		// Created last, after all the texture and font loads above, with this activity as its
		// AppInterface.
		m_GameCtrl.Create(texRes, this);
	}

	@Override
	protected void OnSave(){
		// Writes back the GameContext that OnCreateFlow loaded.
		m_GameContext.Save();
	}

	@Override
	protected void OnEnd(){
		GetSoundSystem().ReleaseSe();
	}

	@Override
	protected void OnReload(){
		// テクスチャ（フォント含む）はResourceSystemが読み直すので、他に必要なものはない.
	}

	// AppInterface
	@Override
	public void PlayBgm(String strName){
		// Names are relative to the bgm folder and always loop. GameFlow passes bgm0101, for
		// example.
		GetSoundSystem().PlayBgm("bgm/" + strName, true);
	}

	@Override
	public void PlaySound(int nIndex, boolean bLoop){
		GetSoundSystem().StartSe(nIndex, bLoop);
	}

	@Override
	public void SetScreenScale(float scale){
		// Zooms the sprite view. SpriteTest shows that a scale of 2 narrows the visible draw area
		// around its centre and also changes how touches map to draw coordinates.
		GetDrawDevice().GetSprite().SetScreenScale(scale);
	}

	@Override
	public void Tweet(String strMsg){
		GetSnsInterface().OpenTwitterApplicationList(strMsg);
	}

	@Override
	public void OtherApp(){
		GetAdInterface().OpenSearchAppView();
	}

	@Override
	public void GotoWeb(){
		// Opens the OFFICIAL_SITE_URL constant in a browser through the SNS interface.
		GetSnsInterface().LaunchBrowser(OFFICIAL_SITE_URL);
	}
}
