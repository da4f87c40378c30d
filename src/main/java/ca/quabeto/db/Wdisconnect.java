/*
 * Models a disconnect request block that carries an Attach and an Sqlca and moves them in a native
 * binary layout: an eight-byte header of two 32-bit offsets, then the Attach body, then the Sqlca
 * body. writeNative resets the shared m_offset counter and lets writeOffset emit each member's
 * offset while advancing the counter by that member's length. It then writes the bodies in the
 * same order, and readNative skips the header and reads the bodies back in that order. The proxy
 * read and write methods delegate to the native ones, and isWdisconnect is the only kind predicate
 * here that answers true.
 */
package ca.quabeto.db;

import ca.quabeto.io.Native;
import ca.quabeto.io.NativeFormat;
import ca.quabeto.io.NativeObject;
import ca.quabeto.io.TraceObject;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;
import java.lang.reflect.Field;

//-----------------------------------------------------------------------------
//	NAME:		ca.quabeto.db.Wdisconnect.java
//
//	ABSTRACT:	Implementation of a Wdisconnect class
//
//	LANGUAGE:	Java
//-----------------------------------------------------------------------------
public
class Wdisconnect extends NativeObject implements WDBblks
{
   //--------------------------------------------------------------------------
   // Data elements
   //--------------------------------------------------------------------------
   protected Attach m_Attach;
   protected Sqlca m_Sqlca;

   //--------------------------------------------------------------------------
   // Statics
   //--------------------------------------------------------------------------
   public static final int LENGTH      = 8;
   public static final String INVALID_QPL = "Invalid Wdisconnect";
   private static final int LOCAL      = 0;
   private static final int REMOTE     = 1;
   private static final int PROXY		= 2;

   //--------------------------------------------------------------------------
   // Members
   //--------------------------------------------------------------------------
   private int m_offset;

   public boolean isWconnect()
   {
      return false;
   }
   public boolean isWdbsqle()
   {
      return false;
   }
   /**
    * The only kind predicate in this class that returns true, so code holding the block as a
    * WDBblks can tell it is a disconnect request.
    */
   public boolean isWdisconnect()
   {
      return true;
   }
   public boolean isWserverlist()
   {
      return false;
   }
   public boolean isWgetcolumns()
   {
      return false;
   }
   public boolean isWgetspecialcolumns()
   {
      return false;
   }
   public boolean isWgetstatistics()
   {
      return false;
   }
   public boolean isWgettables()
   {
      return false;
   }
   public boolean isWcatalogfunc()
   {
      return false;
   }

   //--------------------------------------------------------------------------
   // Public methods
   //--------------------------------------------------------------------------
   public Wdisconnect()
   {
      super();
      // Both members are created here because writeNative and readNative call into m_Attach and
      // m_Sqlca directly, without checking for null.
      m_Attach = new Attach();
      m_Sqlca = new Sqlca();
   }

   public Wdisconnect(Attach attach)
   {
      super();
      // The caller's Attach reference is kept as given, so later changes to that object show up in
      // what this block writes; the Sqlca is always new.
      m_Attach = attach;
      m_Sqlca = new Sqlca();
   }

   protected Object get(Field field) throws IllegalAccessException
   {
      // Reads the field reflectively from this instance; IllegalAccessException goes to the
      // caller.
      return field.get(this);
   }

   public void snap()
   {
      super.snap();
      // Dumps the base state, then each member that is present.
      if (m_Attach != null)
      {
         m_Attach.snap();
      }
      if (m_Sqlca != null)
      {
         m_Sqlca.snap();
      }
   }

   /**
    * Offsets written by writeNative count from the start of this block, the first being 8, so
    * nothing here depends on addr.
    */
   public void adjustoffsets(int addr)
   {
		//-------------------------------------------------------------------------------
		// No offsets to adjust.
		//-------------------------------------------------------------------------------
   }

   public final int length(NativeFormat format)
   {
      //---------------------------------------------------------------------
      // This is the network length.
      //---------------------------------------------------------------------
      if (format == null)
      {
      	return super.length(null);
      }
      else
      {
         return LENGTH;
      }
   }

   //-------------------------------------------------------------------------
   // Native data methods
   //-------------------------------------------------------------------------
   public final int lengthNative(NativeFormat format)
   {
      // Header plus each present member; for example, a 20-byte Attach and a 136-byte Sqlca give 8
      // + 20 + 136 = 164.
      int n = LENGTH;
      if (m_Attach != null)
      {
         n += m_Attach.length(format);
      }
      if (m_Sqlca != null)
      {
         n += m_Sqlca.length(format);
      }
      return n;
   }

   public final int lengthProxy(NativeFormat format)
   {
		return lengthNative(format);
   }

   public void writeNative(DataOutput out, NativeFormat format)
      throws IOException
   {
      if (trace(TraceObject.traceNative))
      {
         trace("writeNative(" + out + ", " + format + ")");
         if (trace(TraceObject.snapNative))
            snap();
      }
      // Resetting to the header size makes the first offset 8; without it a second write would
      // continue from the previous total.
      m_offset = LENGTH;
      // Offsets are emitted in the same order as the bodies below, so with a 20-byte Attach the
      // header holds 8 and then 28.
      writeOffset(out, format, m_Attach);
      writeOffset(out, format, m_Sqlca);
      m_Attach.writeNative(out, format);
      m_Sqlca.writeNative(out, format);
   }

   public void readNative(DataInput in, NativeFormat format)
      throws IOException
   {
      if (trace(TraceObject.traceNative))
      {
         trace("readNative(" + in + ", " + format + ")");
      }

      // The stored offsets are not consulted; the bodies are read as though they follow the header
      // contiguously in Attach, Sqlca order.
      in.skipBytes(LENGTH);
      m_Attach.readNative(in, format);
      m_Sqlca.readNative(in, format);

      if (trace(TraceObject.traceNative) && trace(TraceObject.snapNative))
      {
         snap();
      }
   }

   private void writeOffset(DataOutput out, NativeFormat format, Native item)
      throws IOException
   {
      // A missing item is marked by offset 0 and does not advance the counter, so the next item
      // takes its place in the layout.
      if (item == null)
      {
         out.writeInt(0);
      }
      else
      {
         out.writeInt(m_offset);
         m_offset += item.length(format);
      }
   }

   //-------------------------------------------------------------------------
   // Proxy data methods
   //-------------------------------------------------------------------------
   public void readProxy(DataInput in, NativeFormat format) throws IOException
	{
      if (trace(TraceObject.traceNative))
      {
         trace("readProxy(" + in + ", " + format + ")");
      }
      // The proxy form uses the native layout unchanged.
      readNative(in, format);
   }

   public void writeProxy(DataOutput out, NativeFormat format) throws IOException
	{
      if (trace(TraceObject.traceNative))
      {
         trace("writeProxy(" + out + ", " + format + ")");
      }
      writeNative(out, format);
   }

   public Sqlwa getsqlwa()
   {
      // This block carries no work area, descriptor or statement, so these accessors return null.
      return null;
   }
   public Sqlda getsqlda()
   {
      return null;
   }
   public DBStatement getstmt()
   {
      return null;
   }
   public Sqlca getsqlca()
   {
      return m_Sqlca;
   }
   public Attach getattach()
   {
      return m_Attach;
   }

   public byte[] getbuffer()
   {
      // Returns the inherited m_buf reference itself, so the caller's changes to the array are
      // seen by this object.
      return m_buf;
   }
   public void putbuffer(DataInput in) throws IOException
   {
      // Fills the whole of m_buf, so its current size decides how many bytes are read; readFully
      // throws EOFException if the input ends first.
      in.readFully(m_buf);
   }

   private static final String
   Copyright =
   "/* Copyright (c) 1999 Sample Vendor Corp"
   + " All rights reserved ."
   + "Software Superior by Design. "
   ;
}
