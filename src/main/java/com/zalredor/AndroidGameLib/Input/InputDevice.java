/*
 * Buffers touch events and turns them into per-frame touch states. PushIn, Move and Release only
 * queue commands in a 256-entry ring. Update, called once per frame, first ages each of the 48
 * TouchInfo slots and then replays the queued commands into them, matching slots by touch id. A
 * slot moves from IDLE to PUSH_IN to PUSH to RELEASE and back to IDLE, so a press or release stays
 * visible until the next Update. Create must run before any other call, because it allocates both
 * arrays.
 */
package com.zalredor.AndroidGameLib.Input;

import com.zalredor.AndroidGameLib.Debug.Logger;
import com.zalredor.AndroidGameLib.Math.Vector2;

public class InputDevice{

	/**
	 * Id held by a slot with no touch; _FindFreeTouchInfo looks for this value to find a free
	 * slot.
	 */
	private static final int INVALID_TOCUH_ID = -1;
	
	private static final int TOUCH_CMD_NUM= 256;
	private static final int TOUCH_POS_NUM = 48;
	
	private enum	TOUCH_STATE{
		IDLE,
		PUSH_IN,
		PUSH,
		RELEASE
	}
	
	public class	TouchInfo{
		
		private int	m_Id;
		private Vector2	m_Pos;
		private Vector2	m_PrevPos;
		private TOUCH_STATE	m_State;
		
		public	TouchInfo(){
			
			m_Id = INVALID_TOCUH_ID;
			m_Pos = new Vector2();
			m_PrevPos = new Vector2();
			m_State = TOUCH_STATE.IDLE;
		}
		
		/**
		 * Ages the state by one frame: RELEASE clears the slot, PUSH_IN becomes PUSH, and IDLE
		 * stays as it is.
		 */
		public	void	Update(){
			if( !IsIdle() ){
				if( m_State == TOUCH_STATE.RELEASE ){
					Reset();
				}
				else{
					m_State = TOUCH_STATE.PUSH;
				}
			}
		}
		
		public	void	Reset(){
			m_Id = INVALID_TOCUH_ID;
			m_State = TOUCH_STATE.IDLE;
		}
		
		/**
		 * Ignored unless the slot is idle; both positions start at pos, so the first move delta is
		 * measured from the press point.
		 */
		public	void	PushIn( int id, Vector2 pos ){
			if( IsIdle() ){
				m_Id = id;
				m_Pos.Set( pos );
				m_PrevPos.Set( pos );
				m_State = TOUCH_STATE.PUSH_IN;
			}
		}
		
		public	void	Move( Vector2 pos ){
			if( !IsIdle() ){
				m_PrevPos.Set( m_Pos );
				m_Pos.Set( pos );
			}
		}
		
		/**
		 * Applies whatever the current state is; the slot only becomes idle again at the next
		 * Update.
		 */
		public	void	Release( Vector2 pos ){
			m_PrevPos.Set( m_Pos );
			m_Pos.Set( pos );
			m_State = TOUCH_STATE.RELEASE;
		}
		
		public boolean IsIdle(){
			return m_State == TOUCH_STATE.IDLE;
		}
		
		public boolean IsPushIn(){
			return m_State == TOUCH_STATE.PUSH_IN;
		}
		
		public int	GetId(){
			return m_Id ;
		}
		
		public Vector2	GetTouchPos(){
			return m_Pos ;
		}
		
		public Vector2 GetPrevTouchPos(){
			return m_PrevPos;
		}
	}
	
	private class	TOUCH_CMD_ST{
		public TOUCH_STATE	touchState;
		public int	touchId;
		public Vector2 pos;
		
		public	TOUCH_CMD_ST(){
			touchState = TOUCH_STATE.IDLE;
			touchId = INVALID_TOCUH_ID;
			pos = new Vector2();
		}
	}
	
	
	private TouchInfo[] m_aTouchInfo = null;
	
	private TOUCH_CMD_ST[] m_aTouchCmd = null;
	/**
	 * Ring-buffer cursors, volatile so a write by one thread is seen by another; one entry is
	 * always left empty, so at most 255 commands can wait.
	 */
	private volatile int	m_TouchCmdWriteIndex = 0;
	private volatile int	m_TouchCmdReadIndex = 0;
	private volatile boolean m_bErrorReset = false;
	
	
	public	void	Create(){
		
		m_aTouchInfo	= new TouchInfo[TOUCH_POS_NUM];
		for( int i = 0; i < TOUCH_POS_NUM; i++ ){
			m_aTouchInfo[ i ] = new TouchInfo();
		}
		
		m_aTouchCmd = new TOUCH_CMD_ST[TOUCH_CMD_NUM];
		for( int i = 0; i < TOUCH_CMD_NUM; i++ ){
			m_aTouchCmd[ i ] = new TOUCH_CMD_ST();
		}
	}
	
	public	void	Reset(){
		
		for( int i = 0; i < TOUCH_POS_NUM; i++ ){
			TouchInfo info = m_aTouchInfo[ i ];
			info.Reset();
		}
		// Drops any queued commands by moving the read cursor up to the write cursor.
		m_TouchCmdReadIndex = m_TouchCmdWriteIndex;
	}
	
	public	void	Update(){
		
		if( !m_bErrorReset ){
			for( int i = 0; i < TOUCH_POS_NUM; i++ ){
				TouchInfo info = m_aTouchInfo[ i ];
				info.Update();
			}
			
			// The end is read once, so commands queued while the loop runs wait for the next
			// Update.
			int end = m_TouchCmdWriteIndex;
			while( m_TouchCmdReadIndex != end ){
				TOUCH_CMD_ST touchCmd = m_aTouchCmd[ m_TouchCmdReadIndex ];
				switch( touchCmd.touchState ){
				case PUSH_IN:{
					TouchInfo info = _FindFreeTouchInfo();
					if( info != null ){
						info.PushIn( touchCmd.touchId, touchCmd.pos );
					}
					break;
				}
				case PUSH:{
					TouchInfo info = _FindTouchInfo( touchCmd.touchId );
					if( info != null  ){
						info.Move( touchCmd.pos );
					}
					break;
				}
				case RELEASE:{
					TouchInfo info = _FindTouchInfo( touchCmd.touchId );
					if( info != null  ){
						info.Release( touchCmd.pos );
					}
					break;
				}
				default:	break;
				}
				
				m_TouchCmdReadIndex = _GetNextCmdIndex( m_TouchCmdReadIndex );
			}
		}
		else{
			// After an overflow, all slots and pending commands are cleared instead of replayed,
			// and queueing starts again.
			Reset();
			m_bErrorReset = false;
		}
	}
	
	public	void	PushIn( int id, Vector2 pos ){
		_AddTouchCmd( TOUCH_STATE.PUSH_IN, id, pos );
	}
	
	public	void	Move( int id, Vector2 pos ){
		_AddTouchCmd( TOUCH_STATE.PUSH, id, pos );
	}
	
	public	void	Release( int id, Vector2 pos ){
		_AddTouchCmd( TOUCH_STATE.RELEASE, id, pos );
	}
	
	/**
	 * Counts only slots in PUSH_IN, which are touches that began in the latest Update.
	 */
	public	int		GetTouchNum(){
		int nTouchNum = 0;
		for( int i = 0; i < TOUCH_POS_NUM; i++ ){
			if( m_aTouchInfo[ i ].IsPushIn() ){
				nTouchNum++;
			}
		}
		return nTouchNum;
	}
	
	/**
	 * nTouchNo indexes among PUSH_IN slots in array order. Out of range gives a new zero vector; a
	 * match gives the slot's own vector, which later Updates change.
	 */
	public	Vector2	GetTouchPos( int nTouchNo ){
		int nTouchNum = 0;
		for( int i = 0; i < TOUCH_POS_NUM; i++ ){
			if( m_aTouchInfo[ i ].IsPushIn() ){
				if( nTouchNum == nTouchNo ){
					return m_aTouchInfo[ i ].GetTouchPos();
				}
				nTouchNum++;
			}
		}
		return new Vector2();
	}
	
	public	int		GetTouchInfoNum(){
		int nInfoNum = 0;
		for( int i = 0; i < TOUCH_POS_NUM; i++ ){
			if( !m_aTouchInfo[ i ].IsIdle() ){
				nInfoNum++;
			}
		}
		return nInfoNum;
	}
	
	/**
	 * nTouchNo indexes among non-idle slots in array order; returns null when out of range.
	 */
	public	TouchInfo	GetTouchInfo( int nTouchNo ){
		int nTouchNum = 0;
		for( int i = 0; i < TOUCH_POS_NUM; i++ ){
			if( !m_aTouchInfo[ i ].IsIdle() ){
				if( nTouchNum == nTouchNo ){
					return m_aTouchInfo[ i ];
				}
				nTouchNum++;
			}
		}
		return null;
	}
	
	
	/**
	 * Reset slots carry the invalid id, so a free slot is the first slot holding that id.
	 */
	private TouchInfo	_FindFreeTouchInfo(){
		return _FindTouchInfo( INVALID_TOCUH_ID );
	}
	
	/**
	 * A slot released earlier in the same batch keeps its id until the next Update, so it is
	 * passed over: a later touch with that id is in another slot.
	 */
	private TouchInfo	_FindTouchInfo( int id ){
		TouchInfo pResult = null;
		for( int i = 0; i < TOUCH_POS_NUM; i++ ){
			if( m_aTouchInfo[ i ].GetId() == id && m_aTouchInfo[ i ].m_State != TOUCH_STATE.RELEASE ){
				pResult = m_aTouchInfo[ i ];
				break;
			}
		}
		return pResult;
	}
	
	private void	_AddTouchCmd( TOUCH_STATE touchState, int touchId, Vector2 pos ){
		if( !m_bErrorReset ){
			// The command is written into the write entry first, and the cursor only advances if
			// the ring is not then full. On overflow this command is lost, and later ones are
			// dropped until Update runs.
			TOUCH_CMD_ST touchCmd = m_aTouchCmd[ m_TouchCmdWriteIndex ];
			touchCmd.touchState = touchState;
			touchCmd.touchId = touchId;
			touchCmd.pos.Set( pos );
			
			int nNextIndex = _GetNextCmdIndex( m_TouchCmdWriteIndex );
			if( nNextIndex == m_TouchCmdReadIndex ){
				Logger.Error( "Touch Command Num is Over Push!" );
				m_bErrorReset = true;
			}
			else{
				m_TouchCmdWriteIndex = nNextIndex;
			}
		}
	}
	
	/**
	 * Wraps from 255 back to 0.
	 */
	private int _GetNextCmdIndex( int nCurIndex ){
		int nNextIndex = nCurIndex + 1;
		return ( nNextIndex >= TOUCH_CMD_NUM ) ? 0 : nNextIndex;
	}
}
