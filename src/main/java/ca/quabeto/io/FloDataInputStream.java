/*
 * Native input stream that reads floats and doubles as raw 32- and 64-bit words and turns them
 * from HFP into Java values through its own FloatConverter.
 */
package ca.quabeto.io;

import java.io.IOException;

public class 
FloDataInputStream 
   extends NativeDataInputStream
{
   private FloatConverter cvt = new FloatConverter();

   FloDataInputStream(TraceBufferInputStream in, NativeFormat fmt)
   {
      super(in, fmt);
   }

   public float readFloat() 
      throws IOException 
   {
      return cvt.intBitsToFloat(readInt());
   }

   public double readDouble() 
      throws IOException 
   {
      return cvt.longBitsToDouble(readLong());
   }
}
