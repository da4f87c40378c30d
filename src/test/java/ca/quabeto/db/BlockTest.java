/*
 * Builds driver blocks with NativeFormat streams and checks their raw bytes: the Wdbsqle header
 * offsets, the indicator and length layout of a value slot, the sign of packed and zoned decimals,
 * and timestamp rewriting. write() serializes a Native object and keeps only the bytes actually
 * written. read() decodes a value from a slot it builds with a zero indicator. Every test shares
 * one default NativeFormat, so the header check takes its byte order from fmt.isLow() instead of
 * assuming one.
 */
package ca.quabeto.db;

import static org.junit.jupiter.api.Assertions.*;

import ca.quabeto.io.Native;
import ca.quabeto.io.NativeFormat;
import ca.quabeto.io.TraceBufferInputStream;
import ca.quabeto.io.TraceBufferOutputStream;
import java.io.DataOutput;
import java.nio.ByteBuffer;
import org.junit.jupiter.api.Test;

/** The block layout that the native library reads and answers in. */
class BlockTest {

  private final NativeFormat fmt = new NativeFormat();

  /**
   * Serializes n through the DataOutput that fmt hands out, then copies only getCount() bytes from
   * the stream buffer, so buffer space after the last write never reaches the assertions; len is
   * only passed to the stream constructor.
   */
  private byte[] write(Native n, int len) throws Exception {
    TraceBufferOutputStream os = new TraceBufferOutputStream(fmt, len);
    DataOutput out = fmt.getDataOutput(os);
    n.writeNative(out, fmt);
    byte[] b = new byte[os.getCount()];
    System.arraycopy(os.getBuffer(), 0, b, 0, b.length);
    return b;
  }

  @Test
  void wdbsqleHeaderOffsetsPointAtEachPart() throws Exception {
    Sqlca sqlca = new Sqlca();
    Sqlwa sqlwa = new Sqlwa();
    sqlwa.setcommand("QEXEI");
    Wdbsqle w = new Wdbsqle(new Attach(), sqlca, sqlwa, new DBStatement("COMMIT WORK"), null, new Querytimeout(5));
    byte[] b = write(w, w.lengthNative(fmt));
    assertEquals(w.lengthNative(fmt), b.length);
    // The header is a row of 32-bit words read in the byte order fmt reports; the words at 0, 4, 8
    // and 12 are offsets to the CA-DBATCH label, the SQLCA, the SQLWA and the statement text.
    ByteBuffer h = ByteBuffer.wrap(b).order(fmt.isLow() ? java.nio.ByteOrder.LITTLE_ENDIAN : java.nio.ByteOrder.BIG_ENDIAN);
    assertEquals("CA-DBATCH", new String(b, h.getInt(0), 9, "ISO-8859-1"));
    assertEquals("SQLCA***", new String(b, h.getInt(4), 8, "ISO-8859-1"));
    assertEquals("SQLWA***", new String(b, h.getInt(8), 8, "ISO-8859-1"));
    // The command given to setcommand sits 12 bytes into the SQLWA, that is after its 8-byte label
    // and 4 more bytes.
    assertEquals("QEXEI", new String(b, h.getInt(8) + 12, 5, "ISO-8859-1"));
    // The statement text is written with a trailing NUL, so 12 bytes cover the 11 characters of
    // COMMIT WORK plus the terminator.
    assertEquals("COMMIT WORK\0", new String(b, h.getInt(12), 12, "ISO-8859-1"));
    assertEquals(0, h.getInt(16));
    // The word at 20 is itself an offset, and the int stored where it points is the 5 given to
    // Querytimeout.
    assertEquals(5, h.getInt(h.getInt(20)));
  }

  @Test
  void valueSlotsCarryIndicatorFirstAndVarcharLength() throws Exception {
    // A slot is a two-byte indicator followed by v.size() bytes, and a NULL value sets both
    // indicator bytes to -1.
    Sqldavar v = new Sqldavar("V", (short) 449, (short) 10, (short) 0, (short) 0, true);
    v.setdata(1);
    v.setObject(null);
    v.setnull(true);
    byte[] b = write(new Sqlvariable(v), 16);
    assertEquals(2 + v.size(), b.length);
    assertEquals(-1, b[0]);
    assertEquals(-1, b[1]);

    v.setObject("abc");
    assertFalse(v.getnull(), "a new value clears the null of an earlier setNull");
    // With a value present the indicator is zero, and b[3] holding 3 shows that under the default
    // fmt the second byte of the length after the indicator carries the 3 characters of abc.
    b = write(new Sqlvariable(v, "abc"), 16);
    assertEquals(0, b[0] | b[1]);
    assertEquals(3, b[3]);

    Sqlvariable r = new Sqlvariable(v);
    r.readNative(fmt.getDataInput(new TraceBufferInputStream(fmt, b)), fmt);
    assertEquals("abc", r.getValue());
    // The NULL input is 4 bytes longer than one slot, so the position check proves that reading
    // stops at the slot end instead of consuming those extra bytes.
    byte[] n = new byte[2 + v.size() + 4];
    n[0] = n[1] = -1;
    TraceBufferInputStream in = new TraceBufferInputStream(fmt, n);
    r.readNative(fmt.getDataInput(in), fmt);
    assertNull(r.getValue());
    assertEquals(2 + v.size(), in.getPosition(), "a NULL VARCHAR slot is skipped whole and no more");
  }

  /**
   * Places a zero two-byte indicator before the given bytes, so the slot is read as a non-null
   * value by a fresh Sqlvariable.
   */
  private Object read(Sqldavar v, byte... slot) throws Exception {
    Sqlvariable r = new Sqlvariable(v);
    byte[] b = new byte[2 + slot.length];
    System.arraycopy(slot, 0, b, 2, slot.length);
    r.readNative(fmt.getDataInput(new TraceBufferInputStream(fmt, b)), fmt);
    return r.getValue();
  }

  @Test
  void packedAndZonedDecimalsCarryTheirSign() throws Exception {
    Sqldavar packed = new Sqldavar("P", (short) 485, (short) 5, (short) 2, (short) 5, true);
    // The bytes 12 34 5C hold the digits 12345 and come back with two decimals as 123.45; only the
    // last sign nibble changes between C and D, and D makes the value negative.
    assertEquals(new java.math.BigDecimal("123.45"), read(packed, (byte) 0x12, (byte) 0x34, (byte) 0x5C));
    assertEquals(new java.math.BigDecimal("-123.45"), read(packed, (byte) 0x12, (byte) 0x34, (byte) 0x5D));
    packed.setdata(1);
    byte[] b = write(new Sqlvariable(packed, new java.math.BigDecimal("-1.5")), 8);
    // With two decimals, -1.5 becomes the digits 00150, and the D sign nibble follows them, so
    // after the zero indicator the packed bytes are 00 15 0D.
    assertArrayEquals(new byte[] {0, 0, 0x00, 0x15, 0x0D}, b);

    Sqldavar zoned = new Sqldavar("Z", (short) 437, (short) 4, (short) 1, (short) 4, true);
    // The last zoned character carries both the sign and the final digit: J gives -123.1, { gives
    // a positive final 0, plain digits read as positive, and X is refused with IOException.
    assertEquals(new java.math.BigDecimal("-123.1"), read(zoned, "123J".getBytes("ISO-8859-1")));
    assertEquals(new java.math.BigDecimal("120.0"), read(zoned, "120{".getBytes("ISO-8859-1")));
    assertEquals(new java.math.BigDecimal("5.2"), read(zoned, "0052".getBytes("ISO-8859-1")));
    assertThrows(java.io.IOException.class, () -> read(zoned, "123X".getBytes("ISO-8859-1")));
  }

  @Test
  void timestampsSwitchBetweenDatacomAndJdbcForm() throws Exception {
    Sqldavar ts = new Sqldavar("T", (short) 393, (short) 26, (short) 0, (short) 0, true);
    // Reading turns the dashed and dotted form into the JDBC form with a space and colons, and
    // toDatacomTimestamp goes the other way, padding the fraction to six digits so that 123
    // becomes 123000.
    assertEquals("1998-12-15 12:13:03.673105", read(ts, "1998-12-15-12.13.03.673105".getBytes("ISO-8859-1")));
    assertEquals("1999-12-24-12.12.33.123000", Sqlvariable.toDatacomTimestamp("1999-12-24 12:12:33.123"));
  }
}
