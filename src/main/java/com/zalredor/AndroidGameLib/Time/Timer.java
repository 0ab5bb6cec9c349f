/*
 * Stopwatch over a TimeManager: Stop adds the running span to a total, Restart resumes without
 * clearing it, and Start clears the total, then runs. GetTime returns the total plus the current
 * span while running.
 */
package com.zalredor.AndroidGameLib.Time;

public class Timer {
	private TimeManager	m_TimeMngr;
	private long		m_BeginTime;
	private long		m_TotalTime;

	private boolean		m_bStopped;

	//-----------------------------------------------
	// constructor
	//-----------------------------------------------
	public Timer(TimeManager timeMngr) {
		m_TimeMngr = timeMngr;
		m_BeginTime = 0;
		m_TotalTime = 0;
		m_bStopped = true;
	}

	//-----------------------------------------------
	// Access
	//-----------------------------------------------
	public void Reset() {
		Stop();
		m_TotalTime = 0;
	}

	public void Start() {
		Reset();
		Restart();
	}

	public void Restart() {
		m_BeginTime = m_TimeMngr.GetTime();
		m_bStopped = false;
	}

	public void Stop() {
		// The flag check keeps a second Stop from adding the same span twice.
		if(!IsStopped()) {
			m_bStopped = true;
			m_TotalTime += m_TimeMngr.GetTime() - m_BeginTime;
		}
	}

	public long GetTime() {
		long totalTime;
		if(m_bStopped) {
			totalTime = m_TotalTime;
		} else {
			long nowTime = m_TimeMngr.GetTime();
			// Example: begun at 5000 ms with 300 ms already totalled, a reading of 5200 gives 500.
			totalTime = nowTime - m_BeginTime + m_TotalTime;
		}
		return totalTime;
	}

	public boolean IsStopped() {
		return m_bStopped;
	}
}
