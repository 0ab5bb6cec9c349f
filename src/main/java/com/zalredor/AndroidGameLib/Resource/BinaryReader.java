/*
 * Reads binary data held wholly in memory: SetInputStream copies a stream into a byte array
 * wrapped in a DataInputStream, and the Read methods decode values and '\0'-ended 2-byte strings
 * from it. DataInputStream decodes big-endian, so in little-endian mode, the default, each
 * multi-byte value is byte-swapped after reading. SetInputStream must come before any read or
 * seek, and the Seek methods move a read point that a separate counter tracks.
 */
package com.zalredor.AndroidGameLib.Resource;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;

public class BinaryReader {
	
	private byte[] m_aBinary = null;
	private ByteArrayInputStream m_InputStream = null;
	private DataInputStream m_DataStream = null;
	/**
	 * When true, multi-byte values are taken as stored least significant byte first and are
	 * swapped after the big-endian read; false leaves them as read.
	 */
	private boolean m_bLittleEndinan = true;
	/**
	 * Absolute read position; each Read adds its size and the Seek methods set or add to it.
	 */
	private long m_CurReadAddr = 0;
	
	public void SetLittleEndianMode( boolean bLittleEndian ){
		m_bLittleEndinan = bLittleEndian;
	}
	
	public void SetInputStream( final InputStream inputStream ){
	
		try {
			// available() sizes the buffer and readFully then expects exactly that many bytes.
			int fileSize = inputStream.available();
			m_aBinary = new byte[fileSize];
		} catch (IOException e1) {
			e1.printStackTrace();
		}
		
		try {
			// The whole source is copied into m_aBinary, so the caller may close inputStream as
			// soon as this returns. readFully reads on until the buffer is full, as one read may
			// return fewer bytes.
			new DataInputStream( inputStream ).readFully( m_aBinary );
		} catch (IOException e) {
			e.printStackTrace();
		}
		
		m_InputStream = new ByteArrayInputStream(m_aBinary);
		m_DataStream = new DataInputStream( m_InputStream );
		
		// Marks the start of the buffer; a ByteArrayInputStream ignores the read limit, so
		// SeekBegin's reset always returns here.
		m_DataStream.mark(0);

	}
	
	public void Delete(){
		try {
			m_DataStream.close();
			m_InputStream.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
		
		m_aBinary = null;
	}
	
	public InputStream GetInputStream(){
		return m_InputStream;
	}
	
	public byte ReadSByte(){
		byte value = 0;
		try {
			value = m_DataStream.readByte();
		} catch (IOException e) {
			e.printStackTrace();
		}
		
		m_CurReadAddr += 1;
		
		return value;
	}
	
	public int ReadByte(){
		int value = 0;
		try {
			value = m_DataStream.readUnsignedByte();
		} catch (IOException e) {
			e.printStackTrace();
		}
		
		m_CurReadAddr += 1;
		
		return value;
	}
	
	public char ReadChar(){
		char value = 0;
		try {
			value = m_DataStream.readChar();
			
			if( _IsChangeByteOrder() == true ){
				value = (char)_ChangeByteOrder2( value );
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
		
		m_CurReadAddr += 2;
		
		return value;
	}
	
	public short ReadShort(){
		short value = 0;
		try {
			value = m_DataStream.readShort();
	
			if( _IsChangeByteOrder() == true ){
				value = (short)_ChangeByteOrder2( value );
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
		
		m_CurReadAddr += 2;
		
		return value;
	}
	
	public int ReadUShort(){
		int value = 0;
		try {
			value = m_DataStream.readUnsignedShort();
			
			if( _IsChangeByteOrder() == true ){
				value = _ChangeByteOrder2( value );
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
		
		m_CurReadAddr += 2;
		
		return value;
	}
	
	public int ReadInt(){
		int value = 0;
		try {
			value = m_DataStream.readInt();
			
			if( _IsChangeByteOrder() == true ){
				value = _ChangeByteOrder4( value );
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
		
		m_CurReadAddr += 4;

		return value;
	}
	
	public float ReadFloat(){
		float value = 0.0f;
		try {
			value = m_DataStream.readFloat();
			
			if( _IsChangeByteOrder() == true ){
				value = _ChangeByteOrderFloat( value );
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
		
		m_CurReadAddr += 4;
		
		return value;
	}
	
	/**
	 * Reads 2-byte chars up to a '\0' terminator, then rewinds and reads them again into an array
	 * of the counted length. A terminator at the start gives an empty string. Afterwards the read
	 * position is past the terminator, so a following string can be read next.
	 */
	public String ReadString(){
		
		long curAddr = GetCurReadPos();
		int strLength = 0;
		char charCode;
		do{
			charCode = ReadChar();
			++strLength;
		}while( charCode != '\0' );
		 
		// ターミネータを取る
		--strLength;
		
		// Example: little-endian bytes 41 00 42 00 00 00 are read as 'A', 'B', '\0', counting 3
		// then 2, so two chars are copied and 6 bytes consumed.
		char[] aCharCode = new char[strLength];
		
		SeekBegin( curAddr );
		for( int charIndex = 0; charIndex < strLength; ++charIndex ){
			aCharCode[charIndex] = ReadChar();
		}
		ReadChar();	// skips the terminator
		
		return new String( aCharCode );
	}
	
	public void SeekBegin( long addr ){
		try {
			m_DataStream.reset();
		} catch (IOException e) {
			e.printStackTrace();
		}
		
		m_CurReadAddr = 0;
		// Reset goes back to the start of the buffer, so addr is an absolute offset skipped from
		// there.
		SeekCurrent( addr );
	}
	
	public void SeekCurrent( long offset ){
		try {
			m_DataStream.skip(offset);
		} catch (IOException e) {
			e.printStackTrace();
		}
		
		m_CurReadAddr += offset;
	}
	
	public long GetCurReadPos(){
		return m_CurReadAddr;
	}
	
	private boolean _IsChangeByteOrder(){
		return m_bLittleEndinan;
	}
	
	/**
	 * Swaps the two low bytes, e.g. 0x3412 becomes 0x1234; the masks keep only 16 bits, so a
	 * sign-extended short still swaps correctly.
	 */
	private int _ChangeByteOrder2( int value ){
		int upperValue = ( value << 8 ) & 0x0000FF00;
		int lowerValue = ( value >> 8 ) & 0x000000FF;
		
		return ( upperValue | lowerValue );
	}
	
	/**
	 * Reverses all four bytes, e.g. 0x11223344 becomes 0x44332211; the masks strip the sign bits
	 * that >> carries in.
	 */
	private int _ChangeByteOrder4(int value) {
		int value1 = ( value << 24 ) & 0xFF000000;
		int value2 = ( value <<  8 ) & 0x00FF0000;
		int value3 = ( value >>  8 ) & 0x0000FF00;
		int value4 = ( value >> 24 ) & 0x000000FF;
		
		return ( value1 | value2 | value3 | value4 );
	}
	
	private float _ChangeByteOrderFloat( float value ){
		// Swapping the raw bits rather than the value rebuilds the float as stored.
		int convValueI = _ChangeByteOrder4( Float.floatToRawIntBits( value ) );
		return Float.intBitsToFloat( convValueI );
	}
}
