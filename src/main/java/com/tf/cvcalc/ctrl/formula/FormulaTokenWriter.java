/*
 * Rewrites one formula's token stream into this program's cell formula token array. parseFormula
 * and parseSharedFormula set the input bounds and begin writing after a two-byte size slot.
 * buildBytes then reads one token type at a time and calls a handler that copies, widens or remaps
 * that token's operands, and after each token it applies any size patches whose end has been
 * reached. At the end it fills the size slot and, for each array or region token it met, appends
 * the trailing constant or range data in token order. In relative mode the row words carry the
 * flag bits and columns are one byte; otherwise the flags sit in the column words and columns are
 * two bytes.
 */
package com.tf.cvcalc.ctrl.formula;

import com.tf.common.debug.DebugLog;
import com.tf.common.debug.LogCategory;
import com.tf.cvcalc.base.formula.CellIndexProvider;
import com.tf.cvcalc.doc.formula.TokenTypes;
import com.tf.cvcalc.doc.ExternalBook;
import com.tf.cvcalc.doc.Sheet;
import com.tf.cvcalc.doc.SheetRangeRef;
import com.tf.cvcalc.doc.Workbook;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

/**
 * Converts formula record data into cell formula data (formula token array).
 */
public class FormulaTokenWriter extends FormulaRecordWriter implements CellIndexProvider
{
    protected Workbook document;
   /*helper data */
   private List structureTags;
   
   /*To have a mode for relative references */
   private boolean relativeMode;
   private Sheet book;
   /* set while parsing a shared formula */
   private boolean usesSharedMode;
   
   /**
    * writeNameRef compares this sheet number with refNum - 1 to choose the shared-name mapping; -1
    * matches no sheet.
    */
   private int sharedSheetIndex = -1;
   /**
    * Maps a zero-based name number to its new index for names that are neither internal nor
    * shared.
    */
   private ArrayList columnRefIndices = new ArrayList();
   /**
    * Maps a zero-based name number to its new index for names on the shared sheet.
    */
   private ArrayList rowRefIndices = new ArrayList();
   /**
    * Indexed by sheet number minus one; each entry is an index into the workbook's sheet-reference
    * table.
    */
   private ArrayList sheetRefIndices = new ArrayList();
   
   public FormulaTokenWriter(Workbook doc,boolean relativeMode)
   {
      super();
      this.document = doc;
      this.relativeMode  = relativeMode;
      structureTags = new ArrayList(3);
   }


    public FormulaTokenWriter(Sheet book, boolean relativeFmla)
    {
        super();
        this.relativeMode = relativeFmla;
        this.book = book;
        this.document = this.book.getWorkbook();
        structureTags = new ArrayList(3);

    }

   public void setSharedSheetIndex(int index)
   {
      sharedSheetIndex = index;
   }

   public void addColumnRefIndex(int index)
   {
      columnRefIndices.add(new Integer(index));
   }

    public void addRowRefIndex(int index)
    {
        rowRefIndices.add(new Integer(index));
    }

    public void setSheetRefIndices(ArrayList sheetRefs)
    {
        sheetRefIndices = sheetRefs;
    }


   protected boolean isRelativeMode()
   {
      return this.relativeMode;
   }


   /**
    * Reads the next 16-bit row word, which in relative mode still carries the two flag bits.
    */
   @Override
   public int getRowIndex()
   {
      final int r = readShort();
      if(r < 0)
        DebugLog.log(LogCategory.CALC, "CVFormulaParser::Row is NEGATIVE ");
      return r;
   }

    /**
     * The column is one byte in relative mode, and otherwise a 16-bit word that carries the flags.
     */
    @Override
    public int getColumnIndex()
    {
        int col;
        if (!isRelativeMode ())
            col = readShort();
        else
            col = readByte();
        return col;
    }
    
    /**
     * Widens the reference to a 32-bit int and sets bit 31 when rel is 1; for example, row 5 with
     * rel 1 is written as 0x80000005 in little-endian order.
     */
    protected final void writeRowRef(int ref, int rel)
    {
        if(isOneFlag(rel))
        {
            ref |= (1 << 31);
        }

        writeInt(ref);
    }

    protected final void writeRowRefPair(int ref1, int rel1, int ref2, int rel2)
    {
        writeRowRef(ref1, rel1);
        writeRowRef(ref2, rel2);
    }

    protected final void writeColRef(int ref, int rel)
    {
        if(isOneFlag(rel))
            ref |= (1 << 31);

        writeInt(ref);
    }

    protected final void writeColRefPair(int ref1, int rel1, int ref2, int rel2)
    {
        writeColRef(ref1, rel1);
        writeColRef(ref2, rel2);
    }

    /**
     * Splits the flag bits off the word that carries them: bit 15 flags the row and bit 14 the
     * column. For example, the relative-mode row word 0xC00A gives row 10 with both flags set, and
     * the column that follows is read as a single byte.
     */
    private final void writeRelativeRefPair()
    {
        int r = getRowIndex();
        int c = getColumnIndex();
        int a, a1;
        if(isRelativeMode())
        {
            a1 = r & 0x8000;
            a = r & 0x4000;
            a1 = a1 >> 15;
            a = a >> 14;
            r = r & 0x3FFF;
        }
        else
        {
            a1 = c & 0x8000;
            a = c & 0x4000;
            a1 = a1 >> 15;
            a = a >> 14;
            c = c & 0x3FFF;
        }

        writeRowRef(r, a1);
        writeColRef(c, a);
    }


    /**
     * The output is a two-byte region index followed by the row and the column as flagged 32-bit
     * ints. In relative mode, the book word, eight skipped bytes, and the first and last sheet
     * words are resolved to a sheet-reference table index. In the other mode, the sheet word is
     * written unchanged as the region index.
     */
    protected void writeSheetRef() throws Exception
    {
        int bookNum = 0;
        int firstSheetNum = 0;
        int lastSheetNum = 0;

        int col, row, a1, a;
        int regionIndex = 0;

        if(isRelativeMode())
        {
            bookNum = readShort();
            skip(8);
            firstSheetNum = readShort();
            lastSheetNum = readShort();

            row = getRowIndex();
            col = getColumnIndex();

            a1 = row & 0x8000;
            a = row & 0x4000;
            a1 = a1 >> 15;
            a = a >> 14;
            row = row & 0x3FFF;
            regionIndex = resolveSheetRef(bookNum, firstSheetNum, lastSheetNum);
        }
        else
        {
            firstSheetNum = readShort();
            regionIndex = firstSheetNum;
            row = getRowIndex();
            col = getColumnIndex();

            a1 = col & 0x8000;
            a = col & 0x4000;
            a1 = a1 >> 15;
            a = a >> 14;
            // Only the low 8 bits of the column are kept here, whereas writeRelativeRefPair keeps
            // 14.
            col = col & 0xFF; 
        }
        writeShort((short)regionIndex);
        writeRowRef(row, a1);
        writeColRef(col, a);
    }

    /**
     * A book word whose high byte is 0xFF means this workbook, and the sheet numbers are kept as
     * given. For any other book word, both one-based sheet numbers are mapped through
     * sheetRefIndices to existing table entries: the first sheet comes from the first entry, and
     * both the last sheet and the book come from the second. For example, sheets 1 and 2 with
     * sheetRefIndices [7, 9] read entries 7 and 9. The method returns the table index of the
     * resulting range.
     */
    protected int resolveSheetRef(int bookNum, int firstSheetNum, int lastSheetNum)
    {
        SheetRangeRef region = null;

        if((bookNum & 0xFF00) == 0xFF00)
        {
            int sheetIndex = this.document.getExternalBooks().getInternalBookIndex();
            region = new SheetRangeRef(sheetIndex,firstSheetNum,lastSheetNum);
        }
        else
        {

            int cleanFirstIndex = ((Integer) sheetRefIndices.get(firstSheetNum - 1)).intValue();
            firstSheetNum = ((SheetRangeRef) document.getSheetRefTable().getRef(cleanFirstIndex)).getSheetIndex();

            int cleanLastIndex = ((Integer) sheetRefIndices.get(lastSheetNum - 1)).intValue();
            SheetRangeRef internal = (SheetRangeRef) document.getSheetRefTable().getRef(cleanLastIndex);
            lastSheetNum = internal.getSheetIndex();
            bookNum = internal.getBookIndex();

            region = new SheetRangeRef(bookNum,firstSheetNum,lastSheetNum);
        }
        return this.document.getSheetRefTable().indexOfRef(region);
    }

    /**
     * Reads two row words and then two column words. Flags from the first word pair with the first
     * reference, and flags from the second word pair with the last; within each word, bit 15 flags
     * the row and bit 14 the column. In relative mode the one-byte columns are used as read, and
     * their flags come from the row words.
     */
    private final void writeAreaRef()
    {
        int fr = 0;
        int lr = 0;
        int fc = 0;
        int lc = 0;
        int a1, f1, a, f;
        
        int r1 = getRowIndex();
        int r2 = getRowIndex();
        int c1 = getColumnIndex();
        int c2 = getColumnIndex();
        
        if(isRelativeMode())
        {
            a1 = r1 & 0x8000;
            f1 = r1 & 0x4000;
            a1 = a1 >> 15;
            f1 = f1 >> 14;
            fr = r1 & 0x3FFF;

            a = r2 & 0x8000;
            f = r2 & 0x4000;
            a = a >> 15;
            f = f >> 14;
            lr = r2 & 0x3FFF;

            fc = c1;
            lc = c2;
        }
        else
        {
            fr = r1;
            lr = r2;

            a1 = c1 & 0x8000;
            f1 = c1 & 0x4000;
            a1 = a1 >> 15;
            f1 = f1 >> 14;
            fc = c1 & 0x3FFF;

            a = c2 & 0x8000;
            f = c2 & 0x4000;
            a = a >> 15;
            f = f >> 14;
            lc = c2 & 0x3FFF;
        }

        writeRowRefPair(fr, a1, lr, a);
        writeColRefPair(fc, f1, lc, f);
    }

    /**
     * Uses the same layout as writeAreaRef, preceded by a two-byte region index resolved as in
     * writeSheetRef; outside relative mode, the columns keep only 8 bits.
     */
    protected void writeArea3dRef() throws Exception
    {
        int bookNum = 0;
        int firstSheetNum = 0;
        int lastSheetNum = 0;

        int fr = 0;
        int lr = 0;
        int fc = 0;
        int lc = 0;
        int a1, f1, a, f;
        int regionIndex = 0;

        if(isRelativeMode())
        {
            bookNum = readShort();
            skip(8);
            firstSheetNum = readShort();
            lastSheetNum = readShort();
            
            fr = getRowIndex();
            lr = getRowIndex();
            fc = getColumnIndex();
            lc = getColumnIndex();

            a1 = fr & 0x8000;
            f1 = fr & 0x4000;
            a1 = a1 >> 15;
            f1 = f1 >> 14;
            fr = fr & 0x3FFF;

            a = lr & 0x8000;
            f = lr & 0x4000;
            a = a >> 15;
            f = f >> 14;
            lr = lr & 0x3FFF;

            regionIndex = resolveSheetRef(bookNum, firstSheetNum, lastSheetNum);
        }
        else
        {
            firstSheetNum = readShort();
            regionIndex = firstSheetNum;

            fr = getRowIndex();
            lr = getRowIndex();

            int col1 = getColumnIndex();
            int col2 = getColumnIndex();

            a1 = col1 & 0x8000;
            f1 = col1 & 0x4000;
            a1 = a1 >> 15;
            f1 = f1 >> 14;
            fc = col1 & 0xFF;

            a = col2 & 0x8000;
            f = col2 & 0x4000;
            a = a >> 15;
            f = f >> 14;
            lc = col2 & 0xFF;          
        }

        writeShort((short)regionIndex);
        writeRowRefPair(fr, a1, lr, a);
        writeColRefPair(fc, f1, lc, f);
    }

    /**
     * Writes the text as a two-byte byte count followed by its UTF-16LE bytes, so "Hi" becomes 04
     * 00 48 00 69 00. In relative mode, the text after the length byte is read by the inherited
     * readString; otherwise, nCellRefTypeBytes option bytes are skipped before the raw characters.
     */
    protected void writeStringToken(int nCellRefTypeBytes)
    {
        if(isRelativeMode())
        {
            int length = readByte();
            String text = readString(length);
            try
            {
                byte[] buf = text.getBytes("UnicodeLittleUnmarked");
                writeShort((short)buf.length);
                writeBytes(buf);
            }
            catch(UnsupportedEncodingException e)
            {
                DebugLog.logException(LogCategory.CALC, e.getMessage(), e);
            }
            
            // For an empty string, only the low byte of the zero count stays in the output, and
            // the read offset moves back one byte.
            if(length == 0)
            {
                offset--;
                position--;
            }
            
        }
        else
        {
            int length = readByte();
            skip(nCellRefTypeBytes);
            String text = readRawString(length);
            try
            {
                byte[] buf = text.getBytes("UnicodeLittleUnmarked");
                writeShort((short)buf.length);
                writeBytes(buf);
            }
            catch(UnsupportedEncodingException e)
            {
                DebugLog.logException(LogCategory.CALC, e.getMessage(), e);
            }
        }
    }

    /**
     * Widens two 16-bit words into two 32-bit ints with no flag handling.
     */
    private void writeRef2()
    {
        int address = readShort();
        int last = readShort();

        writeInt(address);
        writeInt(last);
    }

    private void writeRefDelegate()
    {
        writeRef2(); 
    }

    /**
     * The first byte selects the operand layout. Kinds 0x02 and 0x08 each carry one skip length,
     * written as a zero size word that is overwritten with the output size once the input has
     * moved that far; for 0x08 the distance is the length plus one, and the size written is one
     * less. Kind 0x04 carries a row count and then rows + 1 skip words, and each one gets a zero
     * slot patched with the size measured from the first slot. Any other kind copies two bytes
     * unchanged.
     */
    private void writeArrayToken() throws Exception
    {
        int kind = readByte();
        writeByte((byte)kind);

        if(kind == 0x02)
        {
            int expKindCode = readShort();

            int startoffset = offset;
            int arrayAddress = position;
            writeShort((short)0);

            // For example, if offset is 40 after reading a skip of 10, the size is written once
            // offset reaches 50, as the number of output bytes written after the zero word.
            int endAddress = startoffset + expKindCode;
            addPendingPatchDefault(endAddress, position, arrayAddress);
        }
        else if(kind == 0x04)
        {
            int rows = readShort();
            writeShort((short)rows);

            int startoffset = offset;
            int size = rows + 1;
            int arrayAddress = position;
            int firstAddress = arrayAddress;
            
            for(int i = 0; i < size; i++)
            {   
                int endRowAddress = readShort();
                endRowAddress += startoffset;
                
                addPendingPatchDefault(endRowAddress, firstAddress, arrayAddress);

                arrayAddress += 2;
                writeShort((short)0);
            }
        }
        else if(kind == 0x08)
        {
            int expKindCode = readShort() + 1;

            int startoffset = offset;
            int end = startoffset + expKindCode;
            int arrayAddress = position;
            writeShort((short)0);

            addPendingPatch(end, position, arrayAddress, true);
        }
        else
        {
            copySourceBytes(2);
        }
    }

    /**
     * Keeps only the leading 16-bit word and drops the 12 bytes (relative mode) or 2 bytes that
     * follow it.
     */
    private final void writeSingleRef()
    {
        int bookNum = readShort();
        int skipBytes = isRelativeMode() ? 12 : 2;
        skip(skipBytes);
        writeShort((short)bookNum);
    }

    private Workbook getDocument()
    {
        return this.document;
    }


    /**
     * Reads a ref word and a one-based name number, which is made zero-based. Outside relative
     * mode both are written out as they are. In relative mode, a ref of 0xFFFE means this
     * workbook; a ref one above sharedSheetIndex adds a shared external book and remaps the name
     * through rowRefIndices; any other ref adds a local external book and remaps the name through
     * columnRefIndices. The ref is then replaced by the table index of that book with both sheet
     * numbers set to 0xFFFE.
     */
    private final void writeNameRef()
    {
        int refNum = readShort();

        int bookNum = 0;
        
        int skipBytes = isRelativeMode() ? 8 : 0;
        skip(skipBytes);
        int nameNum = readShort();
        nameNum -= 1;
        
        int deviation = isRelativeMode() ? 12 : 2;
        skip(deviation);          
        
        if(isRelativeMode())
    {   
            bookNum = 0;

            if(refNum == 0xFFFE)
            {
                bookNum = getDocument().getExternalBooks().getInternalBookIndex();
            }
        else if( (refNum - 1) == sharedSheetIndex)
            {
            ExternalBook tmpBook = new ExternalBook(this.document);
            tmpBook.setShared(true);

            bookNum = getDocument().getExternalBooks().addBook(tmpBook);
                    
            // nameNum is already zero-based at this point, so it indexes the list directly.
            nameNum = ((Integer)rowRefIndices.get(nameNum)).intValue();
            
            }
            else
            {
            ExternalBook tmpBook = new ExternalBook(this.document);
            tmpBook.setLocal(true);

            bookNum = getDocument().getExternalBooks().addBook(tmpBook);
                    
                nameNum = ((Integer)columnRefIndices.get(nameNum)).intValue();
            }
            refNum = getDocument().getSheetRefTable().indexOfRange(bookNum, 0xFFFE, 0xFFFE);
    }
        writeShort((short)refNum);
        writeShort((short)nameNum); 
    }

    /**
     * Records the array so that buildBytes appends its constant values after the token stream, and
     * copies the token's seven operand bytes unchanged.
     */
    private final void writeArrayStart()
    {
        structureTags.add(ARRAY_TAG);
        
        int skipLen = 7;
        copySourceBytes(skipLen); 
    }

    /**
     * Drops the operand bytes and writes eight zero bytes in their place.
     */
    private final void writeMissingRef()
    {   
        int skipBytes = isRelativeMode() ? 3 : 4;
        skip(skipBytes); 
        writeInt(0);
    writeInt(0);  
    }

    /**
     * Drops 6 or 8 input bytes and writes sixteen zero bytes.
     */
    private final void writeRef8()
    {
        int skipBytes = isRelativeMode() ? 6 : 8;
        skip(skipBytes);
        writeInt(0x00);
        writeInt(0x00);
        writeInt(0x00);
        writeInt(0x00);
    }

    /**
     * Records a region tag so its range list is appended at the end, replaces four input bytes
     * with a zero int, and then handles the skip length that follows.
     */
    private final void writeRegionStart() throws Exception
    {
        structureTags.add(REGION_TAG);
         
        int skipBytes = 4;
        skip(skipBytes);
        writeInt(0);
    writeSkipOffset();
    }

    /**
     * Reads a 16-bit input skip length and writes a zero size word; the patch fills in the output
     * size once the read offset is that many bytes past the length word.
     */
    private final void writeSkipOffset() throws Exception
    {
        int expKindCode = readShort();

        int startoffset = offset;
        int arrayAddress = position;
        writeShort((short)0);

        int endAddress = startoffset + expKindCode;
        addPendingPatchDefault(endAddress, position, arrayAddress);
    }

    /**
     * Copies four bytes unchanged before handling the skip length.
     */
    private final void writeRegionSkip() throws Exception
    {
        copySourceBytes(4);
        writeSkipOffset();
    }

    /**
     * Replaces four input bytes with a zero int before handling the skip length.
     */
    private final void writeRegionRef() throws Exception
    {
        skip(4);
        writeInt(0);
        writeSkipOffset();
    }

    private final void writeOffset() throws Exception
    {
        writeSkipOffset();
    }

    /**
     * Works only while unread input remains before recordStart. It reads a range count and then,
     * for each range, two rows and two columns, splitting the flags as writeAreaRef does. It
     * returns whether anything was read.
     */
    private final boolean writeRegionData()
    {
        if(offset  < recordStart)
        {
            int numRanges = readShort();
            writeShort((short)numRanges);
            for(int i = 0; i < numRanges; i++)
            {
                
                int a, a1, f1, f;
                
                int r1 = getRowIndex();
                int r2 = getRowIndex();
                int c1 = getColumnIndex();
                int c2 = getColumnIndex();
                //row1, row2, column1, column2
                int fr  = 0;
                int lr  = 0;
                int fc  = 0;
                int lc  = 0;
                if(isRelativeMode())
                {
                    a1 = r1 & 0x8000;
                    f1 = r1 & 0x4000;
                    a1 = a1 >> 15;
                    f1 = f1 >> 14;
                    fr = r1 & 0x3FFF;

                    a = r2 & 0x8000;
                    f = r2 & 0x4000;
                    a = a >> 15;
                    f = f >> 14;
                    lr = r2 & 0x3FFF;

                    fc = c1;
                    lc = c2;
                }
                else
                {
                    fr = r1;
                    lr = r2;

                    a1 = c1 & 0x8000;
                    f1 = c1 & 0x4000;
                    a1 = a1 >> 15;
                    f1 = f1 >> 14;
                    fc = c1 & 0x3FFF;

                    a = c2 & 0x8000;
                    f = c2 & 0x4000;
                    a = a >> 15;
                    f = f >> 14;
                    lc = c2 & 0x3FFF;
                }
                writeRowRefPair(fr, a1, lr, a);
                writeColRefPair(fc, f1, lc, f);  
            }
            return true;                                
        }
        return false;
    }

    /**
     * Reads the row count (one byte) and the column count (two bytes); outside relative mode both
     * are stored one less, so they are incremented first, and when either count is zero nothing is
     * written and false is returned. Each value starts with a type byte: 0x00, 0x01, 0x04 and 0x10
     * are followed by eight copied bytes, 0x02 by a string, and any other type writes nothing. For
     * example, counts 1 and 2 outside relative mode give a 2-by-3 array, and 1 and 2 are written
     * back.
     */
    protected boolean writeArrayData()
    {
        if(offset  < recordStart)
        {
            int numRows = readByte();
            int numCols = readShort();
            
            if ( !isRelativeMode() )
            {
                ++numRows;
                ++numCols;
            }
            
            if(numRows == 0 || numCols == 0)
                return false;
            
            //Row data
            writeByte((byte)(numRows-1));
            //Column data
            writeShort((short)(numCols-1));
            
            for(int i = 0; i < numRows; i++)
            {
                for(int j = 0; j < numCols; j++ )
                {
                    int pos = readByte();
                    if(pos == 0x00 || pos == 0x01 || pos == 0x04 || pos == 0x10)
                    {
                        writeByte((byte)pos);
                        copySourceBytes(8);
                    }
                    else if(pos == 0x02) //String
                    {
                        writeByte((byte)pos);
                        int skipBytes = 1;
                        writeStringToken(skipBytes);
                    }
                }
            }
        }
        return true;
    }


    /**
     * Reads all the records and returns the byte array of all the records
     */
    public byte[] parseFormula(byte[] data, int start, int len)
    {

        this.recordData = data;
        offset = start;
        recordLength = len;

        //skipping the header
        this.position = 2;

        // recordStart is where trailing array or region data can no longer be read: the record
        // length plus 4. Output starts at position 2, which leaves room for the size.
        recordStart = recordLength + 4;

        //reading length of the formula record
        int formulaLen = readShort();
        // The first input word is the formula length; for example, with start 10 and length 7 the
        // word is read at offset 10 and reading stops at offset 19.
        endOffset = formulaLen + offset;

        usesSharedMode = false;

        return buildBytes(false);
    } 


    /**
     * firstFmla is the offset of the shared token bytes from start, and offsetLen is their length;
     * no length word is read, and the read cursor still begins at start.
     */
    public byte[] parseSharedFormula(byte[] data, int start, int len, int firstFmla, int offsetLen)
    {
        this.recordData = data;
        offset = start;
        recordLength = len;

        //skipping the header
        this.position = 2;

        recordStart = recordLength + 4;

        int sharedFmlaStart, sharedFmlaLen;

        sharedFmlaStart = firstFmla + start;
        sharedFmlaLen = offsetLen;

        endOffset = sharedFmlaStart + sharedFmlaLen;
        usesSharedMode = true;

        return buildBytes(true);
    }


    /**
     * Any exception while reading tokens discards the output and makes the method return null.
     */
    private final byte[] buildBytes(boolean withinExcel)
    {
        try
        {
            while(hasMoreData())
            {
                processRecord();
            }
        }
        catch(Exception e)
        {
            structureTags.clear();
            DebugLog.logException(LogCategory.CALC, e.getMessage(), e);
            
            return null;
        }
        
        // The size slot receives the number of bytes after it; for example, 20 bytes written in
        // total stores 18.
        writeIntAsShortAt(0, this.position-2);
        
        if(structureTags.size() > 0)
        {
            // Trailing data is appended in the same order as the array and region tokens appeared.
            for(int j = 0; j < structureTags.size(); j++)
            {
                if(structureTags.get(j) == REGION_TAG)
                {
                    writeRegionData();
                }
                else
                {                 
                    writeArrayData(); 
                }
            }
        }
        
        byte[] tokens = new byte[this.position];
        System.arraycopy(buffer, 0, tokens, 0, this.position);
        
        structureTags.clear();
        return tokens;
    }



    /**
     * Reads one token type byte, copies it to the output, and handles that token's operands;
     * pending size patches are applied after every token, so each patch is written as soon as its
     * end offset is reached.
     */
    private final void processRecord() throws Exception
    {
        copyRecordType();

        // Token types 0x15 and 0x16, like the other no-data tokens, carry no operands.
        if(TokenTypes.isNoDataToken(recordType) || recordType == 0x15 || recordType == 0x16)
        {
            // Nothing to do - no data stored for these.
        }

        else if(recordType == 0x01)
        {
            writeRef2();

        }
        else if(recordType == 0x02)
        {
            writeRefDelegate();
        }
        else if(recordType == 0x1C || recordType == 0x1D)
        {

            // err codes (unsigned-byte)
            copySourceBytes(1);
        }
        else if(recordType == 0x17)
        {
            // string constant
            int numCharsInBytes = 0;
            writeStringToken(numCharsInBytes);
        }
        else if(recordType == 0x18)
        {
            // name reference

            // refNum(2),  noA(1), noB(2)
            copySourceBytes(5);
        }
        else if(recordType == 0x1F)
        {
            copySourceBytes(8);
        }

        else if(TokenTypes.isIntToken(recordType) || recordType == 0x1E)
        {
            // int constant
            copySourceBytes(2);
        }

        else if(TokenTypes.isOperatorToken(recordType))
        {
            // operators
            copySourceBytes(3);
        }

        else if(recordType == 0x19)
        {
            // special ref token
            writeArrayToken();
        }
        else if(TokenTypes.isSingleRefToken(recordType))
        {
            // single cell
            writeSingleRef();
        }
        else if(TokenTypes.isNameToken(recordType))
        {
            // local name reference
            writeNameRef();

        }
        else if(TokenTypes.isRefToken(recordType)|| TokenTypes.isRefNToken(recordType) || TokenTypes.isRefErrToken(recordType))
        {
            // column / row reference
            writeRelativeRefPair();
        }
        else if(TokenTypes.isRef3dToken(recordType) || TokenTypes.isRefErr3dToken(recordType))
        {
            // 3d - Sheet Ref
            writeSheetRef();
        }

        else if(TokenTypes.isAreaToken(recordType) || TokenTypes.isAreaNToken(recordType) || TokenTypes.isAreaErrToken(recordType))
        {
            // Area
            writeAreaRef();
        }

        else if(TokenTypes.isArea3dToken(recordType) || TokenTypes.isAreaErr3dToken(recordType))
        {
            // area 3d
            writeArea3dRef();
        }

        else if(TokenTypes.isArrayToken(recordType))
        {
            //Array dimension
            writeArrayStart();
        }
        else if(TokenTypes.isTableToken(recordType))
        {
            //data table
            writeSkipOffset();

        }

        else if(TokenTypes.isRegionToken(recordType))
        {
            //region
            writeRegionStart();

        }
        else if(TokenTypes.isRegionSkipToken(recordType))
        {
            //region
            writeRegionSkip();
        }
        else if(TokenTypes.isOffsetToken(recordType))
        {
            //region
            writeOffset();
        }
        else if(TokenTypes.isRegionRefToken(recordType))
        {
            //region
            writeRegionRef();
        }

        applyPendingPatches();
    }
}
