/*
 * Interface Sqldavar implements: type, declared size, precision and scale getters plus a computed
 * byte size().
 */
package ca.quabeto.db;

import ca.quabeto.io.Native;
import ca.quabeto.io.Trace;

public interface Sqldata extends Native, Trace
{
    public abstract int size ();

    public abstract short gettype ();

    public abstract short getsize ();

    public abstract short getprecision ();

    public abstract short getscale ();
}
