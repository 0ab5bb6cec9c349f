/*
 * Checks that BinaryReader decodes ints, shorts, bytes, floats and zero-terminated strings of two
 * bytes per character in both byte orders. It also checks absolute and relative seeks and the
 * current position, and shows that a stream giving short reads is still read in full.
 */
package com.zalredor.AndroidGameLib.Resource;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import java.io.ByteArrayInputStream;

public class BinaryReaderTest {
    @Test
    public void readsLittleAndBigEndianValuesStringsAndSeeks() {
        byte[] data = { 0x44, 0x33, 0x22, 0x11, (byte) 0xFE, (byte) 0xFF, 0, 0, (byte) 0xC0, 0x3F,
                'H', 0, 'i', 0, 0, 0, 'o', 0, 'k', 0, 0, 0 };
        BinaryReader reader = new BinaryReader();
        reader.SetInputStream(new ByteArrayInputStream(data));

        // Little-endian by default.
        assertEquals(0x11223344, reader.ReadInt());
        // Bytes FE FF read little-endian form 0xFFFE, which is -2 as a signed short and 65534
        // unsigned.
        assertEquals(-2, reader.ReadShort());
        reader.SeekBegin(4);
        assertEquals(0xFFFE, reader.ReadUShort());
        // Bytes 00 00 C0 3F little-endian form 0x3FC00000, the IEEE 754 bits of 1.5, and this read
        // leaves the position at 10, where the strings start.
        assertEquals(1.5f, reader.ReadFloat(), 0.0f);
        assertEquals(10, reader.GetCurReadPos());
        // Each character takes two bytes and a zero pair ends the string, so "Hi" spans bytes 10
        // to 15 and "ok" starts at 16.
        assertEquals("Hi", reader.ReadString());
        assertEquals("ok", reader.ReadString());
        reader.SeekBegin(4);
        assertEquals(0xFE, reader.ReadByte());
        assertEquals(-1, reader.ReadSByte());

        reader.SetLittleEndianMode(false);
        reader.SeekBegin(0);
        reader.SeekCurrent(2);
        // Starting at 2 in big-endian mode, the bytes 22 11 FE FF read as 0x2211FEFF.
        assertEquals(0x2211FEFF, reader.ReadInt());
        assertEquals(6, reader.GetCurReadPos());
        reader.SeekBegin(4);
        assertEquals((short) 0xFEFF, reader.ReadShort());

        // A stream that hands over at most 4 bytes a read is still copied whole.
        reader = new BinaryReader();
        reader.SetInputStream(new ByteArrayInputStream(data) {
            @Override
            public synchronized int read(byte[] b, int off, int len) {
                return super.read(b, off, Math.min(len, 4));
            }
        });
        reader.SeekBegin(16);
        assertEquals("ok", reader.ReadString());
    }
}
