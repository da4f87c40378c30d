/*
 * Checks the streams that NativeFormat hands out. A low byte order format must produce Lo streams
 * that reverse only the numbers, leaving writeUTF and readUTF as in the base class. A Cp1047
 * format pads fixed-width strings with encoded spaces and refuses strings that are too long. A
 * Unicode format counts characters, two bytes each. Each test writes through getDataOutput and
 * then reads the same bytes back through input().
 */
package ca.quabeto.io;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Arrays;
import org.junit.jupiter.api.Test;

/** The data streams NativeFormat hands out: byte order and fixed-width strings. */
class NativeStreamsTest {

  /**
   * Wraps the bytes collected in out in a new TraceBufferInputStream and asks f for the matching
   * reader, so the read side sees exactly what the write side produced.
   */
  private static NativeDataInputStream input(NativeFormat f, TraceBufferOutputStream out) {
    return f.getDataInput(new TraceBufferInputStream(null, out.toByteArray()));
  }

  @Test
  void lowByteOrderSwapsNumbersOnly() throws Exception {
    NativeFormat f = new NativeFormat(true, true, null, NativeFormat.NATIVE);
    TraceBufferOutputStream out = new TraceBufferOutputStream(64);
    NativeDataOutputStream o = f.getDataOutput(out);
    assertInstanceOf(LoDataOutputStream.class, o);
    o.writeShort(0xFEDC);
    o.writeChar('\u20AC');
    o.writeInt(0x01020304);
    o.writeLong(0x0102030405060708L);
    o.writeFloat(1.5f);
    o.writeDouble(-2.25);
    o.writeUTF("h\u00E9");
    // The expected bytes come from a little-endian ByteBuffer, but the UTF part is put in raw as
    // 0, 3 and the UTF-8 bytes, because writeUTF keeps its big-endian length and é takes two
    // bytes.
    ByteBuffer le = ByteBuffer.allocate(64).order(ByteOrder.LITTLE_ENDIAN).putShort((short) 0xFEDC)
        .putChar('\u20AC').putInt(0x01020304).putLong(0x0102030405060708L).putFloat(1.5f).putDouble(-2.25)
        .put(new byte[] {0, 3, 'h', (byte) 0xC3, (byte) 0xA9});
    assertArrayEquals(Arrays.copyOf(le.array(), le.position()), out.toByteArray());

    NativeDataInputStream in = input(f, out);
    assertInstanceOf(LoDataInputStream.class, in);
    assertEquals(0xFEDC, in.readUnsignedShort());
    assertEquals('\u20AC', in.readChar());
    assertEquals(0x01020304, in.readInt());
    assertEquals(0x0102030405060708L, in.readLong());
    assertEquals(1.5f, in.readFloat());
    assertEquals(-2.25, in.readDouble());
    assertEquals("h\u00E9", in.readUTF());
  }

  @Test
  void fixedWidthStringsArePaddedWithEncodedSpacesOrRefused() throws Exception {
    NativeFormat f = new NativeFormat(false, true, "Cp1047", NativeFormat.NATIVE);
    TraceBufferOutputStream out = new TraceBufferOutputStream(16);
    NativeDataOutputStream o = f.getDataOutput(out);
    // "ab" padded to 3 and "x" padded to 100 give 103 bytes, while the refused "abcd" writes
    // nothing, and the exception reports 4 characters offered against 3 allowed.
    o.writeBytes("ab", 3);
    o.writeBytes("x", 100);
    DataTruncationException e = assertThrows(DataTruncationException.class, () -> o.writeBytes("abcd", 3));
    assertEquals(4, e.getDataSize());
    assertEquals(3, e.getTransferSize());
    assertEquals(103, out.getCount());
    // In Cp1047 the space is 0x40, not the ASCII 0x20, so every pad byte is 0x40, including index
    // 102, the last pad after "x".
    assertArrayEquals(new byte[] {(byte) 0x81, (byte) 0x82, 0x40, (byte) 0xA7, 0x40}, Arrays.copyOf(out.toByteArray(), 5));
    assertEquals(0x40, out.toByteArray()[102]);

    NativeDataInputStream in = input(f, out);
    assertEquals("ab ", in.readBytes(3));
    assertEquals("x" + " ".repeat(99), in.readBytes(100));
  }

  @Test
  void unicodeFixedWidthStringsCountCharacters() throws Exception {
    NativeFormat f = new NativeFormat(NativeFormat.UNICODE);
    TraceBufferOutputStream out = new TraceBufferOutputStream(16);
    NativeDataOutputStream o = f.getDataOutput(out);
    // "a€" fills two of the three character slots and a space fills the third, which makes six
    // bytes in big-endian UTF-16 with € as 0x20AC.
    o.writeBytes("a\u20AC", 3);
    assertThrows(DataTruncationException.class, () -> o.writeBytes("abcd", 3));
    assertArrayEquals(new byte[] {0, 'a', 0x20, (byte) 0xAC, 0, ' '}, out.toByteArray());

    assertEquals("a\u20AC ", input(f, out).readBytes(3));
    // The UnicodeDataInputStream override and NativeFormat.readBytes are both checked, so the two
    // decoding paths have to agree.
    assertEquals("a\u20AC ", f.readBytes(input(f, out), 3));
  }
}
