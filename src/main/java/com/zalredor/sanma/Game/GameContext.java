/*
 * Holds the scores and a boot-screen flag that outlive a single play. Only the max score and the
 * boot flag go to storage. Both Save and Load run the same _Access routine, so the two read and
 * write under identical keys. FixScore records a finished game's score and remembers the previous
 * best for new-record checks.
 */
package com.zalredor.sanma.Game;

import com.zalredor.AndroidGameLib.Math.MathUtil;
import com.zalredor.AndroidGameLib.SaveLoad.Accessor;
import com.zalredor.AndroidGameLib.SaveLoad.LoadCtrl;
import com.zalredor.AndroidGameLib.SaveLoad.SaveCtrl;

public class GameContext{
    private SaveCtrl  m_SaveCtrl;     // セーブ制御.
    private LoadCtrl  m_LoadCtrl;     // ロード制御.

    private int       m_PrevMaxScore;  // １つ前の最大得点.
    private int       m_MaxScore;      // 最大得点.
    private int       m_Score;         // 得点.
    private boolean   m_bBootImage;    // 起動画面.

    
    public GameContext(SaveCtrl save_ctrl, LoadCtrl load_ctrl){
        m_SaveCtrl = save_ctrl;
        m_LoadCtrl = load_ctrl;

        m_PrevMaxScore = 0;
        // -1 marks that no score has been recorded yet; _GetMaxScoreText shows it as "---".
        m_MaxScore     = -1;
        m_Score        = 0;
        m_bBootImage   = false;
    }

    public void Save(){
        // Begin and End wrap only saving; Load calls _Access on the LoadCtrl directly.
        m_SaveCtrl.Begin();
        {
            _Access(m_SaveCtrl);
        }
        m_SaveCtrl.End();
    }

    public void Load(){
        _Access(m_LoadCtrl);
    }

    public void ChangeBootMode(){
        m_bBootImage = !m_bBootImage;
    }

    public void FixScore(int score){
        // Captured before the update so IsNewRecord can compare. For example, with a best of 120,
        // a score of 150 gives prev 120 and max 150 (a new record), while a score of 100 leaves
        // both at 120 (no record).
        m_PrevMaxScore = m_MaxScore;

        m_Score    = score;
        m_MaxScore = MathUtil.Max(m_MaxScore, score);
    }

    public int GetScore(){
        return m_Score;
    }

    public int GetMaxScore(){
        return m_MaxScore;
    }

    public int GetPrevMaxScore(){
        return m_PrevMaxScore;
    }

    public boolean IsNewRecord(){
        // Strict comparison, so tying the best score is not a record. The first score of 0 after
        // the initial -1 does count as one.
        return (m_PrevMaxScore < m_MaxScore);
    }

    public String GetMaxScoreText(){
        return _GetMaxScoreText(m_MaxScore);
    }

    public String GetPrevMaxScoreText(){
        return _GetMaxScoreText(m_PrevMaxScore);
    }

    public boolean IsImageBoot(){
        return m_bBootImage;
    }

    private void _Access(Accessor accessor){
        // The current field value is passed to each Access call along with its key.
        m_MaxScore   = accessor.Access("MaxScore", m_MaxScore);
        m_bBootImage = accessor.Access("BootImage", m_bBootImage);
    }

    private String _GetMaxScoreText(int score){
        // Any negative value, such as the initial -1, prints as "---" instead of a number.
        if( 0 <= score )
            return String.format("%d", score);
        else
            return "---";
    }
}
