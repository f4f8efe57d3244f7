package com.tf.cvcalc.doc;

import com.tf.cvcalc.base.format.CellFormat;
import com.tf.cvcalc.base.formula.FormulaErrorUtil;
import com.tf.drawing.ColorContext;
import com.tf.drawing.DrawingContainer;
import com.tf.drawing.DrawingShape;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.picture.ColorMapper;
import com.tf.drawing.IShapeList;
import com.tf.drawing.ShapeList;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.stream.Stream;

/**
 * A sheet of a workbook: its name and its cells, kept by row and then by column, with the formats of its rows
 * (heights in twips) and columns (widths in pixels), its merged ranges, its view settings, its page setup and
 * its shapes.
 */
public class Sheet implements DrawingContainer, ColorContext, CalcDocument {

    private final Workbook book;
    private String name;
    private final TreeMap<Integer, TreeMap<Integer, Cell>> rows = new TreeMap<>();
    private final TreeMap<Integer, RowInfo> rowInfos = new TreeMap<>();
    private final ColumnModel columnInfos = new ColumnModel();
    private final MergedCells mergedCells = new MergedCells();
    private final PageSetup pageSetup = new PageSetup();
    private final IShapeList shapes = new ShapeList();
    private long lastShapeId = 1024;
    private final CommentContainer comments = new CommentContainer();
    private Selection selection;
    private int currentRow = -1;
    private int usedRangeStart = -1;
    private int usedRangeEnd = -1;
    private short defaultRowHeight = 300;
    private short defaultFormatIndex;
    private byte visibility;
    private byte sheetType;
    private com.tf.cvcalc.doc.chart.Chart chart;
    private ChartObject chartObject;
    private final List<com.tf.cvcalc.doc.chart.Chart> charts = new ArrayList<>();
    private boolean manualBreaks;
    private boolean selected;
    private boolean frozen;
    private boolean frozenWithoutSplit;
    private int splitRow;
    private int splitColumn;
    private int paneTopRow;
    private int paneLeftColumn;
    private short activePane = 3;
    private int topRow;
    private int leftColumn;
    private int zoom = 100;
    private byte gridlineColor = 64;
    private boolean showGridlines = true;
    private boolean showZeros = true;
    private boolean showFormulas;
    private boolean showHeadings = true;
    private boolean showOutline = true;
    private boolean defaultGridColor = true;
    private boolean rightToLeft;
    private boolean pagedView;
    private boolean pageBreakPreview;
    private float normalZoom = 1;
    private float pageBreakZoom = 0.6f;
    private boolean unsyncedRowHeight;
    private boolean zeroHeightRows;
    private byte tabColor = -1;
    private int tabId;
    private String codeName;
    private AutoFilter autoFilter;
    private final ConditionalFormats conditionalFormats = new ConditionalFormats();
    private final PageBreaks horizontalPageBreaks = new PageBreaks();
    private final PageBreaks verticalPageBreaks = new PageBreaks();
    private final OutlineGuts outlineGuts = new OutlineGuts();
    private final SheetProtection protection = new SheetProtection();
    private final SheetOptions sheetOptions = new SheetOptions();
    private final List<Hyperlink> hyperlinks = new ArrayList<>();

    public Sheet(Workbook book, String name) {
        this.book = book;
        this.name = name;
    }

    /** A sheet that holds the cached values of an external book's sheet at that index; named by the index. */
    public Sheet(Workbook book, int index) {
        this(book, String.valueOf(index));
    }

    public Workbook getBook() {
        return book;
    }

    /** The workbook, as getBook. */
    /** The workbook, as {@link #getBook()} (the .xlsx chart reader's name). */
    public Workbook getWorkbookModel() {
        return getBook();
    }

    public Workbook getWorkbook() {
        return book;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getSheetIndex() {
        for (int i = 0; i < book.getSheetCount(); i++) {
            if (book.getSheet(i) == this) {
                return i;
            }
        }
        return -1;
    }

    public int getMaxRow() {
        return book.getMaxRow();
    }

    public int getMaxColumn() {
        return book.getMaxColumn();
    }

    /** Called before a filter writes a block of rows; the in-memory cell store needs no preparation. */
    public void prepare(int firstRow, int rowCount) {
    }

    /** Called when a filter has written its rows; the in-memory cell store has nothing to finish. */
    public void complete() {
    }

    /** The rows that hold cells, each a map from column to cell, in order. */
    public Map<Integer, TreeMap<Integer, Cell>> getRows() {
        return rows;
    }

    /** The cell at (row, column), made empty if there was none. */
    public Cell getCell(int row, int column) {
        return rows.computeIfAbsent(row, r -> new TreeMap<>()).computeIfAbsent(column, c -> new Cell());
    }

    /** The format of a cell; a cell not written yet takes its row's format, else its column's, else 0. */
    public short getFormatIndex(int row, int column) {
        TreeMap<Integer, Cell> cells = rows.get(row);
        Cell cell = cells == null ? null : cells.get(column);
        if (cell != null) {
            return cell.getFormatIndex();
        }
        RowInfo rowInfo = rowInfos.get(row);
        if (rowInfo != null && rowInfo.getXfIndex() >= 0) {
            return rowInfo.getXfIndex();
        }
        ColumnInfo columnInfo = columnInfos.get(column);
        return columnInfo == null ? 0 : columnInfo.getXfIndex();
    }

    public void setCellFormat(int row, int column, short formatIndex) {
        getCell(row, column).setFormatIndex(book, formatIndex);
    }

    public void setBlankCell(int row, int column, short formatIndex) {
        getCell(row, column).setValue(null, formatIndex);
    }

    public void setNumber(int row, int column, double value, short formatIndex) {
        getCell(row, column).setValue(value, formatIndex);
    }

    public void setBoolean(int row, int column, boolean value, short formatIndex) {
        getCell(row, column).setValue(value, formatIndex);
    }

    /** An error cell; it holds the error's text, such as #DIV/0!. */
    public void setError(int row, int column, byte code, short formatIndex) {
        getCell(row, column).setValue(FormulaErrorUtil.getText(code), formatIndex);
    }

    public void setText(int row, int column, SharedStringEntry text, short formatIndex) {
        setStringIndex(row, column, book.getSharedStrings().add(text), formatIndex);
    }

    public void setStringIndex(int row, int column, int stringIndex, short formatIndex) {
        getCell(row, column).setValue(book.getSharedStrings().get(stringIndex), formatIndex);
    }

    /** A formula cell whose cached result is a number. */
    public void setFormulaCell(int row, int column, byte[] formula, double value, byte flags, short formatIndex) {
        setNumber(row, column, value, formatIndex);
        getCell(row, column).setFormula(formula);
    }

    /** Gives a cell the compiled formula whose result its value is. */
    public void setFormula(int row, int column, byte[] formula) {
        getCell(row, column).setFormula(formula);
    }

    /** A formula cell whose cached result is a text. */
    public void setStringFormulaCell(int row, int column, byte[] formula, String value, byte flags, short formatIndex) {
        getCell(row, column).setValue(book.createText(value), formatIndex);
        getCell(row, column).setFormula(formula);
    }

    /** The first row that holds a cell or a row format; 0 on an empty sheet. */
    public int getFirstRow() {
        int first = Math.min(rows.isEmpty() ? Integer.MAX_VALUE : rows.firstKey(),
                rowInfos.isEmpty() ? Integer.MAX_VALUE : rowInfos.firstKey());
        return first == Integer.MAX_VALUE ? 0 : first;
    }

    /** The last row that holds a cell or a row format; -1 on an empty sheet. */
    public int getLastRow() {
        return Math.max(rows.isEmpty() ? -1 : rows.lastKey(), rowInfos.isEmpty() ? -1 : rowInfos.lastKey());
    }

    /** The first column that holds a cell in the rows fromRow to toRow; 0 when they hold none. */
    public int getFirstColumn(int fromRow, int toRow) {
        return usedRows(fromRow, toRow).mapToInt(TreeMap::firstKey).min().orElse(0);
    }

    /** The last column that holds a cell in the rows fromRow to toRow; -1 when they hold none. */
    public int getLastColumn(int fromRow, int toRow) {
        return usedRows(fromRow, toRow).mapToInt(TreeMap::lastKey).max().orElse(-1);
    }

    private Stream<TreeMap<Integer, Cell>> usedRows(int fromRow, int toRow) {
        return fromRow > toRow ? Stream.empty() : rows.subMap(fromRow, true, toRow, true).values().stream();
    }

    /** The first row of the used range the file declares, or -1 while it is not known. */
    public int getUsedRangeStart() {
        return usedRangeStart;
    }

    /** Sets the used rows the file declares, first and last; last is -1 when it uses none. */
    public void setUsedRange(int firstRow, int lastRow) {
        usedRangeStart = firstRow;
        usedRangeEnd = lastRow;
    }

    /** Sets the used range to the rows that hold a cell or a row format. */
    public void updateDimensions() {
        setUsedRange(getFirstRow(), getLastRow());
    }

    /** The format of a row, made with the default height and no cell format when the row has none. */
    public RowInfo getRowInfo(int row) {
        return rowInfos.computeIfAbsent(row, r -> new RowInfo());
    }

    public void setRowInfo(int row, RowInfo info) {
        rowInfos.put(row, info);
    }

    /** The row that setRowHeight applies to; -1 (before any row) stands for the sheet's default height. */
    public void setCurrentRow(int row) {
        currentRow = row;
    }

    /** Sets the height, in twips, of the current row, or the default height when there is none. */
    public void setRowHeight(short height) {
        if (currentRow < 0) {
            setDefaultRowHeight(height);
        } else {
            setRowHeight(currentRow, height);
        }
    }

    public void setRowHeight(int row, int height) {
        rowInfos.computeIfAbsent(row, r -> new RowInfo()).setHeight((short) height);
    }

    /** The height of a row in twips: its own, or the sheet's default. */
    public short getRowHeight(int row) {
        RowInfo info = rowInfos.get(row);
        return info == null || info.getHeight() < 0 ? defaultRowHeight : info.getHeight();
    }

    public void setDefaultRowHeight(short defaultRowHeight) {
        this.defaultRowHeight = defaultRowHeight;
    }

    public ColumnModel getColumnInfos() {
        return columnInfos;
    }

    /** The width of a column in pixels: its own, or the sheet's default. */
    public int getColumnWidth(int column) {
        ColumnInfo info = columnInfos.get(column);
        return info == null ? columnInfos.getDefaultWidth() : info.getWidth();
    }

    public MergedCells getMergedCells() {
        return mergedCells;
    }

    public PageSetup getPageSetup() {
        return pageSetup;
    }

    /** The comments of the sheet's cells. */
    public CommentContainer getCommentContainer() {
        return comments;
    }

    /** The comments of the sheet's cells, as {@link #getCommentContainer()}. */
    public CommentContainer getNotes() {
        return comments;
    }

    public IShapeList getShapes() {
        return shapes;
    }

    /**
     * Makes a shape of a drawing layer type: a chart frame (201), else a simple shape of that type (a picture is
     * 75). The shape is not added to the sheet.
     *
     * @param child whether the shape is made for a group
     * @param anchored whether the shape is to be placed by a cell anchor
     */
    public DrawingShape createShape(int shapeType, boolean child, boolean anchored) {
        if (shapeType == 201) {
            return new ChartObject();
        }
        if (shapeType == 75) {
            return new PictureShape();
        }
        return new SheetShape(shapeType);
    }

    /** Makes a shape of a type, as createShape. */
    public DrawingShape newShape(int shapeType, boolean child, boolean anchored) {
        return createShape(shapeType, child, anchored);
    }

    /** The font of a cell's format. */
    public com.tf.cvcalc.base.format.TextFormat getCellFont(int row, int column) {
        com.tf.cvcalc.base.format.CellFormat format = book.getXfTable().get(getFormatIndex(row, column));
        return book.getFontTable().get(format == null ? 0 : format.getFontIndex());
    }

    /** A new shape id, unique on the sheet. */
    public long nextShapeId() {
        return ++lastShapeId;
    }

    /** The zoom as a factor, as getZoomFactor. */
    public float getScale() {
        return getZoomFactor();
    }

    /** The bounds of a shape at a position on the sheet, as getAbsoluteBounds. */
    public CellAnchorBounds toShapeBounds(java.awt.Rectangle bounds) {
        return getAbsoluteBounds(bounds);
    }

    /** The zoom as a factor: 1.0 at 100%. */
    public float getZoomFactor() {
        return zoom / 100f;
    }

    /**
     * The bounds of a shape anchored at one cell with a size: the cell under the far corner becomes the last
     * cell of its anchor. Offsets and sizes are in pixels at 100%.
     */
    public CellAnchorBounds getCellAnchorBounds(int column, int columnOffset, int row, int rowOffset, int width,
            int height) {
        int[] lastColumn = new int[2];
        int[] lastRow = new int[2];
        CellAnchor.findColumnAt(this, 1, column, columnOffset + width, lastColumn);
        CellAnchor.findRowAt(this, 1, row, rowOffset + height, lastRow);
        return new CellAnchorBounds(new CellAnchor(row, rowOffset, column, columnOffset, lastRow[0], lastRow[1],
                lastColumn[0], lastColumn[1]), this);
    }

    /** The bounds of a shape placed at a position on the sheet, in pixels at 100%, anchored to the cells under it. */
    public CellAnchorBounds getAbsoluteBounds(java.awt.Rectangle bounds) {
        int[] column = new int[2];
        int[] row = new int[2];
        CellAnchor.findColumnAt(this, 1, 0, bounds.x, column);
        CellAnchor.findRowAt(this, 1, 0, bounds.y, row);
        return getCellAnchorBounds(column[0], column[1], row[0], row[1], bounds.width, bounds.height);
    }

    /** A scheme colour of the sheet's shapes, from the workbook's theme. */
    @Override
    public java.awt.Color getSchemeColor(int index) {
        return book.getPalette().getThemeColor(ColorMapper.toThemeIndex(index));
    }

    /** The selection, or null when none was set. */
    public Selection getSelection() {
        return selection;
    }

    public void setSelection(Selection selection) {
        this.selection = selection;
    }

    public void setDefaultFormatIndex(short defaultFormatIndex) {
        this.defaultFormatIndex = defaultFormatIndex;
    }

    /** 0 when shown, 0x20 when hidden. */
    public void setVisibility(byte visibility) {
        this.visibility = visibility;
    }

    /** Whether the sheet's tab is selected. */
    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public boolean isFrozen() {
        return frozen;
    }

    public void setFrozen(boolean frozen) {
        this.frozen = frozen;
    }

    public void setFrozenWithoutSplit(boolean frozenWithoutSplit) {
        this.frozenWithoutSplit = frozenWithoutSplit;
    }

    public void setSplitRow(int splitRow) {
        this.splitRow = splitRow;
    }

    public void setSplitColumn(int splitColumn) {
        this.splitColumn = splitColumn;
    }

    public void setPaneTopRow(int paneTopRow) {
        this.paneTopRow = paneTopRow;
    }

    public void setPaneLeftColumn(int paneLeftColumn) {
        this.paneLeftColumn = paneLeftColumn;
    }

    public short getActivePane() {
        return activePane;
    }

    public void setActivePane(short activePane) {
        this.activePane = activePane;
    }

    /** The first row in view. */
    public void setTopRow(int topRow) {
        this.topRow = topRow;
    }

    /** The first column in view. */
    public void setLeftColumn(int leftColumn) {
        this.leftColumn = leftColumn;
    }

    /** The zoom in percent. */
    public int getZoom() {
        return zoom;
    }

    /** Sets the zoom as a factor: 1.0 shows the sheet at 100%. */
    public void setZoom(float factor) {
        zoom = Math.round(factor * 100);
    }

    public void setGridlineColor(byte gridlineColor) {
        this.gridlineColor = gridlineColor;
    }

    public void setShowGridlines(boolean showGridlines) {
        this.showGridlines = showGridlines;
    }

    public void setShowZeros(boolean showZeros) {
        this.showZeros = showZeros;
    }

    public void setShowFormulas(boolean showFormulas) {
        this.showFormulas = showFormulas;
    }

    public void setShowHeadings(boolean showHeadings) {
        this.showHeadings = showHeadings;
    }

    public void setShowOutline(boolean showOutline) {
        this.showOutline = showOutline;
    }

    /** Whether the cell at (row, column) was written. */
    public boolean hasCell(int row, int column) {
        TreeMap<Integer, Cell> cells = rows.get(row);
        return cells != null && cells.containsKey(column);
    }

    /** The cell format a cell shows, taken from the workbook's format table. */
    public CellFormat getCellFormat(int row, int column) {
        return book.getXfTable().get(getFormatIndex(row, column));
    }

    public List<Hyperlink> getHyperlinks() {
        return hyperlinks;
    }

    /** The auto filter, or null when the sheet has none. */
    public AutoFilter getAutoFilter() {
        return autoFilter;
    }

    public void setAutoFilter(AutoFilter autoFilter) {
        this.autoFilter = autoFilter;
    }

    public ConditionalFormats getConditionalFormats() {
        return conditionalFormats;
    }

    /** The page breaks between rows. */
    public PageBreaks getHorizontalPageBreaks() {
        return horizontalPageBreaks;
    }

    /** The page breaks between columns. */
    public PageBreaks getVerticalPageBreaks() {
        return verticalPageBreaks;
    }

    public OutlineGuts getOutlineGuts() {
        return outlineGuts;
    }

    public SheetProtection getProtection() {
        return protection;
    }

    public SheetOptions getSheetOptions() {
        return sheetOptions;
    }

    /** 0 when shown, 0x20 when hidden, 0x30 when hidden so that only a program shows it again. */
    public byte getVisibility() {
        return visibility;
    }

    /** The kind of sheet: 0 a worksheet, 2 a chart sheet. */
    public byte getSheetType() {
        return sheetType;
    }

    public void setSheetType(byte sheetType) {
        this.sheetType = sheetType;
    }

    /** The chart of a chart sheet, or null. */
    public com.tf.cvcalc.doc.chart.Chart getChart() {
        return chart;
    }

    public void setChart(com.tf.cvcalc.doc.chart.Chart chart) {
        this.chart = chart;
    }

    /** The frame that holds the chart of a chart sheet. */
    public void setChartObject(ChartObject chartObject) {
        this.chartObject = chartObject;
    }

    /** Notes a chart read for this sheet (each chart also stands in its frame, a ChartObject of the shapes). */
    public void addChart(com.tf.cvcalc.doc.chart.Chart chart) {
        charts.add(chart);
    }

    /** The charts read for this sheet, in reading order. */
    public List<com.tf.cvcalc.doc.chart.Chart> getCharts() {
        return charts;
    }

    /** Whether the sheet has manual page breaks. */
    public void setManualBreaks(boolean manualBreaks) {
        this.manualBreaks = manualBreaks;
    }

    /** The name the sheet has for macros. */
    public void setCodeName(String codeName) {
        this.codeName = codeName;
    }

    /** The colour of the sheet's tab by palette index, or -1 for none. */
    public void setTabColor(byte tabColor) {
        this.tabColor = tabColor;
    }

    /** The id of the sheet in the order of the workbook's tabs. */
    public void setTabId(int tabId) {
        this.tabId = tabId;
    }

    /** A new selection for this sheet, not set yet. */
    public Selection createSelection() {
        return new Selection();
    }

    public int getTopRow() {
        return topRow;
    }

    public int getLeftColumn() {
        return leftColumn;
    }

    /** Sets all view flags to their defaults, before a file sets them. */
    public void resetViewFlags() {
        showFormulas = false;
        showGridlines = true;
        showHeadings = true;
        showZeros = true;
        showOutline = true;
        defaultGridColor = true;
        rightToLeft = false;
        frozen = false;
        frozenWithoutSplit = false;
        selected = false;
        pagedView = false;
    }

    /** Whether the gridlines have their default colour rather than the gridline colour. */
    public void setDefaultGridColor(boolean defaultGridColor) {
        this.defaultGridColor = defaultGridColor;
    }

    public void setRightToLeft(boolean rightToLeft) {
        this.rightToLeft = rightToLeft;
    }

    /** Whether the sheet is shown in page layout view. */
    public void setPagedView(boolean pagedView) {
        this.pagedView = pagedView;
    }

    /** Whether the sheet is shown in page break preview. */
    public void setPageBreakPreview(boolean pageBreakPreview) {
        this.pageBreakPreview = pageBreakPreview;
    }

    /** The zoom factor of the normal view. */
    public void setNormalZoom(float normalZoom) {
        this.normalZoom = normalZoom;
    }

    /** The zoom factor of the page break preview. */
    public void setPageBreakZoom(float pageBreakZoom) {
        this.pageBreakZoom = pageBreakZoom;
    }

    /** Takes the zoom as the zoom of the view the sheet is shown in: the page break preview or the normal view. */
    public void applyZoom() {
        if (pageBreakPreview) {
            pageBreakZoom = zoom / 100f;
        } else {
            normalZoom = zoom / 100f;
        }
    }

    /** Sets the zoom as a fraction. */
    public void setZoomRatio(int numerator, int denominator) {
        setZoom((float) numerator / denominator);
    }

    /** Whether the default row height is not the default font's. */
    public void setUnsyncedRowHeight(boolean unsyncedRowHeight) {
        this.unsyncedRowHeight = unsyncedRowHeight;
    }

    /** Whether rows are hidden unless they say otherwise. */
    public void setZeroHeightRows(boolean zeroHeightRows) {
        this.zeroHeightRows = zeroHeightRows;
    }

    /** Finishes the load of the sheet, as complete. */
    public void completeLoad() {
        complete();
    }

    /** Sets the used rows the file declares, as setUsedRange. */
    public void setRowRange(int firstRow, int lastRow) {
        setUsedRange(firstRow, lastRow);
    }

    /** A number cell, as setNumber; notify tells whether listeners hear of it, which no model has. */
    public void setNumberValue(int row, int column, double value, short formatIndex, boolean notify) {
        setNumber(row, column, value, formatIndex);
    }

    /** The first row in view, as getTopRow. */
    public int getFirstVisibleRow() {
        return topRow;
    }

    /** The first column in view, as getLeftColumn. */
    public int getFirstVisibleColumn() {
        return leftColumn;
    }

    public void setFirstVisibleRow(int row) {
        setTopRow(row);
    }

    public void setFirstVisibleColumn(int column) {
        setLeftColumn(column);
    }

    /** The column formats, as getColumnInfos. */
    public ColumnModel getColumns() {
        return getColumnInfos();
    }

    /** The height of a row in points (the unit VML shapes are placed in). */
    public int getRowHeight(int row, int sheetIndex) {
        return getRowHeight(row) / 20;
    }

    /** The shapes of the sheet, as getShapes. */
    public IShapeList getDrawingContainer() {
        return getShapes();
    }

    /** As setNumber. */
    public void setNumberValue(int row, int column, double value, short formatIndex) {
        setNumber(row, column, value, formatIndex);
    }

    /** As setStringIndex. */
    public void setSharedStringValue(int row, int column, int stringIndex, short formatIndex) {
        setStringIndex(row, column, stringIndex, formatIndex);
    }

    /** As setBoolean. */
    public void setBooleanValue(int row, int column, boolean value, short formatIndex) {
        setBoolean(row, column, value, formatIndex);
    }

    /** As setError. */
    public void setErrorValue(int row, int column, byte code, short formatIndex) {
        setError(row, column, code, formatIndex);
    }

    // the xlsx worksheet readers' names for members above

    public void setNumberCell(int row, int column, double value, short formatIndex) {
        setNumber(row, column, value, formatIndex);
    }

    public void setStringCell(int row, int column, int stringIndex, short formatIndex) {
        setStringIndex(row, column, stringIndex, formatIndex);
    }

    public void setBooleanCell(int row, int column, boolean value, short formatIndex) {
        setBoolean(row, column, value, formatIndex);
    }

    public void setErrorCell(int row, int column, byte code, short formatIndex) {
        setError(row, column, code, formatIndex);
    }

    /** Called when a reader has read the sheet's part. */
    public void finishParsing() {
        complete();
    }

    /** The first used row the file declares, or -1. */
    public int getRowExtent() {
        return getUsedRangeStart();
    }

    public void setRowExtent(int firstRow, int lastRow) {
        setUsedRange(firstRow, lastRow);
    }

    /** The column formats, whose defaults a sheet format sets. */
    public ColumnModel getColumnDefaults() {
        return getColumnInfos();
    }

    public void setZeroHeight(boolean zeroHeight) {
        setZeroHeightRows(zeroHeight);
    }

    public OutlineGuts getOutline() {
        return getOutlineGuts();
    }

    /** The print options (gridlines, headings, centring) of the sheet. */
    public PageSetup getSheetView() {
        return getPageSetup();
    }

    public PageSetup getPrintSetup() {
        return getPageSetup();
    }

    public void setGridLineColor(byte gridlineColor) {
        setGridlineColor(gridlineColor);
    }

    public void setShowRowColHeaders(boolean showHeadings) {
        setShowHeadings(showHeadings);
    }

    public void setShowOutlineSymbols(boolean showOutline) {
        setShowOutline(showOutline);
    }

    public void setShowGridLines(boolean showGridlines) {
        setShowGridlines(showGridlines);
    }

    /** The columns left of a split. */
    public void setHorizontalSplit(int columns) {
        setSplitColumn(columns);
    }

    /** The rows above a split. */
    public void setVerticalSplit(int rows) {
        setSplitRow(rows);
    }

    /** The pane that is active: 0 bottom right, 1 top right, 2 bottom left, 3 top left. */
    public void setPaneMode(short pane) {
        setActivePane(pane);
    }

    public void addSelection(Selection selection) {
        setSelection(selection);
    }

    public PageBreaks getRowBreaks() {
        return getHorizontalPageBreaks();
    }

    public PageBreaks getColumnBreaks() {
        return getVerticalPageBreaks();
    }

    /** The colour of the sheet's tab. */
    public void setColorIndex(byte colorIndex) {
        setTabColor(colorIndex);
    }

    /** The sheet's number, from 1. */
    public int getSheetId() {
        return getSheetIndex() + 1;
    }

    /** The position of a cell, which gives its reference text. */
    public com.tf.cvcalc.doc.util.CellPosition getCellPosition(int row, int column) {
        return new com.tf.cvcalc.doc.util.CellPosition(row, column);
    }

    /** The sheet's auto filter as a reader builds it over a range. */
    public void setRangeList(RangeList rangeList) {
        setAutoFilter(rangeList);
    }

    public RangeList getRangeList() {
        return (RangeList) getAutoFilter();
    }

    /** The sheet's shapes (the xlsx drawing reader's name for {@link #getShapes()}). */
    public com.tf.drawing.IShapeList getDrawingObjects() {
        return getShapes();
    }

    /** The notes of the sheet, as getCommentContainer() (the NXL reader's name). */
    public CommentContainer getComments() {
        return getCommentContainer();
    }

    /** The first visible column, which frozen panes count from, as getFirstVisibleColumn(). */
    public int getFrozenColumnOffset() {
        return getFirstVisibleColumn();
    }

    /** The first visible row, which frozen panes count from, as getFirstVisibleRow(). */
    public int getFrozenRowOffset() {
        return getFirstVisibleRow();
    }

    /** As getSheetIndex(). */
    public int getIndex() {
        return getSheetIndex();
    }

    /** As getMergedCells(). */
    public MergedCells getMergedRegions() {
        return getMergedCells();
    }

    /** As getOutlineGuts(). */
    public OutlineGuts getOutlineSettings() {
        return getOutlineGuts();
    }

    /** The format of a row, made when absent, as getRowInfo. */
    public RowInfo getRow(int row) {
        return getRowInfo(row);
    }

    /** The format of a row, made when absent, as getRowInfo. */
    public RowInfo obtainRow(int row) {
        return getRowInfo(row);
    }

    /** As setRowInfo. */
    public void setRow(int row, RowInfo info) {
        setRowInfo(row, info);
    }

    /** Whether the sheet holds a cell there, as hasCell (the merged-range code of the NXL reader asks it). */
    public boolean isMergedCell(int row, int column) {
        return hasCell(row, column);
    }

    /** As resetViewFlags(). */
    public void prepareWindow() {
        resetViewFlags();
    }

    /** Whether the sheet shows in page layout view, as setPagedView. */
    public void setActiveTab(boolean pagedView) {
        setPagedView(pagedView);
    }

    /** As setBlankCell. */
    public void setBlank(int row, int column, short formatIndex) {
        setBlankCell(row, column, formatIndex);
    }

    /** As setZeroHeightRows. */
    public void setDefaultRowHidden(boolean zeroHeightRows) {
        setZeroHeightRows(zeroHeightRows);
    }

    /** As setUnsyncedRowHeight. */
    public void setDefaultRowUnsynced(boolean unsyncedRowHeight) {
        setUnsyncedRowHeight(unsyncedRowHeight);
    }

    /** As setFrozenWithoutSplit. */
    public void setFrozenNoSplit(boolean frozenWithoutSplit) {
        setFrozenWithoutSplit(frozenWithoutSplit);
    }

    /** As setPaneLeftColumn. */
    public void setLeftPaneColumn(int paneLeftColumn) {
        setPaneLeftColumn(paneLeftColumn);
    }

    /** As setPaneTopRow. */
    public void setTopPaneRow(int paneTopRow) {
        setPaneTopRow(paneTopRow);
    }

    /** As setSplitColumn. */
    public void setSplitX(int splitColumn) {
        setSplitColumn(splitColumn);
    }

    /** As setSplitRow. */
    public void setSplitY(int splitRow) {
        setSplitRow(splitRow);
    }

    /** As setShowOutline. */
    /** As setSheetType. */
    public void setSubstreamType(byte sheetType) {
        setSheetType(sheetType);
    }

    /** As setNumber. */
    public void setValue(int row, int column, double value, short formatIndex) {
        setNumber(row, column, value, formatIndex);
    }

    /** As setNumberValue. */
    public void setNumber(int row, int column, double value, short formatIndex, boolean notify) {
        setNumberValue(row, column, value, formatIndex, notify);
    }

    /** As setZoom. */
    public void setZoomScale(float factor) {
        setZoom(factor);
    }

    /** As applyZoom(). */
    public void updateZoom() {
        applyZoom();
    }

    /** As updateDimensions(). */
    public void updateUsedRange() {
        updateDimensions();
    }

    /** The workbook's formula services, as the context a sheet's charts are read in (an earlier chart reader's name). */
    public com.tf.cvcalc.doc.formula.FormulaManager getFormulaContext() {
        return getBook().getFormulaManager();
    }

    /** Brings the sheet's used range up to date, as updateDimensions() (an earlier workbook reader's name). */
    public void update() {
        updateDimensions();
    }

    // The names an earlier drawing reader gives the sheet's parts.
    /** The column formats, as getColumnInfos(). */
    public ColumnModel getColumnInfo() {
        return getColumnInfos();
    }

    /** The default column width in pixels. */
    public short getDefaultColumnWidth() {
        return getColumnInfos().getDefaultWidth();
    }

    /** The sheet as what its shapes lie on. */
    public DrawingContainer getOwnerDocument() {
        return this;
    }

    /** The bounds of a shape anchored at one cell, as getCellAnchorBounds (row first). */
    public CellAnchorBounds createOneCellBounds(int row, int rowOffset, int column, int columnOffset, int width,
            int height) {
        return getCellAnchorBounds(column, columnOffset, row, rowOffset, width, height);
    }

    /** The bounds of a shape at a position on the sheet, as getAbsoluteBounds. */
    public CellAnchorBounds createAbsoluteBounds(java.awt.Rectangle bounds) {
        return getAbsoluteBounds(bounds);
    }

    /** The sheet's shapes, as getShapes(). */
    public IShapeList getShapeContainer() {
        return getShapes();
    }

    public IShapeList getDrawing() {
        return getShapes();
    }

    /** The drawing group the sheet's drawings share: the workbook's images (the group's picture store). */
    public ImageStore getDrawingGroup() {
        return getBook().getImageStore();
    }
}
