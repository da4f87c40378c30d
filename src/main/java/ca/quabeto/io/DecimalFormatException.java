/*
 * IOException subtype with only the standard no-message and message constructors, adding no state
 * of its own.
 */
package ca.quabeto.io;

import java.io.IOException;

//---------------------------------------------------------------------------
// NAME:	DecimalFormatException.java
//---------------------------------------------------------------------------

public class DecimalFormatException extends IOException
{
   public DecimalFormatException()
   {
      super();
   }

   public DecimalFormatException(String s)
   {
      super(s);
   }
}
