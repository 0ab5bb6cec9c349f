/*
 * Owns the per-play game objects and drives them in a fixed order. Create builds the player,
 * enemy, item, front-end and background controllers, and Start resets play. Each frame, Update
 * runs background, player, enemies, items and front-end, then starts enemies and items when the
 * player allows it and ends them once the player dies. Draw layers the scene from back to front.
 * FixResult passes the player's final score to the shared GameContext.
 */
package com.zalredor.sanma.Game;

import com.zalredor.AndroidGameLib.Font.FontManager;
import com.zalredor.AndroidGameLib.Graphics.DrawDevice;
import com.zalredor.AndroidGameLib.Input.InputDevice;
import com.zalredor.AndroidGameLib.MultiLangMsg.MultiLangMsgCtrl;
import com.zalredor.AndroidGameLib.Resource.TextureResource;
import com.zalredor.sanma.AppInterface;
import com.zalredor.sanma.Game.Enemy.EnemyCtrl;
import com.zalredor.sanma.Game.Fe.FeSystem;
import com.zalredor.sanma.Game.Item.ItemCtrl;
import com.zalredor.sanma.Game.Player.PlayerCtrl;

public class GameCtrl{
    private GameContext         m_GameContext;   // ゲームコンテキスト.
    private FontManager         m_FontMngr;      // フォント管理.
    private MultiLangMsgCtrl    m_MlmMsgCtrl;    // 多言語メッセージ制御.

    private FeSystem            m_FeSystem;      // フロントエンドシステム.
    private PlayerCtrl          m_PlayerCtrl;    // プレイヤ制御.
    private EnemyCtrl           m_EnemyCtrl;     // 敵制御.
    private ItemCtrl            m_ItemCtrl;      // アイテム制御.
    private BackImageCtrl       m_BackImageCtrl; // 背景イメージ制御.

    private boolean             m_bStarted;

    public GameCtrl(FontManager font_mngr, MultiLangMsgCtrl mlm_msg_ctrl, GameContext game_context){
        m_GameContext = game_context;
        m_FontMngr    = font_mngr;
        m_MlmMsgCtrl  = mlm_msg_ctrl;

        m_FeSystem       = null;
        m_PlayerCtrl     = null;
        m_EnemyCtrl      = null;
        m_ItemCtrl       = null;
        m_BackImageCtrl  = null;

        m_bStarted = false;
    }

    public void Create(TextureResource tex_res, AppInterface app_if){
        m_FeSystem  = new FeSystem(m_FontMngr, m_MlmMsgCtrl, app_if);
        m_PlayerCtrl    = new PlayerCtrl();
        m_EnemyCtrl     = new EnemyCtrl();
        m_ItemCtrl      = new ItemCtrl();
        m_BackImageCtrl = new BackImageCtrl();

        // PlayerCtrl is created first because every later Create needs its PlayerInfo. It receives
        // the enemy and item controllers before their own Create calls run.
        m_PlayerCtrl.Create(m_EnemyCtrl, m_ItemCtrl, tex_res, app_if);
        m_EnemyCtrl         .Create(m_FontMngr, tex_res);
        m_ItemCtrl          .Create(m_PlayerCtrl.GetPlayerInfo(), tex_res);
        m_FeSystem          .Create(m_PlayerCtrl.GetPlayerInfo(), tex_res);
        m_BackImageCtrl     .Create(tex_res, m_PlayerCtrl.GetPlayerInfo());
    }

    public void Start(){
        m_PlayerCtrl.Start();
        m_FeSystem.Start();

        // Clears the latch so enemies and items are started again on the next play.
        m_bStarted = false;
    }

    public void End(){
        m_FeSystem.End();
    }

    public void Update(InputDevice input_device){
        // The background advances first, before the player and enemies.
        m_BackImageCtrl.Update();

        // Player 系.
        m_PlayerCtrl.Update(input_device);

        // Enemy 系.
        m_EnemyCtrl.Update();

        // Item 系.
        m_ItemCtrl.Update();

        // Front-End 系.
        m_FeSystem.Update(input_device);

        // The latch makes EnemyCtrl.Start and ItemCtrl.Start run once per play, even though
        // CanGameStart may stay true on later frames.
        if( m_PlayerCtrl.CanGameStart() && !m_bStarted ){
            m_EnemyCtrl.Start();
            m_ItemCtrl.Start();
            m_bStarted = true;
        }

        // ゲームオーバー.
        if( !m_PlayerCtrl.GetPlayerInfo().IsAlive() ){
            m_EnemyCtrl.End();
            m_ItemCtrl.End();
        }
    }

    public void Draw(DrawDevice draw_device){
        // 背景.
        m_BackImageCtrl.BackDraw(draw_device);

        // プレイヤ.
        m_PlayerCtrl.Draw(draw_device);

        // 敵.
        m_EnemyCtrl.Draw(draw_device);

        // アイテム.
        m_ItemCtrl.Draw(draw_device);

        // 前景.
        m_BackImageCtrl.FwdDraw(draw_device);

        // フロントエンド.
        m_FeSystem.Draw(draw_device);
    }

    public void FixResult(){
        // Copies the player's score into GameContext, which also updates the best and
        // previous-best scores used for the record check.
        m_GameContext.FixScore(m_PlayerCtrl.GetPlayerInfo().GetScore());
    }

    public boolean IsGameEnd(){
        // The end of the game is decided only by PlayerCtrl.CanEnd.
        return m_PlayerCtrl.CanEnd();
    }

    public GameContext GetGameContext(){
        return m_GameContext;
    }
}
