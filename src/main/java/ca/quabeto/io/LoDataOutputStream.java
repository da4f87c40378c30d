package ca.quabeto.io;

import java.io.IOException;

/**
 * Writes numbers in low byte order (x86). Bytes and strings are written as in the base class.
 */
public class LoDataOutputStream
extends NativeDataOutputStream {

  LoDataOutputStream(TraceBufferOutputStream out, NativeFormat format) {
    super(out, format);
  }

  public void writeShort(int v) throws IOException {
    dos.writeShort(Short.reverseBytes((short) v));
  }

  public void writeChar(int v) throws IOException {
    dos.writeChar(Character.reverseBytes((char) v));
  }

  public void writeInt(int v) throws IOException {
    dos.writeInt(Integer.reverseBytes(v));
  }

  public void writeLong(long v) throws IOException {
    dos.writeLong(Long.reverseBytes(v));
  }

}
