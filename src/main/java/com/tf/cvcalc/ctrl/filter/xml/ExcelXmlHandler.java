package com.tf.cvcalc.ctrl.filter.xml;

import com.tf.cvcalc.base.format.CellFormat;
import com.tf.cvcalc.base.format.DateTimeUtil;
import com.tf.cvcalc.base.format.FormatHelper;
import com.tf.cvcalc.base.format.TextFormat;
import com.tf.cvcalc.base.formula.FormulaErrorUtil;
import com.tf.cvcalc.base.util.FormatConverter;
import com.tf.cvcalc.base.util.ScaleUtil;
import com.tf.cvcalc.doc.Cell;
import com.tf.cvcalc.doc.CellRange;
import com.tf.cvcalc.doc.util.CellRefParser;
import com.tf.cvcalc.doc.ColumnInfo;
import com.tf.cvcalc.doc.ColumnModel;
import com.tf.cvcalc.doc.HeaderFooter;
import com.tf.cvcalc.doc.HeaderFooterRun;
import com.tf.cvcalc.doc.RowInfo;
import com.tf.cvcalc.doc.Sheet;
import com.tf.cvcalc.doc.Selection;
import com.tf.cvcalc.doc.Workbook;

import java.awt.Color;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.StringTokenizer;

import com.tf.common.debug.DebugLog;
import com.tf.common.debug.LogCategory;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * This handler is specified for Microsoft Excel XML spreadsheet files.
 * The document always has Workbook as its root element.
 */
public class ExcelXmlHandler extends SpreadsheetXmlHandler implements XmlSpreadsheetTags,
        XmlSpreadsheetAttributes, XmlNamespaces {

    /** Map of style IDs to style indices */
    private HashMap styleIdMap;

    /** current mapped format */
    private CellFormat currentFormat;
    /**
     * The ss:ID of the Style element being read; handleStyle sets it, and the Style end uses it as
     * the key under which the finished format's index is put into styleIdMap.
     */
    private String currentStyleId;
    /**
     * Diagonal bits gathered across one Style's Border elements: DiagonalLeft ORs in 1 and
     * DiagonalRight ORs in 2, so a style with both ends with 3; handleStyle resets it to 0 so bits
     * never carry over to the next style.
     */
    private byte diagonalFlags;
    
    /**
     * ss:ExpandedRowCount of the current Table, or -1 when the attribute is absent; at the Table
     * end a non-negative value must equal the last row index plus one whenever at least one Row
     * was read.
     */
    private int expandedRowCount = -1;
    private int expandedColumnCount = -1;

    /**
     * ss:LeftCell minus one, added to every Cell column; with LeftCell="3" the offset is 2, so a
     * Row's first Cell without ss:Index lands in column 2, and one with ss:Index="1" also lands in
     * column 2.
     */
    private int leftCellOffset = 0;
    /**
     * ss:TopCell minus one, added to the row of every Row; with TopCell="5" the offset is 4, so
     * the first Row without ss:Index lands in row 4.
     */
    private int topCellOffset = 0;
    
    /**
     * Count of Row elements in the current Table, raised by handleRow and reset by handleTable;
     * when it is still 0 at the Table end the used range is set to (0, -1) instead of recomputing
     * dimensions, and the ExpandedRowCount check is skipped.
     */
    private int rowCount;
    
    /**
     * Data type codes: handleData picks one from ss:Type, and commitData switches on it to decide
     * how the buffered text is stored; TYPE_COMMENT marks Data without a type, whose text is
     * dropped.
     */
    public final static byte TYPE_NUMBER = 1;
    public final static byte TYPE_DATETIME = 2;
    public final static byte TYPE_BOOLEAN = 3;
    public final static byte TYPE_STRING = 4;
    public final static byte TYPE_ERROR = 5;
    public final static byte TYPE_COMMENT = 6;

    /**
     * True from a Data start until commitData runs at its end; while set, setCharacters appends to
     * dataBuffer instead of replacing text, and handleHtmlStart accepts HTML elements only while
     * it is set.
     */
    protected boolean inData = false;
    private boolean dataTicked;
    /**
     * Collects one Data element's character data across several setCharacters calls, since SAX may
     * split text and HTML child elements interleave with it; commitData empties it after each
     * Data.
     */
    protected StringBuffer dataBuffer;
    /**
     * Type of the Data being read; starts as TYPE_NUMBER and is replaced by each handleData or
     * handleComment call.
     */
    protected byte dataType = TYPE_NUMBER;
    /**
     * Latest character data seen outside a Data element; each call replaces it, and the excel and
     * office end handlers parse or store it as the value of the element that just closed.
     */
    private String text;
    /**
     * ActivePane value and the Number of the Pane being read; both start at 3, handleWorksheet
     * resets both, and applyRangeSelection acts only when the two are equal.
     */
    private int activePane = 3;
    private int paneNumber = 3;
    /**
     * Active cell from ActiveRow and ActiveCol, reset to 0 per worksheet; RangeSelection and the
     * WorksheetOptions end both use it as the selection's active cell.
     */
    private int activeRow = 0;
    private int activeCol = 0;
    /**
     * Index from ActiveSheet, 0 when absent, handed to the document only in finishDocument, after
     * all sheets exist.
     */
    private int activeSheet = 0;
    /** Format String Converter */
	private final FormatHelper formatHelper;
	/**
	 * Currency symbol and separators taken once from FormatHelper in the constructor and passed to
	 * FormatConverter for every NumberFormat, so all format codes are converted with the same
	 * symbols.
	 */
	private final String localeSymbol;
	private final char groupingSeparator;
    private final char decimalSeparator;
    
    /**
     * Container flags: each is set when its element starts and cleared when it ends, so a child's
     * placement check can look past its direct parent.
     */
    private boolean inStyle = false;
    private boolean inWorksheetOptions = false;
    private boolean inDocumentProperties = false;
    private boolean inExcelWorkbook = false;

    /**
     * Constructor
     */
    public ExcelXmlHandler(Workbook w) {
        // The superclass takes the workbook first; the format helper and the symbol fields are
        // then fixed for the handler's whole life.
        super(w);
        formatHelper = new FormatHelper();
        localeSymbol = formatHelper.getCurrencySymbol();
        groupingSeparator = FormatHelper.getGroupingSeparator();
        decimalSeparator = FormatHelper.getDecimalSeparator();

        // One buffer is reused for every Data element; commitData clears it rather than a new one
        // being made.
        dataBuffer = new StringBuffer();
    }
    
    /** excel extension is started. */
    protected void handleExcelStart(String qName, Attributes attributes) throws SAXException {
        // Most branches here only check that the element sits where it may; values are parsed from
        // text when the element ends, in endExcelElement. Only ExcelWorkbook and WorksheetOptions
        // change state at the start, and Footer, Header, Layout and PageMargins are read now
        // because their data live in attributes.
        if (qName.equalsIgnoreCase("ExcelWorkbook")) {
            if (!getParentName().equalsIgnoreCase("Workbook")) {
                throw new SAXException("Invalid ExcelWorkbook");
            }
            // Stays true until the ExcelWorkbook end, so workbook options such as Date1904 or
            // MaxIterations are accepted at any depth below it.
            inExcelWorkbook = true;
        } else if (qName.equalsIgnoreCase("WorksheetOptions")) {
            if (!getParentName().equalsIgnoreCase("Worksheet")) {
                throw new SAXException("Invalid WorksheetOptions");
            }
            // Set here and cleared at the WorksheetOptions end; children nested deeper, such as
            // those under Panes or Print, pass the checks that test only this flag.
            inWorksheetOptions = true;
        } else if (qName.equalsIgnoreCase("ActiveCol")) {
            if (!getParentName().equalsIgnoreCase("Pane")) {
                throw new SAXException("Invalid ActiveCol");
            }
        } else if (qName.equalsIgnoreCase("ActivePane")) {
            if (!inWorksheetOptions) {
                throw new SAXException("Invalid ActivePane");
            }
        } else if (qName.equalsIgnoreCase("ActiveRow")) {
            if (!getParentName().equalsIgnoreCase("Pane")) {
                throw new SAXException("Invalid ActiveRow");
            }
        } else if (qName.equalsIgnoreCase("ActiveSheet")) {
            if (!getParentName().equalsIgnoreCase("ExcelWorkbook")) {
                throw new SAXException("Invalid ActiveSheet");
            }
        } else if (qName.equalsIgnoreCase("AutoFilter")  // parsing is ignored!!
                || qName.equalsIgnoreCase("AutoFilterAnd")
                || qName.equalsIgnoreCase("AutoFilterColumn")
                || qName.equalsIgnoreCase("AutoFilterCondition")
                || qName.equalsIgnoreCase("AutoFilterOr")
        ) {
        } else if (qName.equalsIgnoreCase("Footer")) {
            // The footer text and margin come from attributes, so they are applied at the start;
            // the end branch for Footer does nothing.
            handleFooter(attributes);
        } else if (qName.equalsIgnoreCase("FreezePanes")) {
            if (!inWorksheetOptions) {
                throw new SAXException("Invalid FreezePanes");
            }
        } else if (qName.equalsIgnoreCase("FrozenNoSplit")) {
            if (!inWorksheetOptions) {
                throw new SAXException("Invalid FrozenNoSplit");
            }
        } else if (qName.equalsIgnoreCase("Header")) {
            handleHeader(attributes);
        } else if (qName.equalsIgnoreCase("Layout")) {
            handleLayout(attributes);
        } else if (qName.equalsIgnoreCase("LeftColumnRightPane")) {
            if (!inWorksheetOptions) {
                throw new SAXException("Invalid LeftColumnRightPane");
            }
        } else if (qName.equalsIgnoreCase("LeftColumnVisible")) {
            if (!inWorksheetOptions) {
                throw new SAXException("Invalid LeftColumnVisible");
            }
        } else if (qName.equalsIgnoreCase("Number")) {
            // Number is accepted either anywhere inside WorksheetOptions or directly under a Pane.
            if (!inWorksheetOptions && !getParentName().equalsIgnoreCase("Pane")) {
                throw new SAXException("Invalid Number");
            }
        } else if (qName.equalsIgnoreCase("PageMargins")) {
            handlePageMargins(attributes);
        } else if (qName.equalsIgnoreCase("PageSetup")) {
            if (!inWorksheetOptions) {
                throw new SAXException("Invalid PageSetup");
            }
        } else if (qName.equalsIgnoreCase("Pane")) {
            if (!inWorksheetOptions && !getParentName().equalsIgnoreCase("Panes")) {
                throw new SAXException("Invalid Pane");
            }
        } else if (qName.equalsIgnoreCase("Panes")) {
            if (!inWorksheetOptions) {
                throw new SAXException("Invalid Panes");
            }
        } else if (qName.equalsIgnoreCase("PhoneticText")) {
            // phonetic text is skipped
        } else if (qName.equalsIgnoreCase("ProtectObjects")) {
            if (!inWorksheetOptions) {
                throw new SAXException("Invalid ProtectObjects");
            }
        } else if (qName.equalsIgnoreCase("ProtectScenarios")) {
            if (!inWorksheetOptions) {
                throw new SAXException("Invalid ProtectScenarios");
            }
        } else if (qName.equalsIgnoreCase("ProtectStructure")
                || qName.equalsIgnoreCase("ProtectWindows")) {
            // parsing is ignored!!
        } else if (qName.equalsIgnoreCase("RangeSelection")) {
            // RangeSelection must be a direct child of Pane; its text is applied at the end
            // through applyRangeSelection.
            if (!getParentName().equalsIgnoreCase("Pane")) {
                throw new SAXException("Invalid ActiveCol");
            }
        } else if (qName.equalsIgnoreCase("Selected")) {
            if (!inWorksheetOptions) {
                throw new SAXException("Invalid Selected");
            }
        } else if (qName.equalsIgnoreCase("SplitHorizontal")) {
            if (!inWorksheetOptions) {
                throw new SAXException("Invalid SplitHorizontal");
            }
        } else if (qName.equalsIgnoreCase("SplitVertical")) {
            if (!inWorksheetOptions) {
                throw new SAXException("Invalid SplitVertical");
            }
        } else if (qName.equalsIgnoreCase("TopRowBottomPane")) {
            if (!inWorksheetOptions) {
                throw new SAXException("Invalid TopRowBottomPane");
            }
        } else if (qName.equalsIgnoreCase("TopRowVisible")) {
            if (!inWorksheetOptions) {
                throw new SAXException("Invalid TopRowVisible");
            }
        } else if (qName
                .equalsIgnoreCase("Unsynced")) {
            if (!inWorksheetOptions) {
                throw new SAXException("Invalid Unsynced");
            }
        } else if (qName.equalsIgnoreCase("Visible")) {
            if (!inWorksheetOptions) {
                throw new SAXException("Invalid Unsynced");
            }
        } else if (qName.equalsIgnoreCase("WindowHeight")) {
            // Window geometry elements are only checked for placement; endExcelElement has no
            // branch for them, so their text is not kept.
            if (!getParentName().equalsIgnoreCase("ExcelWorkbook")) {
                throw new SAXException("Invalid WindowTopX");
            }
        } else if (qName.equalsIgnoreCase("WindowTopX")) {
            if (!getParentName().equalsIgnoreCase("ExcelWorkbook")) {
                throw new SAXException("Invalid WindowTopX");
            }
        } else if (qName.equalsIgnoreCase("WindowTopY")) {
            if (!getParentName().equalsIgnoreCase("ExcelWorkbook")) {
                throw new SAXException("Invalid WindowTopY");
            }
        } else if (qName.equalsIgnoreCase("WindowWidth")) {
            if (!getParentName().equalsIgnoreCase("ExcelWorkbook")) {
                throw new SAXException("Invalid WindowWidth");
            }
        } else if (qName.equalsIgnoreCase("Zoom")) {
            if (!inWorksheetOptions) {
                throw new SAXException("Invalid Zoom");
            }
        } 
        else if (qName.equalsIgnoreCase("GridlineColorIndex")) {
	        if (!inWorksheetOptions) {
	            throw new SAXException("Invalid TN_X_GridlineColorIndex");
	        }
	    } else if (qName.equalsIgnoreCase("DoNotDisplayGridlines")) {
	        if (!inWorksheetOptions) {
	            throw new SAXException("Invalid DoNotDisplayGridlines");
	        }
	    } else if (qName.equalsIgnoreCase("DoNotDisplayZeros")) {
	        if (!inWorksheetOptions) {
	            throw new SAXException("Invalid DoNotDisplayZeros");
	        }
	    } else if (qName.equalsIgnoreCase("DisplayFormulas")) {
	        if (!inWorksheetOptions) {
	            throw new SAXException("Invalid DisplayFormulas");
	        }
	    } else if (qName.equalsIgnoreCase("DoNotDisplayHeadings")) {
	        if (!inWorksheetOptions) {
	            throw new SAXException("Invalid DoNotDisplayHeadings");
	        }
	    } else if (qName.equalsIgnoreCase("DoNotDisplayOutline")) {
	        if (!inWorksheetOptions) {
	            throw new SAXException("Invalid DoNotDisplayOutline");
	        }
	    } else if (qName.equalsIgnoreCase("HideHorizontalScrollBar")) {
	        // Workbook-level options test inExcelWorkbook rather than a direct parent, so they may
	        // sit at any depth below ExcelWorkbook.
	        if (!inExcelWorkbook) {
	            throw new SAXException("Invalid HideHorizontalScrollBar");
	        }
	    } else if (qName.equalsIgnoreCase("HideVerticalScrollBar")) {
	        if (!inExcelWorkbook) {
	            throw new SAXException("Invalid HideVerticalScrollBar");
	        }
	    } else if (qName.equalsIgnoreCase("HideWorkbookTabs")) {
	        if (!inExcelWorkbook) {
	            throw new SAXException("Invalid HideWorkbookTabs");
	        }
	    } else if (qName.equalsIgnoreCase("Date1904")) {
	        if (!inExcelWorkbook) {
	            throw new SAXException("Invalid Date1904");
	        }
	    } else if (qName.equalsIgnoreCase("PrecisionAsDisplayed")) {
	        if (!inExcelWorkbook) {
	            throw new SAXException("Invalid PrecisionAsDisplayed");
	        }
	    } else if (qName.equalsIgnoreCase("Iteration")) {
	        if (!inExcelWorkbook) {
	            throw new SAXException("Invalid teration");
	        }
	    } else if (qName.equalsIgnoreCase("MaxIterations")) {
	        if (!inExcelWorkbook) {
	            throw new SAXException("Invalid MaxIterations");
	        }
	    } else if (qName.equalsIgnoreCase("MaxChange")) {
	        if (!inExcelWorkbook) {
	            throw new SAXException("Invalid MaxChange");
	        }
	    } else if (qName.equalsIgnoreCase("Calculation")) {
	        if (!inExcelWorkbook) {
	            throw new SAXException("Invalid Calculation");
	        }
	    } else if (qName.equalsIgnoreCase("DoNotCalculateBeforeSave")) {
	        if (!inExcelWorkbook) {
	            throw new SAXException("Invalid DoNotCalculateBeforeSave");
	        }
	    } else if (qName.equalsIgnoreCase("RefModeR1C1")) {
	        if (!inExcelWorkbook) {
	            throw new SAXException("Invalid RefModeR1C1");
	        }
	    } else if (qName.equalsIgnoreCase("FitToPage")) {
	        if (!inWorksheetOptions) {
	            throw new SAXException("Invalid FitToPage");
	        }
	    } else if (qName.equalsIgnoreCase("Print")) {
	        if (!inWorksheetOptions) {
	            throw new SAXException("Invalid Print");
	        }
	    } else if (qName.equalsIgnoreCase("ValidPrinterInfo")) {
	        // Print settings need both the WorksheetOptions flag and Print as the direct parent;
	        // Print itself needs only the flag.
	        if (!inWorksheetOptions || !getParentName().equalsIgnoreCase("Print")) {
	            throw new SAXException("Invalid ValidPrinterInfo");
	        }
	    } else if (qName.equalsIgnoreCase("PaperSizeIndex")) {
	        if (!inWorksheetOptions || !getParentName().equalsIgnoreCase("Print")) {
	            throw new SAXException("Invalid PaperSizeIndex");
	        }
	    } else if (qName.equalsIgnoreCase("FitWidth")) {
	        if (!inWorksheetOptions || !getParentName().equalsIgnoreCase("Print")) {
	            throw new SAXException("Invalid FitWidth");
	        }
	    } else if (qName.equalsIgnoreCase("FitHeight")) {
	        if (!inWorksheetOptions || !getParentName().equalsIgnoreCase("Print")) {
	            throw new SAXException("Invalid FitHeight");
	        }
	    } else if (qName.equalsIgnoreCase("Scale")) {
	        if (!inWorksheetOptions || !getParentName().equalsIgnoreCase("Print")) {
	            throw new SAXException("Invalid Scale");
	        }
	    } else if (qName.equalsIgnoreCase("LeftToRight")) {
	        if (!inWorksheetOptions || !getParentName().equalsIgnoreCase("Print")) {
	            throw new SAXException("Invalid LeftToRight");
	        }
	    } else if (qName.equalsIgnoreCase("Gridlines")) {
	        if (!inWorksheetOptions || !getParentName().equalsIgnoreCase("Print")) {
	            throw new SAXException("Invalid Gridlines");
	        }
	    }
    }
    
    /** start element for html */
    protected void handleHtmlStart(String qName, Attributes attributes) throws SAXException {
        // HTML-namespace elements are rich-text markup inside Data; only their text reaches
        // dataBuffer, the tags themselves are dropped, and one found outside a Data element
        // throws.
        if (!inData) {
            throw new SAXException("Invalid Data");
        }
    }

    /** office extension is started. */
    protected void handleOfficeStart(String qName, Attributes attributes) throws SAXException {
        // Document properties are accepted only inside DocumentProperties; their text is stored
        // when each element ends, in endOfficeElement.
        if (qName.equalsIgnoreCase("Author")) {
            if (inDocumentProperties) {
                // valid inside DocumentProperties
            } else {
                throw new SAXException("Invalid Author");
            }
        } else if (qName.equalsIgnoreCase("Category")) {
            if (!inDocumentProperties) {
                throw new SAXException("Invalid Category");
            }
        } else if (qName.equalsIgnoreCase("Created")) {
            if (!inDocumentProperties) {
                throw new SAXException("Invalid Created");
            }
        } else if (qName.equalsIgnoreCase("Description")) {
            if (!inDocumentProperties) {
                throw new SAXException("Invalid Description");
            }
        } else if (qName.equalsIgnoreCase("Keywords")) {
            if (!inDocumentProperties) {
                throw new SAXException("Invalid Keyworkds");
            }
        } else if (qName.equalsIgnoreCase("Title")) {
            if (!inDocumentProperties) {
                throw new SAXException("Invalid Title");
            }
        }
        else if (qName.equalsIgnoreCase("DocumentProperties")) {
            // DocumentProperties must be a child of Workbook; the flag it sets lets the property
            // elements below it pass.
            if (!getParentName().equalsIgnoreCase("Workbook")) {
                throw new SAXException("Invalid OfficeDocumentSettings");
            }
            inDocumentProperties = true;
        }
    }

    /** component extension is started. */
    protected void handleComponentStart(String qName, Attributes attributes) throws SAXException {
    	// The listed names and any other component element are accepted without checks; nothing
    	// from this namespace is stored.
    	if (qName.equalsIgnoreCase("WorksheetOptions")
                || qName.equalsIgnoreCase("DisplayCustomHeaders")
                || qName.equalsIgnoreCase("ComponentOptions")
                || qName.equalsIgnoreCase("Toolbar")
                || qName.equalsIgnoreCase("HideOfficeLogo")) {
        }
    }

    /** spreadsheet extension is started. */
    protected void handleSpreadsheetStart(String qName, Attributes attributes) throws SAXException {
        // Workbook needs no action; each other spreadsheet element goes to one handler, and names
        // not listed are ignored.
        if (qName.equalsIgnoreCase("Workbook")) {
        } else if (qName.equalsIgnoreCase("Styles")) {
            handleStyles(attributes);
        } else if (qName.equalsIgnoreCase("Style")) {
        	// inStyle is set before handleStyle and cleared at the Style end; Borders, Font,
        	// Interior and NumberFormat throw when it is unset, because they write into
        	// currentFormat.
        	inStyle = true;
            handleStyle(attributes);
        } else if (qName.equalsIgnoreCase("Alignment")) {
            handleAlignment(attributes);
        } else if (qName.equalsIgnoreCase("Borders")) {
            handleBorders(attributes);
        } else if (qName.equalsIgnoreCase("Border")) {
            handleBorder(attributes);
        } else if (qName.equalsIgnoreCase("Font")) {
            handleFont(attributes);
        } else if (qName.equalsIgnoreCase("Interior")) {
            handleInterior(attributes);
        } else if (qName.equalsIgnoreCase("NumberFormat")) {
            handleNumberFormat(attributes);
        } else if (qName.equalsIgnoreCase("Protection")) {
            // ignored
        } else if (qName.equalsIgnoreCase("Names")) {
            handleNames(attributes);
        } else if (qName.equalsIgnoreCase("NamedRange")) {
            handleNamedRange(attributes);
        } else if (qName.equalsIgnoreCase("Worksheet")) {
            handleWorksheet(attributes);
        } else if (qName.equalsIgnoreCase("Table")) {
            handleTable(attributes);
        } else if (qName.equalsIgnoreCase("Column")) {
            handleColumn(attributes);
        } else if (qName.equalsIgnoreCase("Row")) {
            handleRow(attributes);
        } else if (qName.equalsIgnoreCase("Cell")) {
            handleCell(attributes);
        } else if (qName.equalsIgnoreCase("NamedCell")) {
            handleNamedCell(attributes);
        } else if (qName.equalsIgnoreCase("Data")) {
            handleData(attributes);
        } else if (qName.equalsIgnoreCase("Comment")) {
            handleComment(attributes);
        }        
    }

    /** all tag handler is conjuncted here. */
    @Override
    public void startElement(String uri, String localName, Attributes attributes)
            throws SAXException {
        // The URI comparison ignores case; elements in any namespace not listed pass without
        // checks.
        if (uri.equalsIgnoreCase("urn:schemas-microsoft-com:office:excel")) {
            handleExcelStart(localName, attributes);
        } else if (uri.equalsIgnoreCase("http://www.w3.org/TR/REC-html40")) {
            handleHtmlStart(localName, attributes);
        } else if (uri.equalsIgnoreCase("urn:schemas-microsoft-com:office:office")) {
            handleOfficeStart(localName, attributes);
        } else if (uri.equalsIgnoreCase("urn:schemas-microsoft-com:office:component:spreadsheet")) {
            handleComponentStart(localName, attributes);
        } else if (uri.equalsIgnoreCase("urn:schemas-microsoft-com:office:spreadsheet")) {
            handleSpreadsheetStart(localName, attributes);
        }
    }

    /** collects the character data of the current element. */
    @Override
    public void setCharacters(String ch) throws SAXException {
        peekElement();

        // Data text is appended because it may arrive in pieces or be split by HTML children;
        // other text replaces the previous value, so only the last chunk before an end tag is
        // kept.
        if (inData) {
            dataBuffer.append(ch);
        } else {
            // save text
            text = ch;
        }
    }

    /** endElement handler for excel extension. */
    protected void endExcelElement(String qName) throws SAXException {
        // Each branch reads text, the last character data seen, as the value of the element just
        // closed; a value that does not parse becomes a SAXException, which stops the import.
        if (qName.equalsIgnoreCase("ActiveCol")) {
            try {
                activeCol = Integer.parseInt(text);
            } catch (NumberFormatException e) {
                throw new SAXException("Invalid ActiveCol");
            }
        } else if (qName.equalsIgnoreCase("ActivePane")) {
            try {
                // The parsed value is cast to short before being stored, so a value beyond the
                // short range wraps; for example 65539 becomes 3.
                activePane = (short) Integer.parseInt(text);
            } catch (NumberFormatException e) {
                throw new SAXException("Invalid ActivePane");
            }
        } else if (qName.equalsIgnoreCase("ActiveRow")) {
            try {
                activeRow = Integer.parseInt(text);
            } catch (NumberFormatException e) {
                throw new SAXException("Invalid ActiveRow");
            }
        } else if (qName.equalsIgnoreCase("ActiveSheet")) {
            try {
                activeSheet = Integer.parseInt(text);
            } catch (NumberFormatException e) {
                throw new SAXException("Invalid ActiveSheet");
            }
        } else if (qName.equalsIgnoreCase("AutoFilter")  // parsing is ignored!!
                || qName.equalsIgnoreCase("AutoFilterAnd")
                || qName.equalsIgnoreCase("AutoFilterColumn")
                || qName.equalsIgnoreCase("AutoFilterCondition")
                || qName.equalsIgnoreCase("AutoFilterOr")
                || qName.equalsIgnoreCase("Footer")) {
        } else if (qName.equalsIgnoreCase("FreezePanes")) {
            // FreezePanes and FrozenNoSplit carry no value; their presence alone turns the option
            // on for the current sheet.
            currentTable.setFrozen(true);
        } else if (qName.equalsIgnoreCase("FrozenNoSplit")) {
            currentTable.setFrozenWithoutSplit(true);
        } else if (qName.equalsIgnoreCase("Header")
                || qName.equalsIgnoreCase("Layout")) {
        } else if (qName.equalsIgnoreCase("LeftColumnRightPane")) {
            try {
                int col = Integer.parseInt(text);
                currentTable.setPaneLeftColumn(col);
            } catch (NumberFormatException e) {
                throw new SAXException("Invalid LeftColumnRightPane");
            }
        } else if (qName.equalsIgnoreCase("LeftColumnVisible")) {
            try {
                int col = Integer.parseInt(text);
                currentTable.setLeftColumn(col);
            } catch (NumberFormatException e) {
                throw new SAXException("Invalid LeftColumnRightPane");
            }
        } else if (qName.equalsIgnoreCase("Number")) {
            try {
                int num = Integer.parseInt(text);
                // Only pane numbers 0 to 3 are accepted, so "4" throws; the SAXException thrown
                // here is not a NumberFormatException and passes the catch unchanged.
                if (num < 0 || num > 3) {
                    throw new SAXException("Invalid Number");
                } else {
                    paneNumber = num;
                }
            } catch (NumberFormatException e) {
                throw new SAXException("Invalid Number");
            }
        } else if (qName.equalsIgnoreCase("PageMargins")|| qName.equalsIgnoreCase("PageSetup")) {
        } else if (qName.equalsIgnoreCase("RangeSelection")) {
            try {
                // Any exception raised while the references are parsed, not just a number error,
                // is reported as one SAXException.
                applyRangeSelection();
            } catch (Exception e) {
                throw new SAXException("Invalid RangeSelection");
            }
        } else if (qName.equalsIgnoreCase("SplitHorizontal")) {
            try {
                // Whether the value is stored as is depends on isFrozen, so the split position is
                // read as frozen only if FreezePanes ended earlier in the same WorksheetOptions.
                setSplitHorizontal(Integer.parseInt(text));
            } catch (NumberFormatException e) {
                throw new SAXException("Invalid Number");
            }
        } else if (qName.equalsIgnoreCase("SplitVertical")) {
            try {
                setSplitVertical(Integer.parseInt(text));
            } catch (NumberFormatException e) {
                throw new SAXException("Invalid Number");
            }
        } else if (qName.equalsIgnoreCase("TopRowBottomPane")) {
            try {
                int col = Integer.parseInt(text);
                currentTable.setPaneTopRow(col);
            } catch (NumberFormatException e) {
                throw new SAXException("Invalid TopRowBottomPane");
            }
        } else if (qName.equalsIgnoreCase("TopRowVisible")) {
            try {
                int col = Integer.parseInt(text);
                currentTable.setTopRow(col);
            } catch (NumberFormatException e) {
                throw new SAXException("Invalid TopRowVisible");
            }
        } else if (qName.equalsIgnoreCase("Visible")) {
            if (text.equalsIgnoreCase("SheetHidden")) {
                // Only the value SheetHidden changes visibility, to code 32; any other text leaves
                // the sheet as it was.
                currentTable.setVisibility((byte) 32);
            }
        } else if (qName.equalsIgnoreCase("Zoom")) {
            try {
                float zoom = Float.parseFloat(text);
                // Zoom is a percentage; "85" is stored as 0.85.
                currentTable.setZoom(zoom / 100);
            } catch (NumberFormatException e) {
                throw new SAXException("Invalid TopRowVisible");
            }
        } else
        if (qName.equalsIgnoreCase("GridlineColorIndex")) {
            try {
                // Byte.parseByte accepts only -128 to 127, so "200" throws.
                byte colorIndex = Byte.parseByte(text);
                currentTable.setGridlineColor(colorIndex);
            } catch (NumberFormatException e) {
                throw new SAXException("Invalid GridlineColorIndex");
            }
        } else if (qName.equalsIgnoreCase("DoNotDisplayGridlines")) {
            // These display options are empty marker elements; their presence switches the
            // matching flag, and their absence leaves the sheet's defaults.
            currentTable.setShowGridlines(false);
        } else if (qName.equalsIgnoreCase("DoNotDisplayZeros")) {
            currentTable.setShowZeros(false);
        } else if (qName.equalsIgnoreCase("DisplayFormulas")) {
            currentTable.setShowFormulas(true);
        } else if (qName.equalsIgnoreCase("DoNotDisplayHeadings")) {
            currentTable.setShowHeadings(false);
        } else if (qName.equalsIgnoreCase("DoNotDisplayOutline")) {
            currentTable.setShowOutline(false);
        } else if (qName.equalsIgnoreCase("HideHorizontalScrollBar")) {
            // Workbook-level markers change document settings rather than the current sheet, so
            // they do not need a Worksheet to be open.
            document.getSettings().setShowHorizontalScroll(false);
        } else if (qName.equalsIgnoreCase("HideVerticalScrollBar")) {
            document.getSettings().setShowVerticalScroll(false);
        } else if (qName.equalsIgnoreCase("HideWorkbookTabs")) {
            document.getSettings().setShowTabs(false);
        } else if (qName.equalsIgnoreCase("Date1904")) {
            document.getSettings().setDate1904(true);
        } else if (qName.equalsIgnoreCase("PrecisionAsDisplayed")) {
            document.getSettings().setPrecisionAsDisplayed(true);
        } else if (qName.equalsIgnoreCase("Iteration")) {
            document.getSettings().setIterationEnabled(true);
        } else if (qName.equalsIgnoreCase("MaxIterations")) {
            try {
                // Short.parseShort limits the iteration count to 32767; a larger value throws.
                short maxIteration = Short.parseShort(text);
                document.getSettings().setIterationCount(maxIteration);
            } catch (NumberFormatException e) {
                throw new SAXException("Invalid TopRowVisible");
            }
        } else if (qName.equalsIgnoreCase("MaxChange")) {
            try {
                double value = Double.parseDouble(text);
                document.getSettings().setMaxChange(value);
            } catch (NumberFormatException e) {
                throw new SAXException("Invalid TopRowVisible");
            }
        } else if (qName.equalsIgnoreCase("Calculation")) {
            // ignored
        } else if (qName.equalsIgnoreCase("DoNotCalculateBeforeSave")) {
            document.getSettings().setRecalcBeforeSave(false);
        } else if (qName.equalsIgnoreCase("RefModeR1C1")) {
            document.getSettings().setA1Reference(false);
        } else if (qName.equalsIgnoreCase("PaperSizeIndex")) {
            try {
                // The index is read as a byte and mapped by mapPaperSize; for example 9 becomes 1,
                // and any unlisted value also becomes 1.
                byte paperSize = Byte.parseByte(text);
                currentTable.getPageSetup().setPaperSize((short) mapPaperSize(paperSize));
            }catch (NumberFormatException e) {
                throw new SAXException("Invalid PaperSizeIndex");
            }
        } else if (qName.equalsIgnoreCase("FitToPage")) {
            // Empty markers under WorksheetOptions or Print set page setup flags on the current
            // sheet.
            currentTable.getPageSetup().setFitToPage(true);
        } else if (qName.equalsIgnoreCase("FitWidth")) {
            try {
                short fitWidth = Short.parseShort(text);
                currentTable.getPageSetup().setFitWidth(fitWidth);
            }catch (NumberFormatException e) {
                throw new SAXException("Invalid PaperSizeIndex");
            }
        } else if (qName.equalsIgnoreCase("FitHeight")) {
            try {
                short fitHeight = Short.parseShort(text);
                currentTable.getPageSetup().setFitHeight(fitHeight);
            }catch (NumberFormatException e) {
                throw new SAXException("Invalid FitHeight");
            }
        } else if (qName.equalsIgnoreCase("Scale")) {
            try {
                short scale = Short.parseShort(text);
                currentTable.getPageSetup().setScale((int) scale);
            }catch (NumberFormatException e) {
                throw new SAXException("Invalid Scale");
            }
        } else if (qName.equalsIgnoreCase("LeftToRight")) {
            currentTable.getPageSetup().setLeftToRight(true);
        } else if (qName.equalsIgnoreCase("Gridlines")) {
            currentTable.getPageSetup().setPrintGridlines(true);
        } else if (qName.equalsIgnoreCase("WorksheetOptions")){
            
            // At the WorksheetOptions end the flag is cleared and the active cell is applied. A
            // selection with several ranges, built by RangeSelection, is left as it is; otherwise
            // range 0 becomes the merged range holding the active cell, or that single cell, so an
            // active cell at row 2, column 3 inside a merge of rows 2 to 3 and columns 3 to 5
            // selects the whole merge.
            inWorksheetOptions = false;
            
            Selection selection = currentTable.getSelection();
            // A sheet with no selection yet gets a new one at the active cell.
            if ( selection == null ) {
                selection = new Selection( activeRow, activeCol );
            }
            if(selection.getRangeCount() == 0 || selection.isSingleCell()){
                selection.setActiveCell(activeRow, activeCol);
                CellRange r = findCellRange( currentTable, activeRow, activeCol );
                if ( r != null ) {                        
                    selection.setRange(0, r.copy());
                }
                else {
                    selection.setRange(0, new CellRange(activeRow, activeCol, activeRow, activeCol));
                }
                currentTable.setSelection(selection);
                // The pane is taken from the sheet after setSelection, so it reflects an
                // ActivePane applied earlier by applyRangeSelection.
                selection.setPane(currentTable.getActivePane());
            }
        } else if (qName.equalsIgnoreCase("ExcelWorkbook")){
            inExcelWorkbook = false;
        }
    }

    /** applies the range selection when it belongs to the active pane. */
    private void applyRangeSelection() throws Exception{
        // Only the Pane whose Number equals ActivePane supplies the selection, using the Number,
        // ActiveRow and ActiveCol read so far, so these must end before RangeSelection; when
        // neither number is given both default to 3 and match.
        if(activePane == paneNumber){
            currentTable.setActivePane((short)activePane);
            
            Selection sel = new Selection();
            // The text is split at commas and each piece is parsed as one range relative to row 0,
            // column 0; two comma-separated references give a selection of two ranges.
            StringTokenizer st = new StringTokenizer(text, ",");
            while (st.hasMoreTokens()) {
                String str = st.nextToken();
                CellRange range = new CellRange();
                CellRefParser.parse(currentTable, range, 0, 0, str, true);
                sel.addRange(range);
            }
            // The active cell is set after the ranges, and the new selection replaces whatever
            // selection the sheet held.
            sel.setActiveCell(activeRow, activeCol);
            currentTable.setSelection(sel);
            sel.setPane(currentTable.getActivePane());
        }
    }

    /**
     * When the sheet is frozen, the position is stored unchanged; otherwise it is first passed
     * through ScaleUtil.toViewX.
     */
    private void setSplitHorizontal(int splitPos){
        if(currentTable.isFrozen()){
            currentTable.setSplitRow(splitPos);
        }else{
            currentTable.setSplitRow(ScaleUtil.toViewX(splitPos));
        }
    }

    /**
     * Mirrors setSplitHorizontal for the split column, with the same frozen test and conversion.
     */
    private void setSplitVertical(int splitPos){
        if(currentTable.isFrozen()){
            currentTable.setSplitColumn(splitPos);
        }else{
            currentTable.setSplitColumn(ScaleUtil.toViewX(splitPos));
        }
    }
    
    /**
     * Runs at each Data end and writes dataBuffer's text into the cell at row depth and column
     * rowIndex, reusing the format index already on that cell so a ss:StyleID set by handleCell
     * survives; inData and the buffer are reset only after a successful store.
     */
    protected void commitData() throws SAXException {
        String s = dataBuffer.toString();

        switch (dataType) {
        case TYPE_NUMBER:
            try {
                // Double.parseDouble accepts forms such as "1E3" or "-0.5"; empty text throws.
                double d = Double.parseDouble(s);
                currentTable.setNumber(depth, rowIndex, d, currentTable.getFormatIndex(depth,
                        rowIndex));
            } catch (NumberFormatException e) {

                throw new SAXException("Invalid Data");
            }
            break;
        case TYPE_DATETIME:
            try {
                // The pattern with milliseconds is used only when the text contains a dot.
                // SimpleDateFormat and Calendar.getInstance use the default time zone, and
                // toSerial applies the workbook's Date1904 setting, so ExcelWorkbook options read
                // earlier in the file change the stored serial number.
                Date dt = (new SimpleDateFormat(s.indexOf('.') < 0 ? "yyyy-MM-dd'T'HH:mm:ss"
                        : "yyyy-MM-dd'T'HH:mm:ss.SSS")).parse(s);
                Calendar dt2 = Calendar.getInstance();
                dt2.setTime(dt);
                double d = DateTimeUtil.toSerial(
                        getDocument().getSettings().isDate1904(), dt2);
                currentTable.setNumber(depth, rowIndex, d, currentTable.getFormatIndex(depth,
                        rowIndex));
            } catch (Exception e) {
                DebugLog.log(LogCategory.CALC, e.getMessage(), e);
                throw new SAXException("Invalid Data");
            }
            break;
        case TYPE_BOOLEAN:
            // Booleans must be exactly "0" or "1"; "true" or an empty value throws.
            if (s.equals("0"))
                currentTable.setBoolean(depth, rowIndex, false, currentTable.getFormatIndex(depth,
                        rowIndex));
            else if (s.equals("1"))
                currentTable.setBoolean(depth, rowIndex, true, currentTable.getFormatIndex(depth,
                        rowIndex));
            else
                throw new SAXException("Invalid Data");
            break;
        case TYPE_STRING:
            // The text goes into the document's string table and the cell keeps the index that
            // addString returns.
            currentTable.setStringIndex(depth, rowIndex, document.addString(s),
                    currentTable.getFormatIndex(depth, rowIndex));
            break;
        case TYPE_ERROR:
            // toErrorCode returns -1 for text it does not know, which is rejected before the code
            // is computed again for the store.
            if (FormulaErrorUtil.toErrorCode(s) == -1)
                throw new SAXException("Invalid Data");
            currentTable
                    .setError(depth, rowIndex, FormulaErrorUtil.toErrorCode(s),
                            currentTable.getFormatIndex(depth, rowIndex));
            break;
        // Text from a typeless Data, such as one inside a Comment, is discarded.
        case TYPE_COMMENT:
            break;
        }
        inData = false;
        dataBuffer.delete(0, dataBuffer.length());
    }
    
    /**
     * Hook called when a Cell element ends; does nothing here.
     */
    protected void finishCell(){
    }

    /** endElement handler for spreadsheet extension. */
    protected void endSpreadsheetElement(String qName) throws SAXException {
        // Only Cell, Data, Style and Table have end work here; the row and column cursors move at
        // the next element's start, not at an end.
        if (qName.equalsIgnoreCase("Cell")) {
            finishCell();
        } else if (qName.equalsIgnoreCase("Data")) {
            commitData();
        } else if (qName.equalsIgnoreCase("Style")) {
        	// The finished format is added to the XF table only now, so a StyleID naming this
        	// style resolves only in elements after the Style end.
        	inStyle = false;
            // the table hands back an equal format it holds, so a style is added once it is complete
            styleIdMap.put(currentStyleId, (short) document.getXfTable().add(currentFormat));
        } else if (qName.equalsIgnoreCase("Table")) {
            // An empty table gets used range (0, -1); otherwise updateDimensions replaces the
            // provisional range set from ExpandedRowCount. With ExpandedRowCount="10" and rows
            // present, getLastRow must give 9 or the table is rejected.
            if(rowCount == 0){
                currentTable.setUsedRange(0, -1);
            }else{
                currentTable.updateDimensions();
            }
            if(expandedRowCount != -1 && rowCount >0 && expandedRowCount != currentTable.getLastRow() + 1){
                DebugLog.log(LogCategory.CALC, ">> expandedRowCount : " + expandedRowCount + " , lastRow + 1 : " +  (currentTable.getLastRow() + 1));
                throw new SAXException("Invalid Table@ss:ExpandedRowCount");                
            }
        }
    }

    /** endElement handler for office extension. */
    protected void endOfficeElement(String qName) throws SAXException {
        // Property values are the text of the element just closed; Created is accepted but not
        // stored.
        if (qName.equalsIgnoreCase("Author")) {
            document.getSettings().setAuthor(text);
        } else if (qName.equalsIgnoreCase("Category")) {
            document.getSettings().setCategory(text);
        } else if (qName.equalsIgnoreCase("Created")) {
            // ignored
        } else if (qName.equalsIgnoreCase("Description")) {
            document.getSettings().setDescription(text);
        } else if (qName.equalsIgnoreCase("Keywords")) {
            document.getSettings().setKeywords(text);
        } else if (qName.equalsIgnoreCase("Title")) {
            document.getSettings().setTitle(text);
        }
        else if (qName.equalsIgnoreCase("DocumentProperties")) {
            // Clearing the flag makes property elements that follow DocumentProperties throw.
            inDocumentProperties = false;
        }
    }

    /** a callback for finishing the parsing. */
    @Override
    public void finishDocument() throws SAXException {
        // The superclass finishes first, and only then is the ActiveSheet index, 0 when absent,
        // handed to the document.
        super.finishDocument();

        document.setActiveSheet(activeSheet);
    }

    /** endElement handler for all extension. */
    @Override
    public void endElement(String uri, String localName)
            throws SAXException {
        // HTML and component elements need no end work; elements of other namespaces are ignored.
        if (uri.equalsIgnoreCase("urn:schemas-microsoft-com:office:excel")) {
            endExcelElement(localName);
        } else if (uri.equalsIgnoreCase("urn:schemas-microsoft-com:office:spreadsheet")) {
            endSpreadsheetElement(localName);
        } else if (uri.equalsIgnoreCase("urn:schemas-microsoft-com:office:office")) {
            endOfficeElement(localName);
        }
    }
    
    protected void handleStyles(Attributes attributes)
    		throws SAXException {
    	// Styles must be a direct child of Workbook and carry no attributes.
    	if (!getParentName().equalsIgnoreCase("Workbook")
                || attributes.getLength() > 0) {
            throw new SAXException("Invalid Styles");
        }
    }
    
    protected void handleStyle(Attributes attributes)
            throws SAXException {
    	String id = null;

        // A Style needs Styles as parent and an ss:ID. SAX getValue(String) matches the qualified
        // name, so attributes are found only when the document uses the ss prefix, and the same
        // holds for every attribute lookup in this class.
        if (getParentName().equalsIgnoreCase("Styles")
                && (id = attributes.getValue("ss:ID")) != null) {

            // The map is made at the first Style; a fresh CellFormat starts from its defaults, the
            // child elements write into it, and the Style end registers it.
            if (styleIdMap == null)
                styleIdMap = new HashMap();
            
            currentFormat = new CellFormat();
            currentStyleId = id;
            diagonalFlags = 0;

        } else {
            throw new SAXException("Invalid Style");
        }
    }

    /** alignment handler */
    protected void handleAlignment(Attributes attributes)
            throws SAXException {
        // An Alignment without attributes leaves the format's defaults untouched.
        if (attributes.getLength() == 0) {
            return;
        }

        // get attributes
        String horizontal = attributes.getValue("ss:Horizontal");
        String indent = attributes.getValue("ss:Indent");
        // ReadingOrder, Rotate and VerticalText are read but not applied.
        attributes.getValue("ss:ReadingOrder");
        attributes.getValue("ss:Rotate");
        String shrinkToFit = attributes.getValue("ss:ShrinkToFit");
        String vertical = attributes.getValue("ss:Vertical");
        attributes.getValue("ss:VerticalText");
        String wrapText = attributes.getValue("ss:WrapText");

        // Absent or Automatic leaves horizontal alignment unchanged; each other name maps to a
        // fixed code, Distributed and JustifyDistributed sharing Center's code, and an unknown
        // name throws with the value in the message.
        if (horizontal != null && !horizontal.equalsIgnoreCase("Automatic")) {
            if (horizontal.equalsIgnoreCase("Left")) {
                currentFormat.setHorizontalAlignment(8388608);
            } else if (horizontal.equalsIgnoreCase("Center")) {
                currentFormat.setHorizontalAlignment(16777216);
            } else if (horizontal.equalsIgnoreCase("Right")) {
                currentFormat.setHorizontalAlignment(33554432);
            } else if (horizontal.equalsIgnoreCase("Fill")) {
                currentFormat.setHorizontalAlignment(67108864);
            } else if (horizontal.equalsIgnoreCase("Justify")) {
                currentFormat.setHorizontalAlignment(134217728);
            } else if (horizontal.equalsIgnoreCase("CenterAcrossSelection")) {
                currentFormat.setHorizontalAlignment(268435456);
            } else if(horizontal.equalsIgnoreCase("Distributed")){//ss:ssHorizontalAlignmentDistributed
                currentFormat.setHorizontalAlignment(16777216);
            } else if(horizontal.equalsIgnoreCase("JustifyDistributed")){//ss:ssHorizontalAlignmentJustifyDistributed
                currentFormat.setHorizontalAlignment(16777216);
            }
            else {
                throw new SAXException("Invalid Alignment@ss:Horizontal : " + horizontal);
            }
        }

        if (indent != null) {
            try {
                // Any integer is accepted as the indent level, including a negative one.
                int indentLevel = Integer.parseInt(indent);
                currentFormat.setIndent(indentLevel);
            } catch (NumberFormatException e) {
                throw new SAXException("Invalid Alignment@ss:Indent");
            }

        }
        if (shrinkToFit != null) {
            try {
                // ShrinkToFit accepts only 0 or 1; a value such as 2 throws from inside the try
                // and passes the NumberFormatException catch.
                int s = Integer.parseInt(shrinkToFit);
                if (s == 0) {
                    currentFormat.setShrinkToFit(false);
                } else if (s == 1) {
                    currentFormat.setShrinkToFit(true);
                } else
                    throw new SAXException("Invalid Alignment@ss:ShrinkToFit");
            } catch (NumberFormatException e) {
                throw new SAXException("Invalid Alignment@ss:ShrinkToFit");
            }

        }
        // Vertical has no Automatic case, so any name not listed, Automatic included, throws;
        // Distributed and JustifyDistributed share Center's code.
        if (vertical != null) {
            if (vertical.equalsIgnoreCase("Top")) {
                currentFormat.setVerticalAlignment(0);
            } else if (vertical.equalsIgnoreCase("Center")) {
                currentFormat.setVerticalAlignment(524288);
            } else if (vertical.equalsIgnoreCase("Bottom")) {
                currentFormat.setVerticalAlignment(1048576);
            } else if (vertical.equalsIgnoreCase("Justify")) {
                currentFormat.setVerticalAlignment(2097152);
            } else if (vertical.equalsIgnoreCase("Distributed")){//ss:ssVerticalAlignmentDistributed
                currentFormat.setVerticalAlignment(524288);
            } else if (vertical.equalsIgnoreCase("JustifyDistributed")){//ss:ssVerticalAlignmentJustifyDistributed
                currentFormat.setVerticalAlignment(524288);
            }
            else
                throw new SAXException("Invalid Alignment@ss:Vertical");
        }
        if (wrapText != null) {
            try {
                // WrapText accepts only 0 or 1, in the same way as ShrinkToFit.
                int wt = Integer.parseInt(wrapText);
                if (wt == 0) {
                    currentFormat.setWrapText(false);
                } else if (wt == 1) {
                    currentFormat.setWrapText(true);
                } else
                    throw new SAXException("Invalid Alignment@ss:ShrinkToFit");
            } catch (NumberFormatException e) {
                throw new SAXException("Invalid Alignment@ss:ShrinkToFit");
            }

        }
    }
    
    protected void handleBorders(Attributes attributes) throws SAXException {
    	// Borders must be inside a Style and carry no attributes.
    	if(!inStyle || attributes.getLength() > 0)
    		throw new SAXException("Invalid Borders");
    }

    /** border handler. */
    protected void handleBorder(Attributes attributes)
            throws SAXException {
    	String position;

        // A Border needs Borders as parent and an ss:Position; any position name not listed below
        // throws.
        if (getParentName().equalsIgnoreCase("Borders")
                && (position = attributes.getValue("ss:Position")) != null) {
            String color = attributes.getValue("ss:Color");
            String lineStyle = attributes.getValue("ss:LineStyle");
            String weight = attributes.getValue("ss:Weight");
            // -1 means not given, so a Border overwrites only the side's line style or color that
            // it names; a LineStyle of None maps to 0, which is stored and clears that side.
            byte cf = -1;
            byte colorByte = -1;
            if (lineStyle != null) {
                // parseBorderLineStyle returns -1 for an unknown style and -2 for a bad weight; a
                // Weight without a LineStyle is never checked.
                cf = parseBorderLineStyle(lineStyle,weight);
                if(cf == -1){
                    throw new SAXException("Invalid Border@ss:LineStyle");
                }else if(cf == -2){
                    throw new SAXException("Invalid Border@ss:Weight");
                }
            }
            if (color != null) {
                // parseColorIndex returns 0 when the color does not parse, and 0 passes the checks
                // below, so such a color sets index 0.
                colorByte = parseColorIndex(color);
            }

            if (position.equalsIgnoreCase("Top")) {
                if ( cf > -1 ) {
                    currentFormat.setTopLineStyle(cf);
                }
                if ( colorByte > -1) {
                    currentFormat.setTopColor(colorByte);
                }
            } else if (position.equalsIgnoreCase("Bottom")) {
                if ( cf > -1 ) {
                    currentFormat.setBottomLineStyle(cf);
                }
                if ( colorByte > -1) {
                    currentFormat.setBottomColor(colorByte);
                }
            } else if (position.equalsIgnoreCase("Left")) {
                if ( cf > -1 ) {
                    currentFormat.setLeftLineStyle(cf);
                }
                if ( colorByte > -1) {
                    currentFormat.setLeftColor(colorByte);
                }
            } else if (position.equalsIgnoreCase("Right")) {
                if ( cf > -1 ) {
                    currentFormat.setRightLineStyle(cf);
                }
                if ( colorByte > -1) {
                    currentFormat.setRightColor(colorByte);
                }
            } else if (position.equalsIgnoreCase("DiagonalLeft")) {
                // Both diagonal positions share one line style and one color in the format, so
                // when a style has both, the later Border's values win while the flags keep both
                // bits.
                diagonalFlags |= 1;
                currentFormat.setDiagonalFlags(diagonalFlags);
                if ( cf > -1 ) {
                    currentFormat.setDiagonalLineStyle(cf);
                }
                if ( colorByte > -1) {
                    currentFormat.setDiagonalColor(colorByte);
                }
            } else if (position.equalsIgnoreCase("DiagonalRight")) {
                diagonalFlags |= 2;
                currentFormat.setDiagonalFlags(diagonalFlags);
                if ( cf > -1 ) {
                    currentFormat.setDiagonalLineStyle(cf);
                }
                if ( colorByte > -1) {
                    currentFormat.setDiagonalColor(colorByte);
                }
            } else
                throw new SAXException("Invalid Border");
        } else
            throw new SAXException("Invalid Border");
    }

    /** font handler. */
    protected void handleFont(Attributes attributes) throws SAXException {
    	// A Font outside a Style throws; one without attributes keeps the format's current font
    	// index.
    	if(!inStyle)
    		throw new SAXException("Invalid Font");
        if (attributes.getLength() == 0) {
            return;
        }
        // get attributes
        String bold = attributes.getValue("ss:Bold");
        String color = attributes.getValue("ss:Color");
        String fontName = attributes.getValue("ss:FontName");
        String italic = attributes.getValue("ss:Italic");
        String outline = attributes.getValue("ss:Outline");
        String shadow = attributes.getValue("ss:Shadow");
        String size = attributes.getValue("ss:Size");
        String strikeThrough = attributes.getValue("ss:StrikeThrough");
        String underline = attributes.getValue("ss:Underline");
        String verticalAlign = attributes.getValue("ss:VerticalAlign");

        // CharSet and Family are read but not applied.
        attributes.getValue("x:CharSet");
        attributes.getValue("x:Family");

        // start from a copy of the default style's font
        TextFormat destCf = (TextFormat) document.getFontTable().get(
                new CellFormat().getFontIndex()).clone();

        // Since destCf is a clone, the font table entry it came from is not changed; attributes
        // absent here keep that entry's values.
        if (bold != null) {
            if (bold.equals("0")) {
                destCf.setBold(false);
            } else if (bold.equals("1")) {
                destCf.setBold(true);
            } else
                throw new SAXException("Invalid Font@ss:Bold");
        }
        if (color != null) {
            // A color that does not parse gives index 0, not an error.
            byte fontColor = parseColorIndex(color);
            destCf.setColorIndex(fontColor);
        }
        if (fontName != null) {
            destCf.setFontName(fontName);
        }
        if (italic != null) {
            if (italic.equals("0")) {
                destCf.setItalic(false);
            } else if (italic.equals("1")) {
                destCf.setItalic(true);
            } else
                throw new SAXException("Invalid Font@ss:Italic");
        }
        if (outline != null) {
            if (outline.equals("0")) {
                destCf.setOutline(false);
            } else if (outline.equals("1")) {
                destCf.setOutline(true);
            } else
                throw new SAXException("Invalid Font@ss:Outline");
        }
        if (shadow != null) {
            if (shadow.equals("0")) {
                destCf.setShadow(false);
            } else if (shadow.equals("1")) {
                destCf.setShadow(true);
            } else
                throw new SAXException("Invalid Font@ss:Shadow");
        }
        if (size != null) {
            try {
                double fontSize = Double.parseDouble(size);
                // Size may have a fraction, for example "10.5", and is stored as float.
                destCf.setFontSize((float) fontSize);
            } catch (NumberFormatException e) {
                throw new SAXException("Invalid Font@ss:Size");
            }
        }       
        if (strikeThrough != null) {
            if (strikeThrough.equals("0")) {
                destCf.setStrike(false);
            } else if (strikeThrough.equals("1")) {
                destCf.setStrike(true);
            } else
                throw new SAXException("Invalid Font@ss:StrikeThrough");
        }
        if (underline != null) {
            // Underline names map through parseUnderline; None gives 0, and an unknown name gives
            // -1 and throws.
            byte b = parseUnderline(underline);
            if (b == -1) {
                throw new SAXException("Invalid Font@ss:Underline");
            }
            destCf.setUnderline(b);
        }
        // None leaves both subscript and superscript off; at most one of them is set per Font.
        if (verticalAlign != null
                && !verticalAlign.equalsIgnoreCase("None")) {
            if (verticalAlign.equalsIgnoreCase("Subscript")) {// subscript
                destCf.setSubscript(true);
            } else if (verticalAlign.equalsIgnoreCase("Superscript")) {
                destCf.setSuperscript(true);
            } else
                throw new SAXException("Invalid Font@ss:VerticalAlign");
        }
        // The edited font is added to the font table, and the index returned, cast to short,
        // becomes the format's font.
        short newIndex = (short) document.getFontTable().add(destCf);
        currentFormat.setFontIndex(newIndex);
    }

    /** interior handler. */
    protected void handleInterior(Attributes attributes)
            throws SAXException {
    	// Interior is valid only inside a Style.
    	if(!inStyle)
    		throw new SAXException("Invalid Interior");
        String color = attributes.getValue("ss:Color");
        String pattern = attributes.getValue("ss:Pattern");
        String patternColor = attributes.getValue("ss:PatternColor");
        boolean backColorSpecified = false;
        // An unknown pattern name throws; Solid, code 1, makes ss:Color the foreground color
        // instead of the background.
        if (pattern != null) {
            byte patternByte = parsePatternIndex(pattern);
            if (patternByte < 0) {
                throw new SAXException("Invalid Interior@ss:Pattern");
            }
            currentFormat.setFillPattern(patternByte);
            // solid pattern
            if(patternByte == 1){
                backColorSpecified = true;
            }
        }
        // With a non-solid or missing pattern, ss:Color becomes the background; a negative palette
        // index is stored as 0.
        if (color != null) {
            byte fillColor = parseColorIndex(color);
            
            if ( fillColor < 0 ) {
                fillColor = 0;
            }
            if(backColorSpecified){
                    currentFormat.setFillForegroundColor(fillColor);
            }else{
                    currentFormat.setFillBackgroundColor(fillColor);
            }
        }
        // PatternColor is applied last, so with Solid and both colors given, PatternColor replaces
        // the foreground that ss:Color set; a negative index here throws.
        if (patternColor != null) {
            byte patternColorIndex = parseColorIndex(patternColor);
            if ( patternColorIndex > -1) {
                currentFormat.setFillForegroundColor(patternColorIndex);
            }else
                throw new SAXException("Invalid Interior@ss:PatternColor");
        }  
    }

    /** this is to map style formats. */
    protected void handleNumberFormat(Attributes attributes)
            throws SAXException {
    	// NumberFormat is valid only inside a Style; a missing or empty ss:Format keeps the
    	// default format code.
    	if(!inStyle)
    		throw new SAXException("Invalid NumberFormat");
        String formatString = attributes.getValue("ss:Format");

        if (formatString == null || formatString.equals("")) {
            return;
        }        
        
		// The code is converted with the symbols captured in the constructor, and the index that
		// getNumberFormats().getIndex returns for it is stored in the format.
		formatString = FormatConverter.toFormatCode(formatString, localeSymbol,
				groupingSeparator, decimalSeparator);
        currentFormat.setFormatCode(document.getNumberFormats().getIndex(formatString));

    }

    protected void handleNames(Attributes attrs) throws SAXException {
        // Names may sit under Workbook or Worksheet; only placement is checked here and nothing is
        // stored.
        if (getParentName().equalsIgnoreCase("Workbook")
                || getParentName().equalsIgnoreCase("Worksheet")) {
            
        } else {
            throw new SAXException("Invalid Names");
        }
    }

    /** namedrange handler. */
    protected void handleNamedRange(Attributes attrs)
            throws SAXException {
        // NamedRange must be under Names; its attributes are not read.
        if (getParentName().equalsIgnoreCase("Names")) {
        } else {
            throw new SAXException("Invalid NamedRange");
        }

    }

    /** worksheet handler. */
    protected void handleWorksheet(Attributes attributes)
            throws SAXException {
        // Every Worksheet needs ss:Name. tableIndex is raised before createTable, the new sheet is
        // appended to tables, and the pane and active cell state is reset so one sheet's view
        // settings do not reach the next.
        if (!getParentName().equalsIgnoreCase("Workbook")) {
            throw new SAXException("Invalid Worksheet");
        } else {
            String tableName = attributes.getValue("ss:Name");
            if (tableName == null) {
                throw new SAXException("Invalid Worksheet@ss:Name");
            }

            tableIndex++;
            currentTable = createTable(tableIndex);
            currentTable.setName(tableName);
            tables.add(currentTable);
            activeRow = 0;
            activeCol = 0;
            activePane = 3;
            paneNumber = 3;
        }
    }
    
    /** table handler. */
    protected void handleTable(Attributes attributes) throws SAXException {
        // A Table must be under Worksheet; the row counter and both expanded counts are reset
        // before the attributes are read.
        if (!getParentName().equalsIgnoreCase("Worksheet")) {
            throw new SAXException("Invalid Table");
        }
        rowCount = 0;
        String defaultColWidth = attributes.getValue("ss:DefaultColumnWidth");
        String defaultRowHeight = attributes.getValue("ss:DefaultRowHeight");
        String expandedColCount = attributes.getValue("ss:ExpandedColumnCount");
        String expandedRowCount = attributes.getValue("ss:ExpandedRowCount");
        String leftCell = attributes.getValue("ss:LeftCell");
        String styleId = attributes.getValue("ss:StyleID");
        String topCell = attributes.getValue("ss:TopCell");
        // FullColumns and FullRows are read but not applied.
        attributes.getValue("x:FullColumns");//Obsolete
        attributes.getValue("x:FullRows");//Obsolete        
        this.expandedColumnCount = -1;
        this.expandedRowCount = -1;
        if (defaultColWidth != null) {

            try {
                // set default column width to table.
                double columnWidth =  Double.parseDouble(defaultColWidth);
                // A negative width throws; a valid width goes from points to twips, then through
                // ScaleUtil.toViewX, and is narrowed to short.
                if(columnWidth < 0){
                    throw new SAXException("Invalid Table@ss:ExpandedRowCount");
                }
                int pwidth = ScaleUtil.toViewX((int) ScaleUtil.pointsToTwips(columnWidth));
                currentTable.getColumnInfos().setDefaultWidth((short)pwidth);
            } catch (NumberFormatException e) {
                throw new SAXException("Invalid Table@ss:DefaultColumnWidth");
            }
        }
        if (defaultRowHeight != null) {
            try {
                double rowHeight = Double.parseDouble(defaultRowHeight);
                if(rowHeight < 0){
                    throw new SAXException("Invalid Table@ss:ExpandedRowCount");
                }
                // Default row height goes from points to twips without the view conversion used
                // for widths.
                currentTable.setDefaultRowHeight((short)ScaleUtil.pointsToTwips(rowHeight));
            } catch (NumberFormatException e) {
                throw new SAXException("Invalid Table@ss:DefaultRowHeight");
            }
        }
        if (expandedColCount != null) {
            try {
                int ecc = Integer.parseInt(expandedColCount);
                if(ecc < 0){
                    throw new SAXException("Invalid Table@ss:ExpandedRowCount");
                }
                this.expandedColumnCount = ecc;
            } catch (NumberFormatException e) {
                throw new SAXException("Invalid Table@ss:ExpandedColCount");
            }
        }
        if (expandedRowCount != null) {
            try {
                int erc = Integer.parseInt(expandedRowCount);
                if(erc < 0){
                    throw new SAXException("Invalid Table@ss:ExpandedRowCount");
                }
                this.expandedRowCount = erc;
                // ExpandedRowCount gives a provisional used range; "10" sets rows 0 to 9, and the
                // Table end replaces it and checks the count.
                currentTable.setUsedRange( 0, this.expandedRowCount - 1 );
            } catch (NumberFormatException e) {
                throw new SAXException("Invalid Table@ss:ExpandedRowCount");
            }
        }
        if (leftCell != null) {
            try {
                int lc = Integer.parseInt(leftCell);
                if(lc < 1){
                    throw new SAXException("Invalid Table@ss:LeftCell");
                }
                // LeftCell is 1-based; "1" gives offset 0 and values below 1 throw. Without the
                // attribute the offset returns to 0, so a previous table's offset is not reused.
                this.leftCellOffset = lc -1;
            } catch (NumberFormatException e) {
                throw new SAXException("Invalid Table@ss:LeftCell");
            }
        }else{
            this.leftCellOffset = 0;
        }
        if(styleId != null){
            // The style must already be in styleIdMap; an unknown ID throws.
            short sid = lookupStyleId(styleId);
            if(sid < 0){
                throw new SAXException("Invalid Row@ss:StyleID");
            }else{
                currentTable.setDefaultFormatIndex(sid);

                // apply the table style to every column
                ColumnModel colModel = currentTable.getColumnInfos();
                
                ColumnInfo ci = null;
    			// Every column from 0 to document.getMaxColumn(), inclusive, gets a new ColumnInfo
    			// with the table style and the default width set just above, replacing any entry
    			// there; later Column elements edit these entries.
    			short lastColumn = (short) document.getMaxColumn();
    			for(int c = 0; c <= lastColumn; c++)
    			{
    				ci = createColumnInfo(c, c, currentTable.getColumnInfos().getDefaultWidth(), sid);
    				colModel.set(c, ci);
    			}
            }
        }
        if (topCell != null) {
            try {
                int tc = Integer.parseInt(topCell);
                if(tc < 1){
                    throw new SAXException("Invalid Table@ss:TopCell");
                }
                this.topCellOffset = tc - 1;
            } catch (NumberFormatException e) {
                throw new SAXException("Invalid Table@ss:TopCell");
            }
        }else{
            this.topCellOffset = 0;            
        }
        
        // reset the position before the first row and column
        rowIndex = -1;
        // Both cursors start one before their first position so the first Row or Column without
        // ss:Index lands there after incrementing; with TopCell="5" the first Row is row 4, and
        // the first Column is column 0.
        depth = -1 + topCellOffset;
    }

    /**
     * Factory for column entries, called by handleTable and handleColumn; a subclass may override
     * it to supply its own ColumnInfo.
     */
    protected ColumnInfo createColumnInfo(int from, int to, short defaultWidth, short defaultIndex) {
    	return new ColumnInfo(from, to, defaultWidth, defaultIndex);
	}    
    
    /** column handler. */
    protected void handleColumn(Attributes attributes)
            throws SAXException {
        // Here rowIndex serves as the column cursor, and the LeftCell offset does not apply to
        // columns.
        if (!getParentName().equalsIgnoreCase("Table")) {
            throw new SAXException("Invalid Column");
        }
        
        // Caption and AutoFitWidth are read but not applied.
        attributes.getValue("c:Caption");
        attributes.getValue("ss:AutoFitWidth");
        String hidden = attributes.getValue("ss:Hidden");
        String index = attributes.getValue("ss:Index");
        String span = attributes.getValue("ss:Span");
        String styleId = attributes.getValue("ss:StyleID");
        String width = attributes.getValue("ss:Width");
        // ss:Index is 1-based, so Index="3" puts the cursor on column 2; without it the cursor
        // moves one past the previous Column, counting its Span.
        if (index != null) {
            try {
                int ind = Integer.parseInt(index);
                ind--;
                this.rowIndex = ind;
            } catch (NumberFormatException e) {
                throw new SAXException("Invalid Column@ss:Index");
            }
        } else {
            this.rowIndex++;
        }
        // An existing entry, such as one made by a table StyleID, is edited in place; otherwise a
        // new one is made with the default width and format index 0.
        ColumnInfo ci = currentTable.getColumnInfos().get(rowIndex);
        if(ci == null){
            ci = createColumnInfo(rowIndex, rowIndex, currentTable.getColumnInfos().getDefaultWidth(), (short)0);
            currentTable.getColumnInfos().set(rowIndex, ci);
        }
        if (hidden != null) {
            if (hidden.equals("0")) {
                ci.setHidden(false);
            } else if (hidden.equals("1")) {
                ci.setHidden(true);
            } else
                throw new SAXException("Invalid Column@ss:Hidden");
        }
        // A column StyleID must name a finished style; its index replaces the column's format.
        if (styleId != null) {// parseStyleID
            short s = lookupStyleId(styleId);
            if (s < 0) {
                throw new SAXException("Invalid Column@ss:StyleID");
            } else {
                ci.setXfIndex(s);
            }
        }

        if (width != null) {
            try {
                double widthValue = Double.parseDouble(width);
                // Width is converted like the table's default width; setWidth receives false as
                // its second argument.
                ci.setWidth((short)ScaleUtil.toViewX((int) ScaleUtil.pointsToTwips(widthValue)), false);                
            } catch (NumberFormatException e) {
                throw new SAXException("Invalid Column@ss:Width");
            }
        }
        if (span != null) {
            try {
                // Span counts extra columns: Span="2" on column 2 makes the entry cover columns 2
                // to 4 and leaves the cursor on 4, so the next Column without Index is column 5.
                int s = Integer.parseInt(span);
                ci.setLastColumn(ci.getLastColumn()+s);
                rowIndex += s;
            } catch (NumberFormatException e) {
                throw new SAXException("Invalid Column@ss:Span");
            }
        }
    }
    
    /** row handler. */
    protected void handleRow(Attributes attributes) throws SAXException {
        if (!getParentName().equalsIgnoreCase("Table")) {
            throw new SAXException("Invalid Row");
        }
        // Every Row counts toward rowCount, including rows that carry only formatting.
        this.rowCount++;
        attributes.getValue("c:Caption");
        String autoFitHeight = attributes.getValue("ss:AutoFitHeight");
        String hidden = attributes.getValue("ss:Hidden");        
        String index = attributes.getValue("ss:Index");
        String span = attributes.getValue("ss:Span");
        String styleId = attributes.getValue("ss:StyleID");
        String height = attributes.getValue("ss:Height");

        // ss:Index is 1-based and the TopCell offset is added; with offset 0, Index="4" puts the
        // row at 3, and without Index the row follows the previous one, counting any Span.
        if (index != null) {
            try {
                int ind = Integer.parseInt(index);
                ind--;
                this.depth = ind + topCellOffset;
            } catch (NumberFormatException e) {
                throw new SAXException("Invalid Row@ss:Index");
            }
        } else {
            this.depth++;
        }
        
        // The column cursor restarts for each Row at one before the LeftCell offset, so the Row's
        // first Cell lands on that offset.
        this.rowIndex = -1 + leftCellOffset;
        
        RowInfo rowInfo = null;
        // The existing row entry is edited when there is one; otherwise createRowInfo makes one
        // for this row.
        rowInfo = currentTable.getRowInfo(depth);
        if (rowInfo == null) {
            rowInfo = createRowInfo(depth);
        }

        if (hidden != null) {
            if (hidden.equals("0")) {
                rowInfo.setHidden(false);           
            } else if (hidden.equals("1")) {
                rowInfo.setHidden(true);                
            } else
                throw new SAXException("Invalid Row@ss:Hidden");
        }
        if (styleId != null) {// parseStyleID
            short s = lookupStyleId(styleId);
            if (s < 0) {
                throw new SAXException("Invalid Row@ss:StyleID");
            } else {
                rowInfo.setXfIndex(s);
            }
        }
        
        if (autoFitHeight != null) { // default[1]: boolean.
            // AutoFitHeight 0 marks a custom height and 1 clears it; any other value throws.
            if (autoFitHeight.equals("0")) {
                rowInfo.setCustomHeight(true);
            } else if (autoFitHeight.equals("1")) {
                rowInfo.setCustomHeight(false);
            } else
                throw new SAXException("Invalid Row@ss:Hidden");
        }
        
        // rowHeight is set last.
        if (height != null) {
            // Height is applied after the style and fit flags, converted from points to twips and
            // narrowed to short.
            try {
                double heightValue =  Double.parseDouble(height);
                rowInfo.setHeight( (short)ScaleUtil.pointsToTwips(heightValue));
            } catch (NumberFormatException e) {
                throw new SAXException("Invalid Row@ss:Height");
            }
        }        

        if (span != null) {
            try {
                int s = Integer.parseInt(span);
                // Span copies the finished row entry to the next Span rows, so the copies carry
                // the hidden flag, style and height: a row at 3 with Span="2" fills rows 4 and 5
                // and moves the cursor to 5, so the next Row without Index is row 6.
                for (int i =depth + 1; i <= depth + s; i++){
                    currentTable.setRowInfo(i, (RowInfo)rowInfo.clone());
                }
                depth += s;
            } catch (NumberFormatException e) {
                throw new SAXException("Invalid Row@ss:Span");
            }
        }
    }
    
    protected void handleCell(Attributes attributes)
            throws SAXException {
	    
        // A Cell must be under Row; PasteFormula, ArrayRange, HRef and HRefScreenTip are read but
        // not applied.
        if (!getParentName().equalsIgnoreCase("Row")) {
            throw new SAXException("Invalid Cell");
        }
        attributes.getValue("c:PasteFormula");
        attributes.getValue("ss:ArrayRange");
        String formula = attributes.getValue("ss:Formula");
        attributes.getValue("ss:HRef");
        String index = attributes.getValue("ss:Index");
        String mergeAcross = attributes.getValue("ss:MergeAcross");
        String mergeDown = attributes.getValue("ss:MergeDown");
        String styleId = attributes.getValue("ss:StyleID");       
        attributes.getValue("x:HRefScreenTip");
        // ss:Index is 1-based and the LeftCell offset is added; without Index the cell follows the
        // previous one.
        if (index != null) {
            try {
                int ind = Integer.parseInt(index);
                ind--;
                this.rowIndex = ind + leftCellOffset;
            } catch (NumberFormatException e) {
                throw new SAXException("Invalid Cell@ss:Index");
            }
        } else {
            this.rowIndex++;
        }

        // skip past a merged range that already covers this cell
    	CellRange cTMNode = findCellRange(currentTable, depth, rowIndex);
    	// The jump also applies after an explicit Index: a cell at row 4, column 2 where a merge
    	// covers rows 3 to 5 and columns 2 to 3 moves to column 4. This is also how the Cell after
    	// a MergeAcross skips the columns that merge took.
    	if (cTMNode != null)
    	{    		            
    		 rowIndex = cTMNode.getLastColumn() + 1;
    	}    	
    	
        // The format is set before any Data, so commitData later stores the value with this
        // format.
        if(styleId != null){
            short sid = lookupStyleId(styleId);
            if(sid < 0){
                throw new SAXException("Invalid Cell@ss:StyleID");
            }else{
                currentTable.setCellFormat(depth, rowIndex, sid);                
            }
        }        
        // MergeAcross and MergeDown extend a one-cell range from this position; at row 0, column
        // 1, MergeAcross="2" and MergeDown="1" give rows 0 to 1 and columns 1 to 3. A negative
        // count throws.
        if (mergeAcross != null || mergeDown != null) {
            CellRange cell = new CellRange(depth, rowIndex, 
                    depth, rowIndex);
            if (mergeAcross != null) {
                try {
                    int across = Integer.parseInt(mergeAcross);
                    if(across < 0){
                        throw new SAXException("Invalid Cell@ss:MergeAcross");                        
                    }
                    cell.setLastColumn(rowIndex + across);
                }catch (NumberFormatException e) {
                    throw new SAXException("Invalid Cell@ss:MergeAcross");
                }
            }
            if (mergeDown != null) {
                try {
                    int down = Integer.parseInt(mergeDown);
                    if(down < 0){
                        throw new SAXException("Invalid Cell@ss:MergeDown");                        
                    }
                    cell.setLastRow(depth + down);
                }catch (NumberFormatException e) {
                    throw new SAXException("Invalid Cell@ss:MergeDown");
                }
            }
            
            // The format now on the top-left cell, which includes this cell's StyleID, is spread
            // over the whole merge.
            applyRangeStyle( cell, currentTable.getFormatIndex(depth, rowIndex) );
        }        
        // validateFormula runs for every Cell, with a null formula when there is none; the formula
        // text is not stored here.
        if(!validateFormula(formula, tableIndex, depth, rowIndex)){
            throw new SAXException("Invalid Cell@ss:Formula");
        }
    }    

    // Hook for subclasses to validate a cell formula.
    protected boolean validateFormula(String formula, int sheetIndex, int row, int col){
        // Accepts every formula, null included; a subclass may override it to return false, which
        // makes handleCell throw.
        return true;
    }
    
    // Applies the range's style to every cell in a merged range and registers the merge.
    protected void applyRangeStyle( CellRange cell, short style ) {
        // When the given format is not yet merged, a clone with the merged flag is added and its
        // index written to every position of the range, through the cell for non-empty cells and
        // through setCellFormat for empty ones, so a 2 by 3 merge gets six format writes.
        CellFormat cellStyle = document.getXfTable().get( style );
        if ( !cellStyle.isMerged() ) {
            CellFormat topStyle = (CellFormat) cellStyle.clone();
            topStyle.setMerged( true );
            short s = (short)document.getXfTable().add( topStyle );                        
            for ( int r = cell.getFirstRow(); r <= cell.getLastRow(); r++ ){
                for ( int c = cell.getFirstColumn(); c <= cell.getLastColumn(); c++ ) {
                    Cell cellData = currentTable.getCell( r, c );
                    if (cellData!=null && !cellData.isEmpty()) {
                        cellData.setFormatIndex( document, s );
                    }                
                    else {
                        currentTable.setCellFormat(r, c, s);
                    }                    
                }            
            }
        }
        // The range is registered even when the format was already merged, so handleCell and the
        // WorksheetOptions end can find it.
        currentTable.getMergedCells().add( cell );
    }
    
    protected void handleNamedCell(Attributes attrs)
            throws SAXException {
        // NamedCell must be under Cell; its attributes are not read.
        if (!getParentName().equalsIgnoreCase("Cell")) {
            throw new SAXException("Invalid NamedCell");
        }
    }

    protected void handleData(Attributes attributes) throws SAXException {
        String type = attributes.getValue("ss:Type");
        String ticked = attributes.getValue("x:Ticked");  

        // Data is valid under Cell with an ss:Type or under Comment without one; a typed Data
        // inside Comment or a typeless one inside Cell throws.
        if ((!getParentName().equalsIgnoreCase("Cell") || (type == null))
                && (!getParentName().equalsIgnoreCase("Comment") || (type != null))) {
            throw new SAXException("Invalid Data@ss:Type");
        }
        // Typeless Data becomes TYPE_COMMENT, whose text commitData drops; an unknown type name
        // throws.
        if(type == null){
            dataType = TYPE_COMMENT;
        }else if (type.equalsIgnoreCase("Number")) {
            dataType = TYPE_NUMBER;
        } else if (type.equalsIgnoreCase("DateTime")) {
            dataType = TYPE_DATETIME;
        } else if (type.equalsIgnoreCase("Boolean")) {
            dataType = TYPE_BOOLEAN;
        } else if (type.equalsIgnoreCase("String")) {
            dataType = TYPE_STRING;
        } else if (type.equalsIgnoreCase("Error")) {
            dataType = TYPE_ERROR;
        } else
            throw new SAXException("Invalid Data@ss:Type");
        if (ticked != null) {
            if (ticked.equals("0")) {
                dataTicked = false;
            } else if (ticked.equals("1")) {
                dataTicked = true;
            } else
                throw new SAXException("Invalid Data@ss:Ticked");
        } else
            dataTicked = false;

        // inData is set last, so a rejected Data never starts buffering.
        inData = true;
    }

    protected void handleComment(Attributes attributes) throws SAXException {
        // A Comment must be under Cell; the Data inside it sets the same type again, and its text
        // is dropped.
        if(!getParentName().equalsIgnoreCase("Cell")){
            throw new SAXException("Invalid Comment");
        }
        
        this.dataType = TYPE_COMMENT;
    }

    /**
     * Factory for header and footer objects used by handleHeader and handleFooter; a subclass may
     * override it.
     */
    protected HeaderFooter createHeaderFooter(){
        return new HeaderFooter(document);
    }
    
    protected void handleFooter(Attributes attributes) throws SAXException {
        // Throws only when outside WorksheetOptions with PageSetup as parent. x:Data is split into
        // left, center and right sections, and each section found becomes a run list; sections not
        // found stay unset.
        if (!inWorksheetOptions
                && getParentName().equalsIgnoreCase("PageSetup")) {
            throw new SAXException("Invalid Footer");
        }
        String dataStr = attributes.getValue("x:Data");

        if (dataStr != null) {
            String[] data = splitHeaderFooter(dataStr);

            HeaderFooter footer = createHeaderFooter();
            if (data != null && data[0] != null) {
                HeaderFooterRun[] left = parseHeaderFooterRuns(data[0]);
                footer.setLeft(left);
            }
            if (data != null && data[1] != null) {
                HeaderFooterRun[] center = parseHeaderFooterRuns(data[1]);
                footer.setCenter(center);
            }
            if (data != null && data[2] != null) {
                HeaderFooterRun[] right = parseHeaderFooterRuns(data[2]);
                footer.setRight(right);
            }

            // The new footer replaces the sheet's footer only when x:Data is given; x:Margin is
            // applied on its own.
            currentTable.getPageSetup().setFooter(footer);
        }

        // x:Margin
        String margin = attributes.getValue("x:Margin");
        if (margin != null) {
            try {
                double d = Double.parseDouble(margin);
                currentTable.getPageSetup().setFooterMargin(convertMargin(d));
            } catch (NumberFormatException e) {
                throw new SAXException("Invalid x:Margin");
            }
        }
    }

    protected void handleHeader(Attributes attributes) throws SAXException {
        // Same steps as handleFooter, writing the header and the header margin instead.
        if (!inWorksheetOptions
                && getParentName().equalsIgnoreCase("PageSetup")) {
            throw new SAXException("Invalid Header");
        }
        String dataStr = attributes.getValue("x:Data");

        if (dataStr != null) {
            String[] data = splitHeaderFooter(dataStr);

            HeaderFooter header = createHeaderFooter();
            if (data != null && data[0] != null) {
                HeaderFooterRun[] left = parseHeaderFooterRuns(data[0]);
                header.setLeft(left);
            }
            if (data != null && data[1] != null) {
                HeaderFooterRun[] center = parseHeaderFooterRuns(data[1]);
                header.setCenter(center);
            }
            if (data != null && data[2] != null) {
                HeaderFooterRun[] right = parseHeaderFooterRuns(data[2]);
                header.setRight(right);
            }

            currentTable.getPageSetup().setHeader(header);
        }

        // x:Margin
        String margin = attributes.getValue("x:Margin");
        if (margin != null) {
            try {
                double d = Double.parseDouble(margin);
                currentTable.getPageSetup().setHeaderMargin(convertMargin(d));
            } catch (NumberFormatException e) {
                throw new SAXException("Invalid x:Margin");
            }
        }
    }
    
    protected void handlePageMargins(Attributes attributes) throws SAXException {
        // Each margin arrives in inches and is converted by convertMargin; absent margins keep
        // their values, and a value that does not parse throws with the attribute's name.
        if (!inWorksheetOptions
                && getParentName().equalsIgnoreCase("PageSetup")) {
            throw new SAXException("Invalid PageMargins");
        }

        String bottom = attributes.getValue("x:Bottom");
        String left = attributes.getValue("x:Left");
        String right = attributes.getValue("x:Right"); 
        String top = attributes.getValue("x:Top");
        
        if (bottom != null) {
            try {                
                double d = Double.parseDouble(bottom);  
                currentTable.getPageSetup().setBottomMargin(convertMargin(d));
            } catch (NumberFormatException e) {
                throw new SAXException("Invalid x:Bottom");
            }            
        }

        if (left != null) {
            try {                
                double d = Double.parseDouble(left);
                currentTable.getPageSetup().setLeftMargin(convertMargin(d));
            } catch (NumberFormatException e) {
                throw new SAXException("Invalid x:Left");
            }
        }

        if (right != null) {
            try {                
                double d = Double.parseDouble(right);
                currentTable.getPageSetup().setRightMargin((double) convertMargin(d));
            } catch (NumberFormatException e) {
                throw new SAXException("Invalid x:Right");
            }
        }

        if (top != null) {
            try {                
                double d = Double.parseDouble(top);  
                currentTable.getPageSetup().setTopMargin(convertMargin(d));
            } catch (NumberFormatException e) {
                throw new SAXException("Invalid x:Top");
            }            
        }     

    }
    
    protected void handleLayout(Attributes attributes) throws SAXException {
        // Only the value Landscape and the value 1 switch options on; any other value, or no
        // attribute, leaves the page setup unchanged rather than clearing it.
        if (!inWorksheetOptions
                && getParentName().equalsIgnoreCase("PageSetup")) {
            throw new SAXException("Invalid Layout");
        }

        String orientation = attributes.getValue("x:Orientation");
        String centerHorizontal = attributes.getValue("x:CenterHorizontal");
        String centerVertical = attributes.getValue("x:CenterVertical");        

        if(orientation != null && orientation.equalsIgnoreCase("Landscape")){
            currentTable.getPageSetup().setLandscape(true);
        }
        if(centerHorizontal != null && centerHorizontal.equalsIgnoreCase("1")){
            currentTable.getPageSetup().setHorizontallyCentered(true);            
        }
        if(centerVertical != null && centerVertical.equalsIgnoreCase("1")){
            currentTable.getPageSetup().setVerticallyCentered(true);            
        }

    }

    // for debug
    protected void printElementStack(){
        // Logs the element stack for debugging; parsing never calls it.
        DebugLog.log(LogCategory.CALC, ">>> Crrent Element Stack : ");
        DebugLog.log(LogCategory.CALC, elementStack.toString());
    }

    /**
     * this method is to parse a color index string.
     */
    private byte parseColorIndex(String color) {
        // XmlUtils.parseColor reads the color text; when it gives null the method returns 0,
        // otherwise the palette index that findIndex gives for the color's RGB value.
        Color c = XmlUtils.parseColor(color);
        if (c != null) {
            return document.getPalette().findIndex(c.getRGB());
        } else {
            return 0;
        }
    }

    /**
     * this method is to translate a styleId to internal shortkey.
     */
    private short lookupStyleId(String styleId) {
        // Returns -1 when the ID is not in the map; each caller turns that into a SAXException
        // naming its element.
        Object keyObj = styleIdMap.get(styleId);
        if (keyObj != null)
            return ((Short) keyObj).shortValue();
        return -1;
    }

    private byte parseBorderLineStyle(String lineStyle,String weightStr) {

        // Weight is truncated to an int, so "1.5" counts as 1, and is checked before the name, so
        // a negative or non-numeric weight returns -2 even for an unknown style. Continuous picks
        // a code by weight 0, 1, 2, or 3 and over; Dash, DashDot and DashDotDot pick one of two
        // codes by weight below 2; None, SlantDashDot, Dot and Double ignore weight; an unknown
        // name returns -1.
        int weight = 0;
        try{
            if(weightStr!=null){
                weight = (int) Double.parseDouble(weightStr);
                if(weight < 0)
                    return -2;
            }
        }catch(NumberFormatException e){
            return -2;
        }
        if (lineStyle.equalsIgnoreCase("None")) {
            return 0;
        } else if (lineStyle.equalsIgnoreCase("Continuous")) {
            if(weight == 0){
                return 25;
            }
            else if(weight == 1){
                return 1;
            }
            else if(weight == 2){
                return 2;
            }
            else{
                return 3;
            }
        } else if (lineStyle.equalsIgnoreCase("Dash")) {
            if(weight<2){
                return 25;
            }else{
                return 42;
            }
        } else if (lineStyle.equalsIgnoreCase("DashDot")) {
            if(weight <2){
                return 49;
            }else{
                return 50;
            }            
        } else if (lineStyle.equalsIgnoreCase("DashDotDot")) {
            if(weight <2){
                return 57;
            }else{
                return 58;
            } 
        } else if (lineStyle.equalsIgnoreCase("SlantDashDot")) {
            return 66;
        } else if (lineStyle.equalsIgnoreCase("Dot")) {
            return 17;
        } else if (lineStyle.equalsIgnoreCase("Double")) {
            return 10;
        } else
            return -1;

    }
    
    /**
     * Maps an underline name, compared without case, to a fixed code, or -1 when the name is
     * unknown.
     */
    private byte parseUnderline(String underLine) {
        if (underLine.equalsIgnoreCase("None")) {
            return 0;
        } else if (underLine.equalsIgnoreCase("Single")) {
            return 1;
        } else if (underLine.equalsIgnoreCase("Double")) {
            return 2;
        } else if (underLine.equalsIgnoreCase("SingleAccounting")) {
            return 33;
        } else if (underLine.equalsIgnoreCase("DoubleAccounting")) {
            return 34;
        } else
            return -1;
    }

    /**
     * Maps a pattern name to a fixed code; None gives 0, Solid gives 1, which handleInterior
     * tests, and an unknown name gives -1.
     */
    private byte parsePatternIndex(String pattern) {
        if (pattern.equalsIgnoreCase("None")) {
            return 0;
        } else if (pattern.equalsIgnoreCase("Solid")) {
            return 1;
        } else if (pattern.equalsIgnoreCase("Gray75")) {
            return 19;
        } else if (pattern.equalsIgnoreCase("Gray50")) {
            return 3;
        } else if (pattern.equalsIgnoreCase("Gray25")) {
            return 26;
        } else if (pattern.equalsIgnoreCase("Gray125")) {
            return 18;
        } else if (pattern.equalsIgnoreCase("Gray0625")) {
            return 10;
        } else if (pattern.equalsIgnoreCase("HorzStripe")) {
            return 45;
        } else if (pattern.equalsIgnoreCase("VertStripe")) {
            return 37;
        } else if (pattern.equalsIgnoreCase("ReverseDiagStripe")) {
            return 20;
        } else if (pattern.equalsIgnoreCase("DiagStripe")) {
            return 28;
        } else if (pattern.equalsIgnoreCase("DiagCross")) {
            return 25;
        } else if (pattern.equalsIgnoreCase("ThickDiagCross")) {
            return 40;
        } else if (pattern.equalsIgnoreCase("ThinHorzStripe")) {
            return 13;
        } else if (pattern.equalsIgnoreCase("ThinVertStripe")) {
            return 5;
        } else if (pattern.equalsIgnoreCase("ThinReverseDiagStripe")) {
            return 4;
        } else if (pattern.equalsIgnoreCase("ThinDiagStripe")) {
            return 12;
        } else if (pattern.equalsIgnoreCase("ThinHorzCross")) {
            return 9;
        } else if (pattern.equalsIgnoreCase("ThinDiagCross")) {
            return 34;
        } else
            return -1;
    }
    
    private String stripConditionPrefix(String formatString) {
        // strips a leading [condition] prefix, but not a [$...] prefix
        int i = formatString.indexOf("[");
        if (i == 0 && !formatString.startsWith("[$")) {
            formatString = formatString.substring(i + 1);
            int ri = formatString.indexOf("]");
            if (ri >= 0) {
                if (ri + 1 < formatString.length()) {
                    return formatString.substring(ri + 1);
                } else
                    return formatString;
            } else
                return formatString;
        } else
            return formatString;
    }

    /**
     * Asks the sheet's merged cell list for the index of the range at (row, col) and returns that
     * range, or null when the index is -1. handleCell uses it to skip merged cells and the
     * WorksheetOptions end to select a whole merge.
     */
    private CellRange findCellRange(Sheet table,int row, int col) {
        CellRange cTMNode = null;
        int cTMNodeIndex = table.getMergedCells().indexOf(
                row, col);
        if (cTMNodeIndex > -1) {
            cTMNode = table.getMergedCells().get(cTMNodeIndex);
        }
        return cTMNode;
    }

    /**
     * Maps x:PaperSizeIndex to the page setup's paper code; each listed value maps to one code,
     * for example 13 to 0 and 0 to 4, and every other value to 1.
     */
    private byte mapPaperSize(byte paperSize){
        byte paperCode = 1;
        switch(paperSize){
            case 0:
                paperCode = 4;
                break;
            case 2:
                paperCode = 2;
                break;
            case 3:
                paperCode = 3;
                break;
            case 9:
                paperCode = 1;
                break;
            case 11:
                paperCode = 5;
                break;
            case 13:
                paperCode = 0;
                break;
            default:
                paperCode = 1;
                break;
        }
        return paperCode;            
    }
   
    /**
     * Returns three slots for left, center and right. Each section starts after its &L, &C or &R
     * marker, upper case looked up first, and runs until a marker of another section; a missing
     * marker leaves its slot null. "&LPage &P&CTitle" gives "Page &P", "Title" and null.
     */
    private String[] splitHeaderFooter(String data){
        String[] splitedHeaderFooters = new String[3];
        
        int start = 0;
        int end = 0;

        // left
        start = data.indexOf("&L");
        if(start == -1){
            start = data.indexOf("&l");
        }
        if(start > -1){
            splitedHeaderFooters[0] = data.substring(start + 2);
            end = splitedHeaderFooters[0].indexOf("&C");
            if(end == -1){
                end = splitedHeaderFooters[0].indexOf("&c");
            }
            if(end == -1){
                end = splitedHeaderFooters[0].indexOf("&R");
            }
            if(end == -1){
                end = splitedHeaderFooters[0].indexOf("&r");
            }
            if(end != -1){
                splitedHeaderFooters[0] = splitedHeaderFooters[0].substring(0, end);
            }
        }        

        // center
        start = data.indexOf("&C");
        if(start == -1){
            start = data.indexOf("&c");
        }
        if(start > -1){
            splitedHeaderFooters[1] = data.substring(start + 2);
            end = splitedHeaderFooters[1].indexOf("&L");
            if(end == -1){
                end = splitedHeaderFooters[1].indexOf("&l");
            }
            if(end == -1){
                end = splitedHeaderFooters[1].indexOf("&R");
            }
            if(end == -1){
                end = splitedHeaderFooters[1].indexOf("&r");
            }
            if(end != -1){
                splitedHeaderFooters[1] = splitedHeaderFooters[1].substring(0, end);
            }
        }        

        // right
        start = data.indexOf("&R");
        if(start == -1){
            start = data.indexOf("&r");
        }
        if(start > -1){
            splitedHeaderFooters[2] = data.substring(start + 2);
            end = splitedHeaderFooters[2].indexOf("&C");
            if(end == -1){
                end = splitedHeaderFooters[2].indexOf("&c");
            }
            if(end == -1){
                end = splitedHeaderFooters[2].indexOf("&L");
            }
            if(end == -1){
                end = splitedHeaderFooters[2].indexOf("&l");
            }
            if(end != -1){
                splitedHeaderFooters[2] = splitedHeaderFooters[2].substring(0, end);
            }
        }        

        return splitedHeaderFooters;
    }    
    
    /**
     * Splits a section at '&' so each token begins with a code. Formatting codes (U, E, S, X, Y, a
     * quoted font name, a leading font size) edit cf; field codes P, N, D, T, F and A set a field
     * key, and text after the code letter replaces the key with that text. Each run gets cf added
     * to the font table, then cf restarts from font 0; the result is null when no run was made.
     */
    private HeaderFooterRun[] parseHeaderFooterRuns(String side){
        ArrayList runs = new ArrayList();
        HeaderFooterRun[] hfRuns = null;
        StringTokenizer st = new StringTokenizer(side, "&");
        Object key = null;
        TextFormat cf = (TextFormat)document.getFontTable().get(0).clone();
        String value = "";
        while(st.hasMoreTokens()){
            String token = st.nextToken();
            key = null;
            value = "";
            
            if(token.startsWith("P") || token.startsWith("p")){
                key = HeaderFooterRun.PAGE_NUMBER;
                value = token.substring(1);
            }else if(token.startsWith("N") || token.startsWith("n")){
                key = HeaderFooterRun.PAGE_COUNT;
                value = token.substring(1);                
            }else if(token.startsWith("D") || token.startsWith("d")){
                key = HeaderFooterRun.DATE;
                value = token.substring(1);                
            }else if(token.startsWith("T") || token.startsWith("t")){
                key = HeaderFooterRun.TIME;
                value = token.substring(1);                
            }else if(token.startsWith("Z") || token.startsWith("z")){
                // ignored
            }else if(token.startsWith("F") || token.startsWith("f")){
                key = HeaderFooterRun.FILE_NAME;
                value = token.substring(1);                
            }else if(token.startsWith("A") || token.startsWith("a")){
                key = HeaderFooterRun.SHEET_NAME;
                value = token.substring(1);                
            }else if(token.startsWith("\"")){
                // A quoted font name followed by text sets the font name and makes the text after
                // the closing quote the run; without a closing quote the whole token, quote
                // included, becomes the run text.
                int end = token.indexOf("\"", 1);
                if(end > -1){
                    cf.setFontName(token.substring(1, end));                    
                    if(end < token.length() - 1){
                        key = new String(token.substring(end + 1));
                    }                    
                }else{
                    key = new String(token);                    
                }
            }else if(token.startsWith("U") || token.startsWith("u")){
                cf.setUnderline((byte) 1);
                value = token.substring(1);                
            }else if(token.startsWith("E") || token.startsWith("e")){
                cf.setUnderline((byte) 2);
                value = token.substring(1);                
            }else if(token.startsWith("S") || token.startsWith("s")){
                cf.setStrike(true);
                value = token.substring(1);                
            }else if(token.startsWith("X") || token.startsWith("x")){
                cf.setSuperscript(true);
                value = token.substring(1);                
            }else if(token.startsWith("Y") || token.startsWith("y")){
                cf.setSubscript(true);
                value = token.substring(1);                
            }else{
                // Leading digits give the font size: "12Title" sets size 12 and makes Title the
                // run text, while a token of digits only changes the size without making a run.
                char[] cs = token.toCharArray();
                String val = "";
                for(int i = 0; i < cs.length; i++){
                    if(!Character.isDigit(cs[i])){
                        key = new String(cs, i, cs.length - i);
                        break;
                    }else{
                        val = val + cs[i];
                    }
                }
                if(val.length() > 0){
                    cf.setFontSize(Float.parseFloat(val));
                }
            }
            
            if(value.length() > 0){ 
                key = new String(value);
            }

            if(key != null){
                // The formatting is stored only when a run is emitted, so formatting codes before
                // a piece of text apply to that text and are then reset.
                short index = (short)document.getFontTable().add(cf);
                HeaderFooterRun hfRun = new HeaderFooterRun(index, key);
                runs.add(hfRun);
                cf = (TextFormat)document.getFontTable().get(0).clone();
            }
        }

        if(runs.size() > 0){
            hfRuns = new HeaderFooterRun[runs.size()];
            for(int i = 0; i < hfRuns.length; i++){
                hfRuns[i] = (HeaderFooterRun)runs.get(i);
            }
        }
        
        return hfRuns;
    }    

    /* converts a margin value to the sheet's unit. */
    private int convertMargin(double margin){
        // Margins arrive in inches; ScaleUtil.fromInches converts them and Math.round rounds to
        // the nearest whole unit, so any fraction of a unit is lost.
        return (int) Math.round(ScaleUtil.fromInches(margin));
    }
    
}
