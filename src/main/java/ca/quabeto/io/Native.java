/*
 * Declares the contract for objects that have a native binary form. One group sizes, writes and
 * reads that form, either on the package's native stream classes or on plain DataInput and
 * DataOutput with a NativeFormat. The other group does the same for a proxy form, with client
 * variants that take an offset. Wdisconnect shows one pairing: its length gives the fixed header
 * alone, lengthNative adds the members' lengths, and its proxy methods reuse the native ones.
 */
package ca.quabeto.io;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;

//-----------------------------------------------------------------------------
//	NAME:			Native.java
//
//	DESCRIPTION:	Interface into native data classes.
//                                  
//	LANGUAGE:		Java
//------------------------------------------------------------------------------
public
interface Native
{
   //-------------------------------------------------------------------------
   // Native data methods
   //-------------------------------------------------------------------------
   public abstract int		length(NativeFormat nf);
   public abstract void		writeNative(NativeDataOutputStream out) throws IOException;
   public abstract void		readNative(NativeDataInputStream in) throws IOException;
   public abstract int		lengthNative(NativeFormat nf);
   public abstract void		writeNative(DataOutput out, NativeFormat nf) throws IOException;
   public abstract void		readNative(DataInput in, NativeFormat nf) throws IOException;

   //-------------------------------------------------------------------------
   // Proxy data methods
   //-------------------------------------------------------------------------
   public abstract int		lengthProxy(NativeFormat nf);
   public abstract void		readProxy(DataInput in, NativeFormat nf) throws IOException;
   public abstract void		readProxyClient(DataInput in, int offset, NativeFormat nf) throws IOException;
   public abstract void		writeProxyClient(DataOutput out, int offset, NativeFormat nf) throws IOException;
   public abstract void		writeProxy(DataOutput out, NativeFormat nf) throws IOException;
};
