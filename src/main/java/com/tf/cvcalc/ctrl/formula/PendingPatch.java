package com.tf.cvcalc.ctrl.formula;

public class PendingPatch
{
   private int unusedIndex, rowLimit, startOffset, targetColumn;
   final FormulaRecordWriter owner;
   private boolean singleByteAdjust;
   
   protected PendingPatch(FormulaRecordWriter owner, int endAddrss, int patchAddress, int writeAddress)
   {
       this(owner, endAddrss, patchAddress, writeAddress, false);
   }
   
   protected PendingPatch(FormulaRecordWriter owner, int endAddrss, int patchAddress, int writeAddress, boolean bUseLenBy1)
   {
       this.owner = owner;
       this.rowLimit = endAddrss;
       this.startOffset = patchAddress;
       this.targetColumn = writeAddress;
       this.singleByteAdjust = bUseLenBy1;
   }
   
   /**
    *  When the given offset has reached the limit,
    *  write the now known size of the array.
    *   
    *  Size calculated by taking the difference between output buffer's current
    *  position compared to the position before the array was written
    *
    */
   protected boolean applyIfReached(int currentPosition)
   {
       if(currentPosition >= rowLimit)
       {
           int currentOutputLen = owner.position - startOffset;
           
           if(singleByteAdjust)
           {
               --currentOutputLen;
           }
                       
           owner.writeShortAt(targetColumn, (short)currentOutputLen);
           return true;
       }
       return false;
   }
}
