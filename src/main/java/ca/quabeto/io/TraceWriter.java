package ca.quabeto.io;

import java.io.PrintWriter;

/**
 * Outputs tracing to a writer.
 */
public class TraceWriter
extends AbstractTraceOutput {

  protected PrintWriter out;

  /**
   * Instantiates an object to trace with the supplied writer.
   * Implies identify for each line of output.
   * @param   out PrintWriter to output the trace
   */
  public TraceWriter(PrintWriter out) {
    // Each line is identified by default.
    this(out, true);
  }

  /**
   * Instantiates an object to trace with the supplied writer.
   * @param   out PrintWriter the trace output
   * @param   identify Identifies each line of output
   */
  public TraceWriter(PrintWriter out, boolean identify) {
    this.out = out;
    this.identify = identify;
  }

  /**
   * {@inheritDoc}
   */
  public synchronized void println(String string) {
    // Each line is flushed right away, so the trace file is current. The writer's lock keeps lines
    // whole when threads share it.
    synchronized (out) {
      out.println(format(string));
      out.flush();
    }
  }

}
