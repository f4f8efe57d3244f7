/*
 * Loads a binary spreadsheet held in an OLE compound file into the Workbook passed to the
 * constructor. The caller supplies input through setFilterParams or setInput and then calls
 * load(). load() runs loadWorkbook, which opens the storage, copies the summary properties, picks
 * the workbook stream and calls readWorkbook. parseRecords first reads the workbook-level records
 * up to record type 10, and finishLoad moves the collected fonts, number formats and XF records
 * into the workbook. buildSheets then reads each sheet's records with readSheet. Reader methods
 * share fields such as sheet, formatMapper, objectId, the drawing buffers and the object maps, so
 * records are consumed strictly in stream order.
 */
package com.tf.cvcalc.ctrl.filter.xls;

import com.tf.common.debug.DebugLog;
import com.tf.common.debug.LogCategory;
import com.tf.common.i18n.CodePages;
import com.tf.common.i18n.Encodings;
import com.tf.common.imageutil.ImageData;
import com.tf.common.util.Messages;
import com.tf.common.util.SystemInfo;
import com.tf.cvcalc.base.format.CellFormat;
import com.tf.cvcalc.base.format.FontTable;
import com.tf.cvcalc.base.format.FormatConstants;
import com.tf.cvcalc.base.format.ExtendedFormat;
import com.tf.cvcalc.base.format.FormatTable;
import com.tf.cvcalc.base.format.NumberFormat;
import com.tf.cvcalc.base.format.TextFormat;
import com.tf.cvcalc.base.formula.FormulaError;
import com.tf.cvcalc.base.text.FormatRun;
import com.tf.cvcalc.base.util.PathUtil;
import com.tf.cvcalc.base.util.ScaleUtil;
import com.tf.cvcalc.ctrl.exception.EncryptedDocumentException;
import com.tf.cvcalc.ctrl.filter.CharByteMap;
import com.tf.cvcalc.ctrl.filter.EntryNotFoundException;
import com.tf.cvcalc.ctrl.filter.FilterException;
import com.tf.cvcalc.ctrl.filter.HeaderFooterFormatter;
import com.tf.cvcalc.ctrl.filter.LoadException;
import com.tf.cvcalc.ctrl.filter.MissingEntryNameException;
import com.tf.cvcalc.ctrl.filter.Rc4Decryptor;
import com.tf.cvcalc.ctrl.filter.RecordReader;
import com.tf.cvcalc.ctrl.filter.RecordTables;
import com.tf.cvcalc.ctrl.filter.ShapeRecordFilter;
import com.tf.cvcalc.ctrl.filter.TagStreamParser;
import com.tf.cvcalc.ctrl.filter.biff.CellFormulaRecord;
import com.tf.cvcalc.ctrl.filter.biff.ConditionalFormat12Record;
import com.tf.cvcalc.ctrl.filter.biff.ConditionalFormatExRecord;
import com.tf.cvcalc.ctrl.filter.biff.ConditionalFormatRecord;
import com.tf.cvcalc.ctrl.filter.biff.DrawingBuffer;
import com.tf.cvcalc.ctrl.filter.biff.DrawingGroupBuffer;
import com.tf.cvcalc.ctrl.filter.biff.ImageDataBuffer;
import com.tf.cvcalc.ctrl.filter.biff.EmbeddedStorageUtil;
import com.tf.cvcalc.ctrl.filter.biff.ExternNameRecord;
import com.tf.cvcalc.ctrl.filter.biff.ExternSheetRecord;
import com.tf.cvcalc.ctrl.filter.biff.FontRecord;
import com.tf.cvcalc.ctrl.filter.biff.HyperlinkRecord;
import com.tf.cvcalc.ctrl.filter.biff.NameRecord;
import com.tf.cvcalc.ctrl.filter.biff.NumberFormatRecord;
import com.tf.cvcalc.ctrl.filter.biff.SupBookRecord;
import com.tf.cvcalc.ctrl.filter.biff.SxRecordInput;
import com.tf.cvcalc.ctrl.filter.biff.XfRecord;
import com.tf.cvcalc.ctrl.filter.XlsChartReader;
import com.tf.cvcalc.ctrl.filter.chart.ChartBiffReader;
import com.tf.cvcalc.ctrl.formula.FormulaReader;
import com.tf.cvcalc.doc.AnchorBounds;
import com.tf.cvcalc.doc.AutoFilter;
import com.tf.cvcalc.doc.CalcConstants;
import com.tf.cvcalc.doc.CellAnchor;
import com.tf.cvcalc.doc.CellArea;
import com.tf.cvcalc.doc.CellRange;
import com.tf.cvcalc.doc.ChartModel;
import com.tf.cvcalc.doc.ChartObject;
import com.tf.cvcalc.doc.ColumnInfo;
import com.tf.cvcalc.doc.ConditionalFormats;
import com.tf.cvcalc.doc.ConditionalRule;
import com.tf.cvcalc.doc.FilterColumn;
import com.tf.cvcalc.doc.FilterCriterion;
import com.tf.cvcalc.doc.FormulaCache;
import com.tf.cvcalc.doc.Hyperlink;
import com.tf.cvcalc.doc.NoteInfo;
import com.tf.cvcalc.doc.PageBreak;
import com.tf.cvcalc.doc.PageBreaks;
import com.tf.cvcalc.doc.PageSetup;
import com.tf.cvcalc.doc.PaperSize;
import com.tf.cvcalc.doc.PictureShape;
import com.tf.cvcalc.doc.PendingObject;
import com.tf.cvcalc.doc.Resources;
import com.tf.cvcalc.doc.RowInfo;
import com.tf.cvcalc.doc.Selection;
import com.tf.cvcalc.doc.SharedStringEntry;
import com.tf.cvcalc.doc.Sheet;
import com.tf.cvcalc.doc.SheetReferences;
import com.tf.cvcalc.doc.SupBook;
import com.tf.cvcalc.doc.TextObject;
import com.tf.cvcalc.doc.Workbook;
import com.tf.cvcalc.doc.chart.Chart;
import com.tf.cvcalc.doc.filter.Filter;
import com.tf.cvcalc.doc.filter.FilterEntry;
import com.tf.cvcalc.doc.filter.FilterParams;
import com.tf.cvcalc.doc.filter.FormatMapper;
import com.tf.cvcalc.doc.filter.LoaderUtil;
import com.tf.cvcalc.doc.filter.ObjectInfo;
import com.tf.cvcalc.doc.util.ShapeProperties;
import com.tf.drawing.BlipReference;
import com.tf.drawing.Shape;
import com.tf.drawing.IShapeList;
import com.tf.drawing.filter.EscherReader;
import com.tf.io.ByteArrayDataStream;
import com.tf.io.DataStream;
import com.tf.io.XFUtil;
import com.tf.io.XFile;
import com.tf.ole.compatibility.ReservedObject;
import com.tf.ole.compound.IStorage;
import com.tf.ole.compound.IStream;
import com.tf.ole.compound.OleStorage;
import com.tf.ole.property.DocumentSummaryInformation;
import com.tf.ole.property.PropertySetStorage;
import com.tf.ole.property.SummaryInformation;
import com.thinkfree.io.StreamUtil;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Queue;
import java.util.Set;
import java.util.Vector;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
 * Load Excel Sheets
 */
public class XlsFilter extends RecordReader implements SxRecordInput, CalcConstants, FormatConstants, Filter {

	/**
	 * Model that every reader writes into; it is set once by the constructor.
	 */
	protected Workbook workbook;

	/**
	 * Created in initState and filled by writeRowFormats; mapXf turns an XF index stored in the
	 * file into the index of the matching entry in the workbook XF table.
	 */
	protected FormatMapper formatMapper;

	/**
	 * Sheet whose records are being read. selectSheet sets it and the per-sheet readers write into
	 * it.
	 */
	protected Sheet sheet;

	/**
	 * Formula reader for the current scope. initState creates a workbook-level one and readSheet
	 * replaces it for each sheet; readExternalLink and finishLoad give it the extern sheet
	 * indexes.
	 */
	protected FormulaReader formulaWriter;

	/**
	 * Parses cell formulas and shared or array formulas straight from the record buffer.
	 */
	protected CellFormulaRecord formulaRecord;

	/**
	 * Last chart shape created by readObjectRecord or loadChart. On the older-format path,
	 * loadChart attaches the chart read from the stream to this shape.
	 */
	protected ChartObject chartObject;

	protected ChartBiffReader chartReader;

	/**
	 * Picture created by an older-format object record. It waits for the next image record, where
	 * readImageData gives it a blip and sets it back to null.
	 */
	private PictureShape pictureShape;

	/**
	 * Number of sheet records counted during parseRecords; buildSheets reads exactly this many
	 * sheets.
	 */
	private int sheetCount;

	/**
	 * Reset to 0 for each sheet and lowered by readColumnInfo; because of that reset it never goes
	 * below 0.
	 */
	private int minColumn;

	/**
	 * Reset to 0 for each sheet and raised by readColumnInfo to the highest end column seen, which
	 * is capped at 255.
	 */
	private int maxColumn;

	/**
	 * Id of the most recent object record. It keys the entries that readFormatBlock, loadChart and
	 * readObjectRecord put into printFormats, objectsById and autoFilters.
	 */
	protected int objectId;

	protected boolean optionFlag;

	/**
	 * Distinct feature numbers collected while loading; getFeatures returns this list.
	 */
	private Vector features;
	
	/**
	 * OLE objects registered through registerOleObject; finishSheets hands them to the object
	 * manager.
	 */
	protected ArrayList pendingItems;

	/**
	 * Drawing bytes of the current sheet, gathered from drawing records and their CONTINUE
	 * records. finishShapes parses them and then clears the buffer.
	 */
	private DrawingBuffer drawingBuffer;

	/**
	 * Text objects from readFormatBlock, keyed by object id and passed to the shape filter for the
	 * current sheet.
	 */
	private HashMap printFormats;

	/**
	 * Shapes keyed by object id, so the shape filter and the chart reader can find the shape
	 * created for an object record.
	 */
	protected HashMap objectsById;

	/**
	 * ObjectInfo entries built by readObjectRecord, keyed by object id and handed to the shape
	 * filter.
	 */
	private HashMap autoFilters;

	/**
	 * Number formats keyed by the decimal text of their index, filled by NumberFormatRecord and
	 * copied into the workbook by applyStyles.
	 */
	private HashMap styleFormats;

	/**
	 * Font entries keyed by the decimal text of their font index, filled by FontRecord and copied
	 * by writeCellFormats.
	 */
	private HashMap cellFormats;

	/**
	 * XF entries keyed by the decimal text of their file index, filled by XfRecord and copied by
	 * writeRowFormats.
	 */
	private HashMap rowFormats;

	/**
	 * Object ids in the order the object records appear, passed to the shape filter for each
	 * sheet.
	 */
	private Queue idQueue;

	/**
	 * Extern sheet index per external link on the older-format path; its positions line up with
	 * externalRefs.
	 */
	private ArrayList sheetIndexList;

	/**
	 * Running index given to each font record; it starts at 0 in initState.
	 */
	private int fdIndex;

	/**
	 * Running index given to each XF record; it starts at 0 in initState.
	 */
	private int ndIndex;

	/**
	 * Selects the older record layouts in many readers. loadWorkbook resets it to false at the
	 * start of each load.
	 */
	private boolean earlierVersion;

	/**
	 * Encoding used to decode byte strings. readCharset sets it from the file's code page and
	 * falls back to the default encoding.
	 */
	private String charset = Encodings.getDefaultEncoding();

	/**
	 * Index of the last sheet that buildSheets finished; getProgress and getLoadedSheetCount read
	 * it.
	 */
	private int currentSheet;

	/**
	 * Whole file content, which both loadWorkbook and readEncryption open as an OLE storage.
	 */
	private DataStream input;

	/**
	 * Set when record type 96 is seen; getDocumentKind then reports 8.
	 */
	private boolean hasProtection = false;

	/**
	 * Root storage opened in loadWorkbook. embedStorage looks up named sub-storages in it.
	 */
	protected IStorage storage = null;

	/**
	 * Reset to 0 by readPasswordState.
	 */
	private int externalIndex;

	/**
	 * Created or cleared by readCellRanges2 and cleared again after each sheet; getCellRangeList
	 * exposes it.
	 */
	private List cellRangeList;

	/**
	 * Set by readCellRanges2 from bits 1 to 15 of the range flags. The conditional format record
	 * readers receive it as their row argument.
	 */
	private int offsetRow;

	/**
	 * Set by readCellRanges2 to the index that ConditionalFormats.add returns for the new range
	 * list. The conditional format record readers receive it as their column argument.
	 */
	private int offsetCol;

	/**
	 * Created by readDrawingGroup and bound to each sheet in finishShapes before that sheet's
	 * drawing data is parsed.
	 */
	private ShapeRecordFilter shapeFilter;

	protected boolean hasSpecialRecords = false;

	/**
	 * Tab ids read from record type 317 in sheet order, or null when the file has no such record.
	 */
	private ArrayList sheetOrder;

	/**
	 * Type of the last record handled in the sheet loop. Records of type 60 never overwrite it, so
	 * a run of them still sees the record that came before the run.
	 */
	private int previousRecordType;

	/**
	 * Hyperlink from the latest record of type 440; a following record of type 2048 sets its
	 * tooltip.
	 */
	private Hyperlink headerFooterInfo;
	
	/**
	 * Name records kept until finishSheets, where each one is resolved.
	 */
	private ArrayList idRecords = new ArrayList();

	/**
	 * SupBook in effect for the records that follow it. External names and cached sheet values are
	 * read into it.
	 */
	private SupBook externalRef;

	/**
	 * Drawing group data. When it is null, finishShapes does nothing for the sheet.
	 */
	private DrawingGroupBuffer shapeData;
	
	/**
	 * Row of the last formula cell, kept so readTextCell can store a string result that arrives in
	 * a later record.
	 */
	protected int cellRow;
	
	/**
	 * Column of the last formula cell, used the same way as cellRow.
	 */
	protected int cellCol;
	
	/**
	 * XF index of the last formula cell, already mapped through formatMapper.
	 */
	protected int cellXf;
	
	protected long lastLong;

	/** filter parameters */
	private FilterParams filterParams;

	/**
	 * SupBooks collected on the older-format path, in the same order as the entries appended to
	 * sheetIndexList.
	 */
	private ArrayList externalRefs = new ArrayList();

	public XlsFilter(Workbook om) {
		// Only stores the model. The input comes later through setFilterParams or setInput.
		workbook = om;
	}

	/**
	 * Empty hooks called from the record loops for pivot, query and connection records. A subclass
	 * overrides them to read the record; otherwise readRecord simply moves past it.
	 */
	protected void onPivotView() {
	}

	protected void onPivotRule() {
	}

	protected void onPivotFilter() {
	}

	protected void onQuerySxTag() {
	}

	protected void onPivotViewEx9() {
	}

	protected void onPivotAddl() {
	}

	protected void onDbQueryExt() {
	}

	protected void onOleDbConnection() throws IOException {
	}

	protected String readExtString() {
		// The sheet loop discards this return value, so an override only needs to consume the
		// record.
		return null;
	}

	protected void onPivotViewEx() {
	}

	protected void onPivotTableHierarchy() {
	}

	protected void onPivotFieldEx() {
	}

	protected void onRecord450() {
	}

	/**
	 * Loads a Workbook model from a XLS file.
	 * 
	 * @throws IOException
	 *             I/O error occurred.
	 */
	private void loadWorkbook() throws IOException {
		// Each load starts with an empty feature list and the newer-format flag.
		features = new Vector();
		earlierVersion = false;

		try {
			// Everything that follows reads from this storage; readEncryption opens the same input
			// a second time to decrypt it.
			storage = OleStorage.openStorage(input);

			// Returns null when the storage has no property sets, in which case the summary
			// information is left untouched.
			PropertySetStorage pis = (PropertySetStorage) storage.queryInterface(1);

			if (pis != null) {
				SummaryInformation summaryStream = null;
				try {
					// A damaged summary stream does not stop the load: an empty one is stored in
					// its place, using the system code page.
					summaryStream = pis.getSummaryInformation();
				} catch (Exception e) {
					// damaged summary information: start with an empty one
					summaryStream = new SummaryInformation();
					summaryStream.setCodePage(SystemInfo.getCodePage());
				}
				workbook.setSummaryInformation(summaryStream);

				DocumentSummaryInformation docSummaryStream = null;
				try {
					docSummaryStream = pis.getDocumentSummaryInformation();
				} catch (Exception e) {
					// damaged document summary information: start with an empty one
					docSummaryStream = new DocumentSummaryInformation();
					docSummaryStream.setCodePage(SystemInfo.getCodePage());
				}
				workbook.setDocumentSummaryInformation(docSummaryStream);
			}

			IStream contentStream = null;
			// The stream name is looked up in two letter cases.
			if (storage.hasStream("Workbook")) {
				contentStream = storage.getStream("Workbook");
			} else {
				contentStream = storage.getStream("WORKBOOK");
			}

			// A "User Names" stream only records feature 30 and is not read.
			IStream exOlbStream = storage.getStream("User Names");
			if (exOlbStream != null) {
				addFeature(30);
			}

			// Earlier versions
			if (contentStream == null) {
				if (storage.hasStream("Book")) {
					contentStream = storage.getStream("Book");
				} else {
					contentStream = storage.getStream("BOOK");
				}

				// Earlier version..
				if (contentStream != null) {
					earlierVersion = true;

					// Files that hold only the older stream name are rejected with code 12. The
					// LoadException handler below logs the exception and throws a new one with the
					// same code and message.
					throw new LoadException(12, Resources
							.getString("ID_FILTER_MSG_EARLIER_VERSION"));
				}
			}

			// Starts record reading over the chosen stream; the second argument depends on
			// isEarlierVersion.
			open(contentStream, isEarlierVersion() ? 2088 : 8228);
			// Kept so loadChart can hand the stream to the chart reader.
			recordStream = contentStream;

			// Parses the workbook records and then every sheet; afterLoad runs only if both
			// finish.
			readWorkbook();
			contentStream.close();

			// load resources
			afterLoad();
		} catch (FilterException e) {
			// Filter and encryption failures reach the caller unchanged, so a wrong or missing
			// password can be told apart from a damaged file.
			throw e;
		} catch (LoadException e2) {
			DebugLog.debug(LogCategory.CALC, e2.getMessage(), e2);
			throw new LoadException(e2.getCode(), e2.getMessage());
		} catch (EncryptedDocumentException e3) {
			throw e3;
		} catch (OutOfMemoryError ooe) {
			// Out-of-memory errors are rethrown as they are, so they are never turned into a
			// LoadException.
			throw ooe;
		} catch (Throwable th) {
			// Any other failure is logged and replaced by a LoadException with code 0. Its message
			// carries the display name of the file, or an empty name when no filter parameters
			// were set.
			DebugLog.debug(LogCategory.CALC, th.getMessage(), th);
			String msg = Messages.format("OPEN_ERROR_FAILED", filterParams == null ? "" : PathUtil
					.getDisplayName(filterParams.getFileName()));
			throw new LoadException(0, msg);
		}
	}

	protected void afterLoad() throws Throwable {
	}

	public final int getProgress() {
		// With sheets present the result is 9 plus the share of 90 for the sheets done. For
		// example, 4 sheets with currentSheet at 1 gives 9 + 2*90/4 = 54, and the last sheet gives
		// 99. With no sheets it stays 0.
		int base = (sheetCount > 0) ? 9 : 0;

		if (sheetCount > 0) {
			base += ((currentSheet + 1) * 90 / sheetCount);
		}

		return base;
	}

	/**
	 * Add a feature to the feature list.
	 * 
	 * @param fn
	 *            feature number.
	 */
	public final void addFeature(int fn) {
		// features is created in loadWorkbook and is null before that. Integer equality makes
		// indexOf skip a number that is already in the list.
		Integer feat = new Integer(fn);

		if (features.indexOf(feat) == -1) {
			features.addElement(feat);
		}
	}

	// ----------------------------------------------------------
	//
	// XLS record reading methods
	//
	// ----------------------------------------------------------

	private void initState() {
		// Resets the model and builds the readers using the current version flag. Clearing the
		// counters makes font and XF indexes start again at 0.
		workbook.beginLoad();
		workbook.getSettings().reset();
		formulaWriter = new FormulaReader(workbook, isEarlierVersion());
		formulaRecord = new CellFormulaRecord(workbook, isEarlierVersion());
		formatMapper = new FormatMapper(isEarlierVersion());
		ndIndex = 0;
		fdIndex = 0;
		sheetCount = 0;
		
		pendingItems = new ArrayList();
		printFormats = new HashMap();
		objectsById = new HashMap();
		autoFilters = new HashMap();

		cellFormats = new HashMap();
		styleFormats = new HashMap();
		rowFormats = new HashMap();
		idQueue = new LinkedList();
	}

	private void readWorkbook() throws Throwable {
		parseRecords();

		buildSheets();
	}

	protected void onStart() {
	}

	/**
	 * Parses workbook records.
	 */
	private void parseRecords() throws Throwable {
		initState();

		// Consumes the first record before the loop starts dispatching.
		readFirstRecord();

		while (recordType != 10) {
			switch (recordType) {
			case 14:
				readFlagL();
				break;

			case 18:
				readFlagE();
				break;

			case 19:
				readFlagU();
				break;

			case 22:
				resetSheetIndexes(0);
				break;

			case 23:
				readExternalLink(0);
				break;

			case 24:
				readIdRecord();
				break;

			case 25:
				readFlagG();
				break;

			case 34:
				readFlagM();
				break;

			case 35:
				readExternalName(0);
				break;

			case 47:
				readEncryption();
				break;

			case 49:
				readFlagZ();
				break;

			case 61:
				readPrintOptions();
				break;

			case 64:
				readFlagA();
				break;

			case 66:
				readCharset();
				break;

			case 89:
				readSheetGroup();
				// readSheetGroup reads the record after its group itself, so continue makes the
				// loop dispatch that record without skipping it.
				continue;

			case 91:
				readFlagQ();
				break;

			case 92:
				readSheetName();
				break;

			case 96:
				markProtected();
				break;

			case 133:
				readSheetRecord();
				break;

			case 140:
				readNamedRange();
				break;

			case 141:
				readFlagCharShift();
				break;

			case 146:
				readColorTable();
				break;

			case 211:
				addFeature(32);
				break;

			case 213:
				onRecord213();
				break;

			case 223:
				readSheetText();
				break;

			case 224:
				readRowFormatRecord();
				break;

			case 235:
				readDrawingGroup();
				break;

			case 252:
				readExternalSheets();
				break;

			case 317:
				readSheetOrder();
				break;

			case 352:
				readFlagF();
				break;

			case 430:
				readExternalRef();
				break;

			case 431:
				readFlagD();
				break;

			case 444:
				readSheetPos();
				break;

			case 448:
				hasSpecialRecords = true;
				break;

			case 1054:
				readStyleRecord();
				break;

			case 2147:
				readFontColor();
				break;

			case 2148:
				onPivotAddl();
				break;

			default:
				break;
			}

			// Every other case leaves the record it read in hand; this call moves on to the next
			// one.
			readRecord();
		}

		// Runs once record type 10 ends the workbook part, before any sheet is read.
		finishLoad();
	}


	private void readSheetOrder() {
		// Each entry takes two bytes, so a body of 6 bytes gives 3 tab ids. This local variable
		// hides the sheetCount field.
		int sheetCount = recordLength / 2;
		sheetOrder = new ArrayList(sheetCount);
		for (int i = 0; i < sheetCount; i++) {
			int index = readUShort();
			sheetOrder.add(Integer.valueOf(index));
		}
	}

	/**
	 * When the 0x00D5 record is read.
	 */
	protected void onRecord213() throws IOException {
	}

	/**
	 * Gets the count of the number format entries.
	 */
	private int maxSheetKey(Map m) {
		// The result never goes below 61. For example, keys "5" and "164" give 165, and a single
		// key "10" gives 61.
		int max = 61;
		for (String key : (Set<String>) m.keySet()) {
			int val = Integer.parseInt(key) + 1;

			if (max < val) {
				max = val;
			}
		}

		return max;
	}

	/**
	 * Final process of the loading.
	 */
	protected void finishLoad() {
		// move format map into Document
		int cellStyles = maxSheetKey(styleFormats);
		// The number format count is set before applyStyles, so every index it writes is within
		// range.
		workbook.initialize();
		workbook.getNumberFormats().setCount(cellStyles);

		// The font and XF tables are sized by the number of entries read, not by their highest
		// index.
		int cellFormatCount = cellFormats.size();
		int rowFormatCount = rowFormats.size();

		FontTable cellFormat = workbook.getFontTable();
		FormatTable rowFormat = workbook.getXfTable();

		cellFormat.ensureSize(cellFormatCount);
		rowFormat.ensureSize(rowFormatCount);

		// Fonts are written before XFs because writeRowFormats checks each XF's font index against
		// the number of fonts read.
		applyStyles();
		writeCellFormats(cellFormats, cellFormat);
		writeRowFormats(rowFormats, rowFormat, cellFormatCount);

		if (isEarlierVersion()) {
			// On the older-format path, a self-referencing SupBook is matched to the first
			// workbook sheet whose name equals its first sheet name, ignoring case. Sheet 0 is
			// used when no name matches.
			for (int i = 0; i < externalRefs.size(); i++) {
				SupBook externalRef = (SupBook) externalRefs.get(i);

				if (externalRef.isSelfReferencing()) {
					String[] nm = workbook.getSheetNames();

					int firstIndex = 0;
					for (int k = 0; k < nm.length; k++) {
						if (nm[k].equalsIgnoreCase(externalRef.getSheetName(0))) {
							firstIndex = k;
							break;
						}
					}
					// A self reference covers a single sheet, so the first and last index are the
					// same.
					int lastIndex = firstIndex;

					int sheetIndex = workbook.getExternSheetIndex(firstIndex, lastIndex);
					// Replaces the raw index at position i. This relies on readExternalLink
					// appending to externalRefs and sheetIndexList in step.
					sheetIndexList.set(i, new Integer(sheetIndex));
				}
			}

			formulaWriter.setExternSheetIndexes(sheetIndexList);
		}

		// finishSheets runs at the end of parseRecords, before buildSheets reads any sheet
		// records.
		finishSheets();
	}

	
	protected void finishSheets() {
		// Names are resolved only after all workbook-level records have been read, since they may
		// refer to data that comes later in the stream.
		for (int i = 0; i < idRecords.size(); i++) {
			NameRecord idRecord = (NameRecord) idRecords.get(i);
			idRecord.resolve();
		}
				
		// Pending OLE objects go to the object manager in one batch.
		getWorkbook().getObjectManager().addAll(pendingItems);
	}

	/**
	 * Copies the number formats to the workbook instance.
	 */
	private void applyStyles() {
		for (String key : (Set<String>) styleFormats.keySet()) {
			// Keys are the decimal text of an index; a key that is not a number would throw from
			// parseInt.
			int k = Integer.parseInt(key);

			NumberFormat fmt = (NumberFormat) styleFormats.get(key);

			workbook.getNumberFormats().set(k, fmt);
		}
	}

	/**
	 * Copies the fonts to the workbook instance.
	 */
	private void writeCellFormats(Map src, FontTable dest) {
		for (String key : (Set<String>) src.keySet()) {
			// Each font goes to the slot given by its key, so gaps between keys stay as ensureSize
			// left them.
			int k = Integer.parseInt(key);

			dest.setFont(k, (TextFormat) src.get(key));
		}
	}

	/**
	 * Copies the cell formats to the document instance.
	 */
	private void writeRowFormats(Map src, FormatTable dest,
			int cellFormatCount) {
		for (String key : (Set<String>) src.keySet()) {
			ExtendedFormat rowFormat = null;

			int k = Integer.parseInt(key);

			// XF entries come out of a HashMap in no fixed order. The setXfIndex call below still
			// records where each file index ended up.
			rowFormat = (ExtendedFormat) src.get(key);
			// fonts that were not read fall back to the first font
			if (rowFormat.getFontIndex() >= cellFormatCount) {
				rowFormat.setFontIndex((short) 0);
			}

			// Maps file index k to the position returned by add. mapXf uses this mapping for every
			// cell, row and column XF read afterwards.
			formatMapper.setXfIndex(k, dest.add(rowFormat));
		}
	}

	/**
	 * Reads the window protection record.
	 */
	private void readFlagG() throws IOException {
		int g = readUShort();

		// Only the value 1 turns window protection on; other values leave the default.
		if (g == 1) {
			workbook.setWindowProtected(true);
		}
	}

	/**
	 * Reads the protection record.
	 */
	private void readFlagE() throws IOException {
		int val = readUShort();

		if (val == 1) {
			workbook.setProtected(true);
		}
	}

	/**
	 * Reads the password record.
	 */
	private void readFlagU() throws IOException {
		int u = readUShort();

		// The 16-bit value is stored as the workbook password hash without any check.
		workbook.setPasswordHash(u);
	}

	/**
	 * Reads the revision protection record.
	 */
	private void readFlagD() throws IOException {
		int val = readUShort();

		if (val == 1) {
			workbook.setRevisionsProtected(true);
		}
	}

	/**
	 * Reads the revision password record.
	 */
	private void readSheetPos() throws IOException {
		// Stored as the revisions password hash.
		int hash = readUShort();
		workbook.setRevisionsPasswordHash(hash);
	}

	private void readFlagA() throws IOException {
		if (readUShort() == 1) {
			workbook.setBackup(true);
		}
	}

	private void readFlagCharShift() throws IOException {
		short bVal = (short) readUShort();
		// The value is shifted left by 4 before it is stored; for example, 1 becomes 16.
		workbook.getSettings().setHideObjects((short) (bVal << 4));
	}

	protected void selectSheet(int index) {
		sheet = workbook.getSheet(index);
	}

	/**
	 * link the drop-down shapes to the autofilter columns.
	 * 
	 * @param pageSetup
	 *            the autofilter of the sheet.
	 */
	private void linkShapes(AutoFilter pageSetup) {
		// Drop-downs are matched to filter columns in the order they were added, by walking across
		// their anchors.
		List chartObjects = pageSetup.getDropDowns();

		if (chartObjects == null) {
			return;
		}

		// Tracks the last column covered so far. For example, an anchor over columns 0 to 1 with a
		// zero end offset covers one column, so it gets column 0. A later anchor over columns 1 to
		// 3 with a nonzero end offset covers three columns, so its filter column is 1 while the
		// drop-down is registered on column 3.
		int cellIndex = -1;
		FilterColumn cell = null;

		for (int i = 0; i < chartObjects.size(); i++) {
			ChartObject cobj = (ChartObject) chartObjects.get(i);

			AnchorBounds anchor = (AnchorBounds) cobj.getBounds();

			// calculate location
			CellAnchor range = anchor.getAnchor();

			int from = range.getFirstColumn();
			int to = range.getLastColumn();

			// An end offset of 0 means the shape stops at the left edge of its last column, so
			// that column is not counted.
			if (range.getLastColumnOffset() == 0) {
				to--;
			}

			int length = to - from + 1;

			if (length > 1) {
				cell = pageSetup.getColumn(cellIndex + 1);
			} else {
				cell = null;
			}

			cellIndex += length;

			if (cell != null) {
				cobj.setFilterColumn(cell);
			} else {
				cobj.setFilterColumn(pageSetup.getColumn(cellIndex));
			}

			pageSetup.getColumn(cellIndex).setDropDown(cobj);
		}
	}

	private void buildSheets() throws Throwable {
		// Sheets are read in stream order, and each sheet's records follow those of the sheet
		// before it.
		for (int i = 0; i < sheetCount; i++) {
			readSheet(i);
			
			sheet.completeLoad();
			sheet.updateDimensions();

			AutoFilter pageSetup = sheet.getAutoFilter();
			if (pageSetup != null) {
				// A failure while linking drop-downs or laying out the autofilter removes the
				// filter's range from the object manager and clears the sheet's autofilter, so the
				// sheet still loads.
				try {
					linkShapes(pageSetup);
					pageSetup.layout();
				} catch (Throwable th) {
					DebugLog.debug(LogCategory.CALC, th.getMessage(), th);
					workbook.getObjectManager().remove(pageSetup.getRange());
					sheet.setAutoFilter((AutoFilter) null);
				}
			}

			// Updated after the sheet is complete, so getProgress counts finished sheets only.
			currentSheet = i;
			DebugLog.debug(LogCategory.CALC, i + " : "
					+ workbook.getSheet(i).getName());

			// The range list only applies within one sheet.
			if ((cellRangeList != null) && (cellRangeList.size() > 0)) {
				cellRangeList.clear();
			}

			sheet.getConditionalFormats().finish();
		}

		// A second pass over every sheet in the workbook gives each conditional format its sheet
		// reference.
		for (int i = 0; i < workbook.getSheetCount(); i++) {
			ConditionalFormats sharedRanges = workbook.getSheet(i).getConditionalFormats();

			for (int j = 0; j < sharedRanges.size(); j++) {
				sharedRanges.get(j).setSheetReference(workbook.getSheetReferences().get(i));
			}
		}

		int lastIndex = 0;
		// With a stored order, sheet i gets the stored tab id and the highest one becomes the
		// maximum. For example, [0, 2, 1] gives tab ids 0, 2, 1 and a maximum of 2. Without it,
		// sheet i gets id i and the maximum is sheetCount - 1.
		if (sheetOrder != null) {
			for (int i = 0; i < sheetOrder.size(); i++) {
				int index = ((Integer) sheetOrder.get(i)).intValue();
				workbook.getSheet(i).setTabId(index);
				lastIndex = Math.max(index, lastIndex);
			}
		} else {
			for (int i = 0; i < sheetCount; i++) {
				workbook.getSheet(i).setTabId(i);
			}
			lastIndex = sheetCount - 1;
		}
		workbook.setMaxTabId(lastIndex);
	}

	protected void readSheet(int index) throws Throwable {
		// Column bounds are tracked per sheet.
		minColumn = 0;
		maxColumn = 0;

		selectSheet(index);

		// Each sheet gets its own formula reader so references resolve against that sheet.
		formulaWriter = new FormulaReader(sheet, isEarlierVersion());

		// Reads the first record of the sheet. If readSheetHeaderFlag finds a chart sheet, the
		// chart reader takes over the stream and the worksheet loop is skipped.
		readRecord();

		if (recordType == 2057 && readSheetHeaderFlag()) {
			return;
		}
		
		previousRecordType = 2057;

		while (recordType != 10) {

			// the records of sheets flagged 48 are skipped
			if (sheet.getVisibility() == 48) {
				readRecord();
				continue;
			}

			switch (recordType) {
			case 6:
			case 518:
				// The formula readers read ahead themselves, so the shared readRecord at the
				// bottom is skipped.
				readCellFormula();
				continue;

			case 12:
				readFlagCharShift2();
				break;

			case 13:
				readFlagByte();
				break;

			case 15:
				readFlagN();
				break;

			case 16:
				readFlagDouble();
				break;

			case 17:
				readFlagH();
				break;

			case 18:
				readFlagY();
				break;

			case 19:
				readDefaultWidthRecord();
				break;

			case 20:
				readHeaderText();
				break;

			case 21:
				readFooterText();
				break;

			case 22:
				resetSheetIndexes(1);
				break;

			case 23:
				readExternalLink(1);
				break;

			case 26:
				readColGroup();
				break;

			case 27:
				readRowGroup();
				break;

			case 28:
				readSharedName();
				break;

			case 29:
				readSharedFormulaGroup();
				break;

			case 35:
				readExternalName(1);
				break;

			case 38:
				readScaleA();
				break;

			case 39:
				readScaleB();
				break;

			case 40:
				readScaleC();
				break;

			case 41:
				readScaleD();
				break;

			case 42:
				readFlagT();
				break;

			case 43:
				readFlagX();
				break;

			case 60:
				readDrawingIfNeeded();
				break;

			case 65:
				readSheetAttrs();
				break;

			case 80:
			case 82:
			case 437:
				// These record types only record a feature number; their content is not read.
				addFeature(45);
				break;

			case 85:
				readZoom();
				break;

			case 93:
				readObjectRecord();
				break;

			case 95:
				readFlagK();
				break;

			case 99:
				readSkipA();
				break;

			case 125:
				readColumnInfo();
				break;

			case 127:
				readImageData();
				break;

			case 128:
				readMargins();
				break;

			case 129:
				readOptionFlags();
				break;

			case 131:
				readPageFlagA();
				break;

			case 132:
				readPageFlagB();
				break;

			case 144:
				readSkipB();
				break;

			case 153:
				readZoomDouble();
				break;

			case 155:
				readSkipC();
				break;

			case 157:
				readPageRecord();
				break;

			case 158:
				readCellAttrs();
				break;

			case 160:
				readDefaultWidth();
				break;

			case 161:
				readFormatRecord();
				break;

			case 174:
			case 175:
				addFeature(31);
				break;

			case 176:
				onPivotView();
				break;

			case 189:
				readDoubleRange();
				break;

			case 190:
				readBlankRange();
				break;

			case 214:
				readSharedString();
				break;

			case 221:
				readFlagV();
				break;

			case 229:
				readMergedRanges();
				break;

			case 233:
				readCountB();
				continue;

			case 236:
				readDrawingRecord();
				break;

			case 239:
				readCountA();
				break;

			case 240:
				onPivotRule();
				break;

			case 247:
				onPivotFilter();
				break;

			case 253:
				readIntCell();
				break;

			case 425:
			case 426:
				addFeature(10);
				// Everything up to a record of type 427 is skipped.
				do {
					readRecord();
				} while (recordType != 427);
				break;

			case 432:
				readCellRanges2();
				break;

			case 433:
				readFormulaShape();
				break;

			case 434:
			case 446:
				addFeature(43);
				break;

			case 438:
				// Set before readFormatBlock because that method reads ahead and the bottom of the
				// loop is skipped.
				previousRecordType = 438;
				readFormatBlock();
				continue;

			case 440:
				readHeaderFooter();
				break;

			case 450:
				onRecord450();
				break;

			case 512:
				readDimension();
				break;

			case 513:
				readBlankCell();
				break;

			case 515:
				readDoubleCell();
				break;

			case 516:
				readCellString();
				break;

			case 517:
				readBoolErrCell();
				break;

			case 519:
				readTextCell();
				break;

			case 520:
				readColumnStyle();
				break;

			case 545:
				readArrayFormula();
				continue;

			case 549:
				readSheetFlags();
				break;

			case 566:
				readDataCell();
				continue;

			case 574:
				readSheetProps();
				break;

			case 638:
				readFloatCell();
				break;

			case 1212:
				readSharedFormulaBlock();
				continue;

			case 2048:
				readMarkerText();
				break;

			case 2050:
				onQuerySxTag();
				break;

			case 2051:
				onDbQueryExt();
				break;

			case 2052:
				readExtString();
				break;

			case 2057:
				readPasswordState();
				break;

			case 2058:
				onOleDbConnection();
				break;

			case 2060:
				onPivotViewEx();
				break;

			case 2061:
				onPivotTableHierarchy();
				break;

			case 2063:
				onPivotFieldEx();
				break;

			case 2064:
				onPivotViewEx9();
				break;

			case 2146:
				readRecordType();
				break;

			case 2148:
				onPivotAddl();
				break;

			case 2151:
				readSheetAttrs2();
				break;

			case 2169:
				readMergedRangesHeader();
				break;

			case 2170:
				readSharedRange();
				break;

			case 2171:
				readSharedFormula();
				break;

			default:
				break;
			}

			// Records of type 60 leave the previous type in place, so chained records still follow
			// the record they extend.
			if (recordType != 60) {
				previousRecordType = recordType;
			}

			readRecord();
		}

		// Shapes are parsed once the sheet's drawing data is complete.
		finishShapes();
		LoaderUtil.finishSheet(sheet);
	}

	/**
	 * Reads a CFEX record.
	 */
	private void readSharedFormula() throws IOException {
		// A CFEX record goes into the sheet's conditional formats.
		new ConditionalFormatExRecord(this, sheet.getConditionalFormats()).read();
	}
	
	/**
	 * Reads a CF12 record.
	 */
	private void readSharedRange() {
		// Uses the offsets set by the most recent readCellRanges2.
		new ConditionalFormat12Record(this, sheet.getConditionalFormats(), getOffsetRow(), getOffsetCol()).read();
	}

	private void finishShapes() throws IOException {
		// Without drawing group data the method returns at once, so the per-sheet maps below are
		// not reset.
		if (shapeData == null) {
			return;
		}

		try {
			if (drawingBuffer != null) {
				// The filter gets this sheet's text objects, shapes, object info and object ids
				// before the drawing bytes are parsed.
				shapeFilter.bindSheet(sheet, printFormats, objectsById, autoFilters,
						idQueue);
				new EscherReader(shapeFilter).parse(drawingBuffer.getData(),
						sheet);

				removeDuplicateShapes();
			}
		} catch (Exception e) {
			DebugLog.debug(LogCategory.CALC, e.getMessage(), e);

			// On a parse error every shape is removed, starting from the last, so the sheet loads
			// with no partial shapes.
			IShapeList shapeList = sheet.getShapes();
			while (shapeList.size() > 0) {
				Shape shape = shapeList.get(shapeList.size() - 1);
				shapeList.remove(shape);
			}
		} finally {
			// Per-sheet drawing state is reset even after a failure, so the next sheet starts
			// empty.
			drawingBuffer = null;
			printFormats = new HashMap();
			objectsById = new HashMap();
			autoFilters = new HashMap();
			idQueue = new LinkedList();
		}
	}

	private void removeDuplicateShapes() {
		// Chart objects named with the placeholder name are collected first and removed
		// afterwards, so removing them does not disturb the loop's indexes.
		IShapeList shapeList = sheet.getShapes();
		List list = new ArrayList();

		for (int i = 0; i < shapeList.size(); i++) {
			Shape shape = shapeList.get(i);

			if (shape instanceof ChartObject
					&& shape.getProperty(ShapeProperties.OBJECT_NAME)
							.equals(ObjectInfo.getPlaceholderName())) {
				list.add(shape);
			}
		}

		for (Shape shape : (List<Shape>) list) {
			shapeList.remove(shape);
		}
	}

	private void markProtected() {
		hasProtection = true;
	}

	private void readEncryption() throws Exception {
		// Skips two leading fields; only the third one, the encryption type, is checked.
		readUShort();

		skip(2);

		boolean decrypt = false;

		int encryptionType = readUShort();

		// Only type 1 can be decrypted. Any other type throws EncryptedDocumentException with the
		// read-error message.
		if (encryptionType == 1) {
			decrypt = true;
		}

		if (decrypt) {
			byte[] keyData = new byte[52];

			// Copies 52 bytes of the record, starting four bytes back from the current read
			// position, as the verifier data.
			System.arraycopy(recordData, offset - 4, keyData, 0, keyData.length);

			Rc4Decryptor rc4 = new Rc4Decryptor();

			// A built-in password is tried first. The password from the filter parameters is tried
			// only if that fails, and with no password given FilterException is thrown;
			// loadWorkbook rethrows it unchanged.
			boolean valid = rc4.verify("VelvetSweatshop", keyData);

			if (!valid) {
				String password = filterParams == null ? null : filterParams.getPassword();
				
				if (password != null) {
					valid = rc4.verify(password, keyData);
				} else {
					throw new FilterException();
				}
			}

			if (valid) {
				try {
					final String STORAGE_NAME = "Workbook";

					// The whole "Workbook" stream is read again from the input and decrypted into
					// workbookBytes. loadChart passes workbookBytes on to the chart reader.
					IStorage rootStorage = OleStorage.openStorage(input);

					IStream storedContent = rootStorage.getStream(STORAGE_NAME);

					workbookBytes = new byte[storedContent.getLength()];
					storedContent.read(workbookBytes);

					workbookBytes = rc4.decrypt(workbookBytes);

					storedContent.close();
				} catch (Exception e) {
					DebugLog.debug(LogCategory.CALC, e.getMessage(), e);
					throw e;
				}

				// Feature 50 is recorded only after decryption succeeds.
				addFeature(50);
			} else {
				String msg = Resources
						.getString("ID_MSG_WRONG_PROTECTED_PASSWORD");
				EncryptedDocumentException e = new EncryptedDocumentException(
						msg);
				throw e;
			}
		} else {
			String msg = Messages.getInstance().getString(
					"IDS_ENCRYPTED_CONTENTS_READ_ERROR");
			EncryptedDocumentException e = new EncryptedDocumentException(
					msg);
			throw e;
		}
	}

	private void readColorTable() {
		// The count is capped at the length of the lookup table, so extra colours in the record
		// are ignored. Each colour goes to the palette index found at the same position in the
		// table.
		int count = Math.min(readUShort(), RecordTables.FUNCTION_CODE_MAP_A.length);

		for (int i = 0; i < count; i++) {
			int val = readRgb();

			workbook.getPalette().setColor((byte) RecordTables.FUNCTION_CODE_MAP_A[i], val);
		}
	}

	private void readSheetName() {
		String sheetName = null;

		if (isEarlierVersion()) {
			sheetName = readByteString();
		} else {
			// Peeks at the second byte without consuming it to choose the layout. A zero byte
			// means a length-prefixed Unicode string; otherwise 112 bytes are decoded with the
			// charset and trimmed.
			byte optionFlag = recordData[offset + 1];
			if ((optionFlag & 0xFF) == 0x00) {
				sheetName = readUnicodeChars(readUShort());
			} else {
				sheetName = readString(112).trim();
			}
		}
		// The text is stored as the workbook's user name.
		workbook.getSettings().setUserName(sheetName);
	}

	private void readFlagQ() {
		boolean flag = ((readUShort() == 1) ? true : false);

		if (flag) {
			workbook.getSettings().setReadOnlyRecommended(true);
		}
	}

	private final void readCharset() {
		// A code page with no known encoding falls back to the default encoding.
		charset = CodePages.getEncoding(readUShort());

		if (charset == null) {
			charset = Encodings.getDefaultEncoding();
		}
	}

	private void readFlagM() {
		boolean flag = ((readUShort() == 1) ? true : false);

		workbook.getSettings().setDate1904(flag);
	}

	// Precision as displayed flag
	private void readFlagL() {
		// The flag is inverted: a stored 0 turns precision-as-displayed on.
		boolean flag = ((readUShort() == 0) ? true : false);

		workbook.getSettings().setPrecisionAsDisplayed(flag);
	}

	// Print gridlines flag
	private final void readFlagX() {
		boolean flag = ((readUShort() == 1) ? true : false);

		sheet.getPageSetup().setPrintGridlines(flag);
	}

	// Print row and column headings flag
	private void readFlagT() {
		boolean flag = ((readUShort() == 1) ? true : false);

		sheet.getPageSetup().setPrintHeadings(flag);
	}

	private void readHeaderText() {
		// An empty record means the sheet has no header.
		if (recordLength == 0) {
			return;
		}

		String headerText = null;
		// One length byte. Newer formats then skip an option byte and read that many characters.
		int strLen = readUByte();

		if (isEarlierVersion()) {
			headerText = readString(strLen);
		} else {
			skip(1);
			headerText = readUnicodeChars(strLen);
		}

		// Type 0 marks a header; readFooterText passes 1. A text the formatter cannot parse is
		// logged and ignored, so the sheet keeps loading.
		HeaderFooterFormatter headerFormat = new HeaderFooterFormatter(sheet,
				0, features);
		try {
			headerFormat.parse(headerText);
		} catch (Exception e) {
			DebugLog.debug(LogCategory.CALC, e.getMessage(), e);
		}
	}

	private void readFooterText() {
		// Same layout as readHeaderText; an empty record means the sheet has no footer.
		if (recordLength == 0) {
			return;
		}

		String footerText = null;
		int strLen = readUByte();

		if (isEarlierVersion()) {
			footerText = readString(strLen);
		} else {
			skip(1);
			footerText = readUnicodeChars(strLen);
		}

		HeaderFooterFormatter footerFormat = new HeaderFooterFormatter(sheet,
				1, features);
		try {
			footerFormat.parse(footerText);
		} catch (Exception e) {
			DebugLog.debug(LogCategory.CALC, e.getMessage(), e);
		}
	}

	private void readPageFlagA() {
		PageSetup pageSetup = sheet.getPageSetup();

		// Any value other than 1 turns horizontal centring off.
		if (readUShort() == 1) {
			pageSetup.setHorizontallyCentered(true);
		} else {
			pageSetup.setHorizontallyCentered(false);
		}
	}

	private void readPageFlagB() {
		PageSetup pageSetup = sheet.getPageSetup();

		if (readUShort() == 1) {
			pageSetup.setVerticallyCentered(true);
		} else {
			pageSetup.setVerticallyCentered(false);
		}
	}

	private void readScaleA() {
		// Each margin is stored in inches and converted with ScaleUtil.
		double val = ScaleUtil.fromInches(readDouble());

		sheet.getPageSetup().setLeftMargin(val);
	}

	private void readScaleB() {
		double val = ScaleUtil.fromInches(readDouble());

		sheet.getPageSetup().setRightMargin(val);
	}

	private void readScaleC() {
		double val = ScaleUtil.fromInches(readDouble());

		sheet.getPageSetup().setTopMargin(val);
	}

	private void readScaleD() {
		double val = ScaleUtil.fromInches(readDouble());

		sheet.getPageSetup().setBottomMargin(val);
	}

	private void readOptionFlags() {
		int val = readUShort();

		// Each flag is one bit. For example, 0x04C1 sets bits 0, 6, 7 and 10, turning on automatic
		// breaks, row sums below, column sums right and outline symbols.
		boolean showAutoBreaks = ((val & 0x01) & 0x01) == 1;

		boolean dialog = (((val & 0x10) & 0x10) >> 4) == 1;

		boolean applyStyles = (((val & 0x20) & 0x20) >> 5) == 1;

		boolean rowSumsBelow = (((val & 0x40) & 0x40) >> 6) == 1;

		boolean colSumsRight = (((val & 0x80) & 0x80) >> 7) == 1;

		boolean fitToPage = (((val & 0x100) & 0x100) >> 8) == 1;

		boolean outline = (((val & 0x400) & 0x400) >> 10) == 1;

		boolean altExpression = (((val & 0x4000) & 0x4000) >> 14) == 1;

		boolean altFormula = (((val & 0x8000) & 0x8000) >> 15) == 1;

		sheet.getSheetOptions().setShowAutoBreaks(showAutoBreaks);
		sheet.getSheetOptions().setDialog(dialog);
		sheet.getSheetOptions().setApplyStyles(applyStyles);
		sheet.getSheetOptions().setRowSumsBelow(rowSumsBelow);
		sheet.getSheetOptions().setColumnSumsRight(colSumsRight);
		sheet.getPageSetup().setFitToPage(fitToPage);
		sheet.getSheetOptions().setShowOutlineSymbols(outline);
		sheet.getSheetOptions().setAlternateExpression(altExpression);
		sheet.getSheetOptions().setAlternateFormula(altFormula);
	}

	private void readRecordType() {
		// The colour index comes after 16 bytes of header.
		skip(16);

		short recordType = (short) readUShort();

		// 0xFFFF reads as -1 after the cast to short and leaves the tab colour unchanged.
		if (recordType != -1) {
			byte newType = FormatMapper.toTabColor(recordType);

			sheet.setTabColor(newType);
		}
	}

	private void readHeaderFooter() {
		// The hyperlink is kept so a following record of type 2048 can add its tooltip.
		HyperlinkRecord record440 = new HyperlinkRecord(this);
		record440.read();
		headerFooterInfo = record440.getHyperlink();
	}

	private void readMarkerText() {
		// Only handled when the first field repeats the value 2048; five more fields are then
		// skipped.
		if (readUShort() != 2048) {
			return;
		}
		readUShort();
		readUShort();
		readUShort();
		readUShort();
		readUShort();
		// Reads the rest of the body, which ends 4 bytes past recordLength. For example,
		// recordLength 30 and offset 16 leave 18 bytes.
		String str = readString(recordLength - offset + 4);
		headerFooterInfo.setTooltip(str.trim());
	}

	/**
	 * Reads a text object record and its CONTINUE records.
	 */
	private final void readFormatBlock() throws Exception {
		// Fixed header of the text object. The run byte count is divided by 8, so 24 bytes mean 3
		// runs.
		int options = readUShort();
		int rotation = readUShort();
		skip(6);
		int textLength = readUShort();
		int runCount = readUShort() / 8;
		skip(4);

		// Bits 1 to 3 hold the horizontal alignment, bits 4 to 6 the vertical alignment, and bit 9
		// the locked flag.
		int horizontal = formatMapper.toHorizontalAlignment((options & 0xE) >> 1);

		int vertical = formatMapper.toVerticalAlignment((options & 0x70) >> 4);

		boolean locked = ((options & 0x200) >> 9) == 1;

		TextObject txo = new TextObject();
		txo.setRotation((short) rotation);
		txo.setHorizontalAlignment(horizontal);
		txo.setVerticalAlignment(vertical);
		txo.setLocked(locked);

		FormatRun[] ranges = new FormatRun[runCount];
		boolean writeable = true;
		// Expects two following records of type 60: the text first, then the formatting runs.
		for (int i = 0; i < 2; i++) {
			readRecord();

			// the text and the formatting runs follow in CONTINUE records
			if (recordType != 60 || textLength == 0) {
				// If a following record is not type 60, or there is no text, it stays unread in
				// hand; the sheet loop's continue then dispatches it.
				writeable = false;
				break;
			}

			if (i == 0) {
				// a long text goes on in further CONTINUE records, each with an option byte of its own
				txo.setText(readStringEntry(textLength, readUByte() & 0x01).getText());
			} else {
				for (int j = 0; j < runCount; j++) {
					int c1 = readUShort();
					int c2 = readUShort();
					// Font indexes above 4 are lowered by one: 6 becomes 5, while 4 stays 4.
					if (c2 > 4) {
						c2--;
					}

					skip(4);
					ranges[j] = new FormatRun((short) c1,
							(short) c2);
				}
				txo.setRuns(ranges);
			}
		}

		// The text object is keyed by the id of the latest object record, so that object record
		// must come before this one.
		printFormats.put(new Integer(objectId), txo);

		if (writeable == true) {
			// After both records were read, the runs record is passed over here, because the sheet
			// loop skips its own readRecord for this case.
			readRecord();
		}
	}

	private void readCountA() {
		// Only the third field decides; feature 22 is recorded when it is non-zero.
		int count = readUShort();
		count = readUShort();
		count = readUShort();

		if (count > 0) {
			addFeature(22);
		}
	}

	private void readCountB() throws IOException {
		// Following records of type 60 are skipped. The first other record stays in hand for the
		// sheet loop, which uses continue for this case.
		addFeature(23);

		do {
			readRecord();

		} while (recordType == 60);
	}

	/**
	 * Reads a cell note.
	 */
	private final void readSharedName() {
		int row = readUShort();

		int col = readUShort();

		// Older formats only skip the author string, so no note is created for them.
		if (isEarlierVersion()) {
			readString(readUShort());
		} else {
			int flags = readUShort();
			long objId = readUShort();
			String author = readUnicodeChars(readUShort());

			NoteInfo fsn = new NoteInfo(objId, row, col, author);

			// Bit 1 of the flags marks a note that is always shown.
			if ((flags & 0x02) == 0x02) {
				fsn.setShown(true);
			}
			sheet.getNotes().add(fsn);
		}
	}

	private void readMergedRangesHeader() throws IOException {
		// Skips 12 bytes of header; the rest has the layout readCellRanges2 expects.
		readUShort();

		readUShort();

		skip(8);

		readCellRanges2();
	}

	private void readCellRanges2() throws IOException {
		// The same list object is reused; each call empties it.
		if (cellRangeList == null) {
			cellRangeList = new ArrayList();
		}else{
			cellRangeList.clear();
		}

		// cfRange is how many rule records follow. Four fields are skipped before the count of
		// areas.
		int cfRange = readUShort();

		int flags1 = readUShort();

		readUShort();
		
		readUShort();

		readUShort();
		
		readUShort();
		
		int descCount = readUShort();
		
		List listRange = new ArrayList();

		// Each area takes 8 bytes in the order first row, last row, first column, last column.
		for (int j = 0; j < descCount; j++) {
			int r0 = readUShort();
			int r1 = readUShort();
			int c0 = readUShort();
			int c1 = readUShort();
			
			CellArea rng = new CellArea(r0, c0, r1, c1);

			listRange.add(rng);
		}
		
		boolean bRefresh = (flags1 & 0x0001) == 0x0001;

		// Bit 0 is the refresh flag and bits 1 to 15 are kept as offsetRow. For example, flags
		// 0x0007 give refresh on and offsetRow 3.
		setOffsetRow((int) ((flags1 & 0x0000fffe) >> 1));
		setOffsetCol(sheet.getConditionalFormats().add(listRange));

		// Reads up to cfRange rule records. It stops at the first record of another type, and the
		// sheet loop then moves past that record without dispatching it.
		for (int i = 0; i < cfRange; i++) {
			readRecord();

			if (recordType == 433) {
				readFormulaShape();
			} else if (recordType == 2170) {
				readSharedRange();
			} else {
				break;
			}
		}

		// The refresh flag is applied to the rules returned for offsetRow.
		List sharedRanges = sheet.getConditionalFormats().getRules(offsetRow);

		if (sharedRanges != null) {
			for (ConditionalRule range : (List<ConditionalRule>) sharedRanges) {
				range.setRefresh(bRefresh);
			}
		}
	}

	private void readFormulaShape() {
		new ConditionalFormatRecord(this, sheet.getConditionalFormats(),
				getOffsetRow(), getOffsetCol()).read();
	}

	/**
	 * Reads the outline gutters.
	 */
	private final void readMargins() {
		// The four values are the outline gutter sizes and level counts, applied in that order.
		int rowGutter = readUShort();
		int colGutter = readUShort();
		int rowLevels = readUShort();
		int colLevels = readUShort();

		sheet.getOutlineGuts().setRowGutter((short) rowGutter);
		sheet.getOutlineGuts().setColumnGutter((short) colGutter);
		sheet.getOutlineGuts().setRowLevels((short) rowLevels);
		sheet.getOutlineGuts().setColumnLevels((short) colLevels);
	}

	private void readFlagZ() {
		// The font index is taken before it is incremented, so the first font gets index 0.
		FontRecord fz = new FontRecord(this, cellFormats, fdIndex++);
		fz.read();
	}

	private void readStyleRecord() {
		NumberFormatRecord style = new NumberFormatRecord(this, styleFormats);
		style.read();
	}

	private void readRowFormatRecord() {
		// The XF index is taken before it is incremented, so the first XF gets index 0.
		XfRecord rowFormatRecord = new XfRecord(this, rowFormats,
				ndIndex++);
		rowFormatRecord.read();
	}

	private void readFlagF() {
		int f = readUShort();

		if (f == 1) {
			workbook.setUseSelfs(true);
		}
	}

	private void readPrintOptions() {
		// Skips 8 bytes. In the flags, bit 3 is the horizontal scroll bar, bit 4 the vertical one
		// and bit 5 the sheet tabs.
		skip(8);
		int val = readUShort();

		boolean hScroll = (((val & 0x08) & 0x08) >> 3) == 1;

		boolean vScroll = (((val & 0x10) & 0x10) >> 4) == 1;

		boolean showTabs = (((val & 0x20) & 0x20) >> 5) == 1;

		int activeTab = readUShort();
		int firstTab = readUShort();

		workbook.setFirstVisibleTab(firstTab);
		workbook.setActiveTab(activeTab);
		workbook.getSettings().setShowHorizontalScroll(hScroll);
		workbook.getSettings().setShowVerticalScroll(vScroll);
		workbook.getSettings().setShowTabs(showTabs);
	}

	private void readSheetRecord() {
		// The low 2 bits are the visibility and the low 4 bits of the next byte the sheet type.
		skip(4);
		int visibility = (int) readUByte() & 0x03;
		int sheetType = (int) readUByte() & 0x0F;
		String sn;

		if (isEarlierVersion()) {
			sn = readByteString();
		} else {
			sn = readUnicodeString();
		}

		// The sheet at index sheetCount is the one being declared; the count is raised only after
		// it is set up.
		workbook.setSheetName(sheetCount, sn);
		workbook.getSheet(sheetCount).setName(sn);

		// Visibility 1 becomes 0x20 and visibility 2 or 3 becomes 0x30. A sheet type of 6 also
		// forces 0x30, and readSheet then skips all records of that sheet.
		if (visibility != 0) {
			if (visibility == 1) {
				workbook.getSheet(sheetCount).setVisibility((byte) 0x20);
			} else {
				workbook.getSheet(sheetCount).setVisibility((byte) 0x30);
			}
		}

		if (sheetType == 6) {
			workbook.getSheet(sheetCount).setVisibility((byte) 0x30);
		}

		sheetCount++;
	}

	private void readSheetText() {
		// Applies to the sheet declared most recently, so this record must follow a sheet record.
		String text = readUnicodeChars(readUShort());
		workbook.getSheet(sheetCount - 1).setCodeName(text);
	}

	private void readIdRecord() {
		NameRecord si = new NameRecord(this);
		si.read();
		// Resolution waits until finishSheets.
		idRecords.add(si);
	}
	
	public void registerOleObject(String streamName, byte[] sid, int oleType,
			int compType, boolean link) {
		PendingObject pendingItem = new PendingObject(this.getWorkbook(), streamName, sid,
				oleType, (short) compType, link);

		// sid must hold at least five bytes when its fourth byte is 0x1C; the fifth byte is then
		// the moniker type.
		if ((sid != null) && (sid[3] == 0x1c)) {
			pendingItem.setMonikerType(sid[4]);
		}
		
		pendingItems.add(pendingItem);
	}

	private void readExternalRef() throws Throwable {
		SupBookRecord externalRefRecord = new SupBookRecord(this);
		externalRefRecord.read();
		externalRef = externalRefRecord.getSupBook();
	}

	private void readSheetGroup() throws IOException {
		// cycleCount records of type 0x5A are expected. Their cached values go into a scratch
		// workbook and sheet, which are attached to externalRef only if every record matches.
		int cycleCount = readUShort();

		int sheetIndex = 0;
		if (!isEarlierVersion()) {
			sheetIndex = readUShort();
		}

		Workbook book = new Workbook();
		book.initialize();
		Sheet expSheet = new Sheet(book, sheetIndex);

		for (int i = 0; i < cycleCount; i++) {
			readRecord();

			if (recordType != 0x5A) {
				// A record of another type ends the group without attaching it. That record stays
				// in hand, and parseRecords dispatches it thanks to its continue.
				return;
			}
			readChartValues(expSheet);
		}

		externalRef.setSheet(sheetIndex, expSheet);

		// On success the next record is read here, matching the continue in parseRecords.
		readRecord();

	}

	private void readChartValues(Sheet expSheet) {
		// One byte is skipped, then the first column and the row are read. Values follow until the
		// body ends 4 bytes past recordLength.
		readUByte();

		int firstCol = readUByte();

		int row = readUShort();

		int dataType;

		int i = 0;
		while (offset < (recordLength + 4)) {
			dataType = readUByte();

			// The column rises by one per value; for example, first column 2 puts the third value
			// in column 4.
			int col = firstCol + i;
			switch (dataType) {
			// Empty values are skipped; numbers, booleans and errors each take 8 bytes after their
			// type byte.
			case 0:
				skip(8);
				break;
			case 1:// float
				expSheet.setNumber(row, col, Double.longBitsToDouble(readLong()),
						(short) 0);
				break;
			case 2:
				// String values are added to the scratch workbook's shared strings and the cell
				// stores the resulting index.
				String sstStr = readUnicodeChars(readUShort());
				int index = expSheet.getWorkbook().getSharedStrings().add(
						new SharedStringEntry((String) sstStr));
				expSheet.setStringIndex(row, col, index, (short) 0);
				break;
			case 4:
				boolean logical = readUShort() == 1;
				expSheet.setBoolean(row, col, logical,
						(short) 0);
				skip(6);
				break;
			case 16:// error
				expSheet.setError(row, col, (byte) readUShort(),
						(short) 0);
				skip(6);
				break;
			default:
				break;
			}

			i++;
		}
	}

	private void resetSheetIndexes(int type) {
		// The type argument is not used; each call starts a new list.
		sheetIndexList = new ArrayList();
	}

	private void readExternalLink(int type) {
		ExternSheetRecord extSupLinkRecord = new ExternSheetRecord(this, type);
		extSupLinkRecord.read();

		// On the older-format path each link also records its SupBook and sheet index, and the
		// formula reader gets the updated list at once.
		if (isEarlierVersion()) {
			externalRef = extSupLinkRecord.getSupBook();
			externalRefs.add(externalRef);

			int sheetIndex = extSupLinkRecord.getSheetIndex();
			if (sheetIndexList == null) {
				sheetIndexList = new ArrayList();
			}
			sheetIndexList.add(new Integer(sheetIndex));
			formulaWriter.setExternSheetIndexes(sheetIndexList);
		}
	}

	private void readExternalName(int type) {
		ExternNameRecord extSupNameRecord = new ExternNameRecord(this, externalRef);
		extSupNameRecord.read();

		String name = extSupNameRecord.getName();
		// A named external entry also copies the storage named "LNK" plus the name into the
		// embedded objects.
		if (name != null) {
			embedStorage("LNK" + name);
		}
	}

	private void readNamedRange() {
		// The first field is skipped; the second is stored as the country code.
		readUShort();
		workbook.setCountry(readUShort());
	}

	private void readExternalSheets() throws IOException {
		// Skips 4 bytes, then reads the string count. The count is set before the loop so every
		// set(i) is in range.
		skip(4);
		int stringCount = readInt();
		workbook.getSharedStrings().setCount(stringCount);

		SharedStringEntry entry;
		for (int i = 0; i < stringCount; i++) {
			// When the current record runs out, the next record is read and the strings continue
			// there.
			if (isRecordEnd()) {
				readRecord();
			}

			entry = readStringEntry(readUShort(), readUByte());
			workbook.getSharedStrings().set(i, entry);
		}
	}

	private void readFlagH() {
		boolean h = ((readUShort() == 1) ? true : false);

		workbook.getSettings().setIterationEnabled(h);
	}

	private void readFlagByte() {
		byte calcMode = (byte) readUShort();

		if (calcMode == -1) {
			calcMode = 2;
		}

		workbook.getSettings().setCalcMode(calcMode);
	}

	private void readFlagCharShift2() {
		short count = (short) readUShort();

		workbook.getSettings().setIterationCount(count);
	}

	private void readFlagDouble() {
		double dv = readDouble();

		workbook.getSettings().setMaxChange(dv);
	}

	private void readFlagN() {
		boolean a1Mode = ((readUShort() == 1) ? true : false);

		workbook.getSettings().setA1Reference(a1Mode);
	}

	private void readFlagK() {
		boolean recalc = ((readUShort() == 1) ? true : false);

		workbook.getSettings().setRecalcBeforeSave(recalc);
	}

	private void readRowGroup() {
		// Each entry is three fields. When the sheet has no break list, the entries are not read
		// and readRecord moves past them.
		int groupCount = readUShort();
		PageBreaks rowBreaks = sheet.getHorizontalPageBreaks();
		if (rowBreaks != null) {
			for (int i = 0; i < groupCount; i++) {
				int rowIndex = readUShort();
				int gatheredRows = readUShort();
				int level = readUShort();

				// true marks a row break; readColGroup passes false for column breaks.
				rowBreaks.add(sheet, new PageBreak(rowIndex,
						gatheredRows, level), true);
			}
		}
	}

	private void readColGroup() {
		int groupCount = readUShort();
		PageBreaks colBreaks = sheet.getVerticalPageBreaks();
		if (colBreaks != null) {
			for (int i = 0; i < groupCount; i++) {
				int rowIndex = readUShort();
				int gatheredRows = readUShort();
				int level = readUShort();

				colBreaks.add(sheet, new PageBreak(rowIndex,
						gatheredRows, level), false);
			}
		}
	}

	private void readFormatRecord() {
		// Fixed layout: eight 16-bit fields, two header and footer margins in inches, then the
		// copy count.
		int paperSize = readUShort();
		int scale = readUShort();
		int firstPage = readUShort();
		int fitWidth = readUShort();
		int fitHeight = readUShort();
		int options = readUShort();
		int horzRes = readUShort();
		int vertRes = readUShort();
		double headerMargin = readDouble();
		double footerMargin = readDouble();

		int copies = readUShort();

		PageSetup pageSetup = sheet.getPageSetup();

		pageSetup.setFitWidth((short) fitWidth);
		pageSetup.setFitHeight((short) fitHeight);

		// Bit 0 sets left-to-right page order.
		if ((options & 0x01) == 1) {
			pageSetup.setLeftToRight(true);
		} else {
			pageSetup.setLeftToRight(false);
		}

		// When bit 2 is clear, the printer fields are valid. The paper size is applied only if it
		// matches a known size id after a cast to byte, bit 1 means portrait, and a scale of 0 or
		// less becomes 100.
		if ((options & 0x04) != 0x04) {

			pageSetup.setPrinterDataValid(true);
			PaperSize[] s = PageSetup.PAPER_SIZES;

			for (int i = 0; i < s.length; i++) {
				if (s[i].getId() == (byte) paperSize) {
					pageSetup.setPaperSize((short) paperSize);
					break;
				}
			}

			if ((options & 0x02) == 0x02) { // portrait
				pageSetup.setLandscape(false);
			} else {
				pageSetup.setLandscape(true);
			}

			if (scale <= 0) {
				scale = 100;
			}
			pageSetup.setScale((int) (short) scale);

			pageSetup.setHorizontalResolution((short) horzRes);
			pageSetup.setVerticalResolution((short) vertRes);
			pageSetup.setCopies((short) copies);
		} else {
			pageSetup.setPrinterDataValid(false);
		}

		if ((options & 0x08) == 0x08) {
			pageSetup.setBlackAndWhite(true);
		} else {
			pageSetup.setBlackAndWhite(false);
		}

		if ((options & 0x10) == 0x10) {
			pageSetup.setDraft(true);
		} else {
			pageSetup.setDraft(false);
		}

		// The first page number is used only when bit 7 is set.
		if ((options & 0x80) == 0x80) {
			pageSetup.setFirstPageNumber((short) firstPage);
		}

		// Bit 5 turns comment printing on, and bit 9 then chooses between the two modes.
		if ((options & 0x20) == 0x20) {
			if ((options & 0x200) == 0x200) {
				pageSetup.setCommentsPrintMode((short) 8192);
			} else {
				pageSetup.setCommentsPrintMode((short) 4096);
			}
		}

		// Bits 10 and 11 are kept as they stand; for example, options 0x0800 store 0x0800.
		if ((options & 0xC00) != 0x0) {
			pageSetup.setErrorsPrintMode((short) (options & 0xC00));
		}

		pageSetup.setHeaderMargin(ScaleUtil.fromInches(headerMargin));
		pageSetup.setFooterMargin(ScaleUtil.fromInches(footerMargin));
	}

	private void readFlagY() {
		boolean protect = ((readUShort() == 1) ? true : false);

		sheet.getProtection().setProtected(protect);
	}

	private void readFlagV() {
	}

	private void readSheetAttrs2() {
		// Protection options are read only when the flag is 2 and the following int is all ones,
		// which is -1 as an int.
		readUShort();
		readUShort();
		skip(8);
		int worksheetFlag = readUShort();
		readUByte();
		int reserved2 = readInt();

		if(worksheetFlag == 2 && reserved2 == 0xFFFFFFFF){
			int options = readInt();
			sheet.getProtection().setOptions(options);
		}
	}

	private void readSkipA() {
	}

	private void readSkipB() {
	}

	private void readSkipC() {
	}

	private void readDefaultWidthRecord() {
		// The 16-bit value is stored in decimal text form as the sheet protection password, with
		// the second argument true.
		int width = readUShort();

		sheet.getProtection().setPassword(Integer.toString(width), true);
	}

	private void readZoom() {
		// Stored as a whole standard width, while readZoomDouble divides its value by 256.
		short width = (short) readUShort();

		sheet.getColumnInfos().setStandardWidth(width);
	}

	private void readPageRecord() {
		// If createPageSetup throws, the error is ignored and the sheet keeps no autofilter.
		int pageOrder = readUShort();

		try {
			AutoFilter pageSetup = createPageSetup(pageOrder);

			sheet.setAutoFilter(pageSetup);
		} catch (Throwable th) {
		}
	}

	protected AutoFilter createPageSetup(int pageOrder) {
		// A subclass can return its own AutoFilter.
		return new AutoFilter(
				sheet, pageOrder);
	}

	/**
	 * Reads an autofilter column.
	 */
	private void readCellAttrs() throws IOException {
		// Column records are ignored when no autofilter record came before them.
		int columnIndex = readUShort();
		int flag = readUShort();

		AutoFilter pageSetup = sheet.getAutoFilter();
		if (pageSetup == null) {
			return;
		}

		FilterColumn cellAttrs = pageSetup.getColumn(columnIndex);

		// The two criteria are joined when the low two bits are zero.
		boolean ss = ((flag & 0x03) == 0);
		cellAttrs.setJoin(ss);

		boolean isSingle = ((flag & 0x10) == 0x10);

		String fStr1 = null, fStr2 = null;

		// Bit 4 selects top-N mode: bit 5 means top, bit 6 percent, and bits 7 to 15 the count.
		// For example, 0x0530 gives top on, percent off and a count of 10.
		if (isSingle) {
			boolean top = ((flag & 0x20) == 0x20);
			boolean percent = ((flag & 0x40) == 0x40);
			int count = (flag & 0xFF80) >> 7;

			cellAttrs.setTop10(top, percent,
					count);
		} else {
			Object value1 = null, value2 = null;
			int operator1 = 0;
			int operator2 = 0;
			int s1 = 0;
			int s2 = 0;
			int valueType1 = 0;
			int valueType2 = 0;

			// Two value descriptors follow, each a type byte, an operator byte and 8 bytes of
			// data.
			for (int j = 0; j < 2; j++) {
				int vt = 0;
				if (j == 0) {
					valueType1 = readUByte();
					vt = valueType1;
					operator1 = readUByte();
				} else {
					valueType2 = readUByte();
					vt = valueType2;
					operator2 = readUByte();
				}

				Object obj = null;
				String str = null;

				switch (vt) {
				case 0:
				case 12:
				case 14:
					skip(8);
					break;
				case 2:
					// Type 2 holds an RK value followed by 4 unused bytes.
					double tmp = readRk();
					obj = new Double(tmp);
					str = obj.toString();
					skip(4);
					break;
				case 4:
					double value = readDouble();

					// Whole doubles become Integer, so 3.0 gives the text "3" and 3.5 gives "3.5".
					if ((value % 1) == 0) {
						obj = new Integer((int) value);
					} else {
						obj = new Double(value);
					}

					str = obj.toString();
					break;
				case 6:
					// Type 6 keeps only the string length here; its text comes after both
					// descriptors.
					skip(4);
					int strLen = readUByte();
					if (j == 0) {
						s1 = strLen;
					} else {
						s2 = strLen;
					}
					skip(3);
					break;
				case 8:
					// Type 8 holds either an error code or a boolean, depending on its first byte.
					boolean isError = readUByte() != 0;
					int code = readUByte();
					skip(6);
					if (isError) {
						obj = new FormulaError((byte) code);
						break;
					}
					obj = new Boolean(code == 1);
					break;
				default:
					break;
				}

				if (j == 0) {
					fStr1 = str;
					value1 = obj;
				} else {
					fStr2 = str;
					value2 = obj;
				}
			}

			// The strings are read in descriptor order, each with its own option byte.
			if (s1 != 0) {
				value1 = readStringEntry(s1, readUByte()).getText();
				fStr1 = (String) value1;
			}

			if (s2 != 0) {
				value2 = readStringEntry(s2, readUByte()).getText();
				fStr2 = (String) value2;
			}

			// Two criteria are set only when both descriptors have a type. A lone first descriptor
			// gives a single criterion, and no type leaves the column without criteria.
			if ((valueType1 != 0) && (valueType2 != 0)) {
				cellAttrs.setCriteria(
						createFormulaValue(fStr1, value1, (byte) operator1),
						(byte) operator1, ss,
						createFormulaValue(fStr2, value2, (byte) operator2),
						(byte) operator2);
			} else if (valueType1 != 0) {
				cellAttrs.setCriterion(createFormulaValue(fStr1, value1,
						(byte) operator1), (byte) operator1);
			}
		}
	}

	private FilterCriterion createFormulaValue(String str,	Object obj, byte operator) {
		FilterCriterion result = null;

		// A null string means the descriptor carried no value: operator 2 gives BLANKS and any
		// other operator gives NON_BLANKS.
		if (str == null) {
			if (operator == 2) {
				result = FilterColumn.BLANKS;
			} else {
				result = FilterColumn.NON_BLANKS;
			}
		} else {
			result = new FilterCriterion(str, obj);
		}

		return result;
	}

	/**
	 * Reads the used row range.
	 */
	private void readDimension() {
		// Older formats store rows in 16 bits and newer formats in 32 bits. Two column fields
		// follow and are skipped.
		int firstRow = isEarlierVersion() ? readUShort() : readInt();
		int lastRow = isEarlierVersion() ? readUShort() : readInt();

		readUShort();
		readUShort();

		// The stored last row is one past the end unless it is 65535; for example, rows 0 and 10
		// give the range 0 to 9.
		if (lastRow != 65535) {
			lastRow--;
		}

		// The range is set only if it is not empty and the sheet has no rows yet.
		if (lastRow >= firstRow && sheet.getLastRow() == -1) {
			sheet.setRowRange(firstRow, lastRow);
		}
	}

	private void readSheetFlags() {
		// Bit 0 marks unsynced row heights and bit 1 zero-height rows; the default height follows.
		int grbit = readUShort();

		boolean unsynced = ((grbit & 0x01) & 0x01) == 1;
		boolean zeroHeight = (((grbit & 0x02) & 0x02) >> 1) == 1;
		int rowHeight = readUShort();

		sheet.setDefaultRowHeight((short) rowHeight);
		sheet.setUnsyncedRowHeight(unsynced);
		sheet.setZeroHeightRows(zeroHeight);
	}

	private void readColumnInfo() {
		int startCol = readColumn();
		int endCol = readColumn();
		// End columns are capped at 255.
		if (endCol > 255) {
			endCol = 255;
		}

		int numPixels = readUShort();
		int formatIndex = readUShort();
		short formatIdx = formatMapper.mapXf((short) formatIndex);
		int headers = readUByte();
		boolean collapsedEntry = (headers & 0x01) == 1;
		boolean collapsedColumn = ((headers & 0x02) == 0x02);
		boolean hiddenColumn = ((headers & 0x04) == 0x04);
		int outlineLevel = readUByte();
		int level = outlineLevel & 0x07;
		boolean width = (((outlineLevel & 0x10) & 0x10) >> 4) == 1;
		// A width of 0 on an entry with bit 0 set is replaced by the default width times 256.
		if (collapsedEntry) {
			if (numPixels == 0) {
				numPixels = (int) (sheet.getColumnInfos().getDefaultWidth() * (double) (256));
			}
		}
		// The stored width is in 1/256 units and is scaled by the character width with rounding.
		// For example, 2560 at a character width of 7 gives 70.
		ColumnInfo columInfoEntry = createColumnInfo(startCol,	endCol, (short) (int) ((numPixels * sheet.getColumnInfos().getCharacterWidth() / 256.0) + 0.5), formatIdx);

		// Bit 0 sets hidden, bit 1 custom width and bit 2 best fit. The next byte gives the
		// outline level in its low 3 bits and the collapsed flag in bit 4.
		columInfoEntry.setHidden(collapsedEntry);
		// The entry is marked non-default whenever its raw width differs from the default width
		// times 256.
		if (numPixels != (int) (sheet.getColumnInfos().getDefaultWidth() * (double) (256))) {
			columInfoEntry.setDefaultWidth(false);
		}

		columInfoEntry.setCustomWidth(collapsedColumn, true);
		columInfoEntry.setBestFit(hiddenColumn);
		columInfoEntry.setOutlineLevel((byte) level);
		columInfoEntry.setCollapsed(width);
		sheet.getColumnInfos().add(columInfoEntry);

		if (startCol < minColumn) {
			minColumn = startCol;
		}

		if (endCol > maxColumn) {
			maxColumn = endCol;
		}
	}

	protected ColumnInfo createColumnInfo(int colStart,
			int colEnd, short colWidth, short colXf) {
		// A subclass can return its own ColumnInfo.
		return new ColumnInfo(colStart, colEnd, colWidth, colXf);
	}

	private void readColumnStyle() {
		int rowIndex = readRow();
		int firstColumn = readColumn();
		// The stored last column is one past the end, so columns 0 to 5 become the range 0 to 4.
		int lastColumn = readColumn() - 1;
		int height = readUShort();

		skip(4);
		int rowH = readUByte();
		// The option byte holds the outline level in bits 0 to 2, then collapsed, hidden, custom
		// height and formatted in bits 4 to 7.
		int level = (rowH & 0x07);
		boolean collapsed = ((rowH & 0x10) & 0x10) >> 4 == 1;
		boolean hidden = ((rowH & 0x20) & 0x20) >> 5 == 1;
		boolean unsynced = ((rowH & 0x40) & 0x40) >> 6 == 1;
		boolean formatted = ((rowH & 0x80) & 0x80) >> 7 == 1;

		skip(1);
		// The low 12 bits are the row XF index, which is used only for formatted rows. Bits 12 and
		// 13 are the thick top and thick bottom flags.
		short td = (short) readUShort();
		short bb = (short) (td & 0xFFF);
		boolean bt = ((td & 0x1000) & 0x1000) >> 12 == 1;
		boolean ucf = ((td & 0x2000) & 0x2000) >> 13 == 1;

		RowInfo rowAttrs = sheet.getRowInfo(rowIndex);
		rowAttrs.setColumnRange(firstColumn, lastColumn);

		rowAttrs.setHeight((short) height);
		rowAttrs.setHidden(hidden);
		rowAttrs.setOutlineLevel((byte) level);
		rowAttrs.setCollapsed(collapsed);
		rowAttrs.setCustomHeight(unsynced);
		rowAttrs.setFormatted(formatted);
		rowAttrs.setThickTop(bt);
		rowAttrs.setThickBottom(ucf);

		if (formatted) {
			rowAttrs.setXfIndex(formatMapper
					.mapXf(bb));
		}

		sheet.setRowInfo(rowIndex, rowAttrs);
	}

	private void readCellString() {
		int rowIndex = readRow();

		int cellIndex = readColumn();

		int formatIndex = readUShort();

		int strLen = readUShort();

		String strBuf = null;

		// The text is added to the workbook strings and the cell stores the resulting index.
		if (isEarlierVersion()) {
			strBuf = readString(strLen);
		} else {
			strBuf = readUnicodeChars(strLen);
		}

		putText(rowIndex, cellIndex, (short) formatIndex, strBuf);
	}

	private void readSharedString() {
		int rowIndex = readRow();
		int cellIndex = readColumn();
		int formatIndex = readUShort();

		if (isEarlierVersion()) {
			// Older formats store the text inline, followed by a run count and byte-position runs.
			// CharByteMap converts each byte position to a character index using the charset.
			String strBuf = readString(readUShort());

			int count = readUByte();
			FormatRun[] ranges = new FormatRun[count];

			CharByteMap charShiftHelper = new CharByteMap(strBuf,
					charset);

			for (int i = 0; i < count; i++) {
				int col = charShiftHelper.toCharIndex(readUByte());
				int HS = readUByte();

				if (HS > 4) {
					HS--;
				}

				ranges[i] = new FormatRun((short) col,
						(short) HS);
			}

			putInt(rowIndex, cellIndex, (short) formatIndex, workbook
					.addString(strBuf));
		} else {
			// read Shared String Index
			int sstIndex = readUShort();

			int strLen = readUByte();
			SharedStringEntry sse;

			try {
				sse = readStringEntry(sstIndex, strLen);

				putInt(rowIndex, cellIndex, (short) formatIndex,
						workbook.getSharedStrings().indexOf(sse));
			} catch (IOException ex) {
				DebugLog.debug(LogCategory.CALC, ex.getMessage(), ex);
			}
		}
	}

	private void readIntCell() {
		// Java evaluates arguments left to right, so row, column, XF and value are read in record
		// order.
		putInt(readRow(), readColumn(), (short) readUShort(), readInt());
	}

	private void readDoubleCell() {
		putDouble(readRow(), readColumn(), (short) readUShort(), readDouble());
	}

	private void readFloatCell() {
		putDouble(readRow(), readColumn(), (short) readUShort(), readRk());
	}

	private void readDoubleRange() {
		// The last column sits in the final two bytes of the body, so it is peeked before the
		// cells are read. Each cell is an XF index and an RK value; for example, columns 2 to 5
		// give 4 cells.
		int lastCol = peekUShort(recordLength + 2);
		int rowIndex = readRow();
		int startCol = readColumn();// col of first cell

		for (int i = 0; i < lastCol - startCol + 1; i++) {
			int formatIndex = readUShort();
			putDouble(rowIndex, startCol + i, (short) formatIndex,
					readRk());
		}
	}

	private void readBlankCell() {
		putBlank(readRow(), readColumn(), (short) readUShort());
	}

	private void readBlankRange() {
		// Same layout as readDoubleRange, but each cell carries only an XF index.
		int lastCol = peekUShort(recordLength + 2);
		int rowIndex = readRow();
		int startCol = readColumn();// col of first cell

		for (int i = 0; i < lastCol - startCol + 1; i++) {
			int formatIndex = readUShort();

			putBlank(rowIndex, startCol + i, (short) formatIndex);
		}
	}

	protected void readDataCell() throws Exception {
		// Only advances, because the sheet loop uses continue for this record.
		readRecord();
	}

	protected void readArrayFormula() throws Exception {
		// false marks an array formula, while readSharedFormulaBlock passes true. Both then skip
		// the remaining header fields and advance.
		formulaRecord.readSharedFormula(sheet, recordData, offset, recordLength, false);
		readUShort();
		readUShort();
		readUByte();
		readUByte();
		readUByte();
		skip(1);
		readInt();
		readRecord();
	}

	/**
	 * Reads formula record.
	 */
	protected void readCellFormula() throws Exception {
		// Position and XF are kept in fields for a string result that may come in a following
		// record.
		cellRow = readRow();
		cellCol = readColumn();
		int formatIndex = readUShort();
		cellXf = formatMapper.mapXf((short) formatIndex);

		long result = readLong();
		// The cached result decides what is stored: types -1 and 0 set only the format, 1, 17 and
		// 33 a number, 3 a boolean and 4 an error. Any other type leaves the value to the string
		// record handled by readTextCell.
		switch (FormulaCache.getType(result)) {
		case -1:
		case 0:
			sheet.setCellFormat(cellRow, cellCol, (short) cellXf);
			break;

		case 1:
		case 17:
		case 33:
			double value = Double.longBitsToDouble(result);

			sheet.setNumber(cellRow, cellCol, value, (short) cellXf);
			break;

		case 3:
			sheet.setBoolean(cellRow, cellCol, FormulaCache.getBoolean(result), (short) cellXf);
			break;

		case 4:
			sheet.setError(cellRow, cellCol, FormulaCache.getError(result), (short) cellXf);
			break;

		default:
			// string results follow in a STRING record
			break;
		}

		// Skips 6 bytes, then the formula is parsed from the current offset in the record buffer.
		skip(6);
		formulaRecord.readFormula(sheet, cellRow, cellCol, recordData, offset, recordLength);
		// Advances because the sheet loop skips its own readRecord for formula records.
		readRecord();
	}

	protected void readTextCell() {
		String str;

		if (isEarlierVersion()) {
			str = readString(readUShort());

		} else {
			str = readUnicodeChars(readUShort());
		}

		// Uses the position and XF stored by the last readCellFormula, so this record only makes
		// sense right after a formula.
		int sindex = sheet.getWorkbook().addString(str);

		sheet.setStringIndex(cellRow, cellCol, sindex, (short) cellXf);
	}

	protected void readSharedFormulaBlock() throws Exception {
		formulaRecord.readSharedFormula(sheet, recordData, offset, recordLength, true);
		readUShort();
		readUShort();
		readUByte();
		readUByte();
		skip(2);
		readRecord();
	}

	private void readBoolErrCell() {
		int rowIndex = readRow();

		int colIndex = readColumn();

		int formatIndex = readUShort();

		int bits = readUByte();

		int flag = readUByte();

		// Flag 0 stores a boolean that is true for any non-zero value. Flag 1 stores the value as
		// an error code, and any other flag stores nothing.
		switch (flag) {
		case 0:
			putBoolean(rowIndex, colIndex, (short) formatIndex,
					(bits == 0) ? false : true);
			break;
		case 1:
			putError(rowIndex, colIndex, (short) formatIndex, (byte) bits);
			break;
		}
	}

	private void readSheetAttrs() {
		// Read in order as the split column, split row, top row of the pane, left column of the
		// pane and active pane.
		int leftMargin = readUShort();
		int rightMargin = readUShort();
		int topMargin = readUShort();
		int bottomMargin = readUShort();
		int pagePrintCopies = readUShort();

		// frozen panes are stored relative to the first visible cell
		if (sheet.isFrozen()) {
			// For example, with the sheet frozen, a first visible column of 3 and a stored split
			// of 2, the split column becomes 5. A split of 0 stays 0.
			leftMargin += (leftMargin == 0) ? 0 : sheet.getFirstVisibleColumn();
			rightMargin += (rightMargin == 0) ? 0 : sheet.getFirstVisibleRow();
		}

		sheet.setSplitColumn(leftMargin);
		sheet.setSplitRow(rightMargin);
		sheet.setPaneTopRow(topMargin);
		// The left column of the pane is forced to 0 when there is no column split.
		sheet.setPaneLeftColumn((leftMargin == 0) ? 0 : bottomMargin);
		sheet.setActivePane((short) pagePrintCopies);
	}

	private void readDefaultWidth() {
		// The zoom is stored as a fraction, numerator first.
		int numerator = readUShort();
		int denominator = readUShort();

		sheet.setZoomRatio(numerator, denominator);
	}

	private void readSheetProps() {
		int val = readUShort();

		// Each view flag is one bit, from show formulas in bit 0 to page break preview in bit 11.
		boolean showFormulas = (((val & 0x01) & 0x01) == 1);
		boolean showGrid = (((val & 0x02) & 0x02) >> 1) == 1;
		boolean showHeaders = (((val & 0x04) & 0x04) >> 2) == 1;
		boolean frozen = (((val & 0x08) & 0x08) >> 3) == 1;
		boolean showZeros = (((val & 0x10) & 0x10) >> 4) == 1;
		boolean defaultGridColor = (((val & 0x20) & 0x20) >> 5) == 1;
		boolean rightToLeft = (((val & 0x40) & 0x40) >> 6) == 1;
		boolean showOutline = (((val & 0x80) & 0x80) >> 7) == 1;
		boolean frozenNoSplit = (((val & 0x100) & 0x100) >> 8) == 1;
		boolean selected = (((val & 0x200) & 0x200) >> 9) == 1;
		boolean paged = (((val & 0x400) & 0x400) >> 10) == 1;
		boolean pageBreakPreview = (((val & 0x800) & 0x800) >> 11) == 1;

		sheet.setPageBreakPreview(pageBreakPreview);
		// Page break preview resets the zoom to 1.0 and applies it right away.
		if (pageBreakPreview) {
			sheet.setZoom(1.0f);
			sheet.applyZoom();
		}

		int firstVisibleRow = readRow();
		int firstVisibleCol = readColumn();

		// The grid colour is read only for a custom colour with gridlines shown. Otherwise newer
		// formats still skip its 4 bytes, while older formats read nothing.
		if (!defaultGridColor && showGrid) {
			byte color;
			if (isEarlierVersion()) {
				color = workbook.getPalette().findIndex(readRgb());
			} else {
				color = formatMapper.toGridColor(readInt());
			}
			sheet.setGridlineColor((byte) color);
		} else if (!isEarlierVersion()) {
			readInt();
		}

		if (!isEarlierVersion()) {
			// Zooms are stored as percentages, and 0 leaves the current value; for example, 85
			// gives 0.85.
			int scaleA = readUShort();
			if (scaleA > 0) {
				sheet.setPageBreakZoom(scaleA / 100.0F);
			}

			int scaleB = readUShort();
			if (scaleB > 0) {
				sheet.setNormalZoom(scaleB / 100.0F);
			}
		}

		// View flags are reset before the values read above are applied.
		sheet.resetViewFlags();
		sheet.setFirstVisibleRow(firstVisibleRow);
		sheet.setFirstVisibleColumn(firstVisibleCol);
		sheet.setShowFormulas(showFormulas);
		sheet.setShowGridlines(showGrid);
		sheet.setShowHeadings(showHeaders);
		sheet.setFrozen(frozen);
		sheet.setShowZeros(showZeros);
		sheet.setDefaultGridColor(defaultGridColor);
		sheet.setRightToLeft(rightToLeft);
		sheet.setShowOutline(showOutline);
		sheet.setFrozenWithoutSplit(frozenNoSplit);
		sheet.setSelected(selected);
		sheet.setPagedView(paged);
	}

	private void readSharedFormulaGroup() {
		// Only the selection for the sheet's active pane is kept, so readSheetAttrs must run
		// before this record.
		short sspIndex = (short) readUByte();

		if (sheet.getActivePane() != sspIndex) {
			return;
		}

		int r = readRow();
		int c = readColumn();

		skip(2);

		int descCount = readUShort(); 
	
		Selection sharedFormulaGroup;
		sharedFormulaGroup = sheet.createSelection();
		sharedFormulaGroup.setActiveCell(r, c);
		sharedFormulaGroup.setSheetReference(SheetReferences.create(workbook,
				sheet.getSheetIndex()));

		for (int i = 0; i < descCount; i++) {
			int r0 = readRow();
			int r1 = readRow();
			int c0 = readUByte();
			int c1 = readUByte();
			// Rows at 16383 or above are widened to 65535. Columns are stored in one byte each.
			if(r1 >= 16383){
				r1 = 65535;
			}
			sharedFormulaGroup.setRange(i, r0, c0, r1, c1);
		}

		sheet.setSelection(sharedFormulaGroup);
	}

	private void readZoomDouble() {
		int zoon = readUShort();

		sheet.getColumnInfos().setStandardWidth((double) zoon / 256.0);
	}

	private void readMergedRanges() {
		// Existing merged areas stay in place; the new ones are added after them, starting at
		// baseIndex.
		int rangeCount = readUShort();
		int baseIndex = sheet.getMergedCells().size();
		sheet.getMergedCells().grow(rangeCount);

		int r1, r2, c1, c2;

		for (int i = 0; i < rangeCount; i++) {
			r1 = readRow();
			r2 = readRow();
			c1 = readColumn();
			c2 = readColumn();

			// merge columns: should add style to the lastRange columns.
			if (r1 == 0 && r2 == 0xFFFF) {
				int r0 = sheet.getFirstRow();
				int r3 = sheet.getLastRow();
				for (int col = c2; col >= c1; col--) {
					applyMergedColumnStyle(sheet.getColumnInfos().get(col));

					for (int r = r0; r <= r3; r++) {
						if (!sheet.hasCell(r, col)) {
							applyBlankStyle(r, col);
						}
					}
				}
			}
			// merge rows: should add style to the lastRange rows.
			else if (c1 == 0 && c2 == 0xFF) {
				for (int row = r2; row >= r1; row--) {
					RowInfo re = sheet.getRowInfo(row);
					applyMergedRowStyle(re);

					short c0 = re.getFirstColumn();
					short c3 = re.getLastColumn();
					for (int col = c0; col <= c3; col++) {
						if (!sheet.hasCell(row, col)) {
							applyBlankStyle(row, col);
						}
					}
				}
			} else {
				// Other areas mark every cell in the area, whether or not it already exists.
				for (int row = r2; row >= r1; row--) {
					for (int col = c2; col >= c1; col--) {
						applyBlankStyle(row, col);
					}
				}
			}

			// set to sheet.
			CellArea mr = new CellArea(r1, c1, r2, c2);
			sheet.getMergedCells().set(baseIndex + i, mr);
		}
	}

	private void applyMergedRowStyle(RowInfo te) {
		// The XF is copied before it is changed, so other users of the original XF are not
		// affected. The row then points to the appended copy.
		ExtendedFormat cf2 = ((ExtendedFormat) workbook.getXfTable().get(
				te.getXfIndex())).copy();
		cf2.setMerged(true);
		te.setXfIndex((short) workbook.getXfTable().add(cf2));
	}

	private void applyMergedColumnStyle(ColumnInfo ce) {
		// Same copy-and-append step as for rows, applied to the column XF.
		ExtendedFormat cf2 = ((ExtendedFormat) workbook.getXfTable().get(
				ce.getXfIndex())).copy();
		cf2.setMerged(true);
		ce.setXfIndex((short) workbook.getXfTable().add(cf2));
	}

	private void applyBlankStyle(int row, int col) {
		// Each call appends a new XF to the table, one per merged cell.
		ExtendedFormat xf = sheet.getCellFormat(row, col)
				.copy();
		xf.setMerged(true);
		
		short fx = (short) workbook.getXfTable().add(xf);
		sheet.setCellFormat(row, col, fx);
	}

	private void readFirstRecord() throws Exception {
		// first record should be the BOF record
		readRecord();

		// The two fields after the first BOF are read and discarded.
		if (recordType == 2057) {
			readUShort();
			readUShort();
		}
	}

	private void readFontColor() throws Exception {
		// Skips 12 bytes; an extra byte follows only when the preceding id is 0x15.
		readUShort();
		readUShort();
		skip(8);
		int dispidNormal = readInt();

		workbook.getSettings().setBookExtOptions(readInt());
		if (dispidNormal == 0x15) {
			readUByte();
		}
	}

	private void readPasswordState() throws Exception {
		// A nested BOF whose second field is 32 starts an embedded chart. That chart is read but
		// not attached as the sheet's own chart.
		readUShort();
		if (readUShort() == 32) {
			loadChart(false);
		}

		externalIndex = 0;
	}

	private boolean readSheetHeaderFlag() throws Exception {
		// A BOF of type 0x20 or 0x8000 marks a chart sheet, whose chart is loaded and attached to
		// the sheet.
		skip(2);
		int exceptionFlag = readUShort();
		if (exceptionFlag != 0x20 && exceptionFlag != 0x8000) {
			return false;
		}
		sheet.setSheetType((byte) 2);
		loadChart(true);
		return true;
	}

	protected void loadChart(boolean attach) throws Exception {
		// On the older-format path the chart goes into the chartObject left by the last chart
		// object record, which is added to the shapes here. Newer formats create a new chart shape
		// and register it under the current object id.
		createChartReader();

		if (isEarlierVersion()) {
			Chart chart = chartReader
					.readChart(recordStream, workbookBytes);
			chartObject.setChart((ChartModel) chart);
			sheet.getShapes().add(chartObject);
		} else {
			chartObject = (ChartObject) sheet.createShape(
					201, false, false);
			objectsById.put(new Integer(objectId), chartObject);

			chartReader.setObjectId(objectId);
			Chart chart = chartReader
					.readChart(recordStream, workbookBytes);

			// A result that is not a ChartModel stops the load with IllegalStateException.
			if (chart instanceof ChartModel) {
				chartObject.setChart((ChartModel) chart);
				if (attach) {
					sheet.setChart(chart);
					sheet.setChartObject(chartObject);
				}
			} else {
				throw new IllegalStateException("차트 모델의 구성이 유효하지 않습니다.");
			}
		}
	}

	protected void createChartReader() {
		// A subclass can supply its own chart reader.
		chartReader = new XlsChartReader(sheet, objectsById,
				isEarlierVersion());
	}

	private void readObjectRecord() throws IOException {
		if (isEarlierVersion()) {
			// The older layout holds the object type, flags and two cell anchors, each given as
			// column, x offset, row and y offset.
			readInt();
			int objectType = readUShort();
			readUShort();
			int flags = readUShort();
			int col1 = readUShort();
			int dx1 = readUShort();
			int row1 = readUShort();
			int dy1 = readUShort();
			int col2 = readUShort();
			int dx2 = readUShort();
			int row2 = readUShort();
			int dy2 = readUShort();
			skip(8);

			boolean locked = (flags & 0x01) == 1;
			readUByte();
			readUByte();
			readUByte();
			readUByte();
			readUByte();
			readUByte();
			readUByte();
			readUByte();

			// Type 5 creates a chart shape without adding it to the shapes; loadChart does that
			// later. Type 8 creates a picture that waits for its image record.
			if (objectType == 5) {
				chartObject = (ChartObject) sheet.createShape(
						201, false, false);

				CellAnchor range = new CellAnchor(row1, dy1, col1, dx1,
						row2, dy2, col2, dx2);
				AnchorBounds anchor = new AnchorBounds(range);

				chartObject.setBounds(anchor);
			} else if (objectType == 8) {
				pictureShape = (PictureShape) sheet.createShape(
						75, false, false);

				CellAnchor range = new CellAnchor(row1, dy1, col1, dx1,
						row2, dy2, col2, dx2);
				AnchorBounds anchor = new AnchorBounds(range);

				pictureShape.setBounds(anchor);
				sheet.getShapes().add(pictureShape);
				pictureShape.setLocked(locked);
			}
		} else {
			peekUShort(offset - 2);

			// Skips the first two fields of the common object data, then reads the object type, id
			// and options.
			readUShort();
			readUShort();
			int ftCmoObjectType = readUShort();
			objectId = readUShort();
			// The id is queued for the shape filter.
			idQueue.offer(objectId);
			int objectOption = readUShort();
			skip(12);
			if (ftCmoObjectType == 0x14) { // autofilter drop-down
				AutoFilter pageSetup = sheet.getAutoFilter();

				if (pageSetup != null) {
					ChartObject chartObject = (ChartObject) sheet
							.createShape(201, false,
									false);

					objectsById.put(new Integer(objectId),
							chartObject);
					pageSetup.addDropDown(chartObject);
				}
			}

			// read sub stream name
			byte buffer[] = new byte[recordLength - offset + 4];
			System.arraycopy(recordData, offset, buffer, 0, buffer.length);
			String storageId = new TagStreamParser(buffer).getStorageId();

			// A storage id of "00000000", or a storage that cannot be embedded, turns the object
			// into type 8 and drops the buffer.
			if (storageId != null
					&& (storageId.equals("00000000") || !embedStorage("MBD" + storageId))) {
				ftCmoObjectType = 8;
				buffer = null;
			}

			ObjectInfo autoFilter = new ObjectInfo(
					(short) ftCmoObjectType, (short) objectOption, buffer);
			autoFilters.put(new Integer(objectId), autoFilter);
		}
	}
	
	private boolean embedStorage(String key) {
		// Returns false when the storage is missing, extraction gives nothing or an IOException
		// occurs. On success the object is stored under the key.
		IStorage embeddableStorage = storage.getStorage(key);

		if (embeddableStorage == null)
			return false;
		try {
			IStorage embeddedStorage = EmbeddedStorageUtil
					.extract(embeddableStorage);

			if (embeddedStorage == null)
				return false;

			ReservedObject reservedObject = new ReservedObject(
					embeddedStorage);

			DebugLog.debug(LogCategory.CALC, "CVXlsLoader :: key = "
					+ key + ", embeddedObject = " + embeddedStorage
					+ ", reservedObject = " + reservedObject);
			workbook.getEmbeddedObjects().put(key, reservedObject);
			return true;
		} catch (IOException e) {
			DebugLog.debug(LogCategory.CALC, e.getMessage(), e);
			return false;
		}
	}

	// 1. DrawingGroupRecord ID=0x0EB
	private void readDrawingGroup() throws IOException {
		// The total size is the 32-bit length at offset + 4 plus the 8-byte header; for example, a
		// length of 1000 gives 1008 bytes. Later records are appended until that many bytes are
		// collected.
		int length = peekInt(offset + 4) + 8;
		shapeData = new DrawingGroupBuffer(length);
		shapeData.append(recordData, offset, recordLength);

		while (length > shapeData.getLength()) {
			readRecord();
			shapeData.append(recordData, offset, recordLength);
		}

		shapeFilter = new ShapeRecordFilter();
		// The drawing group is parsed into the workbook right away; the shape filter it fills is
		// bound to each sheet later.
		new EscherReader(shapeFilter).parse(shapeData.getData(),
				workbook);
	}

	private void readDrawingRecord() throws IOException {
		// The first drawing record of a sheet sizes the buffer from its header, and later ones
		// only append.
		if (drawingBuffer == null) {
			int length = peekInt(offset + 4) + 8;
			drawingBuffer = new DrawingBuffer(length);
		}
		drawingBuffer.append(recordData, offset, recordLength);
	}

	private void readDrawingIfNeeded() throws IOException {
		// a CONTINUE record only carries drawing data after these records
		if (!isEarlierVersion()) {
			if (previousRecordType == 0xEC /* MSODRAWING */
					|| previousRecordType == 0x5D /* OBJ */
					|| previousRecordType == 0x1B6 /* TXO */
					|| previousRecordType == 0x809 /* BOF */) {
				readDrawingRecord();
			}
		}
	}

	private void readImageData() throws Throwable {
		int formatCode = readUShort();

		readUShort();

		int datalen = readInt();

		byte[] data = readImageBytes(datalen);

		int imageformat = formatCode;

		// Format 2 becomes 5 and removes the pending picture from the shapes, and format 9 becomes
		// 6. Other codes are passed through unchanged.
		if (formatCode == 2) {
			imageformat = 5;
			DebugLog.debug(LogCategory.CALC,
					"[CALC::CVXlsoLoader] imData : WMF_CLIPBOARD");
			sheet.getShapes().remove(pictureShape);

		} else if (formatCode == 9) {
			imageformat = 6;
			DebugLog.debug(LogCategory.CALC,
					"[CALC::CVXlsoLoader] imData : BMP_CORE");
		}

		// The image is attached only when an older-format object record left a picture waiting;
		// otherwise the data is read and dropped.
		if (pictureShape != null) {
			int offset = workbook.getImageStore()
					.add(new ImageData(StreamUtil.wrap(data),
							imageformat));
			BlipReference imageref = new BlipReference();
			imageref.setImageIndex(offset);
			pictureShape.setBlip(imageref);
			pictureShape = null;
		}
	}

	private byte[] readImageBytes(int oldlen) throws IOException {
		ImageDataBuffer origin = new ImageDataBuffer(
				oldlen);
		// The 8 bytes of header already read are left out of the first record. Following records
		// are appended until the declared length is reached.
		origin.append(recordData, offset, recordLength - 8);
		while (oldlen > origin.getLength()) {
			readRecord();
			origin.append(recordData, offset, recordLength);
		}
		return origin.getData();
	}

	private void putBlank(int row, int col, short xfIndex) {
		// Every put method first maps the file XF through formatMapper, so writeRowFormats must
		// already have run.
		xfIndex = this.formatMapper.mapXf(xfIndex);
		sheet.setCellFormat(row, col, xfIndex);
	}

	private void putInt(int row, int col, short xfIndex, int value) {
		xfIndex = this.formatMapper.mapXf(xfIndex);
		// The value is stored as a string index, which is how shared string cells are kept.
		sheet.setStringIndex(row, col, value, xfIndex);
	}

	private void putText(int row, int col, short xfIndex, String value) {
		xfIndex = this.formatMapper.mapXf(xfIndex);
		sheet.setStringIndex(row, col, workbook.addString(value), xfIndex);
	}

	private void putDouble(int row, int col, short xfIndex, double value) {
		xfIndex = this.formatMapper.mapXf(xfIndex);
		sheet.setNumberValue(row, col, value, xfIndex, false);
	}

	private void putBoolean(int row, int col, short xfIndex, boolean value) {
		xfIndex = this.formatMapper.mapXf(xfIndex);
		sheet.setBoolean(row, col, value, xfIndex);
	}

	private void putError(int row, int col, short xfIndex, byte value) {
		xfIndex = this.formatMapper.mapXf(xfIndex);
		sheet.setError(row, col, value, xfIndex);
	}

	/**
	 * get earlier version.
	 */
	public boolean isEarlierVersion() {
		return earlierVersion;
	}

	@Override
	public final String readByteString() {
		// One length byte, then that many bytes decoded with the charset.
		return readString(readUByte());
	}

	@Override
	public final String readString(int len) {
		return decodeString(len, charset);
	}

	public final Sheet getSheet() {
		return sheet;
	}

	public final FormatMapper getFormatMapper() {
		return formatMapper;
	}

	public FormulaReader getFormulaReader() {
		// Returns the formula reader in use, which readSheet replaces for each sheet.
		return formulaWriter;
	}

	public FormulaReader getCellFormulaReader() {
		return formulaRecord;
	}

	public boolean load() throws IOException {
		// Input must come from setFilterParams or setInput first. The method either returns true
		// or throws.
		if (input == null) {
			throw new IllegalStateException(
					"no file bytes!! call setInput() first");
		}

		loadWorkbook();

		return true;
	}

	/**
	 * Returns the file type this filter handles.
	 */
	public String getFileType() {
		return "XLS";
	}

	public int getLastSheetIndex() {
		// Returns 0 when there are no sheets.
		return Math.max(sheetCount - 1, 0);
	}

	/**
	 * Returns the first sheet index of the filter.
	 * 
	 * @return the first sheet index of the filter.
	 */
	public int getFirstSheetIndex() {
		return 0;
	}

	public int getLoadedSheetCount() {
		// Returns the index of the last finished sheet, so after three sheets it returns 2.
		return currentSheet;
	}

	public Workbook getWorkbook() {
		return workbook;
	}

	public FilterEntry[] getChartSheetNames() {
		return null;
	}

	public FilterEntry[] getMacroSheetNames() {
		return null;
	}

	public int getDocumentKind() {
		// Protection takes priority; otherwise older formats give 5 and newer ones 0.
		if (hasProtection) {
			return 8;
		}
		return isEarlierVersion() ? 5 : 0;
	}

	public void setFilterParams(FilterParams fp) throws IOException {
		this.filterParams = fp;
		workbook.setDocumentContext(fp.getSource());

		String fileName = fp.getFileName();
		String entryName = fp.getEntryName();

		// A .zip file without an entry name throws MissingEntryNameException, carrying the file
		// name after the last backslash.
		if (entryName == null) {
			if (fileName.endsWith(".zip")) {
				fileName = fileName.substring(fileName.lastIndexOf("\\") + 1);
				throw new MissingEntryNameException(fileName + "");
			}
		}
		if (fileName.endsWith(".zip")) {
			// 압축파일을 푼다.
			ZipFile zipFile = XFUtil.openZipFile(new XFile(fileName));

			// The entry name with ".xlt" added is read fully into memory, and both the entry
			// stream and the zip file are closed afterwards.
			ZipEntry entry = zipFile.getEntry(entryName + ".xlt");
			if (entry == null)
				throw new EntryNotFoundException(entryName
						+ " not found in the zip file.");
			InputStream is = zipFile.getInputStream(entry);
			input = new ByteArrayDataStream(XFUtil.readBytes(is, entry
					.getSize()));

			is.close();
			zipFile.close();

		} else {
			// Otherwise the parameters' data stream is used, or their file is opened; with
			// neither, LoadException code 2 is thrown.
			input = fp.getDataStream();
			if (input == null) {
				XFile xFile = fp.getFile();
				if (xFile == null)
					throw new LoadException(2);
				input = LoaderUtil.openDataStream(xFile);
			}
		}

	}

	public void setInput(InputStream in) throws IOException {
		// Reads the whole stream into memory and closes it.
		input = new ByteArrayDataStream(XFUtil.readBytes(in, -1));
		in.close();
	}

	public List getFeatures() {
		return features;
	}

	public List getMessages() {
		return null;
	}

	/**
	 * Returns the data stream of the file.
	 */
	public DataStream getDataStream() {
		return input;
	}

	public List getCellRangeList() {
		return cellRangeList;
	}

	public int getOffsetRow() {
		return offsetRow;
	}

	public void setOffsetRow(int row) {
		// Conditional format readers take this value as their row argument.
		this.offsetRow = row;
	}

	/**
	 * returns offset column.
	 */
	public int getOffsetCol() {
		return offsetCol;
	}

	/**
	 * sets offset column.
	 */
	public void setOffsetCol(int col) {
		// Conditional format readers take this value as their column argument.
		this.offsetCol = col;
	}
}
