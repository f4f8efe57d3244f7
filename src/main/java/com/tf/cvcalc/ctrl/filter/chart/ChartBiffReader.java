/*
 * Reads one embedded chart from a BIFF5 or BIFF8 record stream into a Chart model. readChart
 * points the inherited record cursor at the stream with initStream. readChartRecords then
 * dispatches top-level records by type until record 10, and ensureAxes fills in missing X and Y
 * axis groups. Nested blocks are read by block readers that loop until record 4148 and return with
 * it current, so each caller's next readRecord steps past it. Record bodies are decoded by small
 * read* helpers from the shared buffer at the inherited offset. State kept across calls is the
 * chart being filled, the group index that keys cached series values, and the OBJ id used to find
 * sheet data for drawing records.
 */
package com.tf.cvcalc.ctrl.filter.chart;

import com.tf.cvcalc.doc.chart.rec.PositionRecord;
import com.tf.cvcalc.doc.SheetRangeRef;
import com.tf.cvcalc.doc.chart.rec.charttype.ScatterChartRecord;
import com.tf.cvcalc.doc.Sheet;
import com.tf.cvcalc.base.text.TextRange;
import com.tf.cvcalc.ctrl.filter.RecordReader;
import com.tf.cvcalc.ctrl.filter.RecordTables;
import com.tf.cvcalc.ctrl.filter.biff.escher.ChartEscherShape;
import com.tf.cvcalc.ctrl.formula.FormulaTokenWriter;
import com.tf.cvcalc.doc.chart.Axis;
import com.tf.cvcalc.doc.chart.AxisGroup;
import com.tf.cvcalc.doc.chart.Chart;
import com.tf.cvcalc.doc.chart.ChartAxisGroup;
import com.tf.cvcalc.doc.chart.ChartAxisSettings;
import com.tf.cvcalc.doc.chart.ChartBorderStyle;
import com.tf.cvcalc.doc.chart.ChartDocument;
import com.tf.cvcalc.doc.chart.ChartGroup;
import com.tf.cvcalc.doc.chart.ChartLegend;
import com.tf.cvcalc.doc.chart.ChartLineGroup;
import com.tf.cvcalc.doc.chart.ChartLink;
import com.tf.cvcalc.doc.chart.ChartPlotArea;
import com.tf.cvcalc.doc.chart.ChartSeries;
import com.tf.cvcalc.doc.chart.ChartTextProperties;
import com.tf.cvcalc.doc.chart.ChartUpDownBars;
import com.tf.cvcalc.doc.chart.DataTable;
import com.tf.cvcalc.doc.chart.Legend;
import com.tf.cvcalc.doc.chart.SeriesSet;
import com.tf.cvcalc.doc.chart.constant.ChartConstants;
import com.tf.cvcalc.doc.chart.rec.AxisDataRecord;
import com.tf.cvcalc.doc.chart.rec.AxisLinkRecord;
import com.tf.cvcalc.doc.chart.rec.AxisRecord;
import com.tf.cvcalc.doc.chart.rec.CategoryRecord;
import com.tf.cvcalc.doc.chart.rec.ChartFrameRecord;
import com.tf.cvcalc.doc.chart.rec.ChartGroupInfoRecord;
import com.tf.cvcalc.doc.chart.rec.ChartLinkRecord;
import com.tf.cvcalc.doc.chart.rec.ChartPropsRecord;
import com.tf.cvcalc.doc.chart.rec.ChartTypeIndexRecord;
import com.tf.cvcalc.doc.chart.rec.ChartTypeParamsRecord;
import com.tf.cvcalc.doc.chart.rec.DataPointRecord;
import com.tf.cvcalc.doc.chart.rec.FrameLayoutRecord;
import com.tf.cvcalc.doc.chart.rec.GridlinesRecord;
import com.tf.cvcalc.doc.chart.rec.GroupLinkRecord;
import com.tf.cvcalc.doc.chart.rec.IntPairRecord;
import com.tf.cvcalc.doc.chart.rec.InvertIfNegativeRecord;
import com.tf.cvcalc.doc.chart.rec.LayoutRecord;
import com.tf.cvcalc.doc.chart.rec.LegendEntryRecord;
import com.tf.cvcalc.doc.chart.rec.LegendLayoutRecord;
import com.tf.cvcalc.doc.chart.rec.LineFormatRecord;
import com.tf.cvcalc.doc.chart.rec.MarkerRecord;
import com.tf.cvcalc.doc.chart.rec.ObjectDataRecord;
import com.tf.cvcalc.doc.chart.rec.ObjectPropertiesRecord;
import com.tf.cvcalc.doc.chart.rec.PieFormatRecord;
import com.tf.cvcalc.doc.chart.rec.PlotAreaRecord;
import com.tf.cvcalc.doc.chart.rec.ProtectionRecord;
import com.tf.cvcalc.doc.chart.rec.RawBytesRecord;
import com.tf.cvcalc.doc.chart.rec.ScaleRecord;
import com.tf.cvcalc.doc.chart.rec.ScatterSeriesRecord;
import com.tf.cvcalc.doc.chart.rec.SeriesFlagsRecord;
import com.tf.cvcalc.doc.chart.rec.SeriesFormatIndexRecord;
import com.tf.cvcalc.doc.chart.rec.SeriesFormatRecord;
import com.tf.cvcalc.doc.chart.rec.SeriesIndexRecord;
import com.tf.cvcalc.doc.chart.rec.SeriesNameRecord;
import com.tf.cvcalc.doc.chart.rec.SeriesTypeRecord;
import com.tf.cvcalc.doc.chart.rec.SeriesValuesRecord;
import com.tf.cvcalc.doc.chart.rec.ShapePropsRecord;
import com.tf.cvcalc.doc.chart.rec.SpFillRecord;
import com.tf.cvcalc.doc.chart.rec.TimeUnitRecord;
import com.tf.cvcalc.doc.chart.rec.TypeRecord;
import com.tf.cvcalc.doc.chart.rec.ValueFormatRecord;
import com.tf.cvcalc.doc.chart.rec.ValueRangeRecord;
import com.tf.cvcalc.doc.chart.rec.XmlElementHandler;
import com.tf.cvcalc.doc.chart.rec.AreaSeriesRecord;
import com.tf.cvcalc.doc.chart.rec.BarFormatRecord;
import com.tf.cvcalc.doc.chart.rec.charttype.AreaChartType;
import com.tf.cvcalc.doc.chart.rec.charttype.BarChartType;
import com.tf.cvcalc.doc.chart.rec.charttype.BubbleChartType;
import com.tf.cvcalc.doc.chart.rec.charttype.DefaultChartType;
import com.tf.cvcalc.doc.chart.rec.charttype.LineChartType;
import com.tf.cvcalc.doc.chart.rec.charttype.PieChartType;
import com.tf.cvcalc.doc.chart.rec.charttype.RadarChartType;
import com.tf.cvcalc.doc.chart.rec.charttype.StockChartType;
import com.tf.cvcalc.doc.chart.rec.charttype.SurfaceChartType;
import com.tf.cvcalc.doc.CalcDocument;
import com.tf.cvcalc.doc.Workbook;
import com.tf.cvcalc.doc.SheetData;
import com.tf.cvcalc.doc.util.CellPosition;
import com.tf.common.debug.DebugLog;
import com.tf.common.debug.LogCategory;
import com.tf.drawing.ShapeContainer;
import com.tf.drawing.filter.DrawingPropertyUtils;
import com.tf.drawing.filter.DrawingRecordReader;
import org.apache.poi.ddf.EscherRecord;
import com.tf.ole.compound.IStream;

import java.io.IOException;
import java.util.Hashtable;
import java.util.Map;

/**
 * Every read* helper consumes bytes of the current record from the inherited offset onward, so the
 * helpers must be called in the order of the record's fields. The inherited recordType and
 * recordLength describe the record that readRecord fetched last.
 */
public class ChartBiffReader extends RecordReader implements ChartConstants{
    /**
     * Set by record 4197 and used by readBubbleValues and readSeriesText as the first key of the
     * chart's data cache. It starts at 0 when the reader is built and stays in effect until the
     * next 4197.
     */
    private int groupIndex=0;

    private Workbook workbook;
    /**
     * Used as the Sheet passed to the formula parser and as the owner of shape containers built
     * from Escher data.
     */
    private CalcDocument document;
                
    /** reads formulas */
    private FormulaTokenWriter formulaParser;
    // Chart instance to be filled from a chart BIFF stream
    private Chart chart;    

    /** sheet data (the sheet's chart objects) by OBJ id */
    private Map sheetDataMap;
	/**
	 * Key into sheetDataMap for drawing records (236). It is stored by setSheetIndex, which
	 * setObjectId calls.
	 */
	private int objectId;
    /**
     * Chooses BIFF5 string layouts, palette-based colour mapping, the smaller record buffer and
     * the BIFF5 fill-style mapping. It also turns off readReferenceText.
     */
    private boolean isBiff5;
	
    /**
     * sheetData maps OBJ ids, boxed as Integer, to SheetData, and is5 selects BIFF5 decoding
     * throughout the reader. The workbook is taken from the document once, so sheet names, the
     * sheet reference table and the palette all come from it.
     */
    public ChartBiffReader(CalcDocument document, Map sheetData, boolean is5){
        super();
        this.document = document;
        this.sheetDataMap = sheetData;
        this.isBiff5 = is5;
        this.workbook = document.getWorkbook();
        // The record buffer is sized per format: 2088 bytes for BIFF5 and 8228 for BIFF8. It is
        // installed as the base reader's recordData, so every readRecord lands in this same array.
        // buffer and recordData must stay the same object, because copyRecordData, copyBytes and
        // readReferenceText index buffer directly.
        buffer = new byte[is5 ? 2088 : 8228];
        recordData = buffer;
        // The parser is built for the same BIFF version, so series formulas in records 4177 are
        // decoded with the matching token layout.
        formulaParser = new FormulaTokenWriter((Sheet) document, is5);
    }

    /** The current record (the base reader's recordData), its 4-byte header first. */
    protected byte[] buffer;

    /** The parent's stream the chart is read from, and its decrypted bytes or null. */
    protected IStream stream;

    protected byte[] streamBuffer;

    /** An unsigned 16-bit value. */
    protected int readShort() {
        // readUShort yields 0 to 65535. The many callers that cast the result to short turn values
        // above 32767 negative, so 0xFFFF becomes -1. readChartGroupRecord relies on this when it
        // tests a point index for -1.
        return readUShort();
    }

    protected int readByte() {
        return readUByte();
    }

    /** A colour: red, green, blue and a spare byte. */
    protected int readColor() {
        return readRgb();
    }

    /**
     * Reads at an absolute position without moving offset. readSeriesValues uses it to look at the
     * formula length, so that the formula parser and readReferenceText can still find that length
     * at offset.
     */
    protected int peekShort(int pos) {
        return peekUShort(pos);
    }

    /** A string after its 16-bit character count. */
    protected String readUnicodeStringL() {
        return readUnicodeChars(readUShort());
    }

    /** A string after its 8-bit character count. */
    protected String readUnicodeStringS() {
        return readUnicodeString();
    }

    /** A string of length bytes. */
    protected String readByteString(int length) {
        return readString(length);
    }

    /** A string of length characters after its option byte. */
    protected String readFixedString(int length) {
        return readUnicodeChars(length);
    }

    /** Names the OBJ id of the chart object being read (the key of the sheet's chart objects). */
    public void setObjectId(int objectId) {
        // The id is stored in objectId and read only when a drawing record (236) appears, so it
        // has to be set before readChart for that lookup to find the chart's sheet data.
        setSheetIndex(objectId);
    }

    /**
     * The text of the BIFF8 formula at the current position (its length first) when it is a reference, such
     * as Sheet1!$B$2:$B$5: cell and area references, 3-D or not, and their unions; null for other formulas.
     */
    protected String readReferenceText() {
        // BIFF5 formulas are not decoded here, so BIFF5 series references never get reference
        // text.
        if (isBiff5) {
            return null;
        }
        // The formula's 16-bit byte length sits at offset and is only peeked. Tokens start two
        // bytes later and end after that many bytes. offset itself is never changed, so the caller
        // keeps its position in the record.
        int pos = offset + 2;
        int end = pos + peekUShort(offset);
        // A stack of partial texts. References push one entry, while union and parentheses pop and
        // push back, so a well-formed reference expression leaves exactly one entry.
        java.util.ArrayDeque<String> refs = new java.util.ArrayDeque<String>();
        while (pos < end) {
            int token = buffer[pos++] & 0xFF;
            String sheetName = "";
            // Tokens from 0x20 up are folded to their reference-class form by keeping the low five
            // bits and setting 0x20. For example, 0x44 and 0x64 are handled as 0x24, and 0x5B as
            // 0x3B. Tokens below 0x20 are kept as they are.
            switch (token < 0x20 ? token : token & 0x1F | 0x20) {
                case 0x10: // union
                    // The two topmost texts are joined with a comma, the older one first. For
                    // example, A1 pushed before C3 gives A1,C3.
                    String second = refs.pop();
                    refs.push(refs.pop() + "," + second);
                    continue;
                case 0x15: // parentheses
                    // Wraps the topmost text, so a union written in parentheses keeps its brackets
                    // in the result.
                    refs.push("(" + refs.pop() + ")");
                    continue;
                case 0x29: // the length of a reference expression that follows
                    // Only the two-byte length is skipped. The tokens of the expression that
                    // follows are then read by this same loop.
                    pos += 2;
                    continue;
                case 0x3A:
                case 0x3B:
                    // 3-D tokens begin with a 16-bit EXTERNSHEET index, and a sheet that cannot be
                    // named makes the whole result null. After the index, the row and column
                    // fields follow as in 2-D tokens, hence the fall-through.
                    sheetName = sheetName(peekUShort(pos));
                    if (sheetName == null) {
                        return null;
                    }
                    pos += 2;
                    // fall through
                case 0x24:
                case 0x25:
                    // Area tokens (low five bits 0x05 or 0x1B) hold first row, last row, first
                    // column word and last column word; single-cell tokens hold one row and one
                    // column word. For example, rows 1 and 4 with column words 1 and 1 give
                    // $B$2:$B$5.
                    boolean area = (token & 0x1F) == 0x1B || (token & 0x1F) == 0x05;
                    int row1 = peekUShort(pos);
                    int row2 = area ? peekUShort(pos + 2) : row1;
                    pos += area ? 4 : 2;
                    int col1 = peekUShort(pos);
                    int col2 = area ? peekUShort(pos + 2) : col1;
                    pos += area ? 4 : 2;
                    // The sheet prefix stays empty for 2-D tokens, so a plain reference yields
                    // text such as $B$2 with no sheet name.
                    String ref = sheetName + cellText(row1, col1);
                    refs.push(area ? ref + ":" + cellText(row2, col2) : ref);
                    continue;
                default:
                    return null;
            }
        }
        // Anything other than exactly one remaining text yields null, for example two references
        // not joined by a union token.
        return refs.size() == 1 ? refs.pop() : null;
    }

    /** The name of the sheet of an EXTERNSHEET index, quoted where it needs to be, and "!"; null if unknown. */
    private String sheetName(int externSheetIndex) {
        // An index beyond the workbook's sheet reference table is unknown. So is a reference to
        // another workbook or to a sheet index at or past the sheet count.
        if (externSheetIndex >= workbook.getSheetRefTable().size()) {
            return null;
        }
        SheetRangeRef ref = workbook.getSheetRefTable().getRef(externSheetIndex);
        if (ref.getBookIndex() != workbook.getExternalBooks().getInternalBookIndex()
                || ref.getSheetIndex() >= workbook.getSheetCount()) {
            return null;
        }
        String name = workbook.getSheet(ref.getSheetIndex()).getName();
        // Names that start with a letter or underscore and hold only letters, digits, underscores
        // and dots stay bare. Others are wrapped in single quotes with inner quotes doubled:
        // Sheet1 becomes Sheet1! and Q1's data becomes 'Q1''s data'!.
        return (name.matches("[A-Za-z_][A-Za-z0-9_.]*") ? name : "'" + name.replace("'", "''") + "'") + "!";
    }

    /** A cell as A1 text; the column word holds the relative flags of the row (bit 15) and column (bit 14). */
    private static String cellText(int row, int column) {
        // A clear bit 14 marks an absolute column and a clear bit 15 an absolute row, each written
        // with a $. Only the low eight bits are the column, and rows are zero-based. For example,
        // row 0 with column word 0xC002 gives C1, and with column word 0x0002 gives $C$1.
        return ((column & 0x4000) == 0 ? "$" : "") + CellPosition.columnName(column & 0xFF) + ((column & 0x8000) == 0 ? "$" : "") + (row + 1);
    }
    
    protected void initStream(IStream stream, byte[] buffer) {
    	// Points the inherited cursor at the chart's stream and bytes and zeroes recordType. The
    	// first pass of readChartRecords therefore matches no case, and its trailing readRecord
    	// fetches the first real record.
    	this.stream = stream;
		streamBuffer = buffer;
		recordStream = stream;
		workbookBytes = buffer;
		offset = 0;
		recordType = 0;
		recordLength = 0;
	}
	
    /**
     * Reads Chart object from a BIFF stream.
     * @param stream -- BIFF stream
     * @return - the Chart object read so far
     */
    public Chart readChart(IStream stream, byte[] buffer){
    	// Axes are normalised only when every record reads without error. Any other exception
    	// skips ahead to the chart's end record 10, so the parent stream is left after the chart.
    	// Either way the chart built so far is returned, possibly partial.
    	initStream(stream, buffer);
        try {
            // create the chart
            chart = new Chart();
            
            // read all appropriate chart records
            readChartRecords();
            
            // normalize axes settings
            ensureAxes();
			
        } catch (OutOfMemoryError er) {
            // Only logged: the stream is not advanced to record 10 in this case, and the partial
            // chart is returned.
            DebugLog.log(LogCategory.CALC, er.getMessage(), er);
        } catch (Exception ex) {
            // An IOException during the skip, such as reaching the end of the stream, is ignored
            // and the partial chart is still returned.
            try {
                // skip records to the end of chart (record 10)
                while (recordType != 10)
                    readRecord();
            } catch (IOException ioEx) {}
            DebugLog.log(LogCategory.CALC, ex.getMessage(), ex);
        }

        return chart;
    }

    /**
     * Ensure that axes settings for X and Y are set.
     */
    protected void ensureAxes(){
        // The X group is settled first, so when only a Y group exists, X receives a copy of it
        // made for this chart. A chart with neither gets a new group of type 2 for X.
        if(chart.getXAxisGroup() == null){
            if(chart.getYAxisGroup() != null){
                // Y axis group is present, copy it for X
                chart.setXAxisGroup( (AxisGroup) chart.getYAxisGroup().copyFor(chart));
            }else{
                // there is no Y axis group, create missing X axis group
                chart.setXAxisGroup( createAxis((short) 2) );
            }
        }
        if(chart.getYAxisGroup() == null){
            if(chart.getXAxisGroup() != null){
                // X axis group is present, copy it for Y
                chart.setYAxisGroup((AxisGroup) chart.getXAxisGroup().copyFor(chart));
            }else{
                // there is no X axis group, create a default axis group
                chart.setXAxisGroup(createAxis((short) 3) );
            }
        }
    }

    private AxisGroup createAxis(short axisType){
        // Builds a group holding one axis with a fresh axis data record and an empty axis link, so
        // code that reads the axis link of this default axis finds one.
        AxisGroup axisGroup = new AxisGroup(chart,new TypeRecord(axisType),new Axis(chart, new AxisDataRecord((short) 11088)));
        axisGroup.getAxis().setAxisLink(new AxisLinkRecord());
        return axisGroup;
    }

    /**
     * Turns a colour and its colour-table index into an index of this program's table. In BIFF5
     * the colour value (fontId) is searched in the workbook palette, with 39 used when it is
     * absent. In BIFF8, indexes of 8 and up are lowered by 8 and looked up in ROW_INDEX_MAP_A.
     * Out-of-range values become 0 if they were 77 or 79 before lowering, and 1 otherwise. For
     * example, index 10 reads entry 2.
     */
    protected short mapFontIndex(int fontId, int formatNumber) {
        short fontTable;
        
        if (isBiff5) {
            short index = (short) workbook.getPalette().indexOf(fontId);
            // fall back to the default index if the color is unknown
            fontTable = index != -1 ? index : (short) 39;
        } else {
            // convert to an index of our own table
            if (formatNumber >= 8) {
                formatNumber -= 8;
            }
            if (formatNumber >= RecordTables.ROW_INDEX_MAP_A.length || formatNumber < 0) {
                if (formatNumber != 69 && formatNumber != 71) {
                    formatNumber = 1;
                } else {
                    formatNumber = 0;
                }
            }
            fontTable = (short) RecordTables.ROW_INDEX_MAP_A[formatNumber];
        }

        return fontTable;
    }
    
    /**
     * 0xFFFF is treated as -1, so it reads entry 0 of SMALL_CODES. Any other value reads the entry
     * one past itself, so 5 reads entry 6.
     */
    protected byte mapColorIndex(int color) {
        if (color == 0xFFFF) {
            color = -1;
        }
        // map numbers
        return RecordTables.SMALL_CODES[color + 1];
    }

    /** Some Biff values differ between Biff5 and Biff8 in meaning, this function maps them */
    protected short normalizeBiffValue(short value) {
        // Only a BIFF5 zero changes, to 1. readSpFill applies this to the fill style, so a BIFF5
        // fill style of 0 is stored as 1 and BIFF8 values pass through.
        if (isBiff5) {
            switch (value) {
                case 0:
                    return 1;
                default:
                    return value;
            }
        }
        return value;
    }

    /**
     * Dispatches the chart's top-level records until record 10. Readers of nested blocks consume
     * records up to their own end record 4148 and return with it current; the readRecord at the
     * loop's foot then moves past it, so inner end records never end this loop. Records with no
     * case are skipped whole.
     */
    protected void readChartRecords() throws IOException { 
        ChartEscherReader chartEscherReader = null;
        SheetData sheetData = null;
        // record 10 ends the chart
        while (recordType != 10) {            
            switch (recordType) {
                case 160:
                    // Two 16-bit values stored as the first and second members of the chart
                    // format's scale.
                    readPairRecord(chart.getChartFormat().getScale());
                    break;
                // Drawing records: one ChartEscherReader is created on the first of them and
                // reused for later ones within the same chart.
                case 236:
                    // the chart shapes are created straight away
                    if ( chartEscherReader == null ) {
                        chartEscherReader = new ChartEscherReader(this); 
                    }
                    // The chart's sheet data is looked up with objectId boxed as an Integer, so
                    // sheetDataMap must be keyed by Integer for the lookup to succeed.
                    sheetData = (SheetData) sheetDataMap.get(Integer.valueOf(objectId));
                    // The container is added to the chart before its child records are read and
                    // then processed against the document, so readRecords fills a shape the chart
                    // already holds.
                    ChartEscherShape chartEscherShape = ChartEscherReader.createEscherContainer(sheetData, workbook, buffer);
                    chart.addEscherShape(chartEscherShape);
                    chartEscherReader.readRecords(chartEscherShape);
                    
                    // process shape container
                    ChartEscherReader.processEscherContainer(document, chartEscherShape);
                    break;
                case 512:
                    readSeriesDefinition();
                    break;
                case 515:
                    readBubbleValues();
                    break;
                case 516:
                    readSeriesText();
                    break;
                case 2128: {
                    // Top-level series set records count only once at least one series (record
                    // 4099) has been read; before that they are skipped. A 2128 set first reads
                    // chart properties from this record, while a 2154 record is handled inside the
                    // set loop.
                    if (chart.getSeriesList().size() > 0) {
                        SeriesSet set = new SeriesSet(chart);
                        readSeriesSet(set, true);
                        chart.addSeriesSet(set);
                    }
                    break;
                }
                case 2154: {
                    if (chart.getSeriesList().size() > 0) {
                        SeriesSet set = new SeriesSet(chart);
                        readSeriesSet(set, false);
                        chart.addSeriesSet(set);
                    }
                    break;
                }
                case 4099:
                    readChartGroupRecord();
                    break;
                case 4132:
                    readChartAxisGroup(chart);
                    break;
                // Top-level text blocks are sorted by their link type. Type 1 is the chart title
                // and type 4 a data label, or the display units label when its axis data carries
                // that flag. Text with other link types, or with no link, is read and dropped.
                case 4133: {
                    Axis axis = new Axis(chart);
                    readAxis(axis);
                    if (axis.getLinkInfo() != null) {
                        switch (axis.getLinkInfo().getLinkType()) {
                            case 1:
                                chart.setTitle(axis);
                                break;
                            case 4:
                                // A units label gets default text properties and an empty axis
                                // link when its block brought none, so the stored label always has
                                // both.
                                if (axis.getData().isDisplayUnitsLabel()) {
                                    // display units label
                                    if (axis.getTextProperties() == null) {
                                        // set a default text props
                                        axis.setTextProperties(ChartTextProperties.createDefault(chart));
                                    }
                                    if (axis.getAxisLink() == null) {
                                        axis.setAxisLink(new AxisLinkRecord());
                                    }
                                    chart.setUnitsLabel(axis);
                                    break;
                                }
                                chart.addDataLabel(axis);
                                break;
                            default:
                                break;
                        }
                    }
                    break;
                }
                case 4146: {
                    // The chart's own frame: text properties whose nested block holds line format,
                    // fill, frame and Escher data.
                    ChartTextProperties chartProps = new ChartTextProperties(chart);
                    readTextProperties(chartProps);
                    chart.getChartFormat().setFrame(chartProps);
                    break;
                }
                case 4161:
                    readLegendRecord();
                    break;
                case 4164:
                    readProtection(chart.getProtection());
                    break;
                case 4166:
                    readGroupLink(chart.getGroupLink());
                    break;
                case 4195: {
                    Legend legend = new Legend(chart);
                    readLegend(legend);
                    chart.setLegend(legend);
                    break;
                }
                case 4196:
                    // Plot growth is two 32-bit values, unlike record 160 whose two values are
                    // 16-bit.
                    readIntPairRecord(chart.getChartFormat().getPlotGrowth());
                    break;
                case 4197:
                    // Sets the group index under which the following 515 and 516 records are
                    // cached.
                    readGroupIndex();
                    break;
                default:
                    break;
            }
            // goto next record
            readRecord();
        }
    }
    
    /**
     * Both values are read unsigned and cast to short, so values above 32767 are stored negative.
     */
    protected void readPairRecord(XmlElementHandler chartPoint) {
        short x = (short) readShort();
        short y = (short) readShort();

        chartPoint.setFirst(x);
        chartPoint.setSecond(y);
    }
    
    /**
     * Two 32-bit values stored as the first and second members, in read order.
     */
    protected void readIntPairRecord(IntPairRecord chartPoint) {
        int x = readInt();
        int y = readInt();

        chartPoint.setFirst(x);
        chartPoint.setSecond(y);
    }

    /**
     * Reads colour, style, weight, flags and colour index in that order. A BIFF5 style of 5 is
     * stored as 0. The colour index is not stored raw: it is mapped together with the colour
     * through mapFontIndex.
     */
    protected void readLineFormat(LineFormatRecord lineFormat) {
        int color = readColor();
        short lineStyle = (short) readShort();
        short weight = (short) readShort();
        short flags = (short) readShort();
        short fontTable = (short) readShort();
        
        lineFormat.setColor(color);
        if(isBiff5 && lineStyle == 5)
            lineStyle = 0;
        lineFormat.setLineStyle( lineStyle );
        lineFormat.setWeight( weight);
        lineFormat.setFlags( flags );
        lineFormat.setColorIndex( mapFontIndex(color, fontTable) );
    }

    /**
     * Start and end colours are followed by style, hatch and two table indexes. The pattern index
     * maps the start colour and the background index maps the end colour, each through
     * mapFontIndex.
     */
    protected void readSpFill(SpFillRecord spFill) {
        int startColor = readColor();
        int endColor = readColor();
        short fillStyle = (short) readShort();
        short hatchOrBitmap = (short) readShort();
        short patternColorTab = (short) readShort();
        short bkColorTab = (short) readShort(); 
        
        spFill.setStartColor(startColor);
        spFill.setEndColor(endColor);
        spFill.setFillStyle(normalizeBiffValue(fillStyle));
        spFill.setHatch(hatchOrBitmap);
        spFill.setStartColorIndex(mapFontIndex(startColor, patternColorTab) );
        spFill.setEndColorIndex(mapFontIndex(endColor, bkColorTab) );
    }
    
    /**
     * Parses the Escher bytes gathered from a 4198 record and its 60 continuations, collects the
     * properties of the parsed record into a table, and wraps them in a ShapeContainer tied to the
     * document. Only that property table is kept.
     */
    protected void readShapeData(ShapePropsRecord sprops, ObjectDataRecord obj) throws IOException {
        byte[] shapeData = obj.getData();
        EscherRecord shape  = new DrawingRecordReader(shapeData).read();
        Hashtable map = new Hashtable();
        DrawingPropertyUtils.collectProperties(shape, map);
        
        ShapeContainer container = new ShapeContainer();
        container.setProperties(map);
        container.setDocument(document);
        
        sprops.setShapeContainer(container);
    }

    /**
     * Two id bytes and two 16-bit fields are followed by a BIFF formula, with its length first.
     * The length is peeked rather than read, so the formula parser and readReferenceText both
     * start at it. A formula whose length is 0 is stored as null even if the parser returned
     * bytes.
     */
    protected void readSeriesValues(SeriesValuesRecord series){
        byte cat = (byte) readByte();
        byte value = (byte) readByte();
        short any1 = (short) readShort();
        short any2 = (short) readShort();
        short flags = (short) peekShort(offset);

        //parse formula
        byte[] parsedFormula = formulaParser.parseFormula(buffer, offset,
            recordLength);
        if (flags == 0 || parsedFormula == null) {
            parsedFormula = null;
        }

        series.setId(cat);
        series.setReferenceType(value);
        series.setFlags(any1);
        series.setFormatIndex(any2);
        series.setFormulaLength(flags);
        series.setFormula(parsedFormula);
        series.setText(readReferenceText());
    }

    /**
     * Same layout as readSeriesValues. The first byte picks which reference of the series receives
     * the fields: 0 the title, 1 the values, 2 the categories, 3 the bubble sizes. For any other
     * byte, the formula is parsed and the record is dropped.
     */
    protected void readSeriesFormat(ChartSeries important) {
        byte category = (byte) readByte();
        byte middle = (byte) readByte();
        short any1 = (short) readShort();
        short any2 = (short) readShort();
        short flags = (short) peekShort(offset);

        //parse formula
        byte[] parsedFormula = formulaParser.parseFormula(buffer, offset,
            recordLength);
        if (flags == 0 || parsedFormula == null) {
            parsedFormula = null;
        }
        // Read once before the switch, so the same text serves whichever reference the category
        // byte selects.
        String referenceText = readReferenceText();
        
        switch (category) {
            case 0:
                important.getTitleReference().setId(category);
                important.getTitleReference().setReferenceType(middle);
                important.getTitleReference().setFlags(any1);
                important.getTitleReference().setFormatIndex(any2);
                important.getTitleReference().setFormulaLength(flags);
                important.getTitleReference().setFormula(parsedFormula);
                important.getTitleReference().setText(referenceText);
                break;
            case 1:
                important.getValuesReference().setId(category);
                important.getValuesReference().setReferenceType(middle);
                important.getValuesReference().setFlags(any1);
                important.getValuesReference().setFormatIndex(any2);
                important.getValuesReference().setFormulaLength(flags);
                important.getValuesReference().setFormula(parsedFormula);
                important.getValuesReference().setText(referenceText);
                break;
            case 2:
                important.getCategoriesReference().setId(category);
                important.getCategoriesReference().setReferenceType(middle);
                important.getCategoriesReference().setFlags(any1);
                important.getCategoriesReference().setFormatIndex(any2);
                important.getCategoriesReference().setFormulaLength(flags);
                important.getCategoriesReference().setFormula(parsedFormula);
                important.getCategoriesReference().setText(referenceText);
                break;
            case 3:
                important.getBubbleReference().setId(category);
                important.getBubbleReference().setReferenceType(middle);
                important.getBubbleReference().setFlags(any1);
                important.getBubbleReference().setFormatIndex(any2);
                important.getBubbleReference().setFormulaLength(flags);
                important.getBubbleReference().setFormula(parsedFormula);
                important.getBubbleReference().setText(referenceText);
                break;
            default:
                break;
        }
    }

    /**
     * BIFF5 titles carry a 16-bit character count and BIFF8 titles an 8-bit count. The stored
     * length is the title's character count cast to a byte.
     */
    protected void readSeriesName(SeriesNameRecord name) {
        short flags = (short) readShort();
        String title = isBiff5 ? readUnicodeStringL() : readUnicodeStringS();
        
        name.setFlags(flags);
        name.setLength((byte) title.length());
        name.setTitle(title);         
    }

    /**
     * A single 16-bit formula id.
     */
    protected void readChartLink(ChartLinkRecord link) {
        link.setFormulaId((short) readShort());
    }
    
    protected void readObjectProperties(ObjectPropertiesRecord props) {
        props.setPropertyMask((short) readShort());
    }

    /**
     * Layout: a flags byte, a length byte, a source-linked byte of which only 1 means true, one
     * skipped byte, an 8-byte multiplier and a 16-bit formula id.
     */
    protected void readValueFormat(ValueFormatRecord value) {
        byte flags = (byte) readByte();
        byte length = (byte) readByte();
        boolean sourceLinked = (byte) readByte() == 1;
        skip(1);
        double multiplier = readDouble();
        short formulaID = (short) readShort();

        value.setFlags(flags);
        value.setLength(length);
        value.setSourceLinked(sourceLinked);
        value.setMultiplier(multiplier);
        value.setFormulaId(formulaID);
    }

    /**
     * The cross value defaults to NaN and stays NaN if reading it throws NumberFormatException.
     * Only a byte value of 1 marks the axis reversed or the value crossing.
     */
    protected void readScale(ScaleRecord rec) {
        byte flags = (byte) readByte();
        byte base = (byte) readByte();
        double crossValue = Double.NaN;
        try {
            crossValue = readDouble();
        }catch ( NumberFormatException nfEx) {
            // an unreadable value stays NaN
        }
        boolean reversed = (byte) readByte() == 1;
        boolean valueCross= (byte) readByte() == 1;
        double minimum = readDouble();
        double maximum = readDouble();
                
        rec.setFlags(flags);
        rec.setBase(base);
        rec.setCrossValue(crossValue);
        rec.setReversed(reversed);
        rec.setValueCross(valueCross);
        rec.setMinimum(minimum);
        rec.setMaximum(maximum);
    }
    
    
    /**
     * A 16-bit set of protection flags followed by one byte of further flags.
     */
    protected void readProtection(ProtectionRecord protection) {
        short protectionFlags = (short) readShort();
        byte flags = (byte) readByte();

        protection.setProtectionFlags(protectionFlags);
        protection.setFlags(flags);
    }

    /**
     * Two 16-bit modes, then four 32-bit coordinates stored as x1, y1, x2 and y2 in read order.
     * readFullChartType, readLegendRecord and the text readers reuse this for positions.
     */
    protected void readPlotArea(PlotAreaRecord rec) {
        short any1 = (short) readShort();
        short any2 = (short) readShort();
        int x1 = readInt();
        int y1 = readInt();
        int x2 = readInt();
        int y2 = readInt();

        rec.setTopLeftMode(any1);
        rec.setBottomRightMode(any2);
        rec.setX1(x1);
        rec.setY1(y1);
        rec.setX2(x2);
        rec.setY2(y2);
    }   

    
    /**
     * Stored types above 4 are lowered by one, so 5 becomes 4 and 7 becomes 6; types of 4 and
     * below are kept.
     */
    protected void readAxisLink(AxisLinkRecord axis) {
        short axisType = (short) readShort();
        
        // stored values above 4 are shifted by one
        if (axisType > 4) {
            axisType--;
        }

        axis.setAxisType( axisType);
    }
    
    /**
     * The count is one more than the number of ranges that follow. A count of 3 reads two
     * start/length pairs, while 0 or 1 reads none and gives an empty array. Lengths above 4 are
     * lowered by one, so 6 becomes 5. Four trailing bytes are then skipped.
     */
    protected void readAxisLabels(Axis axis) {
        short count = (short) readShort();
        TextRange[] bottomTab = new TextRange[Math.max(count - 1, 0)];
        for (short i = 0; i < count - 1; ++i) {
            int sPos = readShort();
            int len = readShort();

            if (len > 4) {
                len--;
            }

            bottomTab[i] = new TextRange((short) sPos, (short) len);
        }
        
        // skip the rest of the record after this array
        skip(4);
        
        axis.setLabelRanges(bottomTab);
    }

    /**
     * Three 16-bit values kept as x, y and width.
     */
    protected void readLayout(LayoutRecord rec) {
        short x = (short) readShort();
        short y = (short) readShort();
        short width = (short) readShort();

        rec.setX(x);
        rec.setY(y);
        rec.setWidth(width);
    }   
    
    /**
     * A single 16-bit format index, filled into the axis group's existing record.
     */
    protected void readSeriesFormatIndex(SeriesFormatIndexRecord format) {
        format.setFormatIndex((short) readShort());
    }    

    /**
     * Four 16-bit values: major, minor and two substitutes.
     */
    protected void readGridlines(GridlinesRecord gridlines) {
        short major = (short) readShort();
        short minor = (short) readShort();
        short substitute1 = (short) readShort();
        short substitute2 = (short) readShort();

        gridlines.setMajor(major);
        gridlines.setMinor(minor);
        gridlines.setFirstSubstitute(substitute1);
        gridlines.setSecondSubstitute(substitute2);
    }   
    
    /**
     * Nine 16-bit fields. Minimum, maximum, the major and minor values and the cross date are kept
     * unsigned (0 to 65535); the unit fields and flags are cast to signed shorts.
     */
    protected void readTimeUnit(TimeUnitRecord rec) {
        int minimum = readUnsignedShort();
        int maximum = readUnsignedShort();
        int majorValue = readUnsignedShort();
        short majorUnit = (short) readShort();
        int minorValue = readUnsignedShort();
        short minorUnit = (short) readShort();
        short baseUnit = (short) readShort();
        int crossDate = readUnsignedShort();
        short flags = (short) readShort();

        rec.setMinimum(minimum);
        rec.setMaximum(maximum);
        rec.setMajorValue(majorValue);
        rec.setMajorUnit(majorUnit);
        rec.setMinorValue(minorValue);
        rec.setMinorUnit(minorUnit);
        rec.setBaseUnit(baseUnit);
        rec.setCrossDate(crossDate);
        rec.setFlags(flags);
    }   
    
    protected void readGroupLink(GroupLinkRecord rec) {
        rec.setReference((short) readShort());
    }

    protected short readShortValue() {
        return (short) readShort();
    }
    
    /**
     * After four single bytes and a colour, 16 bytes are skipped before the fill mask, colour
     * index and line weight. The colour index is mapped together with the colour through
     * mapFontIndex.
     */
    protected void readBarFormat(BarFormatRecord rec) {
        byte parent = (byte) readByte();
        byte base = (byte) readByte();
        byte flags = (byte) readByte();
        byte overlap = (byte) readByte();
        int color = readColor();
        skip(16);
        short fillBitmask = (short) readShort();
        short fontTable = (short) readShort();
        short lineWeight = (short) readShort();

        rec.setParent(parent);
        rec.setBase(base);
        rec.setFlags(flags);
        rec.setOverlap(overlap);
        rec.setColor(color);

        rec.setFillBitmask(fillBitmask);
        rec.setColorIndex( mapFontIndex(color,fontTable));
        rec.setLineWeight(lineWeight);

    }
    
    /**
     * Five 8-byte values (minimum, maximum, major and minor divisors, crossing value) followed by
     * 16-bit flags.
     */
    protected void readValueRange(ValueRangeRecord rec) {
        double min = readDouble();
        double max = readDouble();
        double majorDivisors = readDouble();
        double minorDivisors = readDouble();
        double crossingValue = readDouble();
        short flags = (short) readShort();
        
        rec.setMinimum(min);
        rec.setMaximum(max);
        rec.setMajorDivisor(majorDivisors);
        rec.setMinorDivisor(minorDivisors);
        rec.setCrossingValue(crossingValue);
        rec.setFlags( flags);
    }
    
    /**
     * A single 16-bit series index.
     */
    protected void readSeriesIndex(SeriesIndexRecord rec) {
        rec.setIndex((short) readShort());
    }
    
    
    /**
     * Overlap, space and category as signed 16-bit values.
     */
    protected void readBarChartType(BarChartType rec) {
        short overlap = (short) readShort();
        short space = (short) readShort();
        short category = (short) readShort();

        rec.setOverlap(overlap);
        rec.setSpace(space);
        rec.setCategory(category);               
    }
    
    protected void readLineChartType(LineChartType rec) {
        rec.setFlags((short) readShort());
    }
    
    /**
     * Three 16-bit values stored as id, group count and overlap.
     */
    protected void readDefaultChartType(DefaultChartType rec) {
        short id = (short) readShort();
        short groupCount = (short) readShort();
        short overlap = (short) readShort();

        rec.setId( id);
        rec.setGroupCount(groupCount);
        rec.setOverlap( overlap);
    }
        
    
    /**
     * Any non-zero second byte turns negative sizes on. Layout: a mode byte, that flag byte, five
     * 16-bit values, an 8-byte width and 16-bit flags.
     */
    protected void readBubbleChartType(BubbleChartType rec) {
        byte diameterMode = (byte) readByte();
        boolean negativeSizes  = (byte) readByte()  == 0 ? false : true;
        short labels = (short) readShort();
        short sizeLegends = (short) readShort();
        short density = (short) readShort();
        short showNegatives = (short) readShort();
        short borderStyle = (short) readShort();
        double width = readDouble();
        short flags = (short) readShort();

        rec.setDiameterMode(diameterMode);
        rec.setNegativeSizes(negativeSizes);
        rec.setLabels(labels);
        rec.setSizeLegends(sizeLegends);
        rec.setDensity(density);
        rec.setShowNegatives(showNegatives);
        rec.setBorderStyle(borderStyle);
        rec.setWidth(width);
        rec.setFlags(flags);
    }
    
    /**
     * A 16-bit length followed by that many bytes. A length read as negative (above 32767
     * unsigned) gives an empty array, and nothing past the length field is read.
     */
    protected void readRawBytesRecord(RawBytesRecord rec) {
        short len = (short) readShort();
        byte[] raw = new byte[Math.max(len, 0)];
        
        String dataStr = "";
        String hexDataStr = "";
        for(short i = 0; i < len; ++i) {
            raw[i] = (byte) readByte();
            dataStr += raw[i] + " ";
            hexDataStr += Integer.toHexString(raw[i])+" ";
        }
        rec.setLength(len);
        rec.setData(raw);
    }
    
    protected void readAreaChartType(AreaChartType rec) {
        rec.setFlags((short) readShort());
    }
    
    /**
     * The stock chart's flags are held in a RadarChartType, the same holder type that
     * readRadarChartType fills.
     */
    protected void readStockChartType(RadarChartType rec) {
        rec.setFlags((short) readShort());
    }

    protected void readRadarChartType(RadarChartType rec) {
        rec.setFlags((short) readShort());
    }

    protected void readSurfaceChartType(SurfaceChartType rec) {
        rec.setFlags((short) readShort());
    }

    /**
     * Rotation, escapement and separation, kept in a ScatterChartRecord that readChartGroup sets
     * as the group's pie type.
     */
    protected void readPieChartType(ScatterChartRecord rec) {
        short rotation = (short) readShort();
        short escapement = (short) readShort();
        short separation = (short) readShort();
        
        rec.setRotation(rotation);
        rec.setEscapement(escapement);
        rec.setSeparation(separation);
    }    

    /**
     * Seven 16-bit values in record order. readChartGroup also marks the group three-dimensional
     * whenever this record appears.
     */
    protected void readChartTypeParams(ChartTypeParamsRecord rec) {
        short sizeIndex = (short) readShort();
        short style = (short) readShort();
        short startAngle = (short) readShort();
        short projectionHeight = (short) readShort();
        short holeSize = (short) readShort();

        short firstSliceAngle = (short) readShort();
        short radarStyle = (short) readShort();
        
        rec.setSizeIndex(sizeIndex);
        rec.setStyle(style);
        rec.setStartAngle(startAngle);
        rec.setProjectionHeight(projectionHeight);
        rec.setHoleSize(holeSize);
        rec.setFirstSliceAngle(firstSliceAngle);
        rec.setRadarStyle(radarStyle);
    }
    
    protected void readAxisRecord(AxisRecord rec) {
        rec.setValue((short) readShort());
    }
    
    protected void readInvertIfNegative(InvertIfNegativeRecord rec) {
        rec.setValue((short) readShort());
    }

    /**
     * Only a first byte of 1 marks date values; the second byte is stored as flags.
     */
    protected void readSeriesFlags(SeriesFlagsRecord rec) {
        boolean isDateValues = (byte) readByte() == 1;
        byte flags = (byte) readByte();
        
        rec.setDateValues( isDateValues);
        rec.setFlags( flags);
    }    
    
    
    /**
     * Foreground and background colours precede the marker type and side count, and each colour's
     * table index is mapped together with it. The size is a 32-bit value.
     */
    protected void readMarker(MarkerRecord marker) {
        int fg = readColor();
        int bg = readColor();
        short markerType = (short) readShort();    
        short polySides = (short) readShort();    
        short fgTable = (short) readShort();
        short bgTable = (short) readShort();
        int size = readInt();
        
        marker.setForeground(fg);
        marker.setBackground(bg);
        marker.setMarkerType(markerType);
        marker.setPolySides(polySides);
        marker.setForegroundIndex( mapFontIndex(fg, fgTable) );
        marker.setBackgroundIndex( mapFontIndex(bg, bgTable) );
        marker.setSize( size );        
    }
    
    protected void readChartTypeIndex(ChartTypeIndexRecord rec) {
        rec.setIndex((short) readShort());
    }    
        
    
    /**
     * A 16-bit line type followed directly by a line format in the same record. readChartGroup
     * files types 0, 1 and 2 as drop lines, high-low lines and series lines.
     */
    protected ChartLineGroup readSeriesGroup() {
        short type = (short) readShort();
        LineFormatRecord lineFormat = new LineFormatRecord();
        readLineFormat(lineFormat);
        
        return new ChartLineGroup(type, lineFormat);
    }

    /**
     * A 16-bit count followed by that many 16-bit values. A count read as negative gives an empty
     * array and reads no values.
     */
    protected void readCategories(CategoryRecord rec) {
        short count = (short) readShort();
        short[] trash = new short[Math.max(count, 0)];
        for (short i = 0; i < count; ++i) {
            trash[i] = (short) readShort();
        }

        rec.setCount(count);
        rec.setValues(trash);
    }

    /**
     * Two 32-bit values and then two 16-bit values. The link is built as (first int, first short,
     * second int, second short), interleaving the two pairs, and appended to the chart's links.
     */
    protected void readSeriesDefinition() throws IOException {
        int c0 = readInt();
        int c1 = readInt();
        
        short r0 = (short) readShort();
        short r1 = (short) readShort();
        
        // the last field is not used
        readShort();
        ChartLink link = new ChartLink(c0, r0, c1, r1);
        chart.addLink(link);
    }

    protected void readGroupIndex() throws IOException {
        // The value is cast to short before it is stored, so 0xFFFF is kept as -1.
        groupIndex = (short) readShort();
    }
    
    /**
     * A number cell is cached by group index, reference, dimension and point count. It is dropped
     * when the chart has no data cache or the group index is above 3.
     */
    protected void readBubbleValues() throws IOException {
        short reference = (short) readShort();
        short dimension = (short) readShort();
        short pointCount = (short) readShort();
        double data = readDouble();
        
        if (chart.getDataCache() != null && groupIndex <= 3) {
            chart.getDataCache().putNumber(groupIndex, reference, dimension, data, pointCount);
        }
    }
    
    /**
     * The text has a 16-bit length: BIFF5 reads that many bytes, BIFF8 that many characters after
     * an option byte. Caching follows the same rule as readBubbleValues.
     */
    protected void readSeriesText() throws IOException {
        short reference = (short) readShort();
        short dimension = (short) readShort();
        short pointCount = (short) readShort();
        String data = isBiff5 ? readByteString(readShort()) : readFixedString(readShort());
        
        if (chart.getDataCache() != null && groupIndex <= 3) {
            chart.getDataCache().putText(groupIndex, reference, dimension, data, pointCount);
        }
    }

    /**
     * Two 16-bit values stored as num and index, in read order.
     */
    protected void readDataPoint(DataPointRecord rec) throws IOException {
        short num10 = (short) readShort();
        short index = (short) readShort();

        rec.setNum(num10);
        rec.setIndex(index);
    }

    /**
     * Reads the data point from the current record, then the nested block up to 4148: line format,
     * fill, frame and Escher bytes. Escher data may span one 4198 record and the 60 continuation
     * records after it, all appended in order. Shape properties are built only after the block
     * ends, so every piece is present.
     */
    protected void readTextProperties(ChartTextProperties textProps) throws IOException {
        readDataPoint(textProps.getDataPoint());
        
        ObjectDataRecord obj = null;

        readRecord();
        while (recordType != 4148) {
            switch (recordType) {
                case 60:
                    // continuation of the shape data
                    obj.appendData(copyRecordData());
                    break;

                case 4103:
                    // A fresh line format replaces any earlier one, so the last 4103 in the block
                    // wins.
                    textProps.setLineFormat(new LineFormatRecord());
                    readLineFormat(textProps.getLineFormat());
                    break;

                case 4106:
                    readSpFill(textProps.getSpFill());
                    break;

                case 4156:
                    ChartFrameRecord frame = new ChartFrameRecord();
                    readChartFrame(frame);
                    textProps.setChartFrame(frame);
                    break;

                case 4198:
                    // within this record is the chart shape
                    if (obj == null) {
                        obj = new ObjectDataRecord();
                    }
                    obj.appendData(copyRecordData());
                    break;

                default:
                    break;
            }        
            readRecord();
        }
        if (obj != null) {
            // return ShapeProperties
            ShapePropsRecord rec = new ShapePropsRecord();
            readShapeData(rec, obj);
            textProps.setShapeProps(rec);
        }
    }
    
    /**
     * The four leading 16-bit values set the point index, series index, series number and flags. A
     * point index of 0xFFFF is read as -1, which readChartGroupRecord takes to mean the format of
     * a whole series. The nested block is read as in readTextProperties, and any Escher data
     * becomes the group's shape properties after the block ends.
     */
    protected void readAxisGroup(ChartAxisGroup axisGroup) throws IOException {
        short unknown0 = (short) readShort();
        short unknown1 = (short) readShort();
        short unknown2 = (short) readShort();
        short unknown3 = (short) readShort();
        ObjectDataRecord obj = null;
        
        axisGroup.getFormatRecord().setPointIndex(unknown0);
        axisGroup.setSeriesIndex(unknown1);
        axisGroup.getFormatRecord().setSeriesNumber(unknown2);
        axisGroup.getFormatRecord().setFlags(unknown3);
        
        readRecord();
        while (recordType != 4148) {

            switch (recordType) {
                case 60:
                    // continuation of the shape data
                    obj.appendData(copyRecordData());
                    break;

                case 4103:
                    LineFormatRecord line = new LineFormatRecord();
                    readLineFormat(line);
                    axisGroup.setLineFormat(line);
                    break;

                case 4105:
                    MarkerRecord marker = new MarkerRecord();
                    readMarker(marker);
                    axisGroup.setMarker(marker);                    
                    break;

                case 4106:
                    SpFillRecord spfill = new SpFillRecord();
                    readSpFill(spfill);
                    axisGroup.setSpFill(spfill);
                    break;

                case 4107:
                    AxisRecord type = new AxisRecord();
                    readAxisRecord(type);
                    axisGroup.setAxisRecord(type);
                    break;

                case 4108:
                    ChartTypeIndexRecord index = new ChartTypeIndexRecord();
                    readChartTypeIndex(index);
                    axisGroup.setChartTypeIndex(index);
                    break;

                case 4156:
                    ChartFrameRecord frame = new ChartFrameRecord();
                    readChartFrame(frame);
                    axisGroup.setChartFrame(frame);
                    break;
                                        
                case 4189:
                    InvertIfNegativeRecord inn = new InvertIfNegativeRecord();
                    readInvertIfNegative(inn);
                    axisGroup.setInvertIfNegative(inn);
                    break;

                case 4191:
                    readSeriesFormatIndex(axisGroup.getSeriesFormatIndex());
                    break;
                    
                case 4198:
                    // within this record is the chart shape
                    if (obj == null) {
                        obj = new ObjectDataRecord();
                    }
                    obj.appendData(copyRecordData());
                    break;

                default:
                    break;
            }        
            readRecord();
        }

        if (obj != null) {            
            ShapePropsRecord rec = new ShapePropsRecord();
            readShapeData(rec, obj);

            // add this to the properties
            axisGroup.setShapeProps(rec);
        }
    }

    
    /**
     * After the frame's fields, every record of its nested block is read and discarded up to 4148,
     * which is left current. The caller then steps past that 4148 with its own readRecord, so the
     * frame's end record never ends the caller's loop.
     */
    protected void readChartFrame(ChartFrameRecord frame) throws IOException {
        short border = (short) readShort();
        short backColor = (short) readShort();
        short lineProps = (short) readShort();
        
        double frameSize = readDouble();
        
        frame.setBorder(border);
        frame.setBackColor(backColor);
        frame.setLineProps(lineProps);
        frame.setFrameSize(frameSize);
        
        // skip the nested records
        readRecord();
        while (recordType != 4148) {
            readRecord();
        }
                
    }
    
    protected void readTypeRecord(TypeRecord typeRec) throws IOException {
        typeRec.setType((short) readShort());
    }

    /**
     * The type comes from the current record, and the next record is taken as the axis: readAxis
     * decodes its data and its nested block. Type 2 sets the X group. Type 3 sets the Y group,
     * first copying an existing Y group over to X. Other types are read and dropped.
     */
    protected void readChartAxisGroup(Chart chart) throws IOException {
        AxisGroup axisGroup = new AxisGroup(chart);
        
        readTypeRecord(axisGroup.getTypeRecord());
        
        readRecord();
        axisGroup.setAxis(new Axis(chart));
        readAxis(axisGroup.getAxis());

        switch(axisGroup.getTypeRecord().getType()){
            case 2:
                chart.setXAxisGroup(axisGroup);
                break;
            case 3:
                if ( chart.getYAxisGroup() != null ) {
                    // apply to the X
                    chart.setXAxisGroup((AxisGroup)chart.getYAxisGroup().copyFor(chart));
                }
                chart.setYAxisGroup(axisGroup); 
                break;
            default:
                break;
        }
    }

    /**
     * Same as readChartAxisGroup, except that types 0 and 1 go to this chart group's category and
     * value axis groups instead of the chart.
     */
    protected void readChartGroupAxis(ChartGroup group) throws IOException {
        AxisGroup axisGroup = new AxisGroup(chart);
        
        readTypeRecord(axisGroup.getTypeRecord());
        
        readRecord();
        axisGroup.setAxis(new Axis(chart));
        readAxis(axisGroup.getAxis());

        switch(axisGroup.getTypeRecord().getType()){
            case 0:
                group.setCategoryAxisGroup(axisGroup);
                break;
            case 1:
                group.setValueAxisGroup(axisGroup);
                break;
            case 2:
                chart.setXAxisGroup(axisGroup);
                break;
            case 3:
                if ( chart.getYAxisGroup() != null ) {
                    // apply to the X
                    chart.setXAxisGroup((AxisGroup)chart.getYAxisGroup().copyFor( chart));
                }
                chart.setYAxisGroup(axisGroup);
                break;
            default:
                break;
        }
    }

    
    /**
     * Flags and fonts come from the current record. Each 4133 text block in the nested block
     * becomes an axis added to the table, in file order.
     */
    protected void readDataTable(DataTable table) throws IOException {
        short flags = (short) readShort();
        short fonts = (short) readShort();
        
        table.getInfo().setFlags(flags);
        table.getInfo().setFonts(fonts);
        
        readRecord();
        while (recordType != 4148) {
            switch (recordType) {
                
                case 4133:
                    Axis axis = new Axis(chart);
                    readAxis(axis);
                    table.addAxis(axis);
                    break;

                default:
                    break;
            }        
            readRecord();
        }
    }
    
    /**
     * Builds a ChartDocument from 16-bit flags and four 32-bit bounds, then fills it from the
     * nested block. It is added to the chart only after the block's end record, so a failure
     * inside leaves it out.
     */
    protected void readLegendRecord() throws IOException {
        short flags = (short) readShort();
        int left = readInt();
        int top = readInt();
        int right = readInt();
        int bottom = readInt();

        ChartDocument doc = new ChartDocument(chart);
        doc.getInfo().setFlags(flags);
        doc.getInfo().setLeft(left);
        doc.getInfo().setTop(top);
        doc.getInfo().setRight(right);
        doc.getInfo().setBottom(bottom);

        
        readRecord();
        while (recordType != 4148) {

            switch (recordType) {

                case 4116:
                    readChartGroup(doc);
                    break;

                case 4125:
                    readChartDocumentType(doc);
                    break;

                case 4133:
                    Axis axis = new Axis(chart);
                    readAxis(axis);
                    // Text blocks here are axis titles: link type 2 gives the value axis, 3 the
                    // category axis and 7 the series axis. Other link types are read and dropped.
                    if (axis.getLinkInfo() != null) {
                        switch (axis.getLinkInfo().getLinkType()) {
                            case 2:
                                doc.setValueAxisTitle(axis);
                                break;
                            case 3:
                                doc.setCategoryAxisTitle(axis);
                                break;
			    case 7:
                                doc.setSeriesAxisTitle(axis);
                                break;						
                            default:
                                break;
                        }
                    }
                    break;

                case 4146:
                    ChartTextProperties textProps = new ChartTextProperties(chart);
                    readTextProperties(textProps);
                    doc.setFrame(textProps);
                    break;

                case 4175:
                    readPlotArea(doc.getPosition());
                    break;

                default:
                    break;
            }        
            readRecord();
        }        
        
        chart.addChartDocument(doc);
    }

    /**
     * The 16-bit type selects full (0), reduced (1) or minimal (2) reading. Each of these reads
     * the following block up to 4148 and stores the settings under that type. Other types read
     * nothing further.
     */
    protected void readChartDocumentType(ChartDocument doc) throws IOException {
        short type = (short) readShort();

        switch (type) {
            case 0:
                readFullChartType(type, doc);
                break;
            case 1:
                readReducedChartType(type, doc);
                break;
            case 2:
                readMinimalChartType(type, doc);
                break;
            default:
                break;
        }

    }
    
    /**
     * Gathers the block's settings in locals, with each later record of a kind replacing the
     * earlier one, and builds one ChartAxisSettings at the end. The plot area is made by the first
     * of records 2128, 2130, 2131 or 2134 and shared by the rest, so it stays null when none
     * appears.
     */
    protected void readFullChartType(short type, ChartDocument doc) throws IOException {
        
        readRecord();

        GridlinesRecord majorGrids = null;
        TimeUnitRecord timeScale = null;
        SeriesIndexRecord indexRec = null;
        BarFormatRecord barFormat = null;        
        AxisLinkRecord axisLink = null;
        ChartBorderStyle outline0 = null;
        ChartBorderStyle outline1 = null;
        ChartBorderStyle outline2 = null;
        ChartBorderStyle outline3 = null;
        SpFillRecord backDrop = null;        
        ObjectDataRecord obj = null;
        ChartFrameRecord frame = null;
        ValueRangeRecord rangeRec= null;                
        ShapePropsRecord shapeProps = null;
        ChartPlotArea plotArea = null;

        while (recordType != 4148) {
            
            switch (recordType) {

                case 60:
                    // continuation of the shape data
                    obj.appendData(copyRecordData());
                    break;

                case 2128: {
                    if (plotArea == null) {
                        plotArea = new ChartPlotArea(chart);
                    }
                    ChartPropsRecord props = new ChartPropsRecord();
                    readChartProperties(props);
                    plotArea.setChartProps(props);
                    break;
                }

                case 2130: {                    
                    if (plotArea == null) {
                        plotArea = new ChartPlotArea(chart);
                    }
                    FrameLayoutRecord layout = new FrameLayoutRecord();
                    readFrameLayout(layout);
                    plotArea.setFrameLayout(layout);
                    break;
                }

                case 2131: {
                    if (plotArea == null) {
                        plotArea = new ChartPlotArea(chart);
                    }
                    LegendLayoutRecord layout = new LegendLayoutRecord();
                    readLegendLayout(layout);
                    plotArea.setLegendLayout(layout);
                    break;
                }

                case 2134: {                    
                    if (plotArea == null) {
                        plotArea = new ChartPlotArea(chart);
                    }
                    PieFormatRecord pie = new PieFormatRecord();
                    readPieFormat(pie);
                    plotArea.setPieFormat(pie);
                    break;
                }

                case 4106:
                    backDrop = new SpFillRecord();
                    readSpFill(backDrop);
                    break;

                case 4126:
                    barFormat = new BarFormatRecord();
                    readBarFormat(barFormat);
                    break;

                case 4127:
                    rangeRec = new ValueRangeRecord();
                    readValueRange(rangeRec);
                    break;

                case 4128:
                    majorGrids = new GridlinesRecord();
                    readGridlines(majorGrids);
                    break;

                case 4129:
                    // An outline spans two records: this one holds its type and the next its line
                    // format, so a second readRecord is made here before the format is read. Types
                    // 0 to 3 each keep their latest outline; other types are read and dropped.
                    short outlineType = readShortValue();
                    
                    // outline
                    readRecord();
                    LineFormatRecord format = new LineFormatRecord();
                    readLineFormat(format);
                    switch(outlineType){
                        case 0:
                            outline0 = new ChartBorderStyle(outlineType, format);
                            break;
                        case 1:
                            outline1 = new ChartBorderStyle(outlineType, format);
                            break;
                        case 2:
                            outline2 = new ChartBorderStyle(outlineType, format);
                            break;
                        case 3:
                            outline3 = new ChartBorderStyle(outlineType, format);
                            break;
                        default:
                            break;
                    }
                    break;

                case 4134:
                    axisLink = new AxisLinkRecord();
                    readAxisLink(axisLink);
                    break;

                case 4156:
                    frame = new ChartFrameRecord();
                    readChartFrame(frame);
                    break;

                case 4174:
                    indexRec = new SeriesIndexRecord();
                    readSeriesIndex(indexRec);
                    break;

                case 4194:
                    timeScale = new TimeUnitRecord();
                    readTimeUnit(timeScale);
                    break;
                    
                case 4198:
                    // within this record is the chart shape
                    if (obj == null) {
                        obj = new ObjectDataRecord();
                    }
                    obj.appendData(copyRecordData());
                    break;

                default:
                    break;
            }        
            readRecord();
        }
        
        // Escher bytes are parsed only after the block ends, so a 4198 record and all its 60
        // continuations are joined first.
        if (obj != null) {            
            shapeProps = new ShapePropsRecord();
            readShapeData(shapeProps, obj);
        }

        // The type is passed as a byte key, and every kind of record that did not appear reaches
        // the constructor as null.
        doc.setAxisSettings((byte)type, new ChartAxisSettings(chart, type, majorGrids, timeScale, indexRec, barFormat, axisLink,outline0,outline1, outline2, outline3, backDrop, shapeProps, frame, rangeRec, plotArea));
    }   

    /** copies the data of the current record */
    protected byte[] copyRecordData() {
        // The body starts after the 4-byte header and is recordLength bytes long, whatever offset
        // the reader is at. For example, a record with length 20 yields buffer bytes 4 to 23.
        byte[] tmp = new byte[recordLength];
        System.arraycopy(buffer,4,tmp,0,tmp.length);
        return tmp;
    }

    /** copies <code>len</code> bytes from the current position */
    protected byte[] copyBytes(short len) {
        // The count is clamped to what remains of the current record, and of the buffer, after
        // offset. With recordLength 20 and offset 12, 12 bytes remain, so len 30 copies 12 and a
        // negative len copies none. offset is not advanced.
        int available = Math.min(recordLength + 4, buffer.length) - offset;
        int count = Math.max(0, Math.min(len, available));
        byte[] tmp = new byte[count];
        System.arraycopy(buffer,offset,tmp,0,count);
        return tmp;
    }
    
    /**
     * The same loop as readFullChartType, without gridlines, time scale and plot area records.
     * Value range, series index, bar format, axis link, outlines 0 to 3, fill, shape data and
     * frame go to the shorter ChartAxisSettings constructor.
     */
    protected void readReducedChartType(short type, ChartDocument doc) throws IOException {
        
        readRecord();

        ValueRangeRecord rangeRec= null;
        SeriesIndexRecord indexRec = null;

        BarFormatRecord barFormat = null;        
        AxisLinkRecord axisLink = null;

        ChartBorderStyle outline0 = null;
        ChartBorderStyle outline1 = null;
        ChartBorderStyle outline2 = null;
        ChartBorderStyle outline3 = null;
        
        SpFillRecord backDrop = null;        

        ObjectDataRecord obj = null;

        ShapePropsRecord shapeProps = null;
        ChartFrameRecord frame = null;

        while (recordType != 4148) {
            
            switch (recordType) {
                case 60:
                    // continuation of the shape data
                    obj.appendData(copyRecordData());
                    break;

                case 4106:
                    backDrop = new SpFillRecord();
                    readSpFill(backDrop);
                    break;

                case 4126:
                    barFormat = new BarFormatRecord();
                    readBarFormat(barFormat);
                    break;

                case 4127:
                    rangeRec = new ValueRangeRecord();
                    readValueRange(rangeRec);
                    break;

                case 4129:
                    short outlineType = readShortValue();

                    // outline
                    readRecord();
                    LineFormatRecord format = new LineFormatRecord();
                    readLineFormat(format);
                    switch(outlineType){
                        case 0:
                            outline0 = new ChartBorderStyle(outlineType, format);
                            break;
                        case 1:
                            outline1 = new ChartBorderStyle(outlineType, format);
                            break;
                        case 2:
                            outline2 = new ChartBorderStyle(outlineType, format);
                            break;
                        case 3:
                            outline3 = new ChartBorderStyle(outlineType, format);
                            break;
                        default:
                            break;
                    }
                    break;

                case 4134:
                    axisLink = new AxisLinkRecord();
                    readAxisLink(axisLink);
                    break;

                case 4156:
                    frame = new ChartFrameRecord();
                    readChartFrame(frame);
                    break;

                case 4174:
                    indexRec = new SeriesIndexRecord();
                    readSeriesIndex(indexRec);
                    break;
                    
                case 4198:
                    // within this record is the chart shape
                    if (obj == null) {
                        obj = new ObjectDataRecord();
                    }
                    obj.appendData(copyRecordData());
                    break;

                default:
                    break;
            }        
            readRecord();
        }
        
        if (obj != null) {            
            shapeProps = new ShapePropsRecord();
            readShapeData(shapeProps, obj);
        }

        doc.setAxisSettings((byte)type, new ChartAxisSettings(chart, type, rangeRec, indexRec, barFormat, axisLink,outline0,outline1, outline2, outline3, backDrop, shapeProps, frame));
    }   

    /**
     * Keeps only bar format, gridlines, axis link, series index and outlines 0 to 2. An outline of
     * type 3 is read but dropped, and records 4106, 4156 and 4198 have no case here.
     */
    protected void readMinimalChartType(short type, ChartDocument doc) throws IOException {
        
        readRecord();

        GridlinesRecord majorGrids = null;
        SeriesIndexRecord indexRec = null;
        BarFormatRecord barFormat = null;        
        AxisLinkRecord axisLink = null;
        ChartBorderStyle outline0 = null;
        ChartBorderStyle outline1 = null;
        ChartBorderStyle outline2 = null;

        while (recordType != 4148) {
            
            switch (recordType) {

                case 4126:
                    barFormat = new BarFormatRecord();
                    readBarFormat(barFormat);
                    break;

                case 4128:
                    majorGrids = new GridlinesRecord();
                    readGridlines(majorGrids);
                    break;

                case 4129:
                    short outlineType = readShortValue();
                    
                    // outline
                    readRecord();
                    LineFormatRecord format = new LineFormatRecord();
                    readLineFormat(format);
                    switch(outlineType){
                        case 0:
                            outline0 = new ChartBorderStyle(outlineType, format);
                            break;
                        case 1:
                            outline1 = new ChartBorderStyle(outlineType, format);
                            break;
                        case 2:
                            outline2 = new ChartBorderStyle(outlineType, format);
                            break;
                        default:
                            break;
                    }
                    break;

                case 4134:
                    axisLink = new AxisLinkRecord();
                    readAxisLink(axisLink);
                    break;                                        

                case 4174:
                    indexRec = new SeriesIndexRecord();
                    readSeriesIndex(indexRec);
                    break;

                default:
                    break;
            }        
            readRecord();
        }
        
        doc.setAxisSettings((byte)type, new ChartAxisSettings(chart, type, majorGrids, indexRec, barFormat, axisLink,outline0,outline1, outline2));
    }   
    
    /**
     * 16 bytes are skipped before the chart type and group index. The group joins the document
     * before its block is read, so it is kept even if reading stops early. The local groupIndex is
     * separate from the field set by record 4197 and leaves it unchanged.
     */
    protected void readChartGroup(ChartDocument doc) throws IOException {
        skip(16);  // skip 16 bytes
        short chartType = (short) readShort();        
        short groupIndex = (short) readShort();
        boolean flag3d = false;

        ChartGroup group = new ChartGroup(chart, new ChartGroupInfoRecord(chartType, groupIndex));
        SeriesSet seriesSet = null;

        doc.addChartGroup(group);

        readRecord();
        while (recordType != 4148) {
            
            switch (recordType) {
                
                case 4154:
                    ChartTypeParamsRecord param = new ChartTypeParamsRecord();
                    readChartTypeParams(param);
                    group.setTypeParams(param);
                    // Only this record marks a group three-dimensional; it later decides the type
                    // variant.
                    group.setThreeDimensional(true);
                    break;
                    
                case 4119:
                    BarChartType barRec = new BarChartType();
                    readBarChartType(barRec);
                    group.setBarType(barRec);
                    break;

                case 4123:
                    ScatterChartRecord pieRec = new ScatterChartRecord();
                    readPieChartType(pieRec);
                    group.setPieType(pieRec);
                    break;

                case 4122:
                    AreaChartType areaRec = new AreaChartType();
                    readAreaChartType(areaRec);
                    group.setAreaType(areaRec);
                    break;

                case 4121:
                    DefaultChartType scatterRec = new DefaultChartType();
                    readDefaultChartType(scatterRec);
                    group.setDefaultType(scatterRec);
                    break;

                case 4120:
                    LineChartType lineRec = new LineChartType();
                    readLineChartType(lineRec);
                    group.setLineType(lineRec);
                    break;

                case 4159:
                    SurfaceChartType surf = new SurfaceChartType();
                    readSurfaceChartType(surf);
                    group.setSurfaceType(surf);
                    break;

                case 4160:
                    RadarChartType radar = new RadarChartType();
                    readRadarChartType(radar);
                    group.setRadarType(radar);
                    break;

                case 4199:
                    RawBytesRecord raw = new RawBytesRecord();
                    readRawBytesRecord(raw);
                    group.setRawBytes(raw);
                    break;

                case 4158:
                    RadarChartType stockType = new RadarChartType();
                    readStockChartType(stockType);
                    group.setStockType(stockType);
                    break;

                case 4193:
                    BubbleChartType bubbleType = new BubbleChartType();
                    readBubbleChartType(bubbleType);
                    group.setBubbleType(bubbleType);
                    break;

                case 4157:
                    // the first record gives the up bars, the next the down bars
                    if ( flag3d ) {
                        ChartUpDownBars up = new ChartUpDownBars(chart);
                        readUpDownBars(up);
                        group.setDownBars(up);
                    } else {
                        ChartUpDownBars up = new ChartUpDownBars(chart);
                        readUpDownBars(up);
                        group.setUpBars(up);
                        flag3d = true;
                    }
                    break;
             
                // One series set per chart group collects every 2128 block. When the set stops at
                // this block's own end record, the loop test must see it, hence continue, which
                // skips the readRecord below.
                case 2128:
                    if (seriesSet == null) {
                        seriesSet = new SeriesSet(chart);
                        group.addSeriesSet(seriesSet);
                    }
                    readSeriesSet(seriesSet, true);
                    if (recordType == 4148) {
                        // the set ended at the end of this block
                        continue;
                    }
                    break;

                case 4102:
                    ChartAxisGroup axisGroup = new ChartAxisGroup(chart);
                    readAxisGroup(axisGroup);
                    
                    // add the axis group to the chart group
                    group.addAxisGroup(axisGroup);

                    break;
                    
                case 4124:
                    ChartLineGroup li = readSeriesGroup();
                    // Line groups with types other than 0, 1 or 2 are read and dropped.
                    switch (li.getType()) {
                        case 0:
                            group.setDropLines(li);
                            break;
                        case 1:
                            group.setHiLoLines(li);
                            break;
                        case 2:
                            group.setSeriesLines(li);
                            break;
                        default:
                            break;
                    }
                    break;
                case 4118:
                    CategoryRecord cat = new CategoryRecord();
                    readCategories(cat);
                    group.setCategories(cat);
                    break;
                case 4132:
                    readChartGroupAxis(group);
                    break;
                case 4117:
                    ChartLegend legend = new ChartLegend(chart);
                    readChartLegend(legend);
                    group.setLegend(legend);
                    break;
                default:
                    break;
            }        
            readRecord();
        }
        
        // A group marked three-dimensional by record 4154, and that has a chart type, gets type
        // variant 4.
        if (group.isThreeDimensional() && group.getChartType() != null) {
            group.setTypeVariant((byte) 4);
        }

        // without a range record, add a default one for the group type
        if ( doc.getAxisSettings() != null ) {
            // Applies only when the document's axis settings have neither a value range nor
            // gridlines. Value-range groups then get an empty ValueRangeRecord; all others get
            // empty gridlines.
            if ( doc.getAxisSettings().getValueRange() == null && doc.getAxisSettings().getGridlines() == null  ) {
                // set as per type
                if ( group.isValueRangeType() ) { 
                    doc.getAxisSettings().setValueRange(new ValueRangeRecord());
                } else {
                    // assume category
                    doc.getAxisSettings().setGridlines(new GridlinesRecord());
                }
            }
        }
    }

    /**
     * With first set, the current record holds the set's chart properties and the next record is
     * fetched. Otherwise the current record itself is handled by the loop, as for 2154 or 2130
     * records. The loop stops at 2131, 4148 or 4102 without consuming it, so callers see that
     * record as current. Only the first legend entry is kept.
     */
    protected void readSeriesSet(SeriesSet set, boolean first) throws IOException {     
        if (first) {
            readChartProperties(set.getChartProps());
            readRecord();
        }
             
        while (recordType != 2131 && recordType != 4148 && recordType != 4102) {            
            switch (recordType) {
                case 2129:
                    SeriesTypeRecord rec = new SeriesTypeRecord();
                    readSeriesEntry(set, rec);
                    break;

                case 2130: {
                    FrameLayoutRecord layout = new FrameLayoutRecord();
                    readFrameLayout(layout);
                    set.setFrameLayout(layout);
                    break;
                }
                case 2132:
                    SeriesFormatRecord format = new SeriesFormatRecord();
                    readSeriesFormatRecord(format);
                    set.setSeriesFormat(format);
                    break;
                    
                case 2133: 
                    AreaSeriesRecord rec3 = new AreaSeriesRecord();
                    readAreaSeries(rec3);
                    set.setAreaSeries(rec3);
                    break;

                case 2154:
                    ScatterSeriesRecord rec2 = new ScatterSeriesRecord();
                    readScatterSeries(rec2);
                    set.setScatterSeries(rec2);
                    break;

                case 2155:
                    LegendEntryRecord legend = new LegendEntryRecord();
                    readLegendEntry(legend);    
                    if (set.getLegendEntry() == null) {
                        set.setLegendEntry(legend);
                    }
                    break;

                default:
                    break;
            }
            readRecord();
        }

        // create the properties references.
        if (set != null && set.getObjectData() != null) {
            // return ShapeProperties
            ShapePropsRecord rec = new ShapePropsRecord();
            // Escher bytes gathered by readSeriesEntry are parsed once the set ends and attached
            // to the text properties of the set's own axis, or else of its axis group's axis. With
            // no text properties there, the parsed shape is dropped.
            readShapeData(rec, set.getObjectData());
            Axis serie = set.getAxis();
            serie = serie == null ? set.getAxisGroup().getAxis(): serie; // read from the axis group
            ChartTextProperties txtProps = serie == null ? null : serie.getTextProperties();
            if (txtProps != null) {
                txtProps.setShapeProps(rec);
            }
        }
    }

    /**
     * The six values go in read order to the record type, flags, object kind, object context and
     * first and second instance fields; the local names are not meanings.
     */
    protected void readFrameLayout(FrameLayoutRecord layout) throws IOException {
        short x = (short) readShort();
        short y = (short) readShort();
        short w = (short) readShort();
        short h = (short) readShort();
        short gridX = (short) readShort();
        short gridY = (short) readShort();
        
        layout.setRecordType(x);
        layout.setFrtFlags(y);
        layout.setObjectKind(w);
        layout.setObjectContext(h);
        layout.setFirstInstance(gridX);
        layout.setSecondInstance(gridY);
    }
    
    /**
     * Ten 16-bit values go in read order to the record type, flags, two version fields, the range
     * count and the range bounds.
     */
    protected void readChartProperties(ChartPropsRecord prop) throws IOException {
        short any1 = (short) readShort();
        short any2 = (short) readShort();
        short any3 = (short) readShort();
        short any4 = (short) readShort();
        short any5 = (short) readShort();
        short any6 = (short) readShort();
        short any7 = (short) readShort();
        short any8 = (short) readShort();
        short any9 = (short) readShort();
        short any10 = (short) readShort();

        prop.setRecordType(any1);
        prop.setFrtFlags(any2);
        prop.setOriginatorVersion(any3);
        prop.setWriterVersion(any4);
        prop.setRangeCount(any5);
        prop.setFirstRangeStart(any6);
        prop.setFirstRangeEnd(any7);
        prop.setSecondRangeStart(any8);
        prop.setSecondRangeEnd(any9);
        prop.setThirdRangeStart(any10);
    }
        
    
    /**
     * Each 2129 record wraps one other record. After its own type and count come the wrapped
     * record's type and length, and the wrapped body is decoded in place from the current
     * position. Targets are the set's own axis, else the axis of its axis group, and that axis's
     * text properties.
     */
    protected void readSeriesEntry(SeriesSet set, SeriesTypeRecord rec) throws IOException {
        // data serie entry format
        short x = (short) readShort();
        short n_s = (short) readShort();

        rec.setType(x);
        rec.setCount(n_s);

        // the series has no text of its own, see if the axis group has one
        Axis yPtr = set.getAxis();
        AxisGroup ag = set.getAxisGroup();
        if (yPtr == null && ag != null) {
            yPtr = ag.getAxis();
        }
        ChartTextProperties txt = yPtr == null ? null : yPtr.getTextProperties();
        ObjectDataRecord obj = set.getObjectData();

        // type and length of the wrapped record
        short wrappedType = (short) readShort();
        short wrappedLength = (short) readShort();
        switch (wrappedType) {
            case 60:
                obj.appendData(copyBytes(wrappedLength));
                break;
            case 4103:
                txt.setLineFormat(new LineFormatRecord());
                readLineFormat(txt.getLineFormat());
                break;
            case 4106:
                readSpFill(txt.getSpFill());
                break;
            case 4109:
                SeriesNameRecord rec1 = new SeriesNameRecord();
                readSeriesName(rec1);
                yPtr.setSeriesName(rec1);
                break;
            case 4132:
                if (ag == null) {
                    ag = new AxisGroup(chart);
                }
                // The group is created on the first wrapped 4132 and reused afterwards; each 4132
                // only rewrites its type.
                readTypeRecord(ag.getTypeRecord());
                // add to the set
                set.setAxisGroup(ag);
                break;
            case 4133:
                // The axis is created on first need and hung under the axis group if one exists,
                // otherwise directly on the set.
                if (yPtr == null) {
                    yPtr = new Axis(chart);
                    if (ag != null) {
                        ag.setAxis(yPtr);
                    } else {
                        // add directly to the serie
                        set.setAxis(yPtr);
                    }
                }
                readAxisData(yPtr.getData());
                break;
            case 4134:
                AxisLinkRecord l = new AxisLinkRecord();
                readAxisLink(l);
                yPtr.setAxisLink(l);
                break;
            case 4135:
                LayoutRecord plot = new LayoutRecord();
                readLayout(plot);
                yPtr.setLayout(plot);
                break;
            case 4146:
                // Only the data point of wrapped text properties is read here. The text properties
                // are created on the axis when it has none.
                if (txt == null) {
                    txt = new ChartTextProperties(chart);
                    yPtr.setTextProperties(txt);
                }
                readDataPoint(txt.getDataPoint());
                break;
            case 4156:
                ChartFrameRecord frame = new ChartFrameRecord();
                readChartFrame(frame);
                txt.setChartFrame(frame);
                break;
            case 4175:
                yPtr.setPosition(new PositionRecord());
                readPlotArea(yPtr.getPosition());
                break;
            case 4176:
                readAxisLabels(yPtr);
                break;
            case 4177:
                readSeriesValues(yPtr.getSeriesValues());
                break;
            case 4198:
                // The first wrapped 4198 creates the set's object data. Later 4198 and 60 entries
                // append at most wrappedLength bytes each, clamped to the current record, and
                // readSeriesSet parses the whole when the set ends.
                if (obj == null) {
                    obj = new ObjectDataRecord();
                    set.setObjectData(obj);
                }
                obj.appendData(copyBytes(wrappedLength));
                break;
            default:
                break;
        }
    }

    /**
     * Eight 16-bit fields are followed by a name of nameLen characters after an option byte. A
     * length of 0 reads nothing further and gives an empty name.
     */
    protected void readLegendEntry(LegendEntryRecord rec) throws IOException {
        short rowSize = (short) readShort();
        short colSize = (short) readShort();
        short width = (short) readShort();
        short height = (short) readShort();
        short spacing = (short) readShort();
        short text = (short) readShort();
        short any2 = (short) readShort();
        short nameLen = (short) readShort();
        String name = readOptionalString((int)nameLen);
        
        rec.setRowSize(rowSize);
        rec.setColumnSize(colSize);
        rec.setWidth(width);
        rec.setHeight(height);
        rec.setSpacing(spacing);
        rec.setTextOption(text);
        rec.setReserved(any2);
        rec.setNameLength(nameLen);
        rec.setName(name);
    }
    
    protected void readPieFormat(PieFormatRecord format) throws IOException {
        // The local named offset shadows the inherited cursor field within this method only;
        // readShort still reads at the field.
        short offset = (short) readShort();
        short color = (short) readShort();
        short popped = (short) readShort();
        short colorId = (short) readShort();
        short firstPos = (short) readShort();
        short polyPos = (short) readShort();

        format.setRecordType(offset);
        format.setFrtFlags(color);
        format.setObjectKind(popped);
        format.setObjectContext(colorId);
        format.setFirstInstance(firstPos);
        format.setSecondInstance(polyPos);
    }    
    
    /**
     * Six 16-bit values stored, in read order, into the same six fields as readFrameLayout.
     */
    protected void readScatterSeries(ScatterSeriesRecord rec) throws IOException {
        short showFlags = (short) readShort();
        short notImpl1 = (short) readShort();
        short notImpl2 = (short) readShort();
        short fontTable = (short) readShort();
        short any1 = (short) readShort();
        short any2 = (short) readShort();
        
        rec.setRecordType(showFlags);
        rec.setFrtFlags(notImpl1);
        rec.setObjectKind(notImpl2);
        rec.setObjectContext(fontTable);
        rec.setFirstInstance(any1);
        rec.setSecondInstance(any2);
    }
    
    /**
     * Six 16-bit values stored, in read order, into the same six fields as readFrameLayout,
     * whatever the local names say.
     */
    protected void readSeriesFormatRecord(SeriesFormatRecord rec) throws IOException {
        short chartType = (short) readShort();
        short rotation = (short) readShort();
        short any2 = (short) readShort();
        short any3 = (short) readShort();
        short any4 = (short) readShort();
        short any5 = (short) readShort();
        
        rec.setRecordType(chartType);
        rec.setFrtFlags(rotation);
        rec.setObjectKind(any2);
        rec.setObjectContext(any3);
        rec.setFirstInstance(any4);
        rec.setSecondInstance(any5);
    }

    /**
     * Six 16-bit values stored, in read order, into the same six fields as readFrameLayout.
     */
    protected void readAreaSeries(AreaSeriesRecord rec) throws IOException {
        short green = (short) readShort();
        short red = (short) readShort();
        short cyan = (short) readShort();
        short gray = (short) readShort();
        short pattern = (short) readShort();
        short fraction = (short) readShort();
        
        rec.setRecordType(green);
        rec.setFrtFlags(red);
        rec.setObjectKind(cyan);
        rec.setObjectContext(gray);
        rec.setFirstInstance(pattern);
        rec.setSecondInstance(fraction);
    }
    
    /**
     * Bounds are four 32-bit values, followed by a legend type byte, a spacing byte and 16-bit
     * flags. The nested 4133 block fills the legend's existing axis rather than a new one, so a
     * second text block overwrites the first.
     */
    protected void readChartLegend(ChartLegend output) throws IOException {
        int left = readInt();
        int top = readInt();
        int right = readInt();
        int bottom = readInt();

        byte any1 = (byte) readByte();
        byte any2 = (byte) readByte();

        short axisType = (short) readShort();
        
        output.getInfo().setLeft(left);
        output.getInfo().setTop(top);
        output.getInfo().setRight(right);
        output.getInfo().setBottom(bottom);
        output.getInfo().setLegendType(any1);
        output.getInfo().setSpacing(any2);
        output.getInfo().setFlags(axisType);

        readRecord();
        while (recordType != 4148) {
            switch (recordType) {
                case 4133:
                    // legend text
                    readAxis(output.getAxis());
                    break;
    
                case 4146:
                     ChartTextProperties txt = new ChartTextProperties(chart);
                     readTextProperties(txt);
                     output.setFrame(txt);
                    break;
                case 4175:
                    readPlotArea(output.getPosition());
                    break;
                default:
                    break;
            }
            readRecord();
        }
        
    }
    
    /**
     * A 16-bit gap, then the nested block's line format and fill. A later 4103 replaces the line
     * format, and 4106 refills the same fill record.
     */
    protected void readUpDownBars(ChartUpDownBars output) throws IOException {
        short gap = (short) readShort();
        output.getInfo().setGap(gap);

        readRecord();
        while (recordType != 4148) {
            switch (recordType) {
                case 4103:
                    output.setLineFormat(new LineFormatRecord());
                    readLineFormat(output.getLineFormat());
                    break;
                case 4106:
                    readSpFill(output.getSpFill());
                    break;
                default:
                    break;
            }
            readRecord();
        }
        
    }

    /**
     * Only 4117 blocks inside are read, and each fills the same ChartLegend, so a later one
     * overwrites the earlier fields.
     */
    protected void readLegend(Legend output) throws IOException {
        short docFlags = (short) readShort();
        
        output.getInfo().setFlags(docFlags);

        readRecord();
        while (recordType != 4148) {
            switch (recordType) {                 
                case 4117:
                    readChartLegend(output.getChartLegend());
                    break;
                default:
                    break;
            }
            readRecord();
        }
        
    }

    /**
     * Layout: two alignment bytes, a 16-bit background mode, a colour, four 32-bit values for the
     * rectangle, then flags, colour index, extended flags and rotation as 16-bit values. The
     * colour index is mapped together with the colour.
     */
    protected void readAxisData(AxisDataRecord rec) throws IOException {
        byte horizontal = (byte) readByte();
        byte vertical = (byte) readByte();
        short backgroundMode = (short) readShort();
        int color = readColor();
        int x = readInt();
        int y = readInt();
        int width = readInt();
        int height = readInt();
        short flags = (short) readShort();
        short colorTable = (short) readShort();
        short extendedFlags = (short) readShort();
        short rotation = (short) readShort();

        rec.setHorizontalAlignment(horizontal);
        rec.setVerticalAlignment(vertical);
        rec.setBackgroundMode(backgroundMode);
        rec.setColor(color);
        rec.setX(x);
        rec.setY(y);
        rec.setWidth(width);
        rec.setHeight(height);
        rec.setFlags(flags);
        rec.setColorIndex(mapFontIndex(color, colorTable));
        rec.setExtendedFlags(extendedFlags);
        rec.setRotation(rotation);
    }

    /**
     * Decodes the current record's axis data, then its nested block up to 4148. Series set blocks
     * 2128 and 2130 share one set created on first need; 2128 reads chart properties first, while
     * 2130 is passed as it is. When such a set runs to this block's end, continue hands the 4148
     * to the loop test.
     */
    protected void readAxis(Axis output) throws IOException {

        readAxisData(output.getData());
        
        readRecord();
        SeriesSet set = null;

        while (recordType != 4148) {
            switch (recordType) {
                case 2128:
                    if (set == null) {
                        set = new SeriesSet(chart);
                        output.setSeriesSet(set);
                    }
                    readSeriesSet(set, true);
                    if (recordType == 4148) {
                        // the set ended at the end of this block
                        continue;
                    }
                    break;
                case 2130: {
                    if (set == null) {
                        set = new SeriesSet(chart);
                        output.setSeriesSet(set);
                    }
                    readSeriesSet(set, false);
                    if (recordType == 4148) {
                        // the set ended at the end of this block
                        continue;
                    }
                    break;
                }
                case 4109:
                    SeriesNameRecord rec1 = new SeriesNameRecord();
                    readSeriesName(rec1);
                    output.setSeriesName(rec1);
                    break;
                case 4134:
                    AxisLinkRecord l = new AxisLinkRecord();
                    readAxisLink(l);
                    output.setAxisLink(l);
                    break;
                case 4135:
                    LayoutRecord plot = new LayoutRecord();
                    readLayout(plot);
                    output.setLayout(plot);
                    break;
                case 4146:
                    ChartTextProperties txt = new ChartTextProperties(chart);
                    readTextProperties(txt);
                    output.setTextProperties(txt);
                    break;
                case 4175:
                    output.setPosition(new PositionRecord());
                    readPlotArea(output.getPosition());
                    break;
                case 4176:
                    readAxisLabels(output);
                    break;
                case 4177:
                    readSeriesValues(output.getSeriesValues());
                    break;
                default:
                    break;
            }
            readRecord();
        }                
    }

    protected void readLegendLayout(LegendLayoutRecord rec) throws IOException {
        short left = (short) readShort();
        short top = (short) readShort();
        short width = (short) readShort();
        short height = (short) readShort();
        short shown1 = (short) readShort();
        short shown2 = (short) readShort();

        rec.setRecordType(left);
        rec.setFrtFlags(top);
        rec.setObjectKind(width);
        rec.setObjectContext(height);
        rec.setFirstInstance(shown1);
        rec.setSecondInstance(shown2);
    }


    /**
     * Reads one series (record 4099): six 16-bit counts, then its nested block. setCounts receives
     * the second and third values in swapped positions. Auxiliary series go through addTo; all
     * others are appended to the chart's series list, which gates the top-level series set
     * records.
     */
    protected void readChartGroupRecord() throws IOException {
        // basic format settings
        short dim1 = (short) readShort();
        short dim2 = (short) readShort();
        short dim3 = (short) readShort();
        short curX = (short) readShort();
        short curY = (short) readShort();
        short curZ = (short) readShort();

        ChartSeries group = new ChartSeries(chart);
        group.getSeriesInfo().setCounts(dim1, dim3, dim2, curX, curY, curZ);

        // read records until end of group has been encountered
        readRecord();

        while (recordType != 4148) {
            switch (recordType) {
                case 4102:
                    ChartAxisGroup axisSet = new ChartAxisGroup(chart);
                    readAxisGroup(axisSet);
                    // A point index of -1 (0xFFFF in the file) marks the whole series' format; any
                    // other index formats a single point.
                    if (axisSet.getFormatRecord().getPointIndex() == -1) {
                        group.setSeriesFormat(axisSet);
                    }else{
                        group.addPointFormat(axisSet);
                    }
                    break;
                case 4109:
                    SeriesNameRecord rec1 = new SeriesNameRecord();
                    readSeriesName(rec1);
                    group.setName(rec1);
                    break;
                case 4163:
                    DataTable table = new DataTable(chart);
                    readDataTable(table);
                    group.setDataTable(table);
                    break;
                case 4165:
                    readChartLink(group.getChartLink());
                    break;
                case 4170: 
                    ObjectPropertiesRecord op = new ObjectPropertiesRecord();
                    readObjectProperties(op);
                    group.setObjectProperties(op);
                    break;
                case 4171:
                    ScaleRecord scale = new ScaleRecord();
                    readScale(scale);
                    group.setScale(scale);
                    break;
                case 4177:
                    // Fills the title, values, categories or bubble reference of this series,
                    // chosen by the record's first byte.
                    readSeriesFormat(group);
                    break;
                case 4187:
                    ValueFormatRecord vf = new ValueFormatRecord();
                    readValueFormat(vf);
                    group.setValueFormat(vf);
                    break;
                default:
                    break;
            }
            readRecord();
        }

        // a trendline or error bars (SERPARENT) are kept apart from the chart's series
        if (group.isAuxiliary()) {
            group.addTo(chart);
            return;
        }
        chart.addSeries(group);
    }
    
    
    /**
     * Returns the same 0 to 65535 value that readShort already gives: 0xFFFF casts to -1, and
     * masking restores 65535.
     */
    private final int readUnsignedShort(){
        short a = (short) readShort();
        if (a < 0) {
            return a & 0xffff;
        }
        return a;
    }

    /**
     * A length of 0 reads nothing, not even the option byte, and returns an empty name.
     */
    private final String readOptionalString(final int length){
        if (length == 0) {
            return "";
        }
        return readFixedString(length);
    }

    
    public CalcDocument getDocument() {
        return document;
    }

    public Chart getChart() {
        return chart;
    }

    /**
     * Replaces the chart that the read* helpers fill; readChart creates a new one, so this matters
     * only for helpers called directly.
     */
    public void setChart(Chart chart) {
        this.chart = chart;
    }
    
    /**
     * Stores the OBJ id that setObjectId passes in; readChartRecords uses it as the sheet data
     * key.
     */
    public void setSheetIndex(int sheetIdx){
        objectId = sheetIdx;
    }
}
