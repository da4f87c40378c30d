package ca.quabeto.io;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * Overrides {@link java.io.ByteArrayOutputStream}.
 * {@inheritDoc}
 */
public class TraceBufferOutputStream
extends ByteArrayOutputStream {

  /**
   * A null trace disables snap(); out is only needed by flush().
   */
  protected TraceObject trace;
  protected OutputStream out;

  /**
   * {@inheritDoc}
   */
  public TraceBufferOutputStream(TraceObject trace, OutputStream out, int size) {
    super(size);
    this.trace = trace;
    this.out = out;
  }

  /**
   * {@inheritDoc}
   */
  public TraceBufferOutputStream(TraceObject trace, OutputStream out) {
    this(trace, out, 32);
  }

  /**
   * {@inheritDoc}
   */
  public TraceBufferOutputStream(int size) {
    super(size);
  }

  /**
   * {@inheritDoc}
   */
  public TraceBufferOutputStream(TraceObject trace, int size) {
    super(size);
    this.trace = trace;
  }

  /**
   * Sets the size of the buffer.
   */
  public void setSize(int size) {
    // Any buffered bytes are discarded.
    buf = new byte[size];
    reset();
  }

  /**
   * Gets a reference to the buffer.
   */
  public byte[] getBuffer() {
    return buf;
  }

  /**
   * Sets a reference to the buffer.
   */
  public void setBuffer(byte[] buffer, int count) {
    this.buf = buffer;
    // The count is capped at the array length so that writeTo and toByteArray cannot read past the
    // end.
    this.count = Math.min(count, buffer.length);
  }

  /**
   * Gets the number of bytes in the buffer.
   */
  public int getCount() {
    return count;
  }

  /**
   * Sets the number of bytes in the buffer.
   */
  public void setCount(int count) {
    // A count above the buffer length is ignored, and the count is left unchanged.
    if (count <= buf.length) this.count = count;
  }

  /**
   * Prints a snap of the buffer to the trace.
   */
  public void snap() {
    if (TraceObject.trace(trace, TraceObject.snapBytes)) {
      trace.snap(this, buf, count);
    }
  }

  /**
   * Writes data to the output.
   */
  public synchronized void flush() throws IOException {
    // The snap runs before the bytes are written, so the trace shows exactly what is sent. reset()
    // runs last, so the next message starts at offset 0. out must be set, which the size-only
    // constructors never do.
    snap();
    writeTo(out);
    out.flush();
    reset();
  }

}
