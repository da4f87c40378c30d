package ca.quabeto.io;

/**
 * Provides functionality for tracing.
 * <ul>
 * <li>Messages and <i>traces</i> of Java methods</li>
 * <li><i>Snaps</i> of Java objects</li>
 * </ul>
 *
 * @see TraceObject
 */
public interface Trace {

  /**
   * Prints a line of tracing output.
   * @param   message Text or other message describing an event.
   */
  public void trace(String message);

  /**
   * Prints the non-final fields declared by the class of this object.
   */
  public void snap();

}
