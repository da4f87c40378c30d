package ca.quabeto.db;

import ca.quabeto.io.Native;
import ca.quabeto.io.Trace;

import java.io.DataInput;
import java.io.IOException;

/**
 *
 * WDBblks interface
 */

public interface WDBblks extends Native, Trace
{
    /** Test for Wconnect flavor */
    public boolean isWconnect();

    /** Test for Wdbsql flavor */
    public boolean isWdbsqle();

    /** Test for Wdisconnect flavor */
    public boolean isWdisconnect();

    /** Test for Wserverlist flavor */
    public boolean isWserverlist();

	/** test for WGetColumns flavor */
	public boolean isWgetcolumns();

    /** Test for WGetSpecialColumns flavor */
    public boolean isWgetspecialcolumns();

    /** Test for WGetStatistics flavor */
    public boolean isWgetstatistics();

    /** Test for WGetTables flavor */
    public boolean isWgettables();

    /** Test for catalog function flavor */
    public boolean isWcatalogfunc();

    /**
     * Retrieve the Sqlca object
     */
    public Sqlca getsqlca();

    /**
     * Retrieve the Sqlwa object
     */
    public Sqlwa getsqlwa();

    /**
     * Retrieve the DBStatement object
     */
    public DBStatement getstmt();

    /**
     * Retrieve the Sqlda object
     */
    public Sqlda getsqlda();

    /**
     * Retrieve the Attach object
     */
    public Attach getattach();

    /**
     * Raw native bytes of the block, as filled by putbuffer.
     */
    public byte[] getbuffer();
    /** read "raw" the input and set the native bytes */
    public void putbuffer(DataInput in) throws IOException;


    /**
     * Shifts the offsets carried inside the block by offset. A block that holds none may do
     * nothing here.
     */
    public void adjustoffsets(int offset);
}
