/*
 * Native output stream that converts floats and doubles to HFP bit patterns with its own
 * FloatConverter and writes them as 32- and 64-bit words.
 */
package ca.quabeto.io;

import java.io.IOException;

public class 
FloDataOutputStream 
   extends NativeDataOutputStream 
{
   private FloatConverter cvt = new FloatConverter();

   FloDataOutputStream(TraceBufferOutputStream out, NativeFormat fmt)
   {
      super(out, fmt);
   }

   public void writeFloat(float v) 
      throws IOException 
   {
      writeInt(cvt.floatToIntBits(v));
   }

   public void writeDouble(double v) 
      throws IOException 
   {
      writeLong(cvt.doubleToLongBits(v));
   }
}
