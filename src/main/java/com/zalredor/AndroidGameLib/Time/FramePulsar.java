/*
 * Decides on each Update whether the game should advance a frame, spacing frames to a target count
 * per second, and measures the rate actually reached. A frame pulses when the time since the last
 * pulse reaches the current interval. Intervals come from dividing each second into m_FrameRate
 * integer-millisecond slots, so the rounding is spread across the second. With a rate of 0, every
 * Update pulses. Time comes from a Timer that restarts at each pulse and runs on the supplied
 * TimeManager.
 */
package com.zalredor.AndroidGameLib.Time;

public class FramePulsar {
	private static final long	MEASURE_TIME = 1000;

	private int		m_FrameRate = 0;// 設定フレームレート
	private int		m_NextFrame;	// 次のフレーム
	private long	m_Interval;// インターバル(ms)

	private boolean	m_bPulseFrame;	// フレームの切り替わりかどうか

	private Timer	m_MeasureTimer;

	private long	m_FpsTotalMeasureTime;
	private long	m_AddedProgressTime;
	private int		m_FpsCounter;
	private float	m_FPS;

	public FramePulsar(TimeManager timeMngr) {
		m_MeasureTimer = new Timer(timeMngr);

		Reset();
	}

	//---------------------------------------------------------------------
	// Access
	//---------------------------------------------------------------------
	public void Update() {
		if(m_FrameRate == 0) {
			m_bPulseFrame = true;

		} else {
			long progressTime = m_MeasureTimer.GetTime();
			m_bPulseFrame = _IsPulseFrame(progressTime);

			_MeasureFPS(progressTime);

			if(m_bPulseFrame) {
				// 次のフレーム要求があった場合はフレームを切り替え
				m_MeasureTimer.Start();

				m_NextFrame++;
				// Frame numbers run from 1 to m_FrameRate and then wrap.
				if(m_FrameRate < m_NextFrame) {
					m_NextFrame = 1;// フレームが規定のレートに到達した場合、リセットする
				}

				// fpsの計測
				long nowFrameTime = _GetFrameTime(m_NextFrame);
				// Example at 60 fps: frame 1 gets 16 ms (16-0) and frame 2 gets 17 ms (33-16), so
				// the 60 intervals total exactly 1000 ms.
				long prevFrameTime = _GetFrameTime(m_NextFrame - 1);
				m_Interval = nowFrameTime - prevFrameTime;// 更新頻度を計算する
				// Subtracting m_AddedProgressTime keeps time already counted by a finished
				// measurement from being counted again.
				m_FpsTotalMeasureTime += progressTime - m_AddedProgressTime;// 進行時間を保存する
				m_AddedProgressTime = 0;
				m_FpsCounter++;
			}
		}
	}

	// 現在のフレームが切り替わりかどうか取得する
	public boolean IsPulseFrame() { return m_bPulseFrame; }

	public float GetFPS() { return m_FPS; }


	public void Reset() {
		m_NextFrame = 0;
		m_Interval = 0;

		m_bPulseFrame = false;

		m_FpsTotalMeasureTime = 0;
		m_AddedProgressTime = 0;
		m_FpsCounter = 0;
		m_FPS = 0;

		m_MeasureTimer.Start();
	}

	// フレームレートの設定
	public void SetFrameRate(int fps) {
		m_FrameRate = fps;
	}

	// フレームレートの取得
	public int GetFrameRate() { return m_FrameRate; }

	//---------------------------------------------------------------------
	// Implements
	//---------------------------------------------------------------------
	private void _MeasureFPS(long progressTime) {
		long totalProgressTime = m_FpsTotalMeasureTime + progressTime;

		if(totalProgressTime >= MEASURE_TIME) {
			// Example: 30 pulses over 1020 ms gives 30*1000/1020, about 29.4.
			m_FPS = (float)(m_FpsCounter * MEASURE_TIME) / (float)totalProgressTime;// FPS取得
			m_FpsCounter = 0;
			m_AddedProgressTime += progressTime;// Start時点からの経過時間を取得する
			// The part beyond a whole second carries into the next measurement.
			m_FpsTotalMeasureTime = totalProgressTime % MEASURE_TIME;
		}
	}

	private boolean _IsPulseFrame(long progressTime) {
		// m_NextFrame is 0 only after Reset, so the first Update afterwards pulses at once.
		return (m_NextFrame == 0) || (m_Interval <= progressTime);
	}

	private long _GetFrameTime(int frame) {
		// The division truncates; frame times MEASURE_TIME is computed as a long.
		return frame * MEASURE_TIME / m_FrameRate;
	}
}
