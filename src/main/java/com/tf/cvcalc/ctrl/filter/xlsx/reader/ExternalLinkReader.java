package com.tf.cvcalc.ctrl.filter.xlsx.reader;

import java.util.LinkedList;
import java.util.List;
import java.util.zip.ZipFile;

import com.tf.cvcalc.ctrl.filter.xlsx.exception.XlsxIoException;
import com.tf.cvcalc.doc.BookReference;
import com.tf.cvcalc.doc.ExternalBook;
import com.tf.cvcalc.doc.ExternalCell;
import com.tf.cvcalc.doc.ExternalCellData;
import com.tf.cvcalc.doc.Sheet;
import com.tf.cvcalc.doc.Workbook;

/**
 * Reads an external link part: the external book it names (added to the workbook's external books), the
 * book's sheet names, and the cell values cached for each of its sheets.
 */
public class ExternalLinkReader extends XlsxPartReader {
    
    /** The cached values of the sheetData being read, as cells of a sheet of {@link #externalBook}. */
    /* package */ Sheet sheet;

    private LinkedList sheetNames;
    private Workbook document;
    private ExternalBook layout;
    private int counter = 0;
    private int count;
    private int index = 0;
    /* package */ ExternalCellData currentCell;
    private List names;
    private boolean flag;

    /** The external book of the part, once its externalBook element is read. */
    /* package */ ExternalBook targetBook;
    /** The scratch workbook that holds the sheet of cached values being read. */
    /* package */ Workbook externalBook;
    /** The index, among the book's sheet names, of the sheetData being read. */
    /* package */ int sheetId;
    /** The cached cells of the sheetData being read, and the same as an array once it ends. */
    /* package */ List cellList;
    /* package */ ExternalCell[] cells;
    
    private static int FLAG_1 = 1;
    private static int FLAG_2 = 2;
    private static int FLAG_4 = 4; 
    private static int FLAG_16 = 16;
    
    LinkedList pendingRows;
    
    public ExternalLinkReader(XlsxPartReader parentPart, ZipFile zipFile, String defaultReadPart, Workbook doc) throws XlsxIoException {
        super(parentPart, zipFile, defaultReadPart);
        
        document = doc;
    }

    public void setDocument(Workbook document) {
        this.document = document;
    }

    /** The externalBook element names the book: it becomes the workbook's next external book. */
    void setExternalBook(BookReference link) {
        targetBook = new ExternalBook(document);
        targetBook.setReference(link);
        document.getExternalBooks().addBook(targetBook);
    }
    
    @Override
    protected XmlElementHandler createHandler(String localName) {
        XmlElementHandler handler = null;     
        
        if(localName.equals("row"))
            handler = new PassthroughHandler(this, null);
        else if(localName.equals("cell"))
            handler = new ExternalCellHandler(this);
        else if(localName.equals("v"))
            handler = new CellValueHandler2(this);
       
        return handler;
    }


    @Override
    protected void initHandlers() {
        XmlElementHandler myhandler = null;

        myhandler = new PathListHandler(this);
        handlerCache.put("sheetNames", myhandler);
        myhandler = new SheetNameHandler(this, null);
        handlerCache.put("sheetName", myhandler);
        myhandler = new EmptyBlockHandler(this);
        handlerCache.put("externalLink", myhandler);
        myhandler = new RelationshipPathHandler(this);
        handlerCache.put("externalBook", myhandler);
        myhandler = new PassthroughHandler(this, null);
        handlerCache.put("sheetDataSet", myhandler);
        myhandler = new SheetsHandler(this);
        handlerCache.put("sheetData", myhandler);
    }

    
    @Override
    protected List getRelationshipTypes() {
        List result = new LinkedList();
        result.add("http://schemas.openxmlformats.org/officeDocument/2006/relationships/externalLinkPath");
        return result;
    }
    
    public ExternalBook getLayout() {
        return layout;
    }

    static LinkedList setSheetNames(ExternalLinkReader reader, LinkedList sheetNames) {
        reader.sheetNames = sheetNames;
        return sheetNames;
    }

    static LinkedList getSheetNames(ExternalLinkReader reader) {
        return reader.sheetNames;
    }

    static Workbook getDocument(ExternalLinkReader reader) {
        return reader.document;
    }

    static ExternalBook setLayout(ExternalLinkReader reader, ExternalBook layout) {
        reader.layout = layout;
        return layout;
    }

    static ExternalBook layoutOf(ExternalLinkReader reader) {
        return reader.layout;
    }

    static ExternalCellData setCurrentCell(ExternalLinkReader reader, ExternalCellData currentCell) {
        reader.currentCell = currentCell;
        return currentCell;
    }

    static ExternalCellData getCurrentCell(ExternalLinkReader reader) {
        return reader.currentCell;
    }

    static int setCount(ExternalLinkReader reader, int count) {
        reader.count = count;
        return count;
    }

    static int getCount(ExternalLinkReader reader) {
        return reader.count;
    }

    static List setNames(ExternalLinkReader reader, List names) {
        reader.names = names;
        return names;
    }

    static int setCounter(ExternalLinkReader reader, int counter) {
        reader.counter = counter;
        return counter;
    }

    static boolean setFlagged(ExternalLinkReader reader, boolean flag) {
        reader.flag = flag;
        return flag;
    }

    static List getNames(ExternalLinkReader reader) {
        return reader.names;
    }

    static boolean isFlagged(ExternalLinkReader reader) {
        return reader.flag;
    }

    /** The value type of a cached text. */
    static int getStringType() {
        return FLAG_2;
    }

    /** The value type of a cached boolean. */
    static int getBooleanType() {
        return FLAG_4;
    }

    /** The value type of a cached error. */
    static int getErrorType() {
        return FLAG_16;
    }

    /** The value type of a cached number. */
    static int getNumberType() {
        return FLAG_1;
    }

    /** The external book of the part. */
    static ExternalBook getExternalLink(ExternalLinkReader reader) {
        return reader.targetBook;
    }

    /** The cached cells of the sheetData being read. */
    static List getCachedCells(ExternalLinkReader reader) {
        return reader.cellList;
    }

    /** Where the cell being read goes among the cached cells: after those read before it. */
    static int getCellIndex(ExternalLinkReader reader) {
        return reader.cellList.size();
    }

    /** The value of the cell being read is in place. */
    static void finishCell(ExternalLinkReader reader) {
        reader.currentCell = null;
    }

    static int getCounter(ExternalLinkReader reader) {
        return reader.counter;
    }

    // Returns the counter before incrementing it
    static int incrementCounter(ExternalLinkReader reader) {
        return reader.counter++;
    }
}
