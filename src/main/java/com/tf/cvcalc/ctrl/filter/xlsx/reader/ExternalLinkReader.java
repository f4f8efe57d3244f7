package com.tf.cvcalc.ctrl.filter.xlsx.reader;

import java.util.LinkedList;
import java.util.List;
import java.util.zip.ZipFile;

import com.tf.cvcalc.ctrl.filter.xlsx.exception.XlsxIoException;
import com.tf.cvcalc.doc.ExternalBook;
import com.tf.cvcalc.doc.ExternalBookLink;
import com.tf.cvcalc.doc.ExternalCell;
import com.tf.cvcalc.doc.ExternalLink;
import com.tf.cvcalc.doc.Workbook;
import com.tf.cvcalc.doc.ExternalCellData;
import com.tf.cvcalc.doc.ExternalSheet;
import com.tf.cvcalc.doc.ExternalSheetBlock;
import com.tf.cvcalc.doc.Sheet;

public class ExternalLinkReader extends XlsxPartReader {
    
    /* package */ Sheet sheet;

    private LinkedList sheetNames;
    private Sheet document;
    private ExternalBook layout;
    private int counter = 0;
    private int count;
    private int index = 0;
    private ExternalSheet current = null;
    private ExternalSheetBlock[] externalSheets; 
    /* package */ ExternalCellData currentCell;
    /* package */ CellRange range;
    private List names;
    private boolean flag;
    
    private static int FLAG_1 = 1;
    private static int FLAG_2 = 2;
    private static int FLAG_4 = 4; 
    private static int FLAG_16 = 16;
    
    LinkedList pendingRows;

    /** The reference of the book, as its externalBook element gives it. */
    private ExternalBookLink linkData;
    /** The external book of the part, once its externalBook element is read, and its index in the workbook. */
    /* package */ ExternalLink targetBook;
    private int bookIndex;
    /** The scratch workbook that holds the sheet of cached values being read ({@link #sheet}). */
    /* package */ Workbook externalBook;
    /** The index, among the book's sheet names, of the sheetData being read. */
    /* package */ int sheetId;
    /** The cached cells of the sheetData being read, and the same as an array once it ends. */
    /* package */ List cellList;
    /* package */ ExternalCell[] cells;
    
    public ExternalLinkReader(XlsxPartReader parentPart, ZipFile zipFile, String defaultReadPart, Sheet doc) throws XlsxIoException {
        super(parentPart, zipFile, defaultReadPart);
        
        document = doc;

        range = new CellRange(this);
        currentBlock = range;
    }

    public void setDocument(Sheet document) {
        this.document = document;
    }
    
    @Override
    protected XmlElementHandler createHandler(String localName) {
        XmlElementHandler handler = null;     
        
        if(localName.equals("row"))
            handler = new RowTagHandler(this, null);
        else if(localName.equals("cell"))
            handler = new CellHandler(this, null);
        else if(localName.equals("v"))
            handler = new CellValueHandler2(this, null);
       
        return handler;
    }


    @Override
    protected void initHandlers() {
        XmlElementHandler myhandler = null;

        myhandler = new PathListHandler(this, null);
        handlerCache.put("sheetNames", myhandler);
        myhandler = new SheetNameHandler(this, null);
        handlerCache.put("sheetName", myhandler);
        myhandler = new EmptyBlockHandler(this, null);
        handlerCache.put("externalLink", myhandler);
        myhandler = new ExternalBookHandler(this, null);
        handlerCache.put("externalBook", myhandler);
        myhandler = new SheetDataSetHandler(this, null);
        handlerCache.put("sheetDataSet", myhandler);
        myhandler = new SheetsHandler(this, null);
        handlerCache.put("sheetData", myhandler);
    }

    
    @Override
    protected List getRelationshipTypes() {
        List result = new LinkedList();
        result.add("http://schemas.openxmlformats.org/officeDocument/2006/relationships/externalLinkPath");
        return result;
    }
    
    private ExternalSheetBlock createSheetBlock(CellRange range, List list) {
        ExternalSheetBlock externalSheet = new ExternalSheetBlock(range.getMinIndex(), range.getMaxIndex(), range.getBaseIndex(), list);
        
        counter = 0;
       
        this.range.reset();
        names = new LinkedList();
               
        return externalSheet;
    }

    public ExternalBook getLayout() {
        return layout;
    }

    static ExternalSheet setCurrent(ExternalLinkReader reader, ExternalSheet current) {
        reader.current = current;
        return current;
    }

    static LinkedList setSheetNames(ExternalLinkReader reader, LinkedList sheetNames) {
        reader.sheetNames = sheetNames;
        return sheetNames;
    }

    static LinkedList getSheetNames(ExternalLinkReader reader) {
        return reader.sheetNames;
    }

    static Sheet getDocument(ExternalLinkReader reader) {
        return reader.document;
    }

    static ExternalBook setLayout(ExternalLinkReader reader, ExternalBook layout) {
        reader.layout = layout;
        return layout;
    }

    static ExternalBook layoutOf(ExternalLinkReader reader) {
        return reader.layout;
    }

    static ExternalSheet getCurrent(ExternalLinkReader reader) {
        return reader.current;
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

    static ExternalSheetBlock[] setExternalSheets(ExternalLinkReader reader, ExternalSheetBlock[] externalSheets) {
        reader.externalSheets = externalSheets;
        return externalSheets;
    }

    static ExternalSheetBlock[] getExternalSheets(ExternalLinkReader reader) {
        return reader.externalSheets;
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

    static ExternalSheetBlock buildSheetBlock(ExternalLinkReader reader, CellRange range, List list) {
        return reader.createSheetBlock(range, list);
    }

    static boolean isFlagged(ExternalLinkReader reader) {
        return reader.flag;
    }

    static int getFlag2() {
        return FLAG_2;
    }

    static int getFlag4() {
        return FLAG_4;
    }

    static int getFlag16() {
        return FLAG_16;
    }

    static int getFlag1() {
        return FLAG_1;
    }

    static int getCounter(ExternalLinkReader reader) {
        return reader.counter;
    }

    // Returns the counter before incrementing it
    static int incrementCounter(ExternalLinkReader reader) {
        return reader.counter++;
    }

    /** The externalBook element names the book: it becomes the workbook's next external book. */
    void setExternalBook(ExternalBookLink link) {
        linkData = link;
        targetBook = new ExternalLink(document.getBook(), 0);
        targetBook.setLinkData(link);
        bookIndex = document.getBook().getExternalBooks().addBook(targetBook);
    }

    /** The sheet the link is read with; its workbook is the one the external book belongs to. */
    static Sheet getSheet(ExternalLinkReader reader) {
        return reader.document;
    }

    static ExternalBookLink getLinkData(ExternalLinkReader reader) {
        return reader.linkData;
    }

    /** The external book of the part. */
    static ExternalLink getExternalLink(ExternalLinkReader reader) {
        return reader.targetBook;
    }

    /** Puts the book, with the sheet names the part gives, in the place of the part's external book. */
    static void setExternalLink(ExternalLinkReader reader, ExternalLink book) {
        reader.targetBook = book;
        reader.document.getBook().getExternalBooks().set(reader.bookIndex, book);
    }

    /** The sheet names being read, as getSheetNames. */
    static LinkedList getPathList(ExternalLinkReader reader) {
        return getSheetNames(reader);
    }

    static LinkedList setPathList(ExternalLinkReader reader, LinkedList sheetNames) {
        return setSheetNames(reader, sheetNames);
    }

    /** The value type of a cached number (CRN's 1). */
    static int getNumberType() {
        return getFlag1();
    }

    /** The value type of a cached text (2). */
    static int getStringType() {
        return getFlag2();
    }

    /** The value type of a cached boolean (4). */
    static int getBooleanType() {
        return getFlag4();
    }

    /** The value type of a cached error (16). */
    static int getErrorType() {
        return getFlag16();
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

    /** A row of cached cells: its cells give their own places. */
    static class RowTagHandler extends PassthroughHandler {
        RowTagHandler(ExternalLinkReader reader, SyntheticMarker marker) {
            super(reader, null);
        }
    }

    /** A cell of cached values (this reader's own, not the worksheet reader's CellHandler). */
    static class CellHandler extends ExternalCellHandler {
        CellHandler(ExternalLinkReader reader, SyntheticMarker marker) {
            super(reader);
        }
    }

    /** The externalBook element: the book's path from its relationship. */
    static class ExternalBookHandler extends RelationshipPathHandler {
        ExternalBookHandler(ExternalLinkReader reader, SyntheticMarker marker) {
            super(reader, null);
        }
    }

    /** The sheetDataSet element: its sheetData children are read one by one. */
    static class SheetDataSetHandler extends PassthroughHandler {
        SheetDataSetHandler(ExternalLinkReader reader, SyntheticMarker marker) {
            super(reader, null);
        }
    }

    /*
     * The names an earlier cell handler gives the reader's state: the block of cached cells being gathered
     * (range), the blocks gathered, and whether the next cell is the first of the sheet data.
     */
    /* package */ CellRange currentBlock;
    /* package */ List cellBlocks = new LinkedList();
    private boolean firstCell = true;

    boolean isFirstCell() {
        return firstCell;
    }

    void setFirstCell(boolean firstCell) {
        this.firstCell = firstCell;
    }

    /** The workbook the link belongs to. */
    Workbook getBook() {
        return document.getBook();
    }

    /** The index, among the book's sheet names, of the sheetData being read. */
    int getSheetIndex() {
        return sheetId;
    }

    /** The block gathered so far, made into an external sheet block of the names read: createSheetBlock. */
    ExternalSheetBlock createCellBlock(CellRange block, int sheetIndex) {
        return createSheetBlock(block, names);
    }
}
