/*
 * Plays background music from asset files with MediaPlayer, and sound effects preloaded into a
 * SoundPool, scaling both by option volumes. SetupSe must run before StartSe or SetVolume; it
 * loads the numbered effect files and sizes the per-effect flags. Update is meant to run once per
 * frame and clears the flags that stop StartSe from starting the same effect twice in one frame.
 * Each started stream id is kept in a ring of PLAYER_NUM slots, so StopAllSound and ReleaseSe can
 * stop them. OnPause and OnResume pause and restart the music around app suspension.
 */
package com.zalredor.AndroidGameLib.Sound;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.SoundPool;

import java.io.IOException;

public class SoundSystem {
	/**
	 * Size of the stream-id ring and the pool's limit on simultaneous streams.
	 */
	private static final int		PLAYER_NUM = 24;

	private Context	m_Context;

	private MediaPlayer	m_BgmPlayer;
	private SoundPool	m_SePlayer;

	private int[]		m_aSeId;
	/**
	 * For each effect index, true once StartSe has played it since the last Update.
	 */
	private boolean[]	m_abPlayed;
	// Stream ids of the latest PLAYER_NUM effects started; older streams the pool has already
	// stopped.
	private int[]		m_aPlayId;
	/**
	 * Ring slot to overwrite next; it wraps to 0 after PLAYER_NUM-1.
	 */
	private int			m_PlayIdIndex;

	private float	m_BgmOptionVolume;
	private float	m_SeOptionVolume;

	//---------------------------------------------------------------------
	// Constructors
	//---------------------------------------------------------------------
	public SoundSystem(Context context) {
		m_Context = context;

		m_BgmPlayer = null;
		m_SePlayer = null;
		m_aSeId = null;
		m_abPlayed = null;
		m_aPlayId = new int[PLAYER_NUM];
		m_PlayIdIndex = 0;

		// option setting
		m_BgmOptionVolume = 1.0f;
		m_SeOptionVolume = 1.0f;
	}

	public void SetupSe(int seDataNum) {
		_InitSePlayer(seDataNum);
	}
	public void ReleaseSe() {
		StopAllSound();
		if(m_SePlayer != null) {
			for(int i = 0; i < PLAYER_NUM; i++) {
				StopSe(m_aPlayId[i]);
			}
			m_SePlayer.release();
			m_SePlayer = null;
		}
	}

	//---------------------------------------------------------------------
	// Access
	//---------------------------------------------------------------------
	public void Update() {
		// The array is null until SetupSe runs, so Update may be called before setup.
		if(m_abPlayed != null) {
			for(int i = 0; i < m_abPlayed.length; i++) {
				m_abPlayed[i] = false;
			}
		}
	}
	// マルチタスク中断・再開
	public void OnResume() {
		// StopBgm nulls the player, so only a track still held, such as one paused by OnPause,
		// starts again.
		if(null != m_BgmPlayer) {
			m_BgmPlayer.start();
		}
	}

	public void OnPause() {
		if(null != m_BgmPlayer) {
			// A track that has ended is dropped, so OnResume does not start it again.
			if(m_BgmPlayer.isPlaying()) { m_BgmPlayer.pause(); } else { StopBgm(); }
		}
	}

	// 再生中の音を全て止める
	public void StopAllSound() {
		StopBgm();
		for(int i = 0; i < PLAYER_NUM; i++) { StopSe(m_aPlayId[i]); }
	}

	// BGM
	public void PlayBgm(String filePath, boolean bLoop) {
		// The current track is stopped and released first, so the class holds one MediaPlayer at a
		// time.
		StopBgm();
		AssetFileDescriptor assetFileDescriptor = null;
		try {
			// filePath comes without an extension: "bgm/title" opens asset "bgm/title.ogg". If the
			// file is missing, m_BgmPlayer stays null and nothing plays.
			assetFileDescriptor = m_Context.getAssets().openFd(filePath + ".ogg");
		} catch (IOException e1) {
			e1.printStackTrace();
		}

		if(null != assetFileDescriptor) {
			m_BgmPlayer = new MediaPlayer();
			m_BgmPlayer.reset();	// ここからもう一度

			// ストリーム設定
			try {
				m_BgmPlayer.setDataSource(
						assetFileDescriptor.getFileDescriptor(),
						assetFileDescriptor.getStartOffset(),
						assetFileDescriptor.getLength());

			} catch (IllegalArgumentException e1) {
				e1.printStackTrace();
			} catch (IllegalStateException e1) {
				e1.printStackTrace();
			} catch (IOException e1) {
				e1.printStackTrace();
			}
			m_BgmPlayer.setLooping(bLoop);
			m_BgmPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);

			// SetOptionSetting only reaches a player that already exists, so the new one gets the
			// current option volume here.
			_UpdateBgmVolume();

			try {
				// MediaPlayer keeps its own reference to the descriptor once setDataSource
				// returns, so it can be closed here.
				assetFileDescriptor.close();
			} catch (IOException e1) {
				e1.printStackTrace();
			}

			// setup
			try {
				// prepare is synchronous and blocks until the track is ready to start.
				m_BgmPlayer.prepare();
			} catch (IllegalStateException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}

			// 出力
			m_BgmPlayer.start();
		}
	}

	public void StopBgm() {
		if(m_BgmPlayer != null) {
			m_BgmPlayer.stop();
			m_BgmPlayer.release();
			m_BgmPlayer = null;
		}
	}

	public boolean IsBgmStoped() {
		// True when there is no player, or when the track is paused or has finished without
		// looping.
		return (m_BgmPlayer == null) || !m_BgmPlayer.isPlaying();
	}

	// SE
	public int StartSe(int index, boolean bLoop) {
		int playId = -1;
		// A second request for the same effect within one Update cycle plays nothing and returns
		// -1.
		if(!m_abPlayed[index]) {
			m_abPlayed[index] = true;
			playId = m_SePlayer.play(
					m_aSeId[index],	// 読み込んだサウンドのID
					m_SeOptionVolume, m_SeOptionVolume,	// 左右の音量
					1,						// 優先度
					bLoop ? -1 : 0,	// ループ回数(0=1回のみ, -1=無限ループ)
					1						// 再生速度
				);
			// Example: after 24 plays the index is back at 0, so the 25th id overwrites the first
			// one kept.
			m_aPlayId[m_PlayIdIndex] = playId;
			m_PlayIdIndex = (m_PlayIdIndex + 1) % PLAYER_NUM;
		}

		return playId;
	}
	public void StopSe(int playId) {
		if(m_SePlayer != null) {
			m_SePlayer.stop(playId);
		}
	}

	public void SetVolume(float volume, int playId) {
		// volume is relative to the option: 0.5 with an option of 0.8 sets 0.4 on both channels.
		float setVolume = volume * m_SeOptionVolume;
		m_SePlayer.setVolume(playId, setVolume, setVolume);
	}

	// option
	public void SetOptionSetting(float bgmVolume, float seVolume) {
		m_BgmOptionVolume = bgmVolume;
		m_SeOptionVolume = seVolume;
		// Only the music changes now; effects use the new option on their next StartSe or
		// SetVolume.
		_UpdateBgmVolume();
	}
	public float GetOptionBgmVolume() { return m_BgmOptionVolume; }
	public float GetOptionSeVolume() { return m_SeOptionVolume; }

	//---------------------------------------------------------------------
	// Implements
	//---------------------------------------------------------------------
	// SE
	private void _InitSePlayer(int seDataNum) {
		// Index i in both arrays stands for effect file number (i+1)*10.
		m_aSeId = new int[seDataNum];
		m_abPlayed = new boolean[seDataNum];

		m_SePlayer = new SoundPool(PLAYER_NUM,
				AudioManager.STREAM_MUSIC, 0);
		for(int i = 0; i < seDataNum; i++) {
			AssetFileDescriptor seData = null;
			try {
				// Example: i=0 opens se/se0010.ogg and i=4 opens se/se0050.ogg.
				seData = m_Context.getAssets().openFd(String.format("se/se%04d.ogg", (i+1) * 10));
			} catch (IOException e1) {
				e1.printStackTrace();
			}
			// load returns the sound id that StartSe later passes to play; the pool may finish
			// loading asynchronously.
			m_aSeId[i] = m_SePlayer.load(seData, 1);
			// The pool keeps its own copy of the descriptor.
			try {
				if(null != seData) { seData.close(); }
			} catch (IOException e1) {
				e1.printStackTrace();
			}
		}
	}

	private void _UpdateBgmVolume() {
		if(m_BgmPlayer != null) {
			m_BgmPlayer.setVolume(m_BgmOptionVolume, m_BgmOptionVolume);
		}
	}
}
