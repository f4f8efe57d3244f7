/*
 * Turns a record-based workbook stream into a Workbook model in two passes. The globals pass
 * (processRecords) loops over records until type 10 and hands each known type to a reader that
 * fills workbook settings, the palette, sheet titles, shared strings, names, external books and
 * the drawing group. Font, number-format and extended-format records are first gathered into
 * string-keyed maps, which finishWorkbook copies into the workbook. The sheet pass
 * (readAllSheetRecords) then reads one record run per sheet counted in the globals pass, building
 * cells, page setup, views, filters and drawings, and resets the shape maps after each sheet.
 * Cursor and current-record state come from NxlRecordReader and are shared by every reader method
 * here and by the helper readers that receive this object.
 */
package com.tf.cvcalc.ctrl.filter.workbook;

import com.tf.common.debug.DebugLog;
import com.tf.common.debug.LogCategory;
import com.tf.common.imageutil.ImageData;
import com.tf.common.util.StringResources;
import com.tf.cvcalc.base.format.CellFormat;
import com.tf.cvcalc.base.format.ExtendedFormat;
import com.tf.cvcalc.base.format.ExtendedFormatList;
import com.tf.cvcalc.base.format.FontList;
import com.tf.cvcalc.base.format.FormatReaderContext;
import com.tf.cvcalc.base.format.NumberFormatCode;
import com.tf.cvcalc.base.formula.FormulaErrorUtil;
import com.tf.cvcalc.base.formula.FormulaError;
import com.tf.cvcalc.base.text.FormatRun;
import com.tf.cvcalc.base.util.FileNameUtil;
import com.tf.cvcalc.base.util.IndexedCollection;
import com.tf.cvcalc.base.util.ScaleUtil;
import com.tf.cvcalc.ctrl.exception.DocumentProtectionException;
import com.tf.cvcalc.ctrl.filter.AlternateShapeRecordFilter;
import com.tf.cvcalc.ctrl.filter.CharByteMap;
import com.tf.cvcalc.ctrl.filter.FilterException;
import com.tf.cvcalc.ctrl.filter.HeaderFooterFormatter;
import com.tf.cvcalc.ctrl.filter.LoadFailedException;
import com.tf.cvcalc.ctrl.filter.PasswordDecryptor;
import com.tf.cvcalc.ctrl.filter.RecordTables;
import com.tf.cvcalc.ctrl.filter.ShapeRecordFilter;
import com.tf.cvcalc.ctrl.filter.SheetChartReader;
import com.tf.cvcalc.ctrl.filter.TagStreamParser;
import com.tf.cvcalc.ctrl.filter.biff.ConditionalFormat12Reader;
import com.tf.cvcalc.ctrl.filter.biff.ConditionalFormatExtReader;
import com.tf.cvcalc.ctrl.filter.biff.ConditionalFormatReader;
import com.tf.cvcalc.ctrl.filter.biff.EmbeddedStorageUtil;
import com.tf.cvcalc.ctrl.filter.biff.ExternSheetRecordReader;
import com.tf.cvcalc.ctrl.filter.biff.ExternalNameRecordReader;
import com.tf.cvcalc.ctrl.filter.biff.FontRecordReader;
import com.tf.cvcalc.ctrl.filter.biff.FormatRecordReader;
import com.tf.cvcalc.ctrl.filter.biff.HyperlinkRecordReader;
import com.tf.cvcalc.ctrl.filter.biff.NameRecordReader;
import com.tf.cvcalc.ctrl.filter.biff.PictureDataBuffer;
import com.tf.cvcalc.ctrl.filter.biff.RecordDataBuffer;
import com.tf.cvcalc.ctrl.filter.biff.SupBookRecordReader;
import com.tf.cvcalc.ctrl.filter.biff.XfRecordReader;
import com.tf.cvcalc.ctrl.filter.chart.ChartBiffReader;
import com.tf.cvcalc.ctrl.formula.FormulaTokenWriter;
import com.tf.cvcalc.doc.AnchorBounds;
import com.tf.cvcalc.doc.AutoFilter;
import com.tf.cvcalc.doc.AutoFilterColumn;
import com.tf.cvcalc.doc.CellAreaRange;
import com.tf.cvcalc.doc.CellComment;
import com.tf.cvcalc.doc.CellRange;
import com.tf.cvcalc.doc.CellValueCodec;
import com.tf.cvcalc.doc.ChartDocument;
import com.tf.cvcalc.doc.ChartObject;
import com.tf.cvcalc.doc.ClientAnchor;
import com.tf.cvcalc.doc.ColumnInfo;
import com.tf.cvcalc.doc.ConditionalFormatList;
import com.tf.cvcalc.doc.ConditionalFormatRule;
import com.tf.cvcalc.doc.DefinedName;
import com.tf.cvcalc.doc.DocResources;
import com.tf.cvcalc.doc.ExternalBook;
import com.tf.cvcalc.doc.FilterCriterion;
import com.tf.cvcalc.doc.Hyperlink;
import com.tf.cvcalc.doc.PageBreak;
import com.tf.cvcalc.doc.PageBreakList;
import com.tf.cvcalc.doc.PageSetup;
import com.tf.cvcalc.doc.PaperSize;
import com.tf.cvcalc.doc.PictureShape;
import com.tf.cvcalc.doc.RangeUtil;
import com.tf.cvcalc.doc.RowInfo;
import com.tf.cvcalc.doc.Selection;
import com.tf.cvcalc.doc.SharedStringEntry;
import com.tf.cvcalc.doc.Sheet;
import com.tf.cvcalc.doc.TextObject;
import com.tf.cvcalc.doc.Workbook;
import com.tf.cvcalc.doc.WorkbookReader;
import com.tf.cvcalc.doc.chart.Chart;
import com.tf.cvcalc.doc.filter.FilterEntry;
import com.tf.cvcalc.doc.filter.FilterParams;
import com.tf.cvcalc.doc.filter.FormatConverter;
import com.tf.cvcalc.doc.filter.ObjectDataEntry;
import com.tf.cvcalc.doc.filter.SheetPostProcessor;
import com.tf.cvcalc.doc.util.ShapeKeys;
import com.tf.drawing.DrawingShape;
import com.tf.drawing.IShapeList;
import com.tf.drawing.ImageReference;
import com.tf.drawing.filter.EscherRecordReader;
import com.tf.io.DataStream;
import com.tf.ole.compatibility.EmbeddedObject;
import com.tf.ole.compound.IStorage;
import com.tf.ole.compound.IStream;
import com.tf.ole.compound.OleStorage;
import com.thinkfree.io.StreamUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.Vector;

/**
 * Besides parsing, the class is the FormatReaderContext handed to the helper record readers, which
 * call back through getters such as getSheetId, getViewId, getWorkbook and addNamedRange.
 */
public class NxlReader extends NxlRecordReader implements NxlImportFilter, WorkbookReader, FormatReaderContext {

	
	/**
	 * Cast to StringRecordWriter when formula cells and shared-formula records are parsed, so it
	 * has to stay a StringRecordWriter.
	 */
	protected FormulaTokenWriter formulaParser;
	/**
	 * Built for the whole workbook in init, then replaced with a per-sheet writer at the start of
	 * every readSheet call.
	 */
	protected FormulaTokenWriter formulaEvaluator;
	protected FormatConverter formatConverter;
	protected Workbook workbook;
	/**
	 * Id of the latest object record; it is the key under which text boxes, charts, drop-downs and
	 * object data are filed for the shape loader.
	 */
	protected int currentObjectId;
	protected Sheet currentSheet;
	protected ChartObject currentChart;
	protected boolean protectedFlag;
	/**
	 * Holds the decrypted stream after readEncryptedContent and is handed to the chart loader as
	 * well.
	 */
	protected byte[] encryptedBytes;
	/**
	 * Charts and drop-down shapes keyed by object id; the chart loader and the shape loader read
	 * the same map, and finishSheet replaces it after each sheet.
	 */
	protected HashMap chartMap;
	protected ChartBiffReader chartLoader;
	/**
	 * Ranges of the last table-body record; readTableBody reuses the list and the sheet loop
	 * clears it between sheets.
	 */
	protected List currentRanges;
	/**
	 * Filled by addNamedRange while helper readers run, and appended to the workbook names only in
	 * finishRowObjects.
	 */
	protected ArrayList namedRanges;
	/**
	 * Name readers held back so that they are applied after the workbook is initialised and its
	 * formats are written.
	 */
	private ArrayList rowObjects = new ArrayList();
	/**
	 * Latest external book from a SupBook or ExternSheet record; later link and shared-formula
	 * records attach data to it, so it must be set before they arrive.
	 */
	private ExternalBook objectDrawing;
	/**
	 * Running slot index for font records, incremented once per record so entries land at 0, 1, 2
	 * and so on.
	 */
	private int sheetIndex;
	/**
	 * Running slot index for extended-format records, advanced the same way as sheetIndex.
	 */
	private int formulaIndex;
	private HashMap textBoxMap;
	private HashMap objectDataMap;
	/**
	 * Font entries keyed by the decimal string of their slot index.
	 */
	private HashMap cellMap;
	/**
	 * Number formats keyed by the decimal string of their index.
	 */
	private HashMap styleMap;
	/**
	 * Extended formats keyed by the decimal string of their slot index.
	 */
	private HashMap numberFormatMap;
	/**
	 * Object ids queued in record order, handed to the shape loader along with the maps.
	 */
	private LinkedList pendingQueue;
	/**
	 * Sheet reference indices collected per external-sheet record, kept in step with chartList.
	 */
	private ArrayList formulaResults;
	/**
	 * Collects the sheet's drawing bytes across continuation records; null until the first one and
	 * reset by finishSheet.
	 */
	private RecordDataBuffer drawingBuffer;
	/**
	 * Rule group id taken from a table-body record and read back by the conditional-format helper
	 * readers.
	 */
	private int sheetId;
	/**
	 * Index returned when the table-body ranges were added to the conditional-format list.
	 */
	private int viewId;
	/**
	 * Index of the sheet last finished, used for progress and getCurrentSheetIndex.
	 */
	private int currentSheetIndex;
	/**
	 * Number of sheet-title records seen in the globals pass; it bounds the sheet pass.
	 */
	private int sheetCount;
	/**
	 * Hyperlink from the last header-footer record, which a following print-title record gives a
	 * tooltip.
	 */
	private Hyperlink commentReader;
	/**
	 * Picture shape waiting for the picture-data record that follows its object record.
	 */
	private PictureShape drawingObject;
	private DataStream fileSource;
	private IStorage storage;
 
	/**
	 * Cell of the last formula record, kept so that a following string record can store that
	 * formula's text result.
	 */
	protected int currentRow;
	protected int currentCol;
	/**
	 * Row index from the last row-style record, used as the source row by readCopyFormat.
	 */
	private int currentXfIndex;
	/**
	 * Converted format of the last formula cell, reused by the string result record.
	 */
	protected int currentFormatIndex;
	protected long currentValue;
	/**
	 * Type of the last record that was not type 60, so a run of type 60 records is judged by the
	 * record that came before it.
	 */
	private int lastRecordType;
	private FilterParams loadContext;
	/**
	 * Distinct integer codes noted while reading, in first-seen order.
	 */
	private Vector typeCodes;

	/**
	 * External books in the order readFormulaValue found them; entry i pairs with entry i of
	 * formulaResults.
	 */
	private ArrayList chartList = new ArrayList();

	private int chartCounter;
	/**
	 * Smallest first column seen in column-info records of the current sheet, reset per sheet.
	 */
	private int minRow;
	/**
	 * Largest last column seen in column-info records of the current sheet, reset per sheet.
	 */
	private int maxRow;
	private boolean  hideAllFlag;
	/**
	 * Created when the drawing group is read and reused by finishSheet for every sheet's drawing.
	 */
	private ShapeRecordFilter shapeLoader;
	/**
	 * Set once a drawing group was read and never cleared, so finishSheet checks for drawing data
	 * on every later sheet.
	 */
	boolean hasDrawing = false;


	/**
	 * Only stores its inputs; nothing is read until load is called, and the file's data stream is
	 * kept for reopening the compound file when decrypting.
	 */
	public NxlReader(Workbook workbook, IStorage root, IStream inputStream, FilterParams loadContext) {
		this.stream = inputStream;
		this.workbook = workbook;
		this.storage = root;
		this.loadContext = loadContext;
		this.fileSource = loadContext.getDataStream();
	}
	
	/**
	 * Runs both passes. Filter, protection and out-of-memory errors propagate unchanged; a
	 * LoadFailedException is logged and rethrown with the same code and message; any other failure
	 * is logged and becomes a LoadFailedException with code 0 and a localised message naming the
	 * file.
	 */
	public void load() throws IOException {
		this.typeCodes = new Vector();
		try {
			readAllSheets();
		} catch (FilterException e) {
			throw e;
		} catch (LoadFailedException e) {
			DebugLog.logError(LogCategory.CALC, e.getMessage(), e);
			throw new LoadFailedException(e.getErrorCode(), e.getMessage());
		} catch (DocumentProtectionException e) {
			throw e;
		} catch (OutOfMemoryError e) {
			throw e;
		} catch (Throwable e) {
			DebugLog.logError(LogCategory.CALC, e.getMessage(), e);
			throw new LoadFailedException(0, StringResources.getMessage("OPEN_ERROR_FAILED", FileNameUtil.getDisplayName(this.loadContext.getFilePath())));
		}
	}

	/**
	 * Example: with 4 sheets and currentSheetIndex 1 the result is 9 + (2 * 90) / 4 = 54; it
	 * returns 0 until the globals pass has counted a sheet and reaches 99 after the last sheet.
	 */
	public final int getProgress()
	{
		int progress = 0;

		// the workbook globals count for 9 percent, the sheets share the remaining 90
		if (sheetCount > 0) {
			progress += 9;
			progress += ((currentSheetIndex + 1) * 90) / sheetCount; 
		}

		return progress;
	}

	/**
	 * Integer.equals compares values, so a code already present is not added again and the list
	 * keeps first-seen order.
	 */
	public final void addTypeCode(int code)
	{
		Integer codeObj = new Integer(code);

		if (this.typeCodes.indexOf(codeObj) == -1) {
			this.typeCodes.addElement(codeObj);
		}
	}

	/**
	 * Called by processRecords before the header is read, so every map, counter and writer starts
	 * empty for a new load.
	 */
	@Override
	protected void init() {
		super.init();
		this.workbook.prepareForLoad();
		this.workbook.getSettings().reset();
		// The formula writers and the format converter are told whether the stream is encrypted,
		// because field widths differ between the two layouts.
		this.formulaEvaluator = new StringRecordWriterAlt(this.workbook);
		this.formulaParser = new StringRecordWriter(this.workbook, isEncrypted());
		this.formatConverter = new FormatConverter(isEncrypted());
		this.formulaIndex = 0;
		this.sheetIndex = 0;
		this.sheetCount = 0;
		this.namedRanges = new ArrayList();

		this.textBoxMap = new HashMap();
		this.chartMap = new HashMap();
		this.objectDataMap = new HashMap();
		this.cellMap = new HashMap();
		this.styleMap = new HashMap();
		this.numberFormatMap = new HashMap();
		this.pendingQueue = new LinkedList();
	}
	
	/**
	 * The sheet pass depends on the globals pass, which counts the sheets and writes the shared
	 * formats.
	 */
	private void readAllSheets() throws Throwable {
		processRecords();
		readAllSheetRecords();
		
	}

	protected void onLoadStart() {
	}

	/**
	 * Each branch reads the body of the current record and then falls through to readRecord;
	 * record 89 uses continue because readSharedFormulas has already moved to the next record,
	 * which the loop then dispatches.
	 */
	private void processRecords() throws Throwable {
		this.init();
		this.readHeader();

		while (this.recordType != 10) {
			switch (this.recordType) {
			case 14:
				this.readHideZeros();
				break;
			case 18:
				this.readGroupEnd();
				break;
			case 19:
				this.readOutlineLevel();
				break;
			case 22:
				this.beginFormulaResults(0);
				break;
			case 23:
				this.readFormulaValue(0);
				break;
			case 24:
				this.readRowDataStart();
				break;
			case 25:
				this.readGroupStart();
				break;
			case 34:
				this.readShowZeros();
				break;
			case 35:
				this.readLinkRecord(0);
				break;
			case 47:
				this.readEncryptedContent();
				break;
			case 49:
				this.readTextBox();
				break;
			case 61:
				this.readWindowOptions();
				break;
			case 64:
				this.readShowGridlines();
				break;
			case 66:
				this.readLanguage();
				break;
			case 89:
				this.readSharedFormulas();
				continue;
			case 91:
				this.readShowFormulas();
				break;
			case 92:
				this.readSheetName();
				break;
			case 96:
				this.setHideAll();
				break;
			case 133:
				this.readSheetTitle();
				break;
			case 140:
				this.readCodeName();
				break;
			case 141:
				this.readAlignment();
				break;
			case 146:
				this.readFonts();
				break;
			case 211:
				this.addTypeCode(32);
				break;
			case 213:
				this.onPreviewRecord();
				break;
			case 223:
				this.readSheetLabel();
				break;
			case 224:
				this.readCheckBox();
				break;
			case 235:
				this.readDrawingBlock();
				break;
			case 252:
				this.readExternalNames();
				break;
			case 352:
				this.readHasGridlines();
				break;
			case 430:
				this.readObjectGroup();
				break;
			case 431:
				this.readHiddenRow();
				break;
			case 444:
				this.readColumnWidth();
				break;
			// Only raises the field; the record body is not read.
			case 448:
				this.protectedFlag = true;
				break;
			case 1054:
				this.readPictureBox();
				break;
			case 2147:
				this.readWorkbookProperties();
				break;
			case 2148:
				this.onRecord2148();
				break;
			default:
				break;
			}
			// Moves the cursor to the next record; a type 10 record ends the globals pass.
			this.readRecord();
		}

		// Runs only after the whole globals stream, because the formats and names it writes need
		// every entry collected first.
		this.finishWorkbook();
	}
	
	protected void onPreviewRecord() throws IOException {
	}

    /**
     * Example: keys "5" and "163" give 164; with no key above 60 the result is 61. A key that is
     * not a decimal number throws NumberFormatException.
     */
    private int countRows(Map styleMap) {
		Set rows = styleMap.keySet();
		int max = 61;

		for (Iterator it = rows.iterator(); it.hasNext();) {
			String strIdx = (String) it.next();
			int rowIdx = Integer.parseInt(strIdx) + 1;

			if (max < rowIdx) {
				max = rowIdx;
			}
		}

		return max;
	}

	/**
	 * The collections are grown before the maps are copied in because entries are placed by index
	 * with set, not appended.
	 */
	protected void finishWorkbook() {
		
		int maxRow = countRows(this.styleMap);
		this.workbook.initialize();
		this.workbook.getNumberFormats().ensureSize(maxRow);
		int cellSize = this.cellMap.size();
		int fmtSize = this.numberFormatMap.size();
		
		FontList cellVector = this.workbook.getFonts();
		ExtendedFormatList formatCellVector = this.workbook.getExtendedFormats();
		
		cellVector.ensureCapacity(cellSize);
		formatCellVector.ensureCapacity(fmtSize);
		
		this.writeStyles();
		this.writeCells (this.cellMap, cellVector);
		// The font count bounds the format pass, so an extended format pointing past the last font
		// is redirected to font 0.
		this.writeCellsLimited(this.numberFormatMap, formatCellVector, cellSize);
		
		// For internal external books the sheet reference is rebuilt by finding the named sheet,
		// ignoring case, and asking the workbook for its extern sheet index; a sheet not found
		// falls back to index 0.
		if (this.isEncrypted()) {
			for (int i = 0; i < this.chartList.size(); i++) {
				ExternalBook obj = (ExternalBook)this.chartList.get(i);
				if (obj.isInternal()) {
					String [] sheetNames = this.workbook.getSheetNames();
					int chartSheetIdx = 0;
					for (int j = 0; j < sheetNames.length; ++j) {
						if (sheetNames[j].equalsIgnoreCase(obj.getSheetName(0))) {
							chartSheetIdx = j;
							break;
						}
					}
					
					int targetInd = this.workbook.getExternSheetIndex(chartSheetIdx, chartSheetIdx);
					// Replacing by position relies on chartList and formulaResults having been
					// filled together, one entry each per record.
					this.formulaResults.set(i, new Integer(targetInd));
				}
			}
			
			this.formulaEvaluator.setSheetRefIndices(this.formulaResults);
		}
		
		this.finishRowObjects();
	}

	/**
	 * Name readers are applied only now because the workbook and its formats exist at this point;
	 * then the names built through addNamedRange are added in the order they were collected.
	 */
	protected void finishRowObjects() {
		for (int i = 0; i < this.rowObjects.size(); i++) {
			NameRecordReader rowObject = (NameRecordReader)this.rowObjects.get(i);
			rowObject.apply();
		}

		this.getWorkbook().getNames().addAll(this.namedRanges);
	}

	

	/**
	 * Each string key is parsed back to an int, and the number format is placed at that index.
	 */
	private void writeStyles() {
		Set cells = styleMap.keySet();
		NumberFormatCode cellStyle;
		int rowIdx;
		String strIdx;

		for (Iterator iter = cells.iterator(); iter.hasNext();) {
			strIdx = (String) iter.next();
			rowIdx = Integer.parseInt(strIdx);
			cellStyle = (NumberFormatCode) styleMap.get(strIdx);
			this.workbook.getNumberFormats().put(rowIdx, cellStyle);
		}
	}

	/**
	 * Places each map value at the index given by its key; the target must already be large
	 * enough.
	 */
	private void writeCells (Map map, IndexedCollection vec) {
		Set cells = map.keySet();
		Object object;
		int rowIdx;
		String strIdx;

		for (Iterator iter = cells.iterator(); iter.hasNext();) {
			strIdx = (String) iter.next();
			rowIdx = Integer.parseInt(strIdx);
			object = map.get(strIdx);
			vec.set(rowIdx, object);
		}
	}

	/**
	 * Example: with 6 fonts an extended format whose font index is 9 is changed to 0 before it is
	 * stored.
	 */
	private void writeCellsLimited (Map map, IndexedCollection vec, int max) {
		Set cells = map.keySet();
		ExtendedFormat object;
		int rowIdx;
		String strIdx;

		for (Iterator iter = cells.iterator(); iter.hasNext();) {
			strIdx = (String) iter.next();
			rowIdx = Integer.parseInt(strIdx);
			object = (ExtendedFormat) map.get(strIdx);

			if (object.getFontIndex() >= max) {
				object.setFontIndex((short)0);
			}

			vec.set(rowIdx, object);
		}
	}

	/**
	 * Only a value of 1 sets the flag; any other value leaves it as it was.
	 */
	private void readGroupStart() throws IOException {
		int a = readUShort();
		if (a == 1) {
			this.workbook.setWindowProtected(true);
		}
	}

	private void readGroupEnd() throws IOException {
		int a = readUShort();
		if (a == 1) {
			this.workbook.setProtected(true);
		}
	}

	/**
	 * Stores the raw 16-bit value as the workbook password.
	 */
	private void readOutlineLevel() throws IOException {
		int a = readUShort();
		this.workbook.setPassword(a);
	}

	private void readHiddenRow() throws IOException {
		int hidden = readUShort();

		if (hidden == 1) {
			this.workbook.setRevisionProtected(true);
		}

	}

	/**
	 * Stores the raw 16-bit value as the revisions password hash.
	 */
	private void readColumnWidth() throws IOException {
		int a = readUShort();
		this.workbook.setRevisionsPasswordHash(a);
	}

	private void readShowGridlines() throws IOException {
		int g = readUShort();

		if (g == 1) {
			this.workbook.setBackup(true);
		}
	}

	/**
	 * The value is shifted left 4 bits before the short cast, so 3 becomes 48 and bits shifted
	 * past 16 are lost.
	 */
	private void readAlignment() throws IOException {
		short a = (short)(readUShort() << 4);
		this.workbook.getSettings().setObjectDisplay(a);
	}

	protected void selectSheet(int sheetIdx) {
		this.currentSheet = this.workbook.getSheet(sheetIdx);
	}

	/**
	 * Pairs drop-down shapes with filter columns by walking the anchors in order. rowIdx counts
	 * filter columns: a drop-down spanning one column advances it by one; a wider one takes the
	 * next column as its filter column and skips to its last spanned column. An end offset of 0
	 * means the anchor stops at the start of its end cell, so that cell is not counted. Example:
	 * anchors 0..1 with end offset 0, then 1..3 with a non-zero offset give rowIdx 0, then column
	 * 1 as filter column and column 3 as owner.
	 */
	private void applyMergedRanges(AutoFilter rowVector) {
		List sheetObjects = rowVector.getDropDowns();

		if (sheetObjects == null) {
			return;
		}

		int rowIdx = -1;
		AutoFilterColumn lastCell = null;
		AutoFilterColumn nextCell = null;

		for (int i = 0; i < sheetObjects.size(); i++) {
			ChartObject sht = (ChartObject)sheetObjects.get(i);
			ClientAnchor bounds = ((AnchorBounds) sht.getBounds()).getAnchor();
			int firstRow = bounds.getStart();
			int lastRow = bounds.getEnd();

			if (bounds.getEndOffset() == 0) {
				lastRow -= 1;
			}

			int rowCount = lastRow - firstRow + 1;

			if (rowCount > 1) {
				rowIdx++;
				lastCell = rowVector.getColumn(rowIdx);
				rowIdx += rowCount - 1;
			} else {
				rowIdx += rowCount;
			}

			if (lastCell != null) {
				sht.setFilterColumn(lastCell);
			} else {
				nextCell = rowVector.getColumn(rowIdx);
				sht.setFilterColumn(nextCell);
			}

			lastCell = rowVector.getColumn(rowIdx);
			lastCell.setDropDown(sht);
			lastCell = nextCell = null;
		}
	}

	/**
	 * Per sheet: read its records, complete the sheet, link auto-filter drop-downs, then complete
	 * its conditional formats. A failure while linking is logged and the filter is dropped along
	 * with its database name, so one bad filter does not fail the load.
	 */
	private void readAllSheetRecords() throws Throwable {

		for (int i = 0; i < this.sheetCount; i++) {
			this.readSheet(i);
			this.currentSheet.completeLoad();
			this.currentSheet.updateUsedRange();

			AutoFilter rowVector = this.currentSheet.getAutoFilter();

			try {
				if (rowVector != null) {
					this.applyMergedRanges(rowVector);
					rowVector.complete();
				}
			} catch (Throwable e) {
				DebugLog.logError(LogCategory.CALC, e.getMessage(), e);
				this.workbook.getNames().remove(rowVector.getDatabaseName());
				this.currentSheet.setAutoFilter((AutoFilter)null);
			}

			// Updated only after the sheet is done, so progress counts finished sheets.
			this.currentSheetIndex = i;
			DebugLog.logInfo(LogCategory.CALC, i + " : " + this.workbook.getSheet(i).getName());

			if (this.currentRanges != null && this.currentRanges.size() > 0) {
				this.currentRanges.clear();
			}

			this.currentSheet.getConditionalFormats().complete();
		}

		// Runs after every sheet exists so each conditional format can be given its own sheet's
		// reference.
		for (int i = 0; i < this.workbook.getSheetCount(); i++) {
			ConditionalFormatList charts = this.workbook.getSheet(i).getConditionalFormats();
			for (int j = 0; j < charts.size(); ++j) {
				charts.get(j).setSheetReference(this.workbook.getSheetReferences().get(i));
			}
		}
	}

	/**
	 * Reads one sheet run, from the record after the previous type 10 up to the next type 10. When
	 * the first record is 2057 and readFileHeader finds a chart substream, the chart reader
	 * consumes the run and the method returns early, skipping finishSheet.
	 */
	protected void readSheet(int sheetIdx) throws Throwable {
		this.minRow = 0;
		this.maxRow = 0;

		this.selectSheet(sheetIdx);
		// A fresh writer per sheet so that references resolve against the sheet being read.
		this.formulaEvaluator = new StringRecordWriterAlt(this.currentSheet);
		this.readRecord();

		if (this.recordType == 2057) {
			if (this.readFileHeader()) {
				return;
			}
		}

		// Treats the start of the sheet as record 2057, so drawing continuation directly after it
		// is accepted.
		this.lastRecordType = 2057;
		
		while (this.recordType != 10) {			
			// records of sheets with this visibility are not loaded
			if (this.currentSheet.getVisibility() == 48) {
				this.readRecord();
				continue;
			}
			
			switch (this.recordType) {
			case 6:
				// Cases that end with continue have already advanced to the next record
				// themselves; the loop must not read another.
				this.readNumericCell();
				continue;
			case 12:
				this.readCalcRef();
				break;
			case 13:
				this.readCalcPrecision();
				break;
			case 15:
				this.readDateMode();
				break;
			case 16:
				this.readZoom();
				break;
			case 17:
				this.readAutoFilter();
				break;
			case 18:
				this.readShowRuler();
				break;
			case 19:
				this.readSheetCodeName();
				break;
			case 20:
				this.readStringRecord();
				break;
			case 21:
				this.readStringRecordAlt();
				break;
			case 22:
				this.beginFormulaResults(1);
				break;
			case 23:
				this.readFormulaValue(1);
				break;
			case 26:
				this.readHyperlinks();
				break;
			case 27:
				this.readMergedCells();
				break;
			case 28:
				this.readDefinedName();
				break;
			case 29:
				this.readSheetView();
				break;
			case 35:
				this.readLinkRecord(1);
				break;
			case 38:
				this.readMinWidth();
				break;
			case 39:
				this.readMaxWidth();
				break;
			case 40:
				this.readMinHeight();
				break;
			case 41:
				this.readMaxHeight();
				break;
			case 42:
				this.readProtectObjects();
				break;
			case 43:
				this.readProtectSheet();
				break;
			case 60:
				this.readDrawingRecord();
				break;
			case 65:
				this.readSheetLayout();
				break;
			case 80:
			case 82:
			case 437:
				this.addTypeCode(45);
				break;
			case 85:
				this.readTabColor();
				break;
			case 93:
				this.readObjectRecord();
				break;
			case 95:
				this.readRecalcOnLoad();
				break;
			case 99:
				this.skipRecordBlock();
				break;
			case 125:
				this.readColumnInfo();
				break;
			case 127:
				this.readPictureData();
				break;
			case 128:
				this.readMargins();
				break;
			case 129:
				this.readFlags();
				break;
			case 131:
				this.readCalcMode();
				break;
			case 132:
				this.readIterations();
				break;
			case 144:
				this.skipRecordA();
				break;
			case 153:
				this.readDefaultWidth();
				break;
			case 155:
				this.skipRecordB();
				break;
			case 157:
				this.readRowRecord();
				break;
			case 158:
				this.readCellValue();
				break;
			case 160:
				this.readSheetSelection();
				break;
			case 161:
				this.readCellFormat();
				break;
			case 174:
			case 175:
				this.addTypeCode(31);
				break;
			case 176:
				this.onRecord176();
				break;
			case 189:
				this.readBlankRange();
				break;
			case 190:
				this.readErrorRange();
				break;
			case 214:
				this.readLabelCell();
				break;
			case 221:
				this.skipRecord();
				break;
			case 229:
				this.readMergeRange();
				break;
			case 233:
				this.readFilterRecordsAlt();
				continue;
			case 236:
				this.readDrawingContinuation();
				break;
			case 239:
				this.readFilterRecords();
				break;
			case 240:
				this.onRecord240();
				break;
			case 247:
				this.onRecord247();
				break;
			case 253:
				this.readIntegerCell();
				break;
			case 425:
			case 426:
				this.addTypeCode(10);
				
				// Skips every record up to and including the next type 427; the loop's own
				// readRecord then moves past it.
				do {
					this.readRecord();
				} while (this.recordType != 427);

				break; 
			case 434:
			case 446:
				this.addTypeCode(43); 
				break;
			case 438:
				this.lastRecordType = 438;
				this.readNamedRange();
				continue;
			case 440:
				this.readHeaderFooter();
				break;
			case 450:
				this.onRecord450();
				break;
			case 512:
				this.readDimensions();
				break;
			case 513:
				this.readBoolCell();
				break;
			case 515:
				this.readNumberCell();
				break;
			case 516:
				this.readStringCell();
				break;
			case 517:
				this.readBoolOrErrorCell();
				break;
			case 519:
				this.readSharedStringCell();
				break;
			case 520:
				this.readXfRecord();
				break;
			case 545:
				this.readSkipBlock();
				continue;
			case 549:
				this.readWindowFlags();
				break;
			case 566:
				this.readNextRecord();
				continue;
			case 574:
				this.readSheetOptions();
				break;
			case 638:
				this.readFormulaCell();
				break;
			case 1212:
				this.readSkipRange();
				continue;
			case 2048:
				this.readPrintTitle();
				break;
			case 2050:
				this.onRecord2050();
				break;
			case 2051:
				this.onRecord2051();
				break;
			case 2052:
				this.onRecord2052();
				break;
			case 2057:
				this.readBeginSheet();
				break;
			case 2058:
				this.onRecord2058();
				break;
			case 2060:
				this.onRecord2060();
				break;
			case 2061:
				this.onRecord2061();
				break;
			case 2063:
				this.onRecord2063();
				break;
			case 2064:
				this.onRecord2064();
				break;
			case 2146:
				this.readSheetProperties();
				break;
			case 2148:
				this.onRecord2148();
				break;
			case 2151:
				this.readDefaultRowHeight();
				break;
			case 45058:
				this.readCopyFormat();
				break;
			default:
				break;
			}
			// Type 60 records are kept out of lastRecordType so that a chain of them is still
			// judged by the record before the chain.
			if(this.recordType != 60){
				this.lastRecordType = this.recordType;
			} 
			this.readRecord();
		}
		// Shapes are built from the collected drawing bytes only after the whole sheet run,
		// because the object and text records they refer to come first.
		this.finishSheet();
		
		SheetPostProcessor.process(this.currentSheet);
	}

	/**
	 * Empty hook; the sheet loop calls it for record 176 and moves on.
	 */
	protected void onRecord176() {
	}

	protected void onRecord240() {
	}

	protected void onRecord247() {
	}

	protected void onRecord2050() {
	}

	protected void onRecord2064() {
	}

	protected void onRecord2148() {
		
	}

	protected void onRecord2051() {
	}

	protected void onRecord2058() throws IOException {
	}

	/**
	 * Empty hook returning null; the sheet loop ignores the result.
	 */
	protected String onRecord2052() {
		return null;
	}

	protected void onRecord2060() {
	}

	protected void onRecord2061() {
	}

	protected void onRecord2063() {
	}

	protected void onRecord450() {
	}

	/**
	 * Builds the sheet's shapes from the collected drawing bytes and the maps filled by object,
	 * text and chart records. Any error is logged and every shape is removed from the end of the
	 * list, so the sheet loads without drawings. The finally block clears the buffer and replaces
	 * the maps, because object ids only have meaning within one sheet.
	 */
	private void finishSheet() throws IOException {

		if (this.hasDrawing) {
			try {

				if(this.drawingBuffer !=null){
					this.shapeLoader.init(this.currentSheet, this.textBoxMap, this.chartMap, this.objectDataMap, this.pendingQueue);
					EscherRecordReader reader = new EscherRecordReader(this.shapeLoader);

					reader.readSheetDrawing(this.drawingBuffer.toByteArray(), this.currentSheet);
					this.removeEmptyShapes();	
				}				
			} catch (Exception e) {
				DebugLog.logError(LogCategory.CALC, e.getMessage(), e);

				IShapeList list = this.currentSheet.getShapes();
				while (list.size() > 0) {
					list.remove(list.get(list.size() - 1));
				}
			} finally {
				this.drawingBuffer = null;
				this.chartMap = new HashMap();
				this.textBoxMap = new HashMap();
				this.objectDataMap = new HashMap();
				this.pendingQueue = new LinkedList();
			}
		}
	}

	/**
	 * Chart objects whose object type equals the none marker are gathered first and removed
	 * afterwards, so removing does not shift the indexes still being walked.
	 */
	private void removeEmptyShapes() {

		IShapeList list = this.currentSheet.getShapes();
		List toRemove = new ArrayList();
		for (int i = 0; i < list.size(); ++i) {
			DrawingShape shape = list.get(i);
			if (shape instanceof ChartObject
					&& shape.getProperty(ShapeKeys.OBJECT_TYPE).equals(ObjectDataEntry.getNoneMarker())) {
				toRemove.add(shape);
			}
		}

		for (Iterator iter = toRemove.iterator(); iter.hasNext();) {
			DrawingShape obj = (DrawingShape) iter.next();

			list.remove(obj);
		}
	}

	private void setHideAll() {
		this.hideAllFlag = true;
	}

 
	/**
	 * Reads the encryption header. Type 1 moves back 4 bytes so the 52-byte block includes the
	 * fields just read; any other type fails with a protection error. With no password in the load
	 * parameters after the default fails, a FilterException is thrown; a wrong supplied password
	 * gives a DocumentProtectionException.
	 */
	private void readEncryptedContent() throws Exception {
		readUShort();

		skip(2);

		int factoryType = readUShort();
		boolean protectedFlag = factoryType == 1;

		if (protectedFlag) {
			seek(getPosition() - 4); 
			
			byte[] salt = readBytes(52);

			PasswordDecryptor encInfo = new PasswordDecryptor();
			// the default password is tried before asking for the user's one
			boolean login = encInfo.verifyPassword("VelvetSweatshop", salt);

			if (login == false) {
				String msg = this.loadContext.getPassword();

				if (msg != null) {
					login = encInfo.verifyPassword(msg, salt);
				} else {
					throw new FilterException();
				}
			}

			if (login == false) {
				String msgException = DocResources.getString("ID_MSG_WRONG_PROTECTED_PASSWORD");
				throw new DocumentProtectionException(msgException);
			}

			// Reopens the compound file from the original data stream, reads the whole "Workbook"
			// stream, decrypts it and stores the result in the inherited workbookBytes field.
			try {

				IStream workbook = OleStorage.openStorage(this.fileSource).getStream("Workbook");
				encryptedBytes = new byte[workbook.getSize()];
				workbook.read(encryptedBytes);
				encryptedBytes = encInfo.decrypt(encryptedBytes);
				workbookBytes = encryptedBytes;
				workbook.close();

			} catch (Exception e) {
				DebugLog.logError(LogCategory.CALC, e.getMessage(), e);
				throw e;
			}

			this.addTypeCode(50);
		} else {
			String excpMsg = StringResources.getInstance().getString("IDS_ENCRYPTED_CONTENTS_READ_ERROR");
			throw new DocumentProtectionException(excpMsg);
		}
	}

	/**
	 * Reads a count and then one RGB value per entry; entry i goes to the palette slot that
	 * RecordTables.FUNCTION_CODE_MAP_A gives for i, and the palette is refreshed once after all
	 * entries.
	 */
	private void readFonts() {
		int size = readUShort();

		for (int i = 0; i < size; i++) {
			int fontIdx = readRgb();
			byte propIdx = (byte) RecordTables.FUNCTION_CODE_MAP_A[i];
			this.workbook.getPalette().setColor(propIdx, fontIdx);
		}

		this.workbook.getPalette().refresh();
	}

	/**
	 * The value is stored as the workbook user name. In the plain layout the byte after the next
	 * one is checked: zero means a 16-bit length then the text; otherwise a fixed 112-character
	 * compressed string is read and trimmed.
	 */
	private void readSheetName() {
		String tableName;

		if (isEncrypted()) {
			tableName = readByteLengthString();
		} 
		else {
			if ((readByteAt(this.getPosition() + 1) & 0xFF) == 0) {
				tableName = readString(readUShort());
			} 
			else {
				tableName = readCompressedString(112).trim();
			}
		}

		this.workbook.getSettings().setUserName(tableName);
	}

	/**
	 * Only a value of 1 sets read-only recommended; other values leave it unchanged.
	 */
	private void readShowFormulas() {
		boolean flag = ((readUShort() == 1) ? true : false);

		if (flag) {
			this.workbook.getSettings().setReadOnlyRecommended(true);
		}
	}

	/**
	 * Maps the code page to an encoding and uses the locale default when the code page is unknown;
	 * later string reads use this encoding.
	 */
	private final void readLanguage() {
		encoding = com.tf.common.i18n.CodePageMap.getEncoding(readUShort());

		if (this.encoding == null) {
			this.encoding = com.tf.common.i18n.LocaleUtil.getDefaultEncoding();
		}
	}

	/**
	 * Stores whether the workbook uses the 1904 date system, true for a value of 1.
	 */
	private void readShowZeros() {
		boolean flag = (readUShort() == 1);
		this.workbook.getSettings().setDate1904(flag);
	}

	/**
	 * A value of 0 turns on precision as displayed; any other value turns it off.
	 */
	private void readHideZeros() {
		boolean flag = (readUShort() == 0);
		this.workbook.getSettings().setPrecisionAsDisplayed(flag);
	}

	/**
	 * Stores whether gridlines are printed, true for 1.
	 */
	private final void readProtectSheet() {
		boolean flag = (readUShort() == 1);
		this.currentSheet.getPageSetup().setPrintGridlines(flag);
	}

	/**
	 * Stores whether headings are printed, true for 1.
	 */
	private void readProtectObjects() {
		boolean flag = (readUShort() == 1);
		this.currentSheet.getPageSetup().setPrintHeadings(flag);
	}

	/**
	 * Empty records are ignored. A length byte comes first; the plain layout skips one more byte
	 * before the text. The text is parsed as header/footer slot 0 and parse errors are only
	 * logged.
	 */
	private void readStringRecord() {
		if (getRecordSize() == 0) {
			return;
		}

		String headerFooter = null;
		int type = readUByte();

		if (isEncrypted()) {
			headerFooter = readCompressedString(type);
		} else {
			skip(1);
			headerFooter = readString(type);
		}

		HeaderFooterFormatter formatter = 
			new HeaderFooterFormatter(this.currentSheet, 
					0, 
					this.typeCodes);

		try {
			formatter.parseFormatCodes(headerFooter);
		} catch (Exception e) {
			DebugLog.logError(LogCategory.CALC, e.getMessage(), e);
		}
	}

	/**
	 * Same layout as readStringRecord, but parsed into header/footer slot 1.
	 */
	private void readStringRecordAlt() {
		if (getRecordSize() == 0) {
			return;
		}

		String headerFooter = null;
		int type = readUByte();

		if (isEncrypted()) {
			headerFooter = readCompressedString(type);
		} else {
			skip(1);
			headerFooter = readString(type);
		}

		HeaderFooterFormatter formatter = 
			new HeaderFooterFormatter(this.currentSheet, 
					1, 
					this.typeCodes);

		try {
			formatter.parseFormatCodes(headerFooter);
		} catch (Exception e) {
			DebugLog.logError(LogCategory.CALC, e.getMessage(), e);
		}
	}

	/**
	 * A value of 1 centers the page horizontally, anything else turns centering off.
	 */
	private void readCalcMode() {
		PageSetup ho = this.currentSheet.getPageSetup();

		if (readUShort() == 1) {
			ho.setHorizontallyCentered(true);
		} else {
			ho.setHorizontallyCentered(false);
		}
	}

	/**
	 * A value of 1 centers the page vertically, anything else turns centering off.
	 */
	private void readIterations() {
		PageSetup ho = this.currentSheet.getPageSetup();

		if (readUShort() == 1) {
			ho.setVerticallyCentered(true);
		} else {
			ho.setVerticallyCentered(false);
		}
	}

	/**
	 * The stored double is converted with ScaleUtil.toPoints before it becomes the left margin;
	 * the next three methods do the same for right, top and bottom.
	 */
	private void readMinWidth() {
		double value = ScaleUtil.toPoints(readDouble());
		this.currentSheet.getPageSetup().setLeftMargin(value);
	}

	private void readMaxWidth() {
		double value = ScaleUtil.toPoints(readDouble());
		this.currentSheet.getPageSetup().setRightMargin(value);
	}

	private void readMinHeight() {
		double value = ScaleUtil.toPoints(readDouble());
		this.currentSheet.getPageSetup().setTopMargin(value);
	}

	private void readMaxHeight() {
		double value = ScaleUtil.toPoints(readDouble());
		this.currentSheet.getPageSetup().setBottomMargin(value);
	}

	/**
	 * Bits used: 0 auto breaks, 4 dialog sheet, 5 apply styles, 6 summary below, 7 summary right,
	 * 8 fit to page, 10 outline symbols, 14 and 15 the alternate expression and formula flags.
	 * Example: 0x0101 turns on only auto breaks and fit to page.
	 */
	private void readFlags() {

		int b = readUShort();

		boolean a = !((1 & b) != 1);
		boolean b1 = !(((0x10 & b) >> 4) != 1);
		boolean c = !(((0x20 & b) >> 5) != 1);
		boolean d = !(((0x40 & b) >> 6) != 1);
		boolean e = !(((0x80 & b) >> 7) != 1);
		boolean f = !(((0x100 & b) >> 8) != 1);
		boolean g = !(((0x400 & b) >> 10) != 1);
		boolean h = !(((0x4000 & b) >> 14) != 1);
		boolean i = !(((0x8000 & b) >> 15) != 1);

		this.currentSheet.getSheetOptions().setShowAutoBreaks(a);
		this.currentSheet.getSheetOptions().setDialogSheet(b1);
		this.currentSheet.getSheetOptions().setApplyStyles(c);
		this.currentSheet.getSheetOptions().setSummaryBelow(d);
		this.currentSheet.getSheetOptions().setSummaryRight(e);
		this.currentSheet.getPageSetup().setFitToPage(f);
		this.currentSheet.getSheetOptions().setShowOutlineSymbols(g);
		this.currentSheet.getSheetOptions().setAlternateExpression(h);
		this.currentSheet.getSheetOptions().setAlternateFormula(i);
	}

	/**
	 * After 16 skipped bytes the 32-bit value is cut to a short; -1, from 0xFFFFFFFF or 0x0000FFFF
	 * alike, leaves the tab color unset.
	 */
	private void readSheetProperties() {
		this.skip(16);

		short codeName = (short) readInt();
		if (codeName != -1) {
			byte since95Flags = FormatConverter.toTabColor(codeName);
			this.currentSheet.setTabColor(since95Flags);
		}
	}

		
    /**
     * Keeps the parsed hyperlink so that a following print-title record can set its tooltip.
     */
    private void readHeaderFooter() {
        HyperlinkRecordReader hf = new HyperlinkRecordReader(this);
        hf.read();
        this.commentReader = hf.getHyperlink();
    }
    
    /**
     * The first field must repeat the record type 2048, otherwise the record is ignored. After
     * five skipped fields the rest of the record is the text; its length is record size minus
     * position plus 4, because the position counts the 4-byte record header. A header-footer
     * record must come first, or commentReader is unset.
     */
    private void readPrintTitle() {
        int type = this.readUShort();
        if (type != 2048) {
            return;
        }
     
        this.readUShort();
        this.readUShort();
        this.readUShort();
        this.readUShort();
        this.readUShort();

        String rangeStr = this.readCompressedString(this.getRecordSize() - this.getPosition() + 4);
        this.commentReader.setTooltip(rangeStr.trim());
    }
    
	/**
	 * Builds a text box for the current object id: flag bit 9 locks the text, two bytes give
	 * horizontal and vertical alignment, then the text and tokenLen pairs of run start and font
	 * index. Fonts above 4 drop by one, so 6 becomes 5 while 4 stays 4. The next record is read
	 * here, which is why the sheet loop continues after this call.
	 */
	private final void readNamedRange() throws Exception {
		int flags = readUShort();
		int ftabIndex = readUByte();
		int index = readUByte();

		skip(2);
		int tokenLen = readUShort();
		readUShort();
		String rangeName = readString(readUShort());

		TextObject range = new TextObject();
		boolean itab = (((0x200 & flags) >> 9) == 1);
		range.setHorizontalAlignment(ftabIndex);
		range.setVerticalAlignment(index);
		range.setTextLocked(itab);
		range.setText(rangeName);

		if (tokenLen > 0) {
			FormatRun[] areas = new FormatRun[tokenLen];			
			for (int i = 0; i < tokenLen; i++) {
				int refA = readUShort();
				int refB = readUShort();

				if (refB > 4) {
					refB -= 1;
				}

				areas[i] = new FormatRun((short) refA, (short) refB);
			} 
			range.setFormatRuns(areas);
		}
		this.textBoxMap.put(new Integer(this.currentObjectId), range);
		this.readRecord();
	}

  
	/**
	 * Only the third field matters: a non-zero count records code 22.
	 */
	private void readFilterRecords() {
		this.readUShort();
		this.readUShort();

		int count = this.readUShort();
		if (count > 0) {
			this.addTypeCode(22);
		}
	}

	/**
	 * Records code 23, then skips every following type 60 record; the loop continues on the first
	 * record of another type.
	 */
	private void readFilterRecordsAlt() throws IOException {
		this.addTypeCode(23);
		
		do {
			this.readRecord();
		} while(this.recordType == 60);
	}
	
	/**
	 * Builds a cell comment from row, column, a flags word (bit 1 makes it visible), a second word
	 * and the author text, and adds it to the sheet. In the encrypted layout the text is read and
	 * dropped, so no comment is created.
	 */
	private final void readDefinedName() {
		
		int sheetIndex = readRow();
		int maxLength = readColumn();
		

		if (!isEncrypted()) {
			int biffVer = readUShort();
			long hdrFlag0 = readUShort();
			String name = readString(readUShort());
			CellComment definedName = new CellComment(hdrFlag0, sheetIndex, maxLength, name);
			
			if ((biffVer & 0x0002) == 0x0002) {
				definedName.setVisible(true);
			}
			this.currentSheet.getComments().add(definedName);
		} 

		else {
			readCompressedString(readUShort());
		}
	}

	/**
	 * Skips two words and 8 bytes, then reads the body of the table record.
	 */
	private void readTableHeader() throws IOException {
		
		readUShort();
		readUShort();

		skip(8);
		this.readTableBody();
	}

	/**
	 * Reads ranges for a conditional-format group, then up to numCharts rule records: 433 and 2170
	 * go to their readers and any other type stops the loop early, leaving that record as current.
	 * Flag bit 0 marks the group's rules for recalculation and the remaining bits give the group
	 * id; for example 0x0007 means recalc true and id 3.
	 */
	private void readTableBody() throws IOException {
		
		if (this.currentRanges == null) {
			this.currentRanges = new ArrayList();
		} else {
			this.currentRanges.clear();
		}
				
		int numCharts = readUShort();
		int flags = readUShort();
		
		int frozenCol = readRow();
		int lastCol = readRow();
		
		int frozenRow = readColumn();
		int lastRow = readColumn();
		
		int rects = readUShort();
		List r = new ArrayList();

		for (int i = 0; i < rects; ++i) {
			int c0_top = readRow();
			int c1_top = readRow();
			
			int c0_bottom = readColumn();
			int c1_bottom = readColumn();

			r.add(new CellAreaRange(c0_top, c0_bottom, c1_top, c1_bottom));
		}

		boolean isIncludeHeading = (flags & 0x01) == 0x01;
		this.setSheetId((flags & 0xFFFE) >> 1);

		// The index returned by the list becomes viewId, which the rule readers read back through
		// getViewId.
		int tabIndex = this.currentSheet.getConditionalFormats().add(r);
		
		this.setViewId(tabIndex);
		
		for (int i = 0; i < numCharts; ++i) {
			this.readRecord();

			if (this.recordType == 433) {
				this.readChartRecord();
			} else if (this.recordType == 2170) {
				this.readSeriesRecord();
			} else {
				break;
			}
		}
		
		List chartRanges = this.currentSheet.getConditionalFormats().getRules(sheetId);
		if (chartRanges != null) {
			for (Iterator i = chartRanges.iterator(); i.hasNext();) {
				ConditionalFormatRule rule = (ConditionalFormatRule) i.next();
				rule.setNeedsRecalc(isIncludeHeading);
			}
		}
	}

	/**
	 * Both rule readers take the ids through this reader, so setSheetId and setViewId must run
	 * before them.
	 */
	private void readChartRecord() {
		new ConditionalFormatReader(this, this.currentSheet.getConditionalFormats(), this.getSheetId(), this.getViewId()).read();
	}

	private void readChartSeries() throws IOException {
		new ConditionalFormatExtReader(this, this.currentSheet.getConditionalFormats()).read();
	}

	private void readSeriesRecord() {
		new ConditionalFormat12Reader(
				this, this.currentSheet.getConditionalFormats(), 
				getSheetId(), getViewId()).read();
	}

	/**
	 * Four words become, in order, the row gutter, column gutter, row levels and column levels of
	 * the outline settings.
	 */
	private final void readMargins() {
		
		int left = readUShort();
		int right = readUShort();
		int top = readUShort();
		int bottom = readUShort();

		this.currentSheet.getOutlineSettings().setRowGutter((short) left);
		this.currentSheet.getOutlineSettings().setColumnGutter((short) right);
		this.currentSheet.getOutlineSettings().setRowLevels((short) top);
		this.currentSheet.getOutlineSettings().setColumnLevels((short) bottom);
	}

	
	/**
	 * Post-increment gives each font record the next slot index in cellMap.
	 */
	private void readTextBox() {
		new FontRecordReader(this, this.cellMap, this.sheetIndex++).read();
	}

	/**
	 * Number formats are keyed by the index inside each record and written out later by
	 * writeStyles.
	 */
	private void readPictureBox() {
		new FormatRecordReader(this, this.styleMap).read();
	}

	/**
	 * Each extended-format record gets the next slot index in numberFormatMap.
	 */
	private void readCheckBox() {
		new XfRecordReader(this, this.numberFormatMap, this.formulaIndex++).read();
	}

	private void readHasGridlines() {
		int a = readUShort();

		if (a == 1) {
			this.workbook.setUsesElfs(true);
		}
	}

	/**
	 * After 8 skipped bytes a flags word is read: bit 3 sets the horizontal scroll bar, bit 4 the
	 * vertical one and bit 5 the sheet tabs; then the active sheet and the first visible sheet
	 * follow.
	 */
	private void readWindowOptions() {
		skip(8);
		int a = readUShort();

		boolean statusBarDisplay = (1 & a) == 1;
		boolean scrollBarDisplay = ((2 & a) >> 1) == 1;
		boolean showTabBar = ((8 & a) >> 3) == 1;
		boolean showWhite = ((0x10 & a) >> 4) == 1;
		boolean show3D = ((0x20 & a) >> 5) == 1; 
		
		int g = readUShort();
		int h = readUShort();

		this.workbook.setFirstVisibleSheet(h);
		this.workbook.setActiveSheet(g);
		this.workbook.getSettings().setShowHorizontalScrollBar(showTabBar);
		this.workbook.getSettings().setShowVerticalScrollBar(showWhite);
		this.workbook.getSettings().setShowSheetTabs(show3D);
	}

	/**
	 * Each title record names the sheet at index sheetCount and then raises the count. Visibility
	 * bits 1 give 32, bits 2 or 3 give 48, and 0 keeps the default; sheet type 6 also gives 48.
	 * The sheet pass reads no records for sheets at 48.
	 */
	private void readSheetTitle() {
		this.skip(4);

		int visibleFlag = 3 & readUByte();
		int sheetType = 0xF & readUByte();
		String s = (isEncrypted() == true ? readByteLengthString() : readUnicodeString());
		
		this.workbook.setSheetName(this.sheetCount, s);
		this.workbook.getSheet(this.sheetCount).setName(s);

		
		if (visibleFlag == 1) {
			this.workbook.getSheet(this.sheetCount)
					.setVisibility((byte) 32);
		} else if (visibleFlag != 0) {
			this.workbook.getSheet(this.sheetCount)
					.setVisibility((byte) 48);
		}

		if (sheetType == 6) {
			this.workbook
					.getSheet(this.sheetCount)
					.setVisibility((byte) 48);
		}

		this.sheetCount++;
	}

	/**
	 * Gives the code name to the sheet titled last, so a sheet-title record must come before it.
	 */
	private void readSheetLabel() {

		String s = readString(this.readUShort());
		this.workbook.getSheet(this.sheetCount - 1).setCodeName(s);
	}

	/**
	 * Parsed now but applied only in finishRowObjects.
	 */
	private void readRowDataStart() {
		NameRecordReader rowObject = new NameRecordReader(this);
		rowObject.read();
		this.rowObjects.add(rowObject);
	}

	/**
	 * The external book it yields is used by later link and shared-formula records.
	 */
	private void readObjectGroup() throws Throwable {
		SupBookRecordReader objectGroup = new SupBookRecordReader(this);
		objectGroup.read();
		this.objectDrawing = objectGroup.getExternalBook();
	}

	/**
	 * Reads a count of type 90 records holding cached values and loads them into a scratch sheet
	 * of a new workbook. If another type appears early the method returns without storing the
	 * cache and leaves that record for the loop. Otherwise the cache is stored on the current
	 * external book under the table id and the next record is read.
	 */
	private void readSharedFormulas() throws IOException {
		int count = readUShort();

		int formulaTableId = 0;
		if (isEncrypted() == false) {
			formulaTableId = readUShort();
		}

		Workbook wGen = new Workbook();
		wGen.initialize();
		Sheet sh = new Sheet(wGen, formulaTableId);

		for (int i = 0; i < count; i++) {
			this.readRecord();

			if (this.recordType != 90) {
				return;
			}

			this.readSharedFormulaCells(sh);
		}

		this.objectDrawing.setSheetCache(formulaTableId, sh);
		this.readRecord();
	}
	
	/**
	 * After one skipped byte come the first column and the row, then values until the record ends;
	 * each value takes the next column, so three values from column 2 fill columns 2, 3 and 4.
	 * Numbers, errors, booleans and empties use 8 bytes after the type byte, strings use their
	 * length, and unknown types use only the type byte.
	 */
	private void readSharedFormulaCells(Sheet sh) {
		this.readUByte();

		int colIdx = this.readUByte();

		int rowIdx = this.readUShort();

		String formula = null;
		for (int i = 0; this.getPosition() < this.getRecordSize() + 4; i++) {
			int cellType = readUByte();
			int changedColIdx = colIdx + i;

			switch (cellType) {

			case 0x0000:
				this.skip(8);
				break;

			case 0x0001:
				long l = readLong();
				double d = Double.longBitsToDouble(l);
				
				sh.setValue(rowIdx, changedColIdx, d, (short)0);				
				break;

			case 0x0002:
				formula = readString(readUShort());
				
				sh.setStringIndex(rowIdx, changedColIdx, sh.getWorkbook().getSharedStrings().add(new SharedStringEntry(formula)), (short)0);
				break;

			case 0x0004:
				sh.setBoolean(rowIdx, changedColIdx, (readUShort() == 1), (short)0);
				this.skip(6);
				break;

			case 0x0010:
				sh.setError(rowIdx, changedColIdx, ((Integer) readUShort()).byteValue(), (short)0);
				this.skip(6);
				break;

			default:
				break;
			}
		}

	}

	/**
	 * Starts a new list of sheet reference indices; the mode is ignored.
	 */
	private void beginFormulaResults(int mode) {
		this.formulaResults = new ArrayList();
	}

	/**
	 * Only the encrypted layout keeps the result: the external book and its sheet reference index
	 * are added to chartList and formulaResults together, and the writer gets the updated list.
	 */
	private void readFormulaValue(int mode) {
		ExternSheetRecordReader dataRecord = new ExternSheetRecordReader(this, mode);
		dataRecord.read();

		if (this.isEncrypted()) {
			this.objectDrawing = dataRecord.getExternalBook();
			this.chartList.add(this.objectDrawing);
			int refNameInd = dataRecord.getSheetRefIndex();

			if (this.formulaResults == null) {
				this.formulaResults = new ArrayList();
			}

			this.formulaResults.add(new Integer(refNameInd));
			this.formulaEvaluator.setSheetRefIndices(this.formulaResults);
		}
	}

	/**
	 * When the link names a storage id, the storage "LNK" plus that id is loaded as an embedded
	 * object.
	 */
	private void readLinkRecord(int mode) {

		ExternalNameRecordReader readRecd = new ExternalNameRecordReader(this, this.objectDrawing);
		readRecd.read();

		String sOid = readRecd.getStorageId();

		if (sOid != null) {
			this.loadEmbeddedObject("LNK" + sOid);
		}
	}

	/**
	 * The first word is read and dropped; the second becomes the workbook country.
	 */
	private void readCodeName() {
		short classId = (short)readUShort();
		int version = readUShort();
		this.workbook.setCountry(version);
	}

	/**
	 * Loads the shared string table: after 4 skipped bytes comes the entry count, and each entry
	 * is a length word and an option byte. Before each entry, once the current record body is used
	 * up, the next record is read, so entries can run on into continuation records. Example: with
	 * 3 entries and 2 in the first record, the third is read from the next one.
	 */
	private void readExternalNames() throws IOException {
		this.skip(4);

		int externalNameCount = this.readInt();
		workbook.getSharedStrings().ensureSize(externalNameCount);
		
		for (int i = 0; i < externalNameCount; ++i) {
			if (this.hasMoreData()) {
				this.readRecord();
			}
			
			SharedStringEntry name = this.readSharedString(readUShort(), readUByte());
			workbook.getSharedStrings().set(i, name);
		}
	}

	/**
	 * Stores whether iteration is on, true for 1.
	 */
	private void readAutoFilter() {
		boolean flag = (readUShort() == 1);
		this.workbook.getSettings().setIteration(flag);
	}

	/**
	 * The byte cast turns both 0xFFFF and 0x00FF into -1, which is stored as 2.
	 */
	private void readCalcPrecision() {
		byte precision = (byte) readUShort();

		if (precision == (byte) 0xffff) {
			precision = 2;
		}

		this.workbook.getSettings().setCalcMode(precision);
	}

	/**
	 * Stores the iteration count from a word.
	 */
	private void readCalcRef() {
		short value = (short) readUShort();
		this.workbook.getSettings().setIterationCount(value);
	}

	/**
	 * Stores the maximum change for iteration from a double.
	 */
	private void readZoom() {
		double value = readDouble();
		this.workbook.getSettings().setMaxChange(value);
	}

	/**
	 * A value of 0 selects R1C1 mode.
	 */
	private void readDateMode() {
		boolean flag = (readUShort() == 0);
		this.workbook.getSettings().setR1C1Mode(flag);
	}

	/**
	 * Stores whether to recalculate before saving, true for 1.
	 */
	private void readRecalcOnLoad() {
		boolean flag = (readUShort() == 1);
		this.workbook.getSettings().setRecalcBeforeSave(flag);
	}

	/**
	 * Adds n horizontal page breaks, each a row with a column span; if the sheet has no break list
	 * the entries are not read.
	 */
	private void readMergedCells() {

		int n = readUShort();
		PageBreakList areas = this.currentSheet.getHorizontalPageBreaks();
		

		if (areas != null) {
			for (int i = 0; i < n; i++) {
				int row = readRow();
				int col = readColumn();
				int col2 = readColumn();

				areas.add(this.currentSheet, new PageBreak(row, col, col2), true);
			}
		}
	}

	/**
	 * Adds vertical page breaks; here the position is a column word and the span ends are 32-bit
	 * ints.
	 */
	private void readHyperlinks() {
		int n = (int) readUShort();

		PageBreakList areas = this.currentSheet.getVerticalPageBreaks();

		if(areas != null)
		for (int i = 0; i < n; i++) {
			int row = readColumn();
			int col = readInt();
			int col2 = readInt();

			areas.add(this.currentSheet, new PageBreak(row, col, col2), false);
		}
	}

	/**
	 * Page setup: fit width and height always apply. Bit 2 set marks the setup invalid and skips
	 * paper size, orientation, scale, resolution and copies. Bit 1 means portrait, and a scale of
	 * 0 becomes 100. Bit 7 enables the first page number; bit 5 turns on comments, 8192 with bit 9
	 * and 4096 without. Bits 10-11 are stored unshifted, so 0x0802 gives portrait and 0x0800. The
	 * two doubles become header and footer margins.
	 */
	private void readCellFormat() {
		int f = readUShort();
		int leftMargin = readUShort();
		int rightMargin = readUShort();
		int topMargin = readUShort();
		int bottomMargin = readUShort();
		int options = readUShort();
		int headerMargin = readUShort();
		int footerMargin = readUShort();
		double paperWidth = readDouble();
		double paperHeight = readDouble();
		int ind = readUShort();

		PageSetup ho = this.currentSheet.getPageSetup();

		ho.setFitWidth((short) topMargin);
		ho.setFitHeight((short) bottomMargin);

		if ((options & 0x0001) == 1) {
			ho.setLeftToRight(true);
		} else {
			ho.setLeftToRight(false);
		}

		if ((options & 0x0004) != 4) {
			ho.setValid(true);

			PaperSize[] paperSizes = PageSetup.PAPER_SIZES;
			for (int i = 0; i < paperSizes.length; i++) {
				// A paper size is used only if its code is in PAPER_SIZES, compared as a byte;
				// otherwise the previous size stays.
				if (paperSizes[i].getCode() == (byte) f) {
					ho.setPaperSize((short) f);
					break;
				}
			}

			if ((options & 0x0002) == 2) {
				ho.setLandscape(false);
			} else {
				ho.setLandscape(true);
			}

			if (leftMargin <= 0) {
				leftMargin = 100;
			}

			ho.setScale((int) (short) leftMargin);

			ho.setHorizontalResolution((short) headerMargin);
			ho.setVerticalResolution((short) footerMargin);
			ho.setCopies((short) ind);

		} else {
			ho.setValid(false);
		}

		if ((options & 0x0008) == 8) {
			ho.setBlackAndWhite(true);
		} else {
			ho.setBlackAndWhite(false);
		}

		if ((options & 0x0010) == 16) {
			ho.setDraft(true);
		} else {
			ho.setDraft(false);
		}

		if ((options & 0x0080) == 128) {
			ho.setFirstPageNumber((short) rightMargin);
		}

		if ((options & 0x0020) == 32) {
			if ((options & 0x0200) == 512) {
				ho.setCommentsMode((short) 8192);
			} else {
				ho.setCommentsMode((short) 4096);
			}
		}

		int trkind = options & 0x0C00;
		if (trkind != 0) {
			ho.setPrintErrors((short) trkind);
		}

		ho.setHeaderMargin(ScaleUtil.toPoints(paperWidth));
		ho.setFooterMargin(ScaleUtil.toPoints(paperHeight));
	}

	/**
	 * Stores whether the sheet is protected, true for 1.
	 */
	private void readShowRuler() {
		boolean flag = (readUShort() == 1);
		this.currentSheet.getProtection().setProtected(flag);
	}

	private void skipRecord() {
	}

	private void skipRecordBlock() {
	}

	/**
	 * After 19 skipped bytes a word gives the sheet protection options.
	 */
	private void readDefaultRowHeight() {
		skip(19);
		int size = readUShort();
		this.currentSheet.getProtection().setOptions(size);
	}

	/**
	 * The protection password is stored as the decimal text of the word; 52285 becomes "52285".
	 */
	private void readSheetCodeName() {
		int a = readUShort();
		this.currentSheet.getProtection().setPassword(java.lang.Integer.toString(a), true);
	}

	/**
	 * Stores the standard column width from a word; a later record of type 153 also sets it.
	 */
	private void readTabColor() {

		short a = (short) readUShort();

		this.currentSheet.getColumns().setStandardWidth(a);
	}

	private void skipRecordA() {
	}

	private void skipRecordB() {
	}

	/**
	 * Any error while creating the filter is dropped, leaving the sheet's filter as it was.
	 */
	private void readRowRecord() {
		int row = readUShort();
		try {
			this.currentSheet.setAutoFilter(createSheetObject(row));
		} catch (Throwable t) {
			
		}
	}

	/**
	 * Overridable factory for the auto filter.
	 */
	protected AutoFilter createSheetObject(int row) {
		return new AutoFilter(this.currentSheet,  row);
	}

	/**
	 * Reads criteria for one filter column and is ignored when the sheet has no auto filter. Bits
	 * 0-1 zero mean an AND join. Bit 4 means a top-10 filter: bit 5 and bit 6 are passed to
	 * setTop10 with the count in bits 7-15, so 0x0530 gives true, false and 10. Otherwise two
	 * 10-byte operands follow: a type byte, a comparison byte and 8 data bytes.
	 */
	private void readCellValue() throws IOException {
		int rowIdx = readUShort();
		int cellFlag = readUShort();

		AutoFilter rowVector = this.currentSheet.getAutoFilter();

		if (rowVector == null) {
			return;
		}

		AutoFilterColumn cellAttribute = rowVector.getColumn(rowIdx);
		boolean isMath = ((cellFlag & 0x03) == 0);
		cellAttribute.setAnd(isMath);
		boolean fArray = ((cellFlag & 0x10) == 0x10);
		String val1 = null;
		String val2 = null;

		if (fArray) {
			boolean first = ((cellFlag & 0x20) == 0x20);
			boolean fRequest = ((cellFlag & 0x40) == 0x40);
			int nrNum = (cellFlag & 0xFF80) >> 7;
			
			cellAttribute.setTop10(first, fRequest, nrNum);
		} else {
			Object o1 = null;
			Object o2 = null;
			int lengthPtg0 = 0;
			int lengthPtg1 = 0;
			
			int token0 = 0;
			int token1 = 0;
			
			int cchString0 = 0;
			int cchString1 = 0;
			
			for (int i = 0; i < 2; i++) {
				
				int ttt = 0;
				if (i == 0) {
					token0 = readUByte();
					ttt = token0;
					lengthPtg0 = readUByte();					
				}
				else {
					token1 = readUByte();
					ttt = token1;
					lengthPtg1 = readUByte();
				}
				
				switch (ttt) {
				case 0x0000:
				case 0x000C:
				case 0x000E:
					skip(8);
					break;
				case 0x0002:
					Double val = Double.valueOf(readRk());
					if (i == 0) {
						o1 = val;
						val1 = val.toString();
					} else {
						o2 = val;
						val2 = val.toString();
					}
					skip(4);
					break;
				case 0x0004:
					double val5 = readDouble();
					Object o5;
					// A whole double becomes an Integer, so 5.0 is matched as "5".
					if (val5 % 1 == 0) {
						int ival = (int) val5;
						o5 = new Integer(ival);
					} else {
						o5 = new Double(val5);
					}

					if (i == 0) {
						o1 = o5;
						val1 = o1.toString();
					} else {
						o2 = o5;
						val2 = o2.toString();
					}
					break;
				// Only the string length is read here; the text follows both operands and is read
				// after the loop.
				case 0x0006:
					skip(4);
					int cstring = readUByte();
					if (i == 0) {
						cchString0 = cstring;
					} else {
						cchString1 = cstring;
					}						
					skip(3);
					break;
				case 0x0008:
					boolean isError = readUByte() != 0;
					int value = readUByte();
					skip(6);
					Object o8;
					
					if (isError) {
						o8 = new FormulaError((byte) value);
					} else {
						o8 = new Boolean(value == 1 ? true : false);
					}

					if (i == 0) {
						o1 = o8;
					} else {
						o2 = o8;
					}
					break;
				default:
					break;
				}
			}
			
			
			// Strings are read in order, the first operand's text before the second's.
			if (cchString0 != 0) {
				o1 = this.readSharedString(cchString0, readUByte()).getText();
				val1 = (String) o1;
			}
			
			if (cchString1 != 0) {
				o2 = this.readSharedString(cchString1, readUByte()).getText();
				val2 = (String) o2;
			}
					
			// Both operands give a two-part criterion; only the first gives one criterion; a zero
			// first type sets nothing.
			if ((token0 != 0) && (token1 != 0)) {
				cellAttribute.setCriteria(
						createCellValue(val1, o1, (byte) lengthPtg0),
						(byte) lengthPtg0, 
						isMath,
						createCellValue(val2, o2, (byte) lengthPtg1),
						(byte) lengthPtg1);
			}
			else {
				if (token0 != 0) {
					cellAttribute.setCriterion(createCellValue(val1, o1, (byte) lengthPtg0), (byte) lengthPtg0);
				}
				
			}
		}
	}

	/**
	 * A null text, as for boolean, error or skipped operands, becomes BLANKS for comparison 2 and
	 * NON_BLANKS otherwise.
	 */
	private FilterCriterion createCellValue(String val, Object obj, byte datatype) {
		if (val == null) {
			FilterCriterion ret;
			if (datatype == 2) {
				ret = AutoFilterColumn.BLANKS;
			} 
			else {
				ret = AutoFilterColumn.NON_BLANKS;
			}
			return ret;
		}
		
		FilterCriterion ret = new FilterCriterion(val, obj);
		return ret;
	}

	/**
	 * The end row is exclusive: s = 0 and e = 10 give rows 0 to 9, while 0xFFFF stays as it is.
	 * The range is applied only when non-empty and the sheet has no last row yet.
	 */
	private void readDimensions() {
		int s = isEncrypted() == true ? readUShort() : readInt();
		int e = isEncrypted() == true ? readUShort() : readInt();
		readUShort();
		readUShort();

		if (e != 0xFFFF) {
			e--;
		}

		if (e >= s) {
			if (this.currentSheet.getLastRow() == -1) {
				this.currentSheet.setRowRange(s, e);
			}
		}
	}

	/**
	 * Bit 0 of the flags marks the default row unsynced and bit 1 hidden; the next word is the
	 * default row height.
	 */
	private void readWindowFlags() {
		int flags = readUShort();
		boolean s_b = ((1 & flags) == 1);
		boolean gl_b = (((2 & flags) >> 1) == 1);
		int attr = readUShort();

		this.currentSheet.setDefaultRowHeight((short) attr);
		this.currentSheet.setDefaultRowUnsynced(s_b);
		this.currentSheet.setDefaultRowHidden(gl_b);
	}

	/**
	 * Widths are stored in 1/256 of a character and converted to pixels with rounding: 2560 with a
	 * char width of 7 gives 2560 * 7 / 256 + 0.5 = 70.5, stored as 70. A zero width with the
	 * default bit set uses the sheet default. Columns past 255 are clamped to 255.
	 */
	private void readColumnInfo() {
		int firstCol = readColumn();
		int lastCol = readColumn();

		if(lastCol > 255){
			lastCol = 255;
		}
		
		int colWidth = readUShort();
		short xfIndex = this.formatConverter.toXfIndex((short) readUShort());
		int flags = readUByte();
		boolean isDefault = (1 & flags) == 1;
		boolean hidden = (2 & flags) == 2;
		boolean collapsed = (4 & flags) == 4;
		int levelMask = readUByte();
		int level = (7 & levelMask);
		boolean fPhonetic = (0x10 & levelMask) >> 4 == 1;

		if (isDefault && colWidth == 0) {
			colWidth = (int) (this.currentSheet.getColumns().getDefaultWidth() * 256.0);
		}

		ColumnInfo columnStyle
				= this.createColumn(firstCol, lastCol,
						(short) (int) (colWidth * this.currentSheet.getColumns().getCharWidth() / 256.0 + 0.5),
						xfIndex);
		// the flags' bits are, in order: hidden, custom width, best fit; the high byte's 0x10 is collapsed
		columnStyle.setHidden(isDefault);

		if (colWidth != (int) (this.currentSheet.getColumns().getDefaultWidth() * 256.0)) {
			columnStyle.setDefaultWidth(false);
		}

		columnStyle.setCustomWidth(hidden, true);
		columnStyle.setBestFit(collapsed);
		columnStyle.setOutlineLevel((byte) level);
		columnStyle.setCollapsed(fPhonetic);

		this.currentSheet.getColumns().add(columnStyle);
		// Tracks the smallest and largest columns seen, reset at the start of each sheet.
		if (firstCol < this.minRow) {
			this.minRow = firstCol;
		}

		if (lastCol > this.maxRow) {
			this.maxRow = lastCol;
		}
	}

	/**
	 * Overridable factory for column entries.
	 */
	protected ColumnInfo createColumn(int firstCol, int lastCol,
			short colWidth, short xfIndex) {
		return new ColumnInfo(firstCol, lastCol, colWidth, xfIndex);
	}

	/**
	 * Copies the row read last by readXfRecord into rows minInd up to maxInd - 1: source row 4
	 * with 5 and 8 fills rows 5, 6 and 7, each with its own clone.
	 */
	private void readCopyFormat() {
		RowInfo xfRecord = this.currentSheet.getRow(this.currentXfIndex);
		int minInd = readInt();
		int maxInd = readInt();

		for (int i = minInd; i < maxInd; i++) {
			RowInfo temp = (RowInfo) xfRecord.clone();
			this.currentSheet.setRow(i, temp);
		}

	}

	/**
	 * Reads a row: index, first column, end column (stored minus one), height, then an options
	 * byte (bits 0-2 outline level, 4 collapsed, 5 zero height, 6 custom height, 7 formatted) and
	 * a word whose low 12 bits are the format and bits 12-13 thick top and bottom. The format
	 * applies only to formatted rows.
	 */
	private void readXfRecord() {
		this.currentXfIndex = readRow();
		int parentXfIndex = readColumn();
		int xfType_prgAlign = readColumn();
		int xfIndex = readUShort();
		this.skip(4);

		int alignMargin = readUByte();
		int alignment = (7 & alignMargin);
		boolean wrap = ((0x10 & alignMargin) >> 4) == 1;
		boolean locked = ((0x20 & alignMargin) >> 5) == 1;
		boolean hidden = ((0x40 & alignMargin) >> 6) == 1;
		boolean shrink = ((0x80 & alignMargin) >> 7) == 1;
		this.skip(1);

		short diagonalIfx = (short) readUShort();
		short leftColor = (short) (diagonalIfx & 0x0FFF);
		boolean fLeftBorder = ((diagonalIfx & 0x1000) >> 12) == 1;
		boolean fRightBorder = ((diagonalIfx & 0x2000) >> 13) == 1;

		RowInfo cf = this.currentSheet.obtainRow(this.currentXfIndex);
		cf.setColumnRange(parentXfIndex, xfType_prgAlign - 1);
		cf.setHeight((short) xfIndex);
		cf.setZeroHeight(locked);
		cf.setOutlineLevel((byte) alignment);
		cf.setCollapsed(wrap);
		cf.setCustomHeight(hidden);
		cf.setFormatted(shrink);
		cf.setThickTop(fLeftBorder);
		cf.setThickBottom(fRightBorder);
		if (shrink) {
			cf.setXfIndex(this.formatConverter.toXfIndex(leftColor));
		}
		this.currentSheet.setRow(this.currentXfIndex, cf);

	}

	/**
	 * The text is added to the workbook strings and the cell gets its index.
	 */
	private void readStringCell() {

		int rowIdx = readRow();
		int colIdx = readColumn();
		int xfinfo = readUShort();
		int cchval = readUShort();

		String val = null;
		if (isEncrypted()) {
			val = readCompressedString(cchval);
		} else {
			val = readString(cchval);
		}

		this.setCellText(rowIdx, colIdx, (short) xfinfo, val);
	}

	/**
	 * In the encrypted layout, run starts are byte offsets turned into character indexes with the
	 * current encoding; the runs are built, but the cell stores only the text's string index. The
	 * plain layout reads a shared-string entry and registers it; a read failure is logged and the
	 * cell is not set.
	 */
	private void readLabelCell() {

		int rowIdx = readRow();
		int colIdx = readColumn();
		int xfinfo = readUShort();

		if (this.isEncrypted()) {

			String val = readCompressedString(readUShort());
			int k = readUByte();

			FormatRun[] formings = new FormatRun[k];

			CharByteMap charByteMap = new CharByteMap(val, this.encoding);

			for (int i = 0; i < k; i++) {
				int st = charByteMap.getCharIndex(readUByte());
				int le = readUByte();

				if (le > 4) {
					le -= 1;
				}

				formings[i] = new FormatRun((short) st, (short) le);
			}

			this.setCellInt(rowIdx, colIdx, (short) xfinfo, this.workbook.addString(val));
		} 
		else {

			int sharedStringIndex = this.readUShort();
			int sharedStringType = this.readUByte();
			
			try {
				SharedStringEntry sharedTextData = 
					this.readSharedString(
							sharedStringIndex,
							sharedStringType);

				this.setCellInt(rowIdx, colIdx, (short) xfinfo,
						this.workbook.getSharedStrings().register(sharedTextData));
			}
			catch (IOException e) {
				DebugLog.logError(LogCategory.CALC, e.getMessage(), e);
			}
		}
	}

	/**
	 * The 32-bit value is stored through setCellInt, that is, as the cell's string index.
	 */
	private void readIntegerCell() {
		int rowIdx = this.readRow();
		int colIdx = this.readColumn();
		int xfIndex = this.readUShort();
		int value = this.readInt();
		this.setCellInt(rowIdx, colIdx, (short) xfIndex, value);
	}

	private void readNumberCell() {
		int rowIdx = this.readRow();
		int colIdx = this.readColumn();
		int xfIndex = this.readUShort();
		double value = this.readDouble();
		this.setCellNumber(rowIdx, colIdx, (short) xfIndex, value);
	}

	/**
	 * The value is RK-encoded and is decoded by readRk.
	 */
	private void readFormulaCell() {
		int rowIdx = this.readRow();
		int colIdx = this.readColumn();
		int xfIndex = this.readUShort();
		double value = this.readRk();
		this.setCellNumber(rowIdx, colIdx, (short) xfIndex, value);
	}

	/**
	 * The last column comes from the record's last two bytes; each column from the first one has a
	 * format word and an RK value, so columns 1 to 3 give three cells.
	 */
	private void readBlankRange() {
		int idx = readUShortAt(this.recordLength + 2);


		int rowIdx = this.readRow();
		int colIndex = this.readColumn();

		for (int i = 0; i < idx - colIndex + 1; i++) {
			this.setCellNumber(rowIdx, i + colIndex, (short) this.readUShort(), readRk());
		}
	}

	/**
	 * Only the row, column and format are stored, as a blank cell.
	 */
	private void readBoolCell() {
		int rowIdx = this.readRow();
		int colIdx = this.readColumn();
		int xfIndex = this.readUShort();
		this.setCellStyle(rowIdx, colIdx, (short) xfIndex);
	}

	/**
	 * Same layout as readBlankRange but with only a format word per column, so every cell becomes
	 * a blank with its format.
	 */
	private void readErrorRange() {
		int idx = readUShortAt(this.recordLength + 2);


		int rowIdx = this.readRow();
		int colIndex = this.readColumn();
		
		for (int i = 0; i < idx - colIndex + 1; i++) {
			this.setCellStyle(rowIdx, i + colIndex, (short) this.readUShort());
		}
	}

	
	/**
	 * Skips the current record; the loop continues on the next one.
	 */
	protected void readNextRecord() throws Exception {
		this.readRecord();
	}

	
	 /**
	  * The whole record goes to the shared-formula parser (flag false); the fixed fields are then
	  * consumed and the next record is read, so the loop continues.
	  */
	 protected void readSkipBlock() throws Exception {
		 ((StringRecordWriter) this.formulaParser).readSharedFormula(this.currentSheet, this.recordData, this.offset,
				 this.recordLength, false);
		 readInt();
		 readInt();
		 readUShort();
		 readUShort();
		 readUByte();
		 skip(1);
		 readInt();
		 this.readRecord();
	 }

	 /**
	  * Reads a formula cell. The 8-byte cached result is classified by CellValueCodec: -1 and 0
	  * give a blank, 1, 17 and 33 a number, 3 a boolean, 4 an error; other types store nothing
	  * here, and a following type 519 record supplies the text. Row, column and format stay in
	  * fields for that record. The next record is read here.
	  */
	 protected void readNumericCell() throws Exception {
		 this.currentRow = readRow();
		 this.currentCol = readColumn();
		 int xfIndex = readUShort();
		 this.currentFormatIndex = this.formatConverter.toXfIndex((short) xfIndex);
		 long value = readLong();
		 
		 switch (CellValueCodec.getType(value)) {
		 	case -1:
		 	case 0:
		 		this.currentSheet.setBlank(this.currentRow, this.currentCol, (short) this.currentFormatIndex);
		 		break;
		 	case 1:
		 	case 17:
		 	case 33:
		 		this.currentSheet.setValue(this.currentRow, this.currentCol, Double.longBitsToDouble(value),
				 		(short) this.currentFormatIndex);
			 	break;
		 	case 3:
		 		this.currentSheet.setBoolean(this.currentRow, this.currentCol, CellValueCodec.decodeBoolean(value), 
		 				(short) this.currentFormatIndex);
		 		break;
		 	case 4:
		 		this.currentSheet.setError(this.currentRow, this.currentCol, CellValueCodec.decodeError(value), 
		 				(short) this.currentFormatIndex);
		 		break;
		 	default:
		 		break;
		 }

		 skip(6);
		 ((StringRecordWriter) this.formulaParser).readFormula(this.currentSheet, this.currentRow, this.currentCol,
				 this.recordData, this.offset, this.recordLength);
		 this.readRecord();
	 }
	
	 /**
	  * Gives the formula cell read last its text result.
	  */
	 protected void readSharedStringCell() {
		 String val;
		 if (this.isEncrypted()) {
			 val = this.readCompressedString(this.readUShort());
		 } else {
			 val = this.readString(this.readUShort());
		 }
		 
		 int num = this.currentSheet.getWorkbook().addString(val);
		 this.currentSheet.setStringIndex(this.currentRow, this.currentCol, num, (short) this.currentFormatIndex);
	 }
	 
	 /**
	  * Same as readSkipBlock with flag true, and without the extra byte fields.
	  */
	 protected void readSkipRange() throws Exception {
		 ((StringRecordWriter) this.formulaParser).readSharedFormula(this.currentSheet, this.recordData, this.offset,
				 this.recordLength, true);
		 readInt();
		 readInt();
		 readUShort();
		 readUShort();
		 skip(2);
		 readRecord();
	 }
	 
	 /**
	  * A second byte of 0 stores a boolean (any non-zero value is true) and 1 stores an error
	  * code; any other value leaves the cell unset.
	  */
	 private void readBoolOrErrorCell() {
		 int rowIdx = readRow();
		 int colIndex = readColumn();
		 int xfIndex = readUShort();

		 int valueex = readUByte();
		 int errorex = readUByte();
		 
		 if (errorex == 0) {
			 setCellBoolean(rowIdx, colIndex, (short)xfIndex, valueex != 0);
		 }
		 if (errorex == 1) {
			 setCellError(rowIdx, colIndex, (short)xfIndex, (byte)valueex);
		 }
	 }

	/**
	 * Frozen sheets add the frozen offsets to non-zero split positions, so 3 with an offset of 1
	 * becomes 4; the left pane column is 0 when there is no vertical split.
	 */
	private void readSheetLayout() {
		
		int topBorder = readUShort();
		int bottomBorder = readUShort();
		int leftBorder = readUShort();
		int rightBorder = readUShort();
		int pbMagic = readUShort();

		if (this.currentSheet.isFrozen()) {
			topBorder += topBorder == 0 ? 0 : this.currentSheet.getFrozenColumnOffset();
			bottomBorder += bottomBorder == 0 ? 0 : this.currentSheet.getFrozenRowOffset();
		}

		this.currentSheet.setSplitX(topBorder);
		this.currentSheet.setSplitY(bottomBorder);
		this.currentSheet.setTopPaneRow(leftBorder);
		this.currentSheet.setLeftPaneColumn(topBorder == 0 ? 0 : rightBorder);
		this.currentSheet.setActivePane((short) pbMagic);
	}

	/**
	 * The two words are passed on as the sheet's zoom ratio.
	 */
	private void readSheetSelection() {
		int rowIdx = readUShort();
		int colIndex = readUShort();
		
		this.currentSheet.setZoomRatio(rowIdx, colIndex);
	}

	/**
	 * Reads the window flags: bits 0-7 map to the display setters below and bits 8-10 to frozen
	 * without split, selected and active tab. Bit 11 turns on page-break preview and resets zoom
	 * to 1.0. The gridline color is read only when bit 1 is set and bit 5 is clear. Zoom words are
	 * percentages, so 150 gives 1.5 and 0 keeps the current zoom.
	 */
	private void readSheetOptions() {
		int flag = readUShort();

		boolean bit0 = (1 & flag) == 1;
		boolean bit1 = ((2 & flag) >> 1) == 1;
		boolean bit2 = ((4 & flag) >> 2) == 1;
		boolean bit3 = ((8 & flag) >> 3) == 1;
		boolean bit4 = ((0x10 & flag) >> 4) == 1;
		boolean bit5 = ((0x20 & flag) >> 5) == 1;
		boolean bit6 = ((0x40 & flag) >> 6) == 1;
		boolean bit7 = ((0x80 & flag) >> 7) == 1;

		boolean fDspRwCol = ((0x100 & flag) >> 8) == 1;
		boolean fDspGuts = ((0x200 & flag) >> 9) == 1;
		boolean fDspPageReal = ((0x400 & flag) >> 10) == 1;
		boolean pageBreakPreviewMode = ((0x800 & flag) >> 11) == 1;
		
		this.currentSheet.setPageBreakPreview(pageBreakPreviewMode);
		if (pageBreakPreviewMode) {
			this.currentSheet.setZoomScale(1.0F);
			this.currentSheet.updateZoom();
		}
		
		int sRw = readRow();
		int sCol = readColumn();

		if (!bit5 && bit1) {
			int index = 0;
			if (this.isEncrypted()) {
				index = this.workbook.getPalette().findIndex(readRgb());
			} else {
				index = this.formatConverter.toGridlineColor(readInt());
			}

			this.currentSheet.setGridlineColor((byte)index);
		} 
		else {
			// In the plain layout the color field is always present, so it is read even when
			// unused to keep the zooms that follow aligned.
			if (!this.isEncrypted()) {
				readInt();
			}
		}

		if (!this.isEncrypted()) {
			int wPageZoom = readUShort(); 
			if (wPageZoom > 0) {
				this.currentSheet.setPageBreakZoom(wPageZoom / 100F);
			}
			
			int wViewZoomLsst = readUShort(); 
			if (wViewZoomLsst > 0) {
				this.currentSheet.setNormalZoom(wViewZoomLsst / 100F);
			}	
		}

		// The window is prepared before the view values are stored on it.
		this.currentSheet.prepareWindow();
		this.currentSheet.setTopRow(sRw);
		this.currentSheet.setLeftColumn(sCol);
		this.currentSheet.setShowFormulas(bit0);
		this.currentSheet.setShowGridlines(bit1);
		this.currentSheet.setShowHeadings(bit2);
		this.currentSheet.setFrozen(bit3);
		this.currentSheet.setShowZeros(bit4);
		this.currentSheet.setDefaultGridColor(bit5);
		this.currentSheet.setRightToLeft(bit6);
		this.currentSheet.setShowOutlineSymbols(bit7);
		this.currentSheet.setFrozenNoSplit(fDspRwCol);
		this.currentSheet.setSelected(fDspGuts);
		this.currentSheet.setActiveTab(fDspPageReal);
	}
	
	/**
	 * Applies only to the sheet's active pane; selections of other panes are ignored, so
	 * readSheetLayout has to set the pane first. An end row of 16383 or more becomes 0xFFFF so the
	 * range reaches the sheet's last row.
	 */
	private void readSheetView() {
		
		short sheetIndex = (short)readUByte();
		if (this.currentSheet.getActivePane() != sheetIndex) {
			return;
		}
		
		int rowIdx = this.readRow();
		int colIndex = this.readColumn();
		this.skip(2);
		int numPlacement = this.readUShort();
	
		Selection sht = this.currentSheet.createSelection();
		sht.setActiveCell(rowIdx, colIndex);
		sht.setRange(RangeUtil.createRange(this.workbook, this.currentSheet.getIndex()));
		
		for (int i = 0; i < numPlacement; i++) {
			int startRow = readRow();
			int endRow = readRow();
			
			int startCol = readUByte();
			int endCol = readUByte();
			
			if (endRow >= 16383) {
				endRow = 0xFFFF;
			}

			sht.setRef(i, startRow, startCol, endRow, endCol);
		}
		
		this.currentSheet.setSelection(sht);
	}
	
	/**
	 * The width is stored in 1/256 of a character, so 2304 gives 9.0.
	 */
	private void readDefaultWidth() {
		double value = readUShort() / 256D;
		this.currentSheet.getColumns().setStandardWidth(value);
	}

	/**
	 * Stores merged regions and marks their cells: whole columns (rows 0 to 65535) mark the column
	 * format and every unmerged cell in the used rows; whole rows (columns 0 to 255) mark the row
	 * format and the cells in the row's column range; anything else marks each cell of the area.
	 * The region is then put at the next free slot.
	 */
	private void readMergeRange() {
		int records = readUShort();

		int nextIndex = this.currentSheet.getMergedRegions().size();
		this.currentSheet.getMergedRegions().grow(records);

		for (int i = 0; i < records; i++) {
			int start_r = readRow();
			int end_r = readRow();

			int start_c = readColumn();
			int end_c = readColumn();
			
			if ((start_r == 0) && (end_r == 65535)) {
				int firstRow = this.currentSheet.getFirstRow();
				int lastRow = this.currentSheet.getLastRow();

				for (int col = end_c; col >= start_c; col--) {
					applyChartStyle(this.currentSheet.getColumns().get(col));
					for (int row = firstRow; row <= lastRow; row++) {
						if (!this.currentSheet.isMergedCell(row, col)) {
							applyDefaultStyle(row, col);
						}
					}
				}
			} 
			else if ((start_c == 0) && (end_c == 255)) {
				
				RowInfo xfRecord;
				for (int row = end_r; row >= start_r; row--) {
					xfRecord = this.currentSheet.obtainRow(row);
					applyCellStyle(xfRecord);
					short firstCol = xfRecord.getFirstColumn();
					short lastCol = xfRecord.getLastColumn();
					for (int col = firstCol; col <= lastCol; col++) {
						if (!this.currentSheet.isMergedCell(row, col)) {
							applyDefaultStyle(row, col);
						}
					}
				}
			} 
			else {
				for (int row = end_r; row >= start_r; row--) {
					for (int col = end_c; col >= start_c; col--) {
						applyDefaultStyle(row, col);
					}
				}
			}

			CellAreaRange range = new CellAreaRange(start_r, start_c, end_r, end_c);
			this.currentSheet.getMergedRegions().set(nextIndex + i, range);
		}
	}

	/**
	 * Each call appends a merged copy of the row's format and points the row at it; copies are not
	 * shared.
	 */
	private void applyCellStyle(RowInfo xfRecord) {
		int xfIndex = xfRecord.getXfIndex();
		ExtendedFormat format = ((ExtendedFormat) this.workbook.getExtendedFormats().get(
				xfIndex)).copy();
		format.setMerged(true);
		xfRecord.setXfIndex((short) this.workbook.getExtendedFormats().add(format));
	}
	
	/**
	 * Same as applyCellStyle, for a column entry.
	 */
	private void applyChartStyle(ColumnInfo xfRecord) {
		int xfIndex = xfRecord.getXfIndex();
		ExtendedFormat format = ((ExtendedFormat) this.workbook.getExtendedFormats().get(
				xfIndex)).copy();
		format.setMerged(true);
		xfRecord.setXfIndex((short) this.workbook.getExtendedFormats().add(format));
	}
	
	/**
	 * Each cell gets its own merged copy of its format and is stored as blank with it.
	 */
	private void applyDefaultStyle(int rowIdx, int colIndex) {
		ExtendedFormat format = this.currentSheet.getCellFormat(rowIdx, colIndex).copy();

		format.setMerged(true);

		short xfId = (short) this.workbook.getExtendedFormats().add(format);

		this.currentSheet.setBlank(rowIdx, colIndex, xfId);
	}

	/**
	 * Reads the first record; for type 2057 two version words are read and dropped.
	 */
	private void readHeader() throws Exception {
		this.readRecord();

		if (this.recordType == 2057) {
			int version = readUShort();
			int mask = readUShort();
		}
	}

	/**
	 * After two words and 8 bytes, the first int decides whether one more byte follows (21) and
	 * the second becomes the book extension options.
	 */
	private void readWorkbookProperties() throws Exception {

		readUShort();
		readUShort();   

		this.skip(8);
		int a = this.readInt() ;
		workbook.getSettings().setBookExtOptions(readInt());
		if (a == 21) {
			readUByte();
		}
		
	}

	/**
	 * An object type of 32 starts an embedded chart that is not tied to the sheet; the chart
	 * counter restarts either way.
	 */
	private void readBeginSheet() throws Exception {

		readUShort();
		int objectType = readUShort();
		
		if (objectType == 32) {
			this.readEmbeddedChart(false);
		}
		this.chartCounter = 0;
	}
	
	/**
	 * A flag of 32 or 32768 marks a chart-sheet run: the sheet becomes substream type 2 and the
	 * chart is read with closeStream true; any other flag returns false and normal reading goes
	 * on.
	 */
	private boolean readFileHeader() throws Exception {
		this.skip(2);
		int flag = readUShort();

		if (flag != 32 && flag != 32768) {
			return false;
		}

		this.currentSheet.setSubstreamType((byte) 2);
		
		this.readEmbeddedChart(true);
		return true;
	}

	/**
	 * The encrypted path uses the chart shape made by readObjectRecord. The plain path makes a
	 * chart shape, files it under the current object id and reads the chart from the stream; a
	 * result that is not a ChartDocument raises IllegalStateException. closeStream true also makes
	 * the chart the sheet's own.
	 */
	protected void readEmbeddedChart(boolean closeStream) throws Exception {

		this.createChartLoader();
		
		if (this.isEncrypted()) {
			Chart chart = this.chartLoader.readChart(this.stream, this.encryptedBytes);
			this.currentChart.setChart((ChartDocument)chart);
			this.currentSheet.getShapes().add(this.currentChart);
		} 
		else {
			this.currentChart = (ChartObject) this.currentSheet.createShape(201, false, false);
			this.chartMap.put(new Integer(this.currentObjectId), this.currentChart);
			this.chartLoader.setObjectId(this.currentObjectId);
			Chart chart = this.chartLoader.readChart(this.stream, this.encryptedBytes);
			if(chart instanceof ChartDocument){
				this.currentChart.setChart((ChartDocument)chart);
				
				if (closeStream) {
					this.currentSheet.setChart(chart);
					this.currentSheet.setChartObject(this.currentChart);
				}
			}else{
				throw new IllegalStateException("차트 모델의 구성이 유효하지 않습니다.");
			}
			

		}
	}
	
	/**
	 * Overridable; the loader shares chartMap with the shape loader.
	 */
	protected void createChartLoader() {
		this.chartLoader = new SheetChartReader(this.currentSheet, chartMap, this.isEncrypted());
	}

	/**
	 * Encrypted layout: anchor words, then type 5 makes a chart shape and type 8 a picture shape
	 * added at once and kept for the next picture-data record. Plain layout: the object id is kept
	 * and queued, type 0x14 adds a drop-down to the auto filter, and the rest of the record is
	 * kept as data. A tag of "00000000", or one whose "MBD" storage does not load, makes the type
	 * 8 with no data.
	 */
	private void readObjectRecord() throws IOException {
		if (isEncrypted()) {
			int cbCmo = readInt();

			int iObjCmoRecordId = readUShort();
			readUShort();
			int grbit_flags = readUShort();

			int left = readUShort();
			int leftOffset = readUShort();
			int top = readUShort();
			int topOffset = readUShort();
			int right = readUShort();
			int rightOffset = readUShort();
			int bottom = readUShort();
			int bottomOffset = readUShort();
			
			this.skip(8);
			
			boolean selectable = (((1 & grbit_flags) == 1));
			boolean flag1 = (((2 & grbit_flags) >> 1) == 1);
			boolean flag2 = (((4 & grbit_flags) >> 2) == 1);
			boolean flag3 = (((0x10 & grbit_flags) >> 4) == 1);
			boolean flag4 = (((0x80 & grbit_flags) >> 7) == 1);			

			readUByte();
			readUByte();
			readUByte();
			readUByte();
			readUByte();
			readUByte();
			readUByte();
			readUByte();

			if (iObjCmoRecordId == 5) {
				this.currentChart = (ChartObject) this.currentSheet.createShape(201, false, false);
				
				ClientAnchor bounds = new ClientAnchor(top, topOffset, left, leftOffset, bottom, bottomOffset, right, rightOffset);
				AnchorBounds fixBounds = new AnchorBounds(bounds);
				this.currentChart.setBounds(fixBounds);
			}
			else if (iObjCmoRecordId == 8) {
				this.drawingObject = (PictureShape) this.currentSheet.createShape(75,  false,  false);
				
				ClientAnchor bounds = new ClientAnchor(top, topOffset, left, leftOffset, bottom, bottomOffset, right, rightOffset);
				AnchorBounds fixBounds = new AnchorBounds(bounds);
		
				this.drawingObject.setBounds(fixBounds);
				this.currentSheet.getShapes().add(this.drawingObject);

				this.drawingObject.setSelectable(selectable);
			}
		}
		else {
			this.readUShortAt(this.getPosition() - 2); 
		
			readUShort();
			readUShort();
			
			int iObjCMO = readUShort();
			
			this.currentObjectId = readUShort();
			pendingQueue.offer(currentObjectId);
			
			int grbit_flags = readUShort();
			
			this.skip(12);
			
			if (iObjCMO == 0x0014) {
				AutoFilter autoFilter = this.currentSheet.getAutoFilter();
				if (autoFilter != null) {
					ChartObject dropDown = (ChartObject) this.currentSheet.createShape(201, false, false);
					this.chartMap.put(new Integer(this.currentObjectId), dropDown);
					autoFilter.addDropDown(dropDown);
				}
			}

			int len = this.recordLength - this.getPosition() + 4;
			byte[] dataRecord = this.readBytes(len);

			TagStreamParser parser = new TagStreamParser(dataRecord); 			

			String tagName = parser.getText();
		
			// loadEmbeddedObject runs only for other tag texts, and registers the object as a side
			// effect.
			if (tagName != null && (tagName.equals("00000000") || !loadEmbeddedObject("MBD" + tagName))) {
				iObjCMO = 0x0008;
				dataRecord = null;
			}

			ObjectDataEntry entry = new ObjectDataEntry(
					(short) iObjCMO, 
					(short) grbit_flags, 
					dataRecord);
			this.objectDataMap.put(new Integer(this.currentObjectId), entry);
		}
	}

	/**
	 * Returns false when the named child storage or its embedded storage is missing or an
	 * IOException occurs; otherwise registers the object under the key and returns true.
	 */
	private boolean loadEmbeddedObject(String strMBDID) {

		IStorage oleInputStream = this.storage.getStorage(strMBDID);

		if (oleInputStream == null) {
			return false;
		}

		try {
			IStorage oleObject = EmbeddedStorageUtil.getEmbeddedStorage(oleInputStream);

			if (oleObject == null) {
				return false;
			}

			EmbeddedObject compObject = new EmbeddedObject(oleObject);
			DebugLog.logInfo(LogCategory.CALC, "BiffRecordReader :: key = " + strMBDID + ", embeddedObject = "
					+ oleObject + ", reservedObject = " + compObject);
			this.workbook.getEmbeddedObjects().put(strMBDID, compObject);
		} catch (IOException e) {
			DebugLog.logError(LogCategory.CALC, e.getMessage(), e);
			return false;
		}

		return true;
	}
	
	/**
	 * The length is the 32-bit field 4 bytes into the first drawing record; adding 8 covers that
	 * record's header. The drawing group goes into the workbook and the filter created here is
	 * kept for every sheet.
	 */
	private void readDrawingBlock() throws IOException {
		
		int len = this.readIntAt(this.getPosition()+4);
		
		this.hasDrawing = true;
		
		byte[] data = readBytes(len+8);
		this.shapeLoader = new AlternateShapeRecordFilter();
		
		EscherRecordReader xfReader = new EscherRecordReader(shapeLoader);
		xfReader.readDrawingGroup(data, this.workbook);

		
	}
	
	
	/**
	 * The first call sizes the buffer from the same length field plus 8; each call appends the
	 * whole current record body.
	 */
	private void readDrawingContinuation() throws IOException {

		if (this.drawingBuffer == null) {
			
			int len = this.readIntAt(this.getPosition()+4);
			this.drawingBuffer = new RecordDataBuffer(len+8);
			
			
		}		

		
		byte[] buff = this.readBytes(this.getRecordSize());
		this.drawingBuffer.append(buff, 0, buff.length);
		
		
	}

	private void readDrawingRecord() throws IOException {
		// continuation data belongs to the drawing only after drawing-related records
		if (!isEncrypted()) {
			if ((lastRecordType == 236) || (lastRecordType == 93)
					|| (lastRecordType == 438) || (lastRecordType == 2057))
			{
				this.readDrawingContinuation();
			}
		}
	}

	/**
	 * Format code 9 is stored as 6, and 2 as 5 while the pending picture is taken off the shape
	 * list. The image is added only when a picture shape is pending, and that shape is then
	 * cleared, so each image goes to the object record just before it.
	 */
	private void readPictureData() throws Throwable {
		
		int cf = readUShort();
		this.readUShort();

		int len = this.readInt();
		byte[] readImageBuff = this.readImageBytes(len);
		
		switch (cf) {
			case 0x9:
				DebugLog.logInfo(LogCategory.CALC, "[CALC::CVXlsoLoader] imData : BMP_CORE");
				cf = 6;
				break;
			case 0x2:
				DebugLog.logInfo(LogCategory.CALC, "[CALC::CVXlsoLoader] imData : WMF_CLIPBOARD");
				cf = 5;
				this.currentSheet.getShapes().remove(this.drawingObject);
				break;
			default:
				break;
		}
		
		if (this.drawingObject != null) {
			int imageIndex = this.workbook.getImages()
					.add(
							new ImageData(StreamUtil.createInputStream(readImageBuff),
									cf));
			ImageReference imageRef = new ImageReference();
			imageRef.setImageIndex(imageIndex);
			this.drawingObject.setImage(imageRef);

			this.drawingObject = null;
		}
	}

	/**
	 * Copies the bytes through a PictureDataBuffer and returns its array.
	 */
	private byte[] readImageBytes(int len) throws IOException {

		PictureDataBuffer cbHeader = new PictureDataBuffer(len);
		byte[] temp = this.readBytes(len);
		cbHeader.append(temp, 0, temp.length);
		return cbHeader.toByteArray();
	}
	
	/**
	 * Each setCell helper converts the raw format index with the format converter before storing
	 * the cell.
	 */
	private void setCellStyle(int rowIdx, int colIndex,
			short xfIndex) {
	
		short numFormat = this.formatConverter.toXfIndex(xfIndex);
		this.currentSheet.setBlank(rowIdx, colIndex, numFormat);
	}

	private void setCellInt(int rowIdx, int colIndex,
			short xfIndex, int val) {
	
		short numFormat = this.formatConverter.toXfIndex(xfIndex);
		this.currentSheet.setStringIndex(rowIdx, colIndex,	val, numFormat);
	}
	
	private void setCellText(int rowIdx, int colIndex,
			short xfIndex, String text) {
	
		short numFormat = this.formatConverter.toXfIndex(xfIndex);
		this.currentSheet.setStringIndex(rowIdx, colIndex,
				this.workbook.addString(text), numFormat);
	}
	
	private void setCellNumber(int rowIdx, int colIndex,
			short xfIndex, double value) {
	
		short numFormat = this.formatConverter.toXfIndex(xfIndex);
		this.currentSheet.setNumber(rowIdx, colIndex, value,
				numFormat, false);
	}

	private void setCellBoolean(int rowIdx, int colIndex,
			short xfIndex, boolean value) {
		
		short numFormat = this.formatConverter.toXfIndex(xfIndex);
		this.currentSheet.setBoolean(rowIdx, colIndex, value, numFormat);
	}

	private void setCellError(int rowIdx, int colIndex,
			short xfIndex, byte value) {
		
		short numFormat = this.formatConverter.toXfIndex(xfIndex);
		this.currentSheet.setError(rowIdx, colIndex, value,
				numFormat);
	}

	public String getFormatName() {
		return "NXL";
	}

	/**
	 * Never negative: 0 sheets give 0.
	 */
	public int getLastSheetIndex() {
		return Math.max(this.sheetCount - 1, 0);
	}

	public int getFirstSheetIndex() {
		return 0;
	}
	
	public int getCurrentSheetIndex() {
		return this.currentSheetIndex;
	}
	
	public FilterEntry[] getFilterEntries(){
		return null;
	}
	
	public FilterEntry[] getFilterEntryList(){
		return null;
	}
	
	/**
	 * Returns the list of type codes gathered by addTypeCode.
	 */
	public List getSelectedSheets() {
		return this.typeCodes;
	}
	
	public List getExtraList() {
		return null;
	}
	
	public DataStream getFileSource() {
		return this.fileSource;
	}

	public int getSheetId() {
		return this.sheetId;
	}

	public int getViewId() {
		return this.viewId;
	}

	/**
	 * True once the read position has reached the end of the current record body; the 4 accounts
	 * for the record header.
	 */
	protected boolean hasMoreData() {
		return this.getRecordSize() + 4 <= this.getPosition();
	}
	
	public HashMap getNamedStyles(){
		return null;
	}
	
	public void setSheetId(int sheetId) {
		this.sheetId = sheetId;
	}
	
	public void setViewId(int viewId) {
		this.viewId = viewId;
	}

	public List getCurrentRanges() {
		return currentRanges;
	}

	public FormulaTokenWriter getFormulaParser() {
		return formulaParser;
	}

	public FormatConverter getFormatConverter() {
		return formatConverter;
	}

	public FormulaTokenWriter getFormulaEvaluator() {
		return formulaEvaluator;
	}
	
	/**
	 * When token bytes are given and byte 3 is 0x1c, byte 4 becomes the built-in code; this needs
	 * at least 5 bytes.
	 */
	public void addNamedRange(String name, byte[] singleByte, int sheetIndex, int flags, boolean builtin) {
		DefinedName range = new DefinedName(this.getWorkbook(), name, singleByte, sheetIndex, (short)flags, builtin);
		
		if(singleByte != null && singleByte[3] == 0x1c){
			range.setBuiltInCode(singleByte[4]);	
		}
		
		this.namedRanges.add(range);
	}

	public Workbook getWorkbook() {
		return this.workbook;
	}

	@Override
	public boolean isReadOnly() {
		return false;
	}

	public Sheet getCurrentSheet() {
		return currentSheet;
	}

	/**
	 * In this class the encrypted branches run only if a subclass returns true here.
	 */
	public boolean isEncrypted() {
		return false;
	}
}
