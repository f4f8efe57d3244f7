/*
 * Turns the book and sheet numbers of a formula reference into an index in the workbook's
 * sheet-reference table. The workbook comes from setDocument or, when that is unset, from the
 * sheet given to setBook, so one of them must be set before resolving. For an external book, the
 * code takes the file and sheet names from the book's reference, loads that file, finds the sheet
 * by name, registers a new external book, and then asks the table for the range. A book number
 * whose high byte is 0xFF means the workbook itself.
 */
package com.tf.cvcalc.ctrl.formula;

import com.tf.cvcalc.doc.BookReference;
import com.tf.cvcalc.doc.ExternalBook;
import com.tf.cvcalc.doc.ExternalBookTable;
import com.tf.cvcalc.doc.Messages;
import com.tf.cvcalc.doc.Sheet;
import com.tf.cvcalc.doc.Workbook;

/**
 * Resolves External References
 */
public class ExternalRefResolver
{
    private Workbook document;
    private Sheet book;
       
    
    public void setDocument (Workbook doc)
    {
        this.document = doc;
    }
    
    /**
     * @param book the sheet to set
     */
    public void setBook(Sheet book)
    {
        this.book = book;
    }
    
    /**
     * The high byte of bookNum marks the workbook itself when it is 0xFF, and the low byte numbers
     * an external book; for example, 0x0003 selects external book 3, while 0xFFFE selects this
     * workbook. If the external file cannot be loaded, an exception with a localized message is
     * thrown.
     */
    public int resolveExternalRef (int bookNum, int firstSheetNum, int lastSheetNum) throws Exception
    {         
        int bookIndex = -1;
        int firstSheetIndex  = firstSheetNum;
        int lastSheetIndex = lastSheetNum;
        
        if ( (bookNum & 0xFF00) != 0xFF00)
        {
            //make a temp book for this event
            ExternalBook tmpBook = new ExternalBook(getDocument());
            // With create set, findBook grows the external book table so that index bookNum & 0xFF
            // exists, giving a reference whose name holds both the file and the sheet.
            BookReference book = findBook(bookNum & 0xFF, true);
            String extName = book.getName();
            String cleanBookName = stripBookName (extName);
            // The sheet name is everything after the last ']'; when there is no ']', the whole
            // name is used.
            String sheetName = extName.substring(extName.lastIndexOf(']') + 1);
            
            Workbook extDoc = null;
            
            tmpBook.setReference(new BookReference(cleanBookName, null, bookNum & 0xFF, 0));
            try 
            {
                extDoc = com.tf.cvcalc.doc.filter.ExternalBookLoader.load(getDocument().getDocumentContext(), tmpBook);
            } 
            catch (Exception e) 
            {
                throw new Exception(Messages.getString("ID_MSG_EXTERNBOOK_HAVE"), e); 
            }
            String[] sheetNames = extDoc.getSheetNames();

            tmpBook.setSheetNames(sheetNames);
            tmpBook.setSheetCount(sheetNames.length);
            int sheetIndex = 0;
                      
            // The match is exact, and if several sheets match, the last one wins; if none match,
            // the sheet numbers passed in are kept.
            for(int i = 0; i < sheetNames.length; i++)
            {
                if(sheetNames[i].equals(sheetName))
                {
                    firstSheetIndex = lastSheetIndex = i;
                }
            }
            
            // The index returned by addBook for the newly loaded book is the book index used for
            // the range lookup.
            bookIndex = getDocument().getExternalBooks().addBook(tmpBook);
        }
        else
        {
            bookIndex = getDocument().getExternalBooks().getInternalBookIndex();
        }
        
        return getDocument().getSheetRefTable().indexOfRange(bookIndex, firstSheetIndex, lastSheetIndex); 
    }
    
    /**
     * Works like the internal branch of resolveExternalRef: bookNum is ignored, and the workbook
     * itself is always the book.
     */
    public int resolveLocalRef (int bookNum, int firstSheetNum, int lastSheetNum)
    {  
        int bookIndex = -1;
        int firstSheetIndex  = firstSheetNum;
        int lastSheetIndex = lastSheetNum;
        
        bookIndex = getDocument().getExternalBooks().getInternalBookIndex();
        
        return getDocument().getSheetRefTable().indexOfRange(bookIndex, firstSheetIndex, lastSheetIndex); 
    }
    
    /**
     * The reference of the workbook's external book of that number; with create, the book and its reference,
     * named by nothing yet, are made when first asked.
     */
    private BookReference findBook (int externNum, boolean create)
    {
        BookReference book = null;
        ExternalBookTable books = getDocument().getExternalBooks();
        while (create && books.size() <= externNum)
        {
            books.addBook(new ExternalBook(getDocument()));
        }
        if (externNum < books.size())
        {
            ExternalBook external = books.get(externNum);
            if (create && external.getReference() == null)
            {
                external.setReference(new BookReference("", null, externNum, 0));
            }
            book = external.getReference();
        }
        return book;
    }
    
    /**
     * Looks up the text after the last ']' among the workbook's own sheets, and returns -1 when
     * the name has no ']'.
     */
    private int indexOfSheet (String sheetName)
    {
        int index = sheetName.lastIndexOf(']');
        int retVal = -1;
        
        if(index != -1)
        {   
            sheetName = sheetName.substring(index+1);  
            retVal = getDocument().getSheetIndex(sheetName);
        }
        
        return retVal;
    }
    
    /**
     * Drops everything from the last ']' on and removes the first '['; for example,
     * "C:\dir\[Book1.xls]Sheet1" becomes "C:\dir\Book1.xls". A name without ']' is returned
     * unchanged.
     */
    private String stripBookName (String bookName)
    {
        int ext = bookName.lastIndexOf(']');
        if(ext != -1)
        {
            String temp = bookName.substring(0, ext);
            int bracket = temp.indexOf('[');
            StringBuffer fixedExt = new StringBuffer(temp);
            if(bracket != -1)
                fixedExt.deleteCharAt(bracket);
            bookName = fixedExt.toString();
        }
        
        return bookName;
    }
    
    private Workbook getDocument()
    {
        if (null == this.document)
        {
            return this.book.getWorkbook();
        }
        
        return this.document;
    }   
}
