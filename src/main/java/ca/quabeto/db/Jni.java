package ca.quabeto.db;

import ca.quabeto.io.NativeFormat;
import ca.quabeto.io.TraceBufferInputStream;
import ca.quabeto.io.TraceBufferOutputStream;
import ca.quabeto.io.TraceObject;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;

/**
 * Native method processing class.
 * 
 * <p>
 * <b>Translates:</b> A native interface used to process database blocks through the database (Local mode).
 * 
 * @see ca.quabeto.io.TraceObject
 * 
 */
public class Jni extends TraceObject implements Iface
{
    // Copyright
	private static final String Copyright = "/* Copyright (c) Example Vendor. All rights reserved. ";

    /**
     * The library loads once, when the class is first initialized. If it is missing,
     * UnsatisfiedLinkError, an Error rather than an Exception, comes out of the first new Jni().
     */
    static
    {
        System.loadLibrary("cadcdb32");
    }

    /**
    * Constructor.
    */
    protected			Jni()
						{
						}


	/*---------- DBCall ---------------------------------------------------------------------------*/

	/**
	 * Database block processing method.
	 * 
	 * @param block Database block to be processed.
	 */
	public void			DBCall(WDBblks block) throws DBIOException
						{
						    trace("DBCall("+block.toString()+")");
							try
							{
								NativeFormat fmt = new NativeFormat();
								// The output stream is presized from the block's own native
								// length.
								int Getlen = block.lengthNative(fmt);
								TraceBufferOutputStream os = new TraceBufferOutputStream(fmt,Getlen);
								DataOutput out = fmt.getDataOutput(os);
								block.writeNative(out,fmt);
								os.snap();
								byte[] buf = os.getBuffer();
								int len = buf.length;
								// Only exactly Getlen bytes or exactly twice that are accepted.
								// Any other size aborts before a native method is entered.
								if ((len!=Getlen)&&(len!=(Getlen*2)))
									throw new IOException("len != Getlenin Jni(DBCall)");
								// The first matching type test picks the single native entry. A
								// block that matches none still goes through the read-back below.
								if (block.isWdbsqle())
									WdbsqleJni(buf);
								else if (block.isWgetcolumns())
									WGetColumnsJni(buf);
								else if (block.isWgetspecialcolumns())
									WGetSpecialColumnsJni(buf);
								else if (block.isWgetstatistics())
									WGetStatisticsJni(buf);
								else if (block.isWgettables())
									WGetTablesJni(buf);
								else if (block.isWcatalogfunc())
									WCatalogFuncJni(buf);
								else if (block.isWconnect())
									WConnectJni(buf);
								else if (block.isWdisconnect())
									WDisconnectJni(buf);
								else if (block.isWserverlist())
									WServerListJni(buf);
								// The block is refilled from the same buffer that was handed to
								// the native method. readNative must therefore expect the layout
								// that writeNative produced.
								TraceBufferInputStream is = new TraceBufferInputStream(fmt,buf);
								is.snap();
								DataInput in = fmt.getDataInput(is);
					        	block.readNative(in,fmt);
							}
							catch (IOException e)
							{
							    // IOExceptions, other Exceptions and Errors all leave as
							    // DBIOException with the call site appended.
							    throw new DBIOException(e.toString()+"in Jni(DBCall)");
							}
							catch (Exception e) 
							{
							    throw new DBIOException(e.toString()+"in Jni(DBCall)");
							}
							catch (Error e) 
							{
							    throw new DBIOException(e.toString()+"in Jni(DBCall)");
							}
						}

	
    /*---------- Native --------------------------------------------------------------------------*/
	
    /**
    * Database command method.
    * 
    * @param buf Database command.
    * @return Native status.
    */
    private static native short 	WdbsqleJni(byte[] buf);
    
	/**
	 * Database connection method.
	 * 
	 * @param buf Database command.
	 * @return Native status.
	 */
	private static native short		WConnectJni(byte[] buf);

    /**
    * Database disconnection method.
    * 
    * @param buf Database command.
    * @return Native status.
    */
    private static native short		WDisconnectJni(byte[] buf);

	/**
	 * Database list command method.
	 * 
	 * @param buf Database command.
	 * @return Native status.
	 */
    private static native short		WServerListJni(byte[] buf);

    /**
	 * Database GetColumns method.
	 * 
	 * @param buf Database command.
	 * @return Native status.
	 */
    private static native short		WGetColumnsJni(byte[] buf);

    /**
	 * Database GetSpecialColumns method.
	 * 
	 * @param buf Database command.
	 * @return Native status.
	 */
	private static native short 	WGetSpecialColumnsJni(byte[] buf);

    /**
	 * Database GetStatistics method.
	 * 
	 * @param buf Database command.
	 * @return Native status.
	 */
	private static native short		WGetStatisticsJni(byte[] buf);

    /**
	 * Database GetTables method.
	 * 
	 * @param buf Database command.
	 * @return Native status.
	 */
	private static native short 	WGetTablesJni(byte[] buf);
    
	/**
	 * Database CatalogFunc method.
	 * 
	 * @param buf Database command.
	 * @return Native status.
	 */
	private static native short 	WCatalogFuncJni(byte[] buf);
}
