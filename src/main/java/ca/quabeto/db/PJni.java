/*
 * Passes a request block's byte buffer to one of nine native routines in the cadcdb32 library and
 * then parses that same buffer back into the block. DBCall picks the routine from the request kind
 * the block reports, calls it on the array, and then reads the array back through a NativeFormat
 * reader into the block with putbuffer. Any IOException, other Exception or Error raised along the
 * way reaches the caller as a DBIOException whose message ends with the call site.
 */
package ca.quabeto.db;

import ca.quabeto.io.NativeFormat;
import ca.quabeto.io.TraceBufferInputStream;
import ca.quabeto.io.TraceObject;

import java.io.DataInput;
import java.io.IOException;

/**
 * This class represents the calls to the java native methods to the datacom database.
 * Linked with this class is the cadcdb32 native library.
 */
public class PJni extends TraceObject implements Iface
     {
     private static final String Copyright = 
     "/* Copyright (c) 1999 Example Software Group All rights reserved .Software Superior by Design. ";    
     static  {
       // Runs once, when the class is first initialized, so each native method below is linked
       // before DBCall can be used; if the library cannot be found, loading fails with an
       // UnsatisfiedLinkError.
       System.loadLibrary("cadcdb32");     
     }
     
     /**
      * Being protected, only this package and subclasses can create instances.
      */
     protected PJni() { }  
     
     /**
     * Calls the native datacom methods
     * @param wdblk
     * @exception DBIOException
     */
     public void DBCall( WDBblks wdblk ) throws DBIOException
          {
          trace("DBCall(" + wdblk.toString() + ")");
          try 
               {
               NativeFormat   fmt = new NativeFormat();
               // The same array is both the request and the reply, because it is read back once
               // the native call returns.
               byte[]         buf = wdblk.getbuffer();  
               // The checks run in this fixed order and the first match wins; if no kind matches,
               // no native routine runs and the unchanged buffer is still parsed back.
               if (wdblk.isWdbsqle())
                    WdbsqleJni( buf );
               else
                    if (wdblk.isWgetcolumns() )
                         WGetColumnsJni( buf );
                         else
                              if ( wdblk.isWgetspecialcolumns() )
                                   WGetSpecialColumnsJni( buf );
                                   else
                                        if( wdblk.isWgetstatistics() )
                                             WGetStatisticsJni( buf );
                                             else
                                                  if( wdblk.isWgettables() )
                                                       WGetTablesJni( buf );
                                                       else
                                                            if ( wdblk.isWcatalogfunc())
                                                                 WCatalogFuncJni( buf );
                                                                 else
                                                                      if (wdblk.isWconnect())                                                        
                                                                           WConnectJni( buf );
                                                                            else
                                                                                 if( wdblk.isWdisconnect() )
                                                                                      WDisconnectJni( buf );
                                                                                      else
                                                                                           if( wdblk.isWserverlist() )
                                                                                                WServerListJni( buf );
                                                             
               // Wraps the buffer so the reply can be read with the byte layout that fmt
               // describes.
               TraceBufferInputStream is = new TraceBufferInputStream(fmt, buf);
               is.snap();
               // putbuffer consumes this reader to refill the block's fields from the reply bytes.
               DataInput in = fmt.getDataInput( is );                                  
               (wdblk).putbuffer( in );                                               
               } 
          catch ( IOException e )      
               { 
               throw new DBIOException(e.toString() + "in PJni(DBCall)");  
               }  
          catch ( Exception e )      
               { 
               throw new DBIOException(e.toString() + "in PJni(DBCall)");  
               }  
          catch ( Error e )      
               { 
               // Catching Error also catches an UnsatisfiedLinkError raised when a native entry
               // point is missing, and turns it into a checked DBIOException.
               throw new DBIOException(e.toString() + "in PJni(DBCall)");  
               }
          }   
     
     /**
      * DBCall ignores the short each routine returns, so callers see the outcome only through the
      * buffer contents.
      */
     private static  native short WdbsqleJni( byte[] inBuffer );  
     
     private static  native short WConnectJni( byte[] inBuffer );  
     
     private static native short WDisconnectJni( byte[] inBuffer );  
     
     private static  native short WServerListJni( byte[] inBuffer ); 
     
     private static native short WGetColumnsJni( byte[] inBuffer );
     
     private static native short WGetSpecialColumnsJni( byte[] inBuffer );
     
     private static native short WGetStatisticsJni( byte[] inBuffer );
     
     private static native short WGetTablesJni( byte[] inBuffer );
     
     private static native short WCatalogFuncJni( byte[] inBuffer );
     
}
