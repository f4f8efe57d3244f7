/*
 * Provides the output side of formula conversion: a little-endian byte buffer that grows in
 * 256-byte steps, helpers that write bytes, shorts, ints, doubles and strings, and copying of raw
 * bytes from the input record inherited from RecordReader. The inherited offset is the read cursor
 * into recordData, and position is the write cursor into buffer. A length field that depends on
 * bytes not yet read is written as zero and registered as a PendingPatch, and applyPendingPatches
 * overwrites it once offset passes that patch's end.
 */
package com.tf.cvcalc.ctrl.formula;

import com.tf.cvcalc.ctrl.filter.RecordReader;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

/**
 * Base writer that copies formula record data from the source buffer
 * into a growable output buffer, patching sizes once they are known.
 */
public class FormulaRecordWriter extends RecordReader
{ 
    
   /*Tags to store offset for region, array data */
   protected final static String REGION_TAG = "region";
   protected final static String ARRAY_TAG = "array";

   /*records reading data */
   protected int position;
   /**
    * This is the input offset where the formula data ends, and hasMoreData stops there.
    */
   protected int endOffset;
   /**
    * This is the input limit checked before trailing array or region data is read; subclasses set
    * it to the record length plus 4.
    */
   protected int recordStart;
   /**
    * This holds the token type byte read most recently by copyRecordType.
    */
   protected byte recordType;

   /* output data */
   protected byte[] buffer;

   private static final int DEFAULT_SIZE = 256;
   private int bufferSize = DEFAULT_SIZE;

   /**
    * Holds the PendingPatch entries still waiting for their end offset, kept in the order they
    * were registered.
    */
   protected List pendingPatches;

   public FormulaRecordWriter()
   {
      super();

      buffer = new byte[bufferSize];
      pendingPatches = new ArrayList();
   }

   /**
    * Enlarges the buffer by DEFAULT_SIZE bytes and keeps its content, so the size goes 256, then
    * 512, then 768.
    */
   private void growBuffer()
   {
      byte[] tmpBuffer = new byte[bufferSize];
      System.arraycopy(buffer, 0, tmpBuffer, 0, buffer.length);
      
      bufferSize += DEFAULT_SIZE;     
      buffer = new byte[bufferSize];
      System.arraycopy(tmpBuffer, 0, buffer, 0, tmpBuffer.length);
   }
   

   private void ensureCapacity(int k)
   {     
      // Grows the buffer until position + k is strictly below its length; for example, position
      // 254 with k = 2 on a 256-byte buffer grows it to 512.
      while( (position + k) >= buffer.length)
      {
         growBuffer();
      }      
   }
   
   
   /** An unsigned 16-bit value of the formula bytes. */
   protected int readShort()
   {
      return readUShort();
   }

   /** An unsigned byte of the formula bytes. */
   protected int readByte()
   {
      return readUByte();
   }

   /** A string of count characters after its option byte (a BIFF8 string token). */
   protected String readRawString(int count)
   {
      return readUnicodeChars(count);
   }

   protected void copyRecordType()
   {
      recordType = (byte)readByte();
      writeByte(recordType);
   }

   protected void writeByte(byte value)
   {
       ensureCapacity(1);
      buffer[position++] = value;
   }

   protected void writeShort(short value)
   {
       ensureCapacity(2);
      // The low byte is written first (little-endian), so 0x1234 is written as 0x34 followed by
      // 0x12.
      buffer[position++] = (byte)(value);
      buffer[position++] = (byte)(value >> 8);
   }

   /**
    * Overwrites two bytes at an earlier offset without moving position, which lets a size be
    * filled in once it is known.
    */
   protected void writeShortAt(int offset, short value)
   {
       ensureCapacity(2);
      buffer[offset++] = (byte)(value);
      buffer[offset++] = (byte)(value >> 8);
   }

   protected void writeIntAsShortAt(int offset, int value)
   {
       ensureCapacity(2);
      buffer[offset++] = (byte)(value);
      buffer[offset++] = (byte)(value >> 8);
   }

   protected void writeInt(int value)
   {
       ensureCapacity(4);
      buffer[position++] = (byte)(value);
      buffer[position++] = (byte)(value >> 8);
      buffer[position++] = (byte)(value >> 16);
      buffer[position++] = (byte)(value >> 24);
   }

   protected void writeDoubleAt(byte[] b, int offset, double v)
   {
       ensureCapacity(8);
      long lr = Double.doubleToLongBits(v);
      b[offset++] = (byte)(     lr);
      b[offset++] = (byte)(lr>>>8);
      b[offset++] = (byte)(lr>>>16);
      b[offset++] = (byte)(lr>>>24);
      b[offset++] = (byte)(lr>>>32);
      b[offset++] = (byte)(lr>>>40);
      b[offset++] = (byte)(lr>>>48);
      b[offset++] = (byte)(lr>>>56);
   }

   protected void writeShortString(String name)
   {
       ensureCapacity(1);

      // Writes a one-byte byte count followed by the bytes in the platform default charset.
      byte[] names = name.getBytes();
      int nameLength = names.length;
      writeByte((byte)nameLength);
      writeBytes(names);
   }

   protected void writeStringWithEncoding(String value, String encoding)
   {
      byte[] buf = null;
      try
      {
         // If the charset name is not supported, the platform default encoding is used instead.
         buf = value.getBytes(encoding);
      }
      catch(UnsupportedEncodingException e)
      {
         buf = value.getBytes();
      }
      writeBytes(buf);
   }

   /**
    * Writes a character count (one byte when numCharBytes is 1, two bytes otherwise), then an
    * option byte whose bit 0 marks two-byte characters, then the text. For example, "Ab" with
    * numCharBytes 1 gives 02 00 41 62. Any character above 0x7F switches the whole string to
    * UTF-16LE.
    */
   protected void writeUnicodeString(String value, int numCharBytes)
   {
      int flags = 0x00;
      if(containsWideChar(value))
         flags |= 0x01;

      int numChars = value.length();
      if(numCharBytes == 1)
         writeByte((byte)numChars);
      else
         writeShort((short)numChars);
      
      writeByte((byte)flags);
      if((flags & 1) == 1)
       
         writeStringWithEncoding(value, "UnicodeLittleUnmarked");
      else
      {
         writeBytes(value.getBytes());
      }
   }

   protected void writeString(String value)
   { 
      writeUnicodeString(value, 1);
   }

   private boolean containsWideChar(String value)
   {
      for(int i = 0; i < value.length(); i++)
      {
         int ch = value.charAt(i);
         if(ch > 0x7F)
            return true;
      }
      return false;
   }

   protected void writeBytes(byte[] buf)
   {
      int numBytes = buf.length;
      writeBytesWithLength(buf, numBytes);
   }

   protected void writeBytesWithLength(byte[] buf, int length)
   {
      ensureCapacity(length);
      System.arraycopy(buf, 0, buffer, this.position, length);
      this.position += length;
   }


    protected void copySourceBytes(int byteSize)
    {
        ensureCapacity(byteSize);
        // copy from input buffer to output buffer
        try
        {
            // Copies byteSize bytes from the input at offset and advances both cursors by that
            // amount; if the copy would run past either array's end, the error is logged and
            // rethrown.
            System.arraycopy(recordData, offset, buffer,
                                            this.position, byteSize);
        }
        catch(Exception e)
        {
            com.tf.common.debug.DebugLog.log(com.tf.common.debug.LogCategory.CALC, "FormulaRWriter.writeRecord()");
            throw e;
        }
        
        offset += byteSize;
        this.position += byteSize;
    }

    protected boolean isOneFlag(int relFlag)
    {
        return (relFlag == 1 ? true : false);
    }

    @Override
    public boolean hasMoreData()
    {
        // Returns false when offset is 0 or has reached endOffset.
        return (offset > 0) && (offset < endOffset);
    }

    @Override
    protected void readRecord() throws IOException {}

    /**
     * store data to patch
     */
    protected void addPendingPatch(int endAddress, int patchAddress, int writeAddress,
            boolean bUseLenBy1)
    {
        // endAddress is an input offset, patchAddress is the output position the size is measured
        // from, and writeAddress is where the two-byte size is written; with bUseLenBy1 set, the
        // size is reduced by one.
        PendingPatch patch = new PendingPatch(this, endAddress, patchAddress, writeAddress, bUseLenBy1);
        pendingPatches.add(patch);
    }

   protected void addPendingPatchDefault(int endAddress, int patchAddress, int writeAddress)
   {
      addPendingPatch(endAddress, patchAddress, writeAddress, false);
   }

    /**
     * Applies and removes the pending patches whose end offset
     * has been reached by the current read offset.
     */
    protected void applyPendingPatches()
    {
        // After each removal, i steps back so the entry that shifted into slot i is checked as
        // well.
        for (int i = 0; i < pendingPatches.size(); i++)
        {
            boolean patched = ((PendingPatch)pendingPatches.get(i)).applyIfReached(offset);
            if(patched)
                pendingPatches.remove(i--);
        }
    }
}
