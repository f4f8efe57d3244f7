/*
 * Reads one worksheet part into a Sheet and holds the state its element handlers share: the cell,
 * row, inline text, filter column, current range and the sheet's comments. parsePart loads and
 * parses a related comments part first, when the relationships list one, so the comments exist
 * before the sheet XML is parsed; it then parses the sheet and finishes the document. Element
 * names reach handlers in two ways: initHandlers caches handlers built once, and createHandler
 * builds the rest on demand after the superclass has had the first chance. Contexts sort by their
 * count.
 */
package com.tf.cvcalc.ctrl.filter.xlsx.reader;

import com.tf.common.openxml.types.CT_Relationship;
import com.tf.common.debug.DebugLog;
import com.tf.common.debug.LogCategory;
import com.tf.cvcalc.ctrl.filter.xlsx.exception.XlsxIoException;
import com.tf.cvcalc.doc.CellBounds;
import com.tf.cvcalc.doc.CellRange;
import com.tf.cvcalc.doc.ChartModel;
import com.tf.cvcalc.doc.ColumnInfo;
import com.tf.cvcalc.doc.RangeList;
import com.tf.cvcalc.doc.RowInfo;
import com.tf.cvcalc.doc.Sheet;
import com.tf.cvcalc.doc.SharedStringEntry;
import com.tf.cvcalc.base.format.CellStyle;
import com.tf.cvcalc.base.text.TextRun;
import com.tf.cvcalc.base.text.FormatRun;
import com.tf.cvcalc.doc.SheetView;
import com.tf.cvcalc.doc.Workbook;
import com.tf.cvcalc.doc.AutoFilter;
import com.tf.cvcalc.doc.FilterColumn;
import com.tf.cvcalc.doc.MergedCells;

import java.net.URI;
import java.net.URISyntaxException;
import java.util.List;
import java.util.zip.ZipFile;

public class CellReaderContext extends WorksheetReader implements
		Comparable {
	protected int index;
	protected CellState cellState;
	/**
	 * Comments from the related comments part; stays null when the sheet has none or loading them
	 * failed.
	 */
	private List comments;
	private RowState rowState = null;
	private CellRange range = null;

	public CellReaderContext(XlsxPartReader reader, ZipFile zipFile,
			String path) throws XlsxIoException {
		super(reader, zipFile, path);
		// One CellState backs all four names, so a handler that writes through cell is seen
		// through cellValue and currentCell as well.
		cellState = new CellState(this);
		cell = cellState;
		cellValue = cellState;
		currentCell = cellState;
	}

	@Override
	public boolean parsePart() {
		boolean flag;

		// Without relationships there can be no comments part, so the sheet is parsed directly.
		if (relationships == null) {
			flag = super.parsePart();
			document.finishParsing();

		} else {
			try {

				CT_Relationship[] relation = relationships
						.getByType(new URI(
								"http://schemas.openxmlformats.org/officeDocument/2006/relationships/comments"));
				// Only the first comments relationship is checked. The part is loaded as a
				// CommentsReader and parsed at once.
				if (relation != null && relation[0] != null) {
					try {
						CommentsReader cxr = (CommentsReader) loadRelatedPart(document
								.getBook(),
								"http://schemas.openxmlformats.org/officeDocument/2006/relationships/comments",
								document);

						cxr.parsePart();
						comments = cxr.getComments();
					} catch (XlsxIoException e) {

						// A failed comments load is only logged. The sheet is still parsed, with
						// comments left null.
						DebugLog.error(LogCategory.CALC, e.getMessage(), e);
					}

				}
			} catch (URISyntaxException e) {
				DebugLog.error(LogCategory.CALC, e.getMessage(), e);
			}

			// Both paths end the same way: parse the sheet, call finishParsing, then return the
			// result of the parse.
			flag = super.parsePart();
			document.finishParsing();

		}

		return flag;
	}

	@Override
	protected void initHandlers() {
		super.initHandlers();
		// Handlers cached here are built once per context and reused for every element of that
		// name.
		handlerCache.put("worksheet", new NoOpHandler(this));
		handlerCache
				.put("dimension", new SheetDimensionHandler(this));
		handlerCache.put("selection", new SelectionHandler(this));
		handlerCache.put("sheetFormatPr",
				new SheetFormatHandler(this));
		handlerCache.put("sheetData", new SheetDataHandler(this));
		handlerCache.put("phoneticPr", new PhoneticPrHandler(this));
		handlerCache.put("row", new RowHandler(this));
		handlerCache.put("c", new CellElementHandler(this));
		handlerCache.put("is", new InlineStringHandler(this));
		handlerCache.put("t", new TextContentHandler(this));
		handlerCache.put("v", new CellValueHandler(this));
		handlerCache.put("conditionalFormatting",
				new StateResetHandler(this));

	}

	@Override
	protected XmlElementHandler createHandler(String name) {
		XmlElementHandler handler = null;
		// A handler from the superclass wins. Only names it does not know fall through to this
		// chain, and a name matched nowhere returns null.
		handler = super.createHandler(name);
		if (handler != null)
			return handler;
		else if (name.equals("rowBreaks")) {
			handler = new ColBreaksHandler(this);

		} else if (name.equals("colBreaks")) {
			handler = new RowBreaksHandler(this);

		} else if (name.equals("brk")) {
			handler = new BreakHandler(this);

		} else if (name.equals("printOptions")) {
			handler = new SheetViewHandler(this);

		} else if (name.equals("f")) {
			handler = new FormulaRefHandler(this);

		} else if (name.equals("sheetFormatPr")) {

			handler = new SheetFormatHandler(this);

		} else if (name.equals("cols")) {
			handler = new EmptyHandlerB(this);

		} else if (name.equals("col")) {
			handler = new ColumnWidthHandler(this);

		} else if (name.equals("outlinePr")) {
			handler = new OutlinePrReader(this);

		} else if (name.equals("pageSetUpPr")) {
			handler = new PageSetUpPrHandler(this);

		} else if (name.equals("sheetProtection")) {
			handler = new SheetProtectionHandler(this);

		} else if (name.equals("headerFooter")) {
			handler = new PageSetupHandler(this);

		} else if (name.equals("legacyDrawing")) {
			handler = new DrawingRelationHandler(this);

		} else if (name.equals("autoFilter")) {
			handler = new AutoFilterHandler(this);

		} else if (name.equals("filterColumn")) {
			handler = new FilterColumnHandler2(this);

		} else if (name.equals("filters")) {
			handler = new CellHandler(this);

		} else if (name.equals("filter")) {
			handler = new ValueAttributeHandler(this);

		} else if (name.equals("customFilter")) {
			handler = new CustomFilterHandler(this);

		} else if (name.equals("customFilters")) {
			handler = new FilterColumnHandler(this);

		} else if (name.equals("top10")) {
			handler = new FilterTopHandler(this);

		} else if (name.equals("mergeCells")) {
			handler = new CountHandler(this);

		} else if (name.equals("mergeCell")) {
			handler = new MergeCellHandler(this);

		} else if (name.equals("pane")) {
			handler = new PaneHandler(this);

		} else if (name.equals("tabColor")) {
			handler = new TabColorHandler(this);

		} else if (name.equals("oddHeader")) {
			handler = new FormulaHandler(this);

		} else if (name.equals("oddFooter")) {
			handler = new TextHandler(this);

		} else if (name.equals("hyperlinks")) {
			handler = new IgnoredElementHandler4(this);

		} else if (name.equals("hyperlink")) {
			handler = new HyperlinkHandler(this);

		} else if (name.equals("dataValidation")) {
			handler = new CodeSettingHandler(this);

		}

		return handler;
	}

	/**
	 * Looks up the current cell's shared string by its string index. For each formatting run with
	 * font 0, it sets the font index of the cell's style. For example, a run with font 0 in a cell
	 * whose style has font index 5 gets font 5, while runs with other fonts are kept. A string
	 * without runs is left alone.
	 */
	protected void applyDefaultFormats() {
		SharedStringEntry stringEntry = (SharedStringEntry) document.getBook()
				.getSharedStrings().getEntry(cellState.getStringIndex());

		FormatRun runs[] = stringEntry.getRuns();
		if (runs == null)
			return;

		for (int i = 0; i < runs.length; i++) {
			if (runs[i].getFont() == 0) {
				CellStyle defaultCellStyle = (CellStyle) document.getBook()
						.getCellStyles().getStyle(cellState.getStyleId());

				runs[i].setFont(defaultCellStyle.getFontIndex());
			}
		}
	}

	@Override
	protected SheetView createSheetView(Sheet sheet) {
		return new SheetView(sheet);
	}

	protected RangeList createRangeList(Sheet document, CellBounds bounds) {
		return new RangeList(document, bounds);
	}

	/**
	 * Orders by count, smallest first: -1 when the other has more, 1 when it has fewer, 0 when
	 * equal. For example, count 3 against another's 7 gives -1.
	 */
	public int compareCount(CellReaderContext otherRu) {
		int result = 0;
		if (((CellReaderContext) otherRu).getCount() > count) {
			result = -1;
		} else if (((CellReaderContext) otherRu).getCount() < count) {
			result = 1;
		} else {
			result = 0;
		}
		return result;
	}

	/**
	 * The argument is cast, so comparing with anything other than a CellReaderContext throws
	 * ClassCastException.
	 */
	public int compareTo(Object obj) {
		return compareCount((CellReaderContext) obj);
	}

	// the state the element handlers share, under the names they use

	/** The sheet read into (WorksheetReader's document). */
	Sheet sheet;
	/**
	 * Set together with sheet in setDocument.
	 */
	Sheet currentSheet;
	/** The cell being read (cellState). */
	CellState cell;
	/**
	 * Set to the same CellState as cell in the constructor.
	 */
	CellState cellValue;
	CellState currentCell;
	/** The row being read. */
	int row;
	int currentRow;
	/** The text of an inline string being read. */
	StringBuffer textBuffer = new StringBuffer();
	/**
	 * Set and read only through the static accessors below; getFilterColumn and getFilter return
	 * this same field.
	 */
	private FilterColumn filterColumn;

	@Override
	protected void setDocument(Sheet sheet) {
		// The superclass runs first so document is set, then the sheet is copied into the two
		// fields the handlers use.
		super.setDocument(sheet);
		this.sheet = sheet;
		this.currentSheet = sheet;
	}

	/** Gives the runs of the cell's shared string in font 0 the cell's font. */
	void prepareSharedString() {
		applyDefaultFormats();
	}

	/** Notes a feature of the sheet the reader met (a conditional format: 20). */
	void setState(int flag) {
		setFlag(flag);
	}

	RowState getRowState() {
		return rowState;
	}

	static RowState getRowState(CellReaderContext context) {
		return context.rowState;
	}

	/**
	 * Returns the value it stores, so a caller can assign and use it in one expression;
	 * setFilterColumn and setCurrentRange do the same.
	 */
	static RowState setRowState(CellReaderContext context, RowState rowState) {
		context.rowState = rowState;
		return rowState;
	}

	/** The column of the auto filter being read. */
	static FilterColumn getFilterColumn(CellReaderContext context) {
		return context.filterColumn;
	}

	static FilterColumn getFilter(CellReaderContext context) {
		return context.filterColumn;
	}

	static FilterColumn setFilterColumn(CellReaderContext context, FilterColumn filterColumn) {
		context.filterColumn = filterColumn;
		return filterColumn;
	}

	/**
	 * Reads through to the document each time, so the result follows whichever sheet setDocument
	 * installed.
	 */
	static AutoFilter getAutoFilter(CellReaderContext context) {
		return context.document.getAutoFilter();
	}

	static MergedCells getMergedRanges(CellReaderContext context) {
		return context.document.getMergedCells();
	}

	static CellRange setCurrentRange(CellReaderContext context, CellRange range) {
		context.range = range;
		return range;
	}

	static CellRange getCurrentRange(CellReaderContext context) {
		return context.range;
	}

	/** Merges the range's cells; a range of one cell merges nothing. */
	static void addRange(CellReaderContext context, CellRange range) {
		// A null range is ignored. For example, A1:A1 (row 0 to 0, column 0 to 0) is skipped,
		// while A1:B1 is added.
		if (range != null && (range.getFirstRow() != range.getLastRow() || range.getFirstColumn() != range.getLastColumn())) {
			context.document.getMergedCells().addRange(range);
		}
	}

	/** The comments of the sheet's comments part, for its VML drawing's note shapes. */
	static List getPendingComments(CellReaderContext context) {
		// Null until parsePart has read a comments part.
		return context.comments;
	}
}
