/*
 * IOException that records the size of the data and the size that could be transferred, with -1
 * standing for a size not given.
 */
package ca.quabeto.io;

import java.io.IOException;

public class DataTruncationException extends IOException
{
   protected int dataSize;
   protected int transferSize;

   public DataTruncationException()
   {
      this(-1, -1);
   }

   public DataTruncationException(int data)
   {
      this(data, -1);
   }

   public DataTruncationException(int data, int transfer)
   {
      dataSize = data;
      transferSize = transfer;
   }

   public int getDataSize()
   {
      return dataSize;
   }

   public int getTransferSize()
   {
      return transferSize;
   }

   public String toString()
   {
      // Appends both sizes to the base text, e.g. ": 100, 64" for data 100 and transfer 64.
      return new StringBuffer(super.toString())
         .append(": ")
         .append(dataSize)
         .append(", ")
         .append(transferSize)
         .toString();
   }
}
