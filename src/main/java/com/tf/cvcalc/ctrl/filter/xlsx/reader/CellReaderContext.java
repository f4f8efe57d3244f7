package com.tf.cvcalc.ctrl.filter.xlsx.reader;

import com.tf.common.openxml.types.CT_Relationship;
import com.tf.common.debug.DebugLog;
import com.tf.common.debug.LogCategory;
import com.tf.cvcalc.ctrl.filter.xlsx.exception.XlsxIoException;
import com.tf.cvcalc.doc.AutoFilter;
import com.tf.cvcalc.doc.CellRange;
import com.tf.cvcalc.doc.FilterColumn;
import com.tf.cvcalc.doc.MergedCells;
import com.tf.cvcalc.doc.Sheet;
import com.tf.cvcalc.doc.SharedStringEntry;
import com.tf.cvcalc.doc.chart.Chart;
import com.tf.cvcalc.base.format.CellFormat;
import com.tf.cvcalc.base.text.FormatRun;

import java.net.URI;
import java.net.URISyntaxException;
import java.util.List;
import java.util.zip.ZipFile;

public class CellReaderContext extends WorksheetReader implements
		Comparable {
	protected int index;
	protected CellStyleState cellState;
	/** The row of the cells being read. */
	int currentRow;
	private List comments;
	private RowState rowState = null;
	private FilterColumn filterColumn = null;

	public CellReaderContext(XlsxPartReader reader, ZipFile zipFile,
			String path) throws XlsxIoException {
		super(reader, zipFile, path);
		cellState = new CellStyleState(this);
	}

	@Override
	public boolean parsePart() {
		boolean flag;

		if (relationships == null) {
			flag = super.parsePart();
			document.complete();

		} else {
			try {

				CT_Relationship[] relation = relationships
						.getByType(new URI(
								"http://schemas.openxmlformats.org/officeDocument/2006/relationships/comments"));
				if (relation != null && relation[0] != null) {
					try {
						ColumnReadContext cxr = (ColumnReadContext) loadRelatedPart(document
								.getBook(),
								"http://schemas.openxmlformats.org/officeDocument/2006/relationships/comments",
								document);

						cxr.parsePart();
						comments = cxr.getComments();
					} catch (XlsxIoException e) {

						DebugLog.logError(LogCategory.CALC, e.getMessage(), e);
					}

				}
			} catch (URISyntaxException e) {
				DebugLog.logError(LogCategory.CALC, e.getMessage(), e);
			}

			flag = super.parsePart();
			document.complete();

		}

		return flag;
	}

	@Override
	protected void initHandlers() {
		super.initHandlers();
		handlerCache.put("worksheet", new NoOpHandler(this));
		handlerCache
				.put("dimension", new SheetDimensionHandler(this, null));
		handlerCache.put("selection", new SelectionHandler(this));
		handlerCache.put("sheetFormatPr",
				new SheetFormatHandler(this, null));
		handlerCache.put("sheetData", new CellIgnoreHandler(this, null));
		handlerCache.put("phoneticPr", new IgnoredElementHandlerF(this, null));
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
		handler = super.createHandler(name);
		if (handler != null)
			return handler;
		else if (name.equals("rowBreaks")) {
			handler = new ColBreaksHandler(this, null);

		} else if (name.equals("colBreaks")) {
			handler = new RowBreaksHandler(this, null);

		} else if (name.equals("brk")) {
			handler = new RowBreaksHandler2(this);

		} else if (name.equals("printOptions")) {
			handler = new SheetViewHandler(this, null);

		} else if (name.equals("f")) {
			handler = new FormulaHandler2(this, null);

		} else if (name.equals("sheetFormatPr")) {

			handler = new SheetFormatHandler(this, null);

		} else if (name.equals("cols")) {
			handler = new EmptyHandlerB(this, null);

		} else if (name.equals("col")) {
			handler = new ColumnWidthHandler(this, null);

		} else if (name.equals("outlinePr")) {
			handler = new IgnoredElementHandlerF(this, null);

		} else if (name.equals("pageSetUpPr")) {
			handler = new PageSetUpPrHandler(this);

		} else if (name.equals("sheetProtection")) {
			handler = new SheetProtectionHandler(this, null);

		} else if (name.equals("headerFooter")) {
			handler = new CellIgnoreHandler(this, null);

		} else if (name.equals("legacyDrawing")) {
			handler = new DrawingRelationHandler(this, null);

		} else if (name.equals("autoFilter")) {
			handler = new AutoFilterHandler(this);

		} else if (name.equals("filterColumn")) {
			handler = new FilterColumnHandler2(this);

		} else if (name.equals("filters")) {
			handler = new CellHandler(this);

		} else if (name.equals("filter")) {
			handler = new ValueAttributeHandler(this, null);

		} else if (name.equals("customFilter")) {
			handler = new FilterCriteriaHandler(this, null);

		} else if (name.equals("customFilters")) {
			handler = new FilterColumnHandler(this, null);

		} else if (name.equals("top10")) {
			handler = new FilterTopHandler(this, null);

		} else if (name.equals("mergeCells")) {
			handler = new CountHandler(this, null);

		} else if (name.equals("mergeCell")) {
			handler = new MergeRangeHandler(this, null);

		} else if (name.equals("pane")) {
			handler = new SheetViewHandler3(this);

		} else if (name.equals("tabColor")) {
			handler = new CellTypeHandler(this, null);

		} else if (name.equals("oddHeader")) {
			handler = new FormulaHandler(this, null);

		} else if (name.equals("oddFooter")) {
			handler = new TextHandler(this, null);

		} else if (name.equals("hyperlinks")) {
			handler = new CellIgnoreHandler(this, null);

		} else if (name.equals("hyperlink")) {
			handler = new HyperlinkHandler(this, null);

		} else if (name.equals("dataValidation")) {
			handler = new CodeSettingHandler(this, null);

		}

		return handler;
	}

	protected void applyDefaultFormats() {
		SharedStringEntry stringEntry = (SharedStringEntry) document.getBook()
				.getSharedStrings().get(cellState.getStringIndex());

		FormatRun runs[] = stringEntry.getRuns();
		if (runs == null)
			return;

		for (int i = 0; i < runs.length; i++) {
			if (runs[i].getFontIndex() == 0) {
				CellFormat defaultCellStyle = (CellFormat) document.getBook()
						.getXfTable().get(cellState.getStyleIndex());

				runs[i] = new FormatRun(runs[i].getStart(), defaultCellStyle.getFontIndex());
			}
		}
	}

	@Override
	protected Chart createSheetView(Sheet sheet) {
		return new Chart(sheet);
	}

	protected AutoFilter createRangeList(Sheet document, CellRange bounds) {
		AutoFilter filter = new AutoFilter(document, bounds.getLastColumn() - bounds.getFirstColumn() + 1);
		filter.setRange(bounds);
		return filter;
	}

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

	public int compareTo(Object obj) {
		return compareCount((CellReaderContext) obj);
	}

	// accessors used by the worksheet element handlers
	static RowState getRowState(CellReaderContext context) {
		return context.rowState;
	}

	static RowState setRowState(CellReaderContext context, RowState rowState) {
		context.rowState = rowState;
		return rowState;
	}

	static FilterColumn getFilterColumn(CellReaderContext context) {
		return context.filterColumn;
	}

	static FilterColumn setFilterColumn(CellReaderContext context, FilterColumn filterColumn) {
		context.filterColumn = filterColumn;
		return filterColumn;
	}

	static MergedCells getMergedRanges(CellReaderContext context) {
		return context.document.getMergedCells();
	}

	static List getPendingComments(CellReaderContext context) {
		return context.comments;
	}

}
