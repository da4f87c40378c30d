/*
 * Describes the Unicode data format: its flags report Unicode, not native or UTF-8, and it creates
 * Unicode input and output streams bound to itself.
 */
package ca.quabeto.io;

import java.io.UnsupportedEncodingException;

/**
 * Provides data in Unicode format.
 */
public class UnicodeFormat
extends NativeFormat {

  /**
   * {@inheritDoc}
   */
  public UnicodeFormat(int pad) {
    super(false, true, "Unicode", pad);
  }

  /**
   * {@inheritDoc}
   */
  public boolean isNative() {
    return false;
  }

  /**
   * {@inheritDoc}
   */
  public boolean isUnicode() {
    return true;
  }

  /**
   * {@inheritDoc}
   */
  public boolean isUTF8() {
    return false;
  }

  /**
   * {@inheritDoc}
   */
  public byte[] getBytes(String s, int l) throws UnsupportedEncodingException, DataTruncationException {
    // l counts characters and is doubled to a byte length before the parent's getBytes runs, e.g.
    // 10 becomes 20.
    return super.getBytes(s, l * 2);
  }

  /**
   * {@inheritDoc}
   */
  public NativeDataInputStream getDataInput(TraceBufferInputStream in) {
    return new UnicodeDataInputStream(in, this);
  }

  /**
   * {@inheritDoc}
   */
  public NativeDataOutputStream getDataOutput(TraceBufferOutputStream out) {
    return new UnicodeDataOutputStream(out, this);
  }

}
