package com.tf.cvcalc.ctrl.filter.xlsx.reader;

import com.tf.common.openxml.types.CT_Relationship;
import com.tf.common.debug.DebugLog;
import com.tf.common.debug.LogCategory;
import com.tf.cvcalc.ctrl.filter.xlsx.exception.XlsxIoException;
import com.tf.cvcalc.doc.CellBounds;
import com.tf.cvcalc.doc.CellMerge;
import com.tf.cvcalc.doc.CellRange;
import com.tf.cvcalc.doc.ChartModel;
import com.tf.cvcalc.doc.ColumnInfo;
import com.tf.cvcalc.doc.RangeList;
import com.tf.cvcalc.doc.RowInfo;
import com.tf.cvcalc.doc.Sheet;
import com.tf.cvcalc.doc.SharedStringEntry;
import com.tf.cvcalc.base.format.CellStyle;
import com.tf.cvcalc.base.text.TextRun;

import java.net.URI;
import java.net.URISyntaxException;
import java.util.List;
import java.util.zip.ZipFile;

public class CellReaderContext extends WorksheetReader implements
		Comparable {
	protected int index;
	protected CellState cellState;
	private List comments;
	private RowState rowState = null;
	private CellMerge merge = null;
	private CellRange range = null;

	public CellReaderContext(XlsxPartReader reader, ZipFile zipFile,
			String path) throws XlsxIoException {
		super(reader, zipFile, path);
		cellState = new CellState(this);
	}

	@Override
	public boolean parsePart() {
		boolean flag;

		if (relationships == null) {
			flag = super.parsePart();
			document.finishParsing();

		} else {
			try {

				CT_Relationship[] relation = relationships
						.getByType(new URI(
								"http://schemas.openxmlformats.org/officeDocument/2006/relationships/comments"));
				if (relation != null && relation[0] != null) {
					try {
						CommentsReader cxr = (CommentsReader) loadRelatedPart(document
								.getBook(),
								"http://schemas.openxmlformats.org/officeDocument/2006/relationships/comments",
								document);

						cxr.parsePart();
						comments = cxr.getComments();
					} catch (XlsxIoException e) {

						DebugLog.error(LogCategory.CALC, e.getMessage(), e);
					}

				}
			} catch (URISyntaxException e) {
				DebugLog.error(LogCategory.CALC, e.getMessage(), e);
			}

			flag = super.parsePart();
			document.finishParsing();

		}

		return flag;
	}

	@Override
	protected void initHandlers() {
		super.initHandlers();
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

	protected void applyDefaultFormats() {
		SharedStringEntry stringEntry = (SharedStringEntry) document.getBook()
				.getSharedStrings().getEntry(cellState.getStringIndex());

		TextRun runs[] = stringEntry.getRuns();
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
	protected ChartModel createSheetView(Sheet sheet) {
		return new ChartModel(sheet);
	}

	protected RangeList createRangeList(Sheet document, CellBounds bounds) {
		return new RangeList(document, bounds);
	}

	private void applyRangeStyles(CellRange range) {
		for (int i = 0; i < range.size(); i++) {
			int row1 = range.get(i).getFirstRow(), row2 = range.get(i).getLastRow();
			int col1 = range.get(i).getFirstCol(), col2 = range.get(i).getLastCol();

			if (row1 == 0 && row2 == 0xFFFF) {

				// select whole columns
				int start3 = document.getMinRow(), end3 = document.getMaxRow();

				for (int row = col2; row >= col1; row--) {
					applyColumnStyle(document.getColumnInfos().getColumnInfo(row));

					for (int col = start3; col <= end3; col++) {
						if (!document.isEmptyCell(col, row)) {
							applyCellStyle(col, row);
						}
					}

				}

			} else if (col1 == 0 && col2 == 255) {

				// select whole rows
				for (int row3 = row2; row3 >= row1; row3--) {

					RowInfo rowObject = document
							.getRowInfo(row3);
					applyRowStyle(rowObject);

					// for all cells in row
					int start3 = rowObject.getStartColumn(), end3 = rowObject.getEndColumn();
					for (int col = start3; col <= end3; col++) {
						if (!document.isEmptyCell(row3, col)) {
							applyCellStyle(row3, col);
						}
					}
				}
			} else {
				for (int row = row2; row >= row1; row--) {
					for (int col = col2; col >= col1; col--) {
						applyCellStyle(row, col);
					}
				}
			}

			CellBounds bounds = new CellBounds(row1, col1, row2, col2);
			document.getStyledRanges().set(i, bounds);

		}
	}

	private void applyCellStyle(int row, int col) {

		CellStyle style = document.getStyleAt(row, col)
				.copy();

		style.setModified(true);

		short styleIndex = (short) document.getBook().getCellStyles().indexOf(style);
		document.setStyleIndex(row, col, styleIndex);
	}

	private void applyRowStyle(RowInfo row) {

		CellStyle rawStyle = (CellStyle) document.getBook().getCellStyles()
				.getStyle(row.getXfIndex());

		CellStyle style = rawStyle.copy();

		style.setModified(true);

		short index = (short) document.getBook().getCellStyles().indexOf(style);
		row.setXfIndex(index);
	}

	private void applyColumnStyle(ColumnInfo column) {
		CellStyle rawStyle = (CellStyle) document.getBook().getCellStyles()
				.getStyle(column.getFormatIndex());
		CellStyle style = rawStyle.copy();

		style.setModified(true);

		short index = (short) document.getBook().getCellStyles().indexOf(style);
		column.setFormatIndex(index);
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

}
