package com.tf.cvcalc.ctrl.filter.chart;

import com.tf.cvcalc.base.text.FormatRun;
import com.tf.cvcalc.ctrl.filter.RecordReader;
import com.tf.cvcalc.ctrl.filter.RecordTables;
import com.tf.cvcalc.ctrl.filter.biff.escher.ChartEscherShape;
import com.tf.cvcalc.ctrl.formula.FormulaTokenWriter;
import com.tf.cvcalc.doc.ChartObject;
import com.tf.cvcalc.doc.Sheet;
import com.tf.cvcalc.doc.SheetRangeRef;
import com.tf.cvcalc.doc.Workbook;
import com.tf.cvcalc.doc.chart.Axis;
import com.tf.cvcalc.doc.chart.AxisGroup;
import com.tf.cvcalc.doc.chart.Chart;
import com.tf.cvcalc.doc.chart.ChartAxisGroup;
import com.tf.cvcalc.doc.chart.ChartAxisSettings;
import com.tf.cvcalc.doc.chart.ChartBorderStyle;
import com.tf.cvcalc.doc.chart.ChartDataSource;
import com.tf.cvcalc.doc.chart.ChartDocument;
import com.tf.cvcalc.doc.chart.ChartGroup;
import com.tf.cvcalc.doc.chart.ChartLegend;
import com.tf.cvcalc.doc.chart.ChartLineGroup;
import com.tf.cvcalc.doc.chart.ChartPlotArea;
import com.tf.cvcalc.doc.chart.ChartSeries;
import com.tf.cvcalc.doc.chart.ChartTextProperties;
import com.tf.cvcalc.doc.chart.ChartTrendline;
import com.tf.cvcalc.doc.chart.ChartUpDownBars;
import com.tf.cvcalc.doc.chart.DataValue;
import com.tf.cvcalc.doc.chart.Legend;
import com.tf.cvcalc.doc.chart.LegendEntry;
import com.tf.cvcalc.doc.chart.SeriesSet;
import com.tf.cvcalc.doc.chart.rec.AttachedLabelRecord;
import com.tf.cvcalc.doc.chart.rec.AxisRecord;
import com.tf.cvcalc.doc.chart.rec.BarShapeRecord;
import com.tf.cvcalc.doc.chart.rec.CategoryRangeRecord;
import com.tf.cvcalc.doc.chart.rec.Chart3DRecord;
import com.tf.cvcalc.doc.chart.rec.ChartFrameRecord;
import com.tf.cvcalc.doc.chart.rec.ChartPropsRecord;
import com.tf.cvcalc.doc.chart.rec.DataLabelContentsRecord;
import com.tf.cvcalc.doc.chart.rec.ErrorBarRecord;
import com.tf.cvcalc.doc.chart.rec.FontIndexRecord;
import com.tf.cvcalc.doc.chart.rec.FrameLayoutRecord;
import com.tf.cvcalc.doc.chart.rec.IntPairRecord;
import com.tf.cvcalc.doc.chart.rec.LineFormatRecord;
import com.tf.cvcalc.doc.chart.rec.LinkedDataRecord;
import com.tf.cvcalc.doc.chart.rec.MarkerRecord;
import com.tf.cvcalc.doc.chart.rec.NumberFormatRecord;
import com.tf.cvcalc.doc.chart.rec.ObjectDataRecord;
import com.tf.cvcalc.doc.chart.rec.ObjectLinkRecord;
import com.tf.cvcalc.doc.chart.rec.PictureFormatRecord;
import com.tf.cvcalc.doc.chart.rec.PositionRecord;
import com.tf.cvcalc.doc.chart.rec.SeriesFormatRecord;
import com.tf.cvcalc.doc.chart.rec.SeriesTextRecord;
import com.tf.cvcalc.doc.chart.rec.ShapePropsRecord;
import com.tf.cvcalc.doc.chart.rec.SheetPropsRecord;
import com.tf.cvcalc.doc.chart.rec.SpFillRecord;
import com.tf.cvcalc.doc.chart.rec.TextAlignmentRecord;
import com.tf.cvcalc.doc.chart.rec.TextRecord;
import com.tf.cvcalc.doc.chart.rec.TickRecord;
import com.tf.cvcalc.doc.chart.rec.TimeUnitRecord;
import com.tf.cvcalc.doc.chart.rec.TrendlineRec;
import com.tf.cvcalc.doc.chart.rec.ValueRangeRecord;
import com.tf.cvcalc.doc.chart.rec.charttype.AreaChartType;
import com.tf.cvcalc.doc.chart.rec.charttype.BarChartType;
import com.tf.cvcalc.doc.chart.rec.charttype.FilledRadarChartType;
import com.tf.cvcalc.doc.chart.rec.charttype.LineChartType;
import com.tf.cvcalc.doc.chart.rec.charttype.OfPieChartType;
import com.tf.cvcalc.doc.chart.rec.charttype.PieChartType;
import com.tf.cvcalc.doc.chart.rec.charttype.RadarChartType;
import com.tf.cvcalc.doc.chart.rec.charttype.ScatterChartRecord;
import com.tf.cvcalc.doc.chart.rec.charttype.SurfaceChartType;
import com.tf.common.debug.DebugLog;
import com.tf.common.debug.LogCategory;
import com.tf.drawing.ShapeContainer;
import com.tf.drawing.filter.DrawingPropertyUtils;
import com.tf.drawing.filter.DrawingRecordReader;
import com.tf.ole.compound.IStream;
import org.apache.poi.ddf.EscherRecord;

import java.io.IOException;
import java.util.Hashtable;
import java.util.Map;

public class ChartBiffReader extends RecordReader {
    private int groupIndex=0;

    private Workbook workbook;
    private Sheet document;
                
    /** reads formulas */
    private FormulaTokenWriter formulaParser;
    // Chart instance to be filled from a chart BIFF stream
    private Chart chart;    

    /** sheet data (sheet shapes, drawings etc.) by sheet index */
    private Map sheetDataMap;
	private int sheetIndex;
    private boolean isBiff5;
	
    public ChartBiffReader(Sheet document, Map sheetData, boolean is5){
        super();
        this.document = document;
        this.sheetDataMap = sheetData;
        this.isBiff5 = is5;
        this.workbook = document.getBook();
        recordData = new byte[is5 ? 2088 : 8228];
        formulaParser = new FormulaTokenWriter(document, is5);
    }
    
    protected void initStream(IStream stream, byte[] buffer) {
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
    	initStream(stream, buffer);
        try {
            // create the chart
            chart = new Chart();
            
            // read all appropriate chart records
            readChartRecords();
            
            // normalize axes settings
            ensureAxes();
			
        } catch (OutOfMemoryError er) {
            DebugLog.log(LogCategory.CALC, er.getMessage(), er);
        } catch (Exception ex) {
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
        AxisGroup axisGroup = new AxisGroup(chart);
        axisGroup.setType(axisType);
        axisGroup.setAxis(new Axis(chart, new TextRecord((short) 11088, (short) 0)));
        axisGroup.getAxis().setFont(new FontIndexRecord());
        return axisGroup;
    }

    protected short mapFontIndex(int fontId, int formatNumber) {
        short fontTable;
        
        if (isBiff5) {
            short index = (short) workbook.getPalette().findIndex(fontId);
            // fall back to the default index if the color is unknown
            fontTable = index != -1 ? index : (short) 39;
        } else {
            // convert to an index of our own table
            if (formatNumber >= 8) {
                formatNumber -= 8;
            }
            if (formatNumber >= RecordTables.FUNCTION_CODE_MAP_A.length || formatNumber < 0) {
                if (formatNumber != 69 && formatNumber != 71) {
                    formatNumber = 1;
                } else {
                    formatNumber = 0;
                }
            }
            fontTable = (short) RecordTables.FUNCTION_CODE_MAP_A[formatNumber];
        }

        return fontTable;
    }
    
    /** Some Biff values differ between Biff5 and Biff8 in meaning, this function maps them */
    protected short normalizeBiffValue(short value) {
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

    protected void readChartRecords() throws IOException { 
        ChartEscherReader chartEscherReader = null;
        ChartObject sheetData = null;
        // record 10 ends the chart
        while (recordType != 10) {            
            switch (recordType) {
                case 160:
                    readPairRecord(chart.getScale());
                    break;
                case 236:
                    // the chart shapes are created straight away
                    if ( chartEscherReader == null ) {
                        chartEscherReader = new ChartEscherReader(this); 
                    }
                    sheetData = (ChartObject) sheetDataMap.get(Integer.valueOf(sheetIndex));
                    ChartEscherShape chartEscherShape = ChartEscherReader.createEscherContainer(sheetData, workbook, recordData);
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
                case 4133: {
                    Axis axis = new Axis(chart);
                    readAxis(axis);
                    if (axis.getObjectLink() != null) {
                        switch (axis.getObjectLink().getLinkType()) {
                            case 1:
                                chart.setTitle(axis);
                                break;
                            case 4:
                                chart.addDataLabel(axis);
                                break;
                            default:
                                break;
                        }
                    }
                    break;
                }
                case 4146: {
                    ChartTextProperties chartProps = new ChartTextProperties(chart);
                    readTextProperties(chartProps);
                    chart.getChartArea().setFrame(chartProps);
                    break;
                }
                case 4161:
                    readLegendRecord();
                    break;
                case 4164:
                    readProtection(chart.getSheetProperties());
                    break;
                case 4166:
                    readGroupLink(chart);
                    break;
                case 4195: {
                    Legend legend = new Legend(chart);
                    readLegend(legend);
                    chart.setDataTable(legend);
                    break;
                }
                case 4196:
                    readIntPairRecord(chart.getPlotGrowth());
                    break;
                case 4197:
                    readGroupIndex();
                    break;
                default:
                    break;
            }
            // goto next record
            readRecord();
        }
    }
    
    protected void readPairRecord(IntPairRecord chartPoint) {
        short x = (short) readUShort();
        short y = (short) readUShort();

        chartPoint.setFirst(x);
        chartPoint.setSecond(y);
    }
    
    protected void readIntPairRecord(IntPairRecord chartPoint) {
        int x = readInt();
        int y = readInt();

        chartPoint.setFirst(x);
        chartPoint.setSecond(y);
    }

    protected void readLineFormat(LineFormatRecord lineFormat) {
        int color = readRgb();
        short lineStyle = (short) readUShort();
        short weight = (short) readUShort();
        short flags = (short) readUShort();
        short fontTable = (short) readUShort();
        
        lineFormat.setColor(color);
        if(isBiff5 && lineStyle == 5)
            lineStyle = 0;
        lineFormat.setPattern( lineStyle );
        lineFormat.setVisible( lineStyle != 5 );
        lineFormat.setWeight( weight);
        lineFormat.setAuto( (flags & 0x01) != 0 );
        lineFormat.setColorIndex( mapFontIndex(color, fontTable) );
    }

    protected void readSpFill(SpFillRecord spFill) {
        int startColor = readRgb();
        int endColor = readRgb();
        short fillStyle = (short) readUShort();
        short hatchOrBitmap = (short) readUShort();
        short patternColorTab = (short) readUShort();
        short bkColorTab = (short) readUShort(); 
        
        spFill.setForegroundColor(startColor);
        spFill.setBackgroundColor(endColor);
        spFill.setPattern(normalizeBiffValue(fillStyle));
        spFill.setAuto((hatchOrBitmap & 0x01) != 0);
        spFill.setInvert((hatchOrBitmap & 0x02) != 0);
        spFill.setForegroundIndex(mapFontIndex(startColor, patternColorTab) );
        spFill.setBackgroundIndex(mapFontIndex(endColor, bkColorTab) );
    }
    
    protected void readShapeData(ShapePropsRecord sprops, ObjectDataRecord obj) throws IOException {
        byte[] shapeData = obj.getData();
        EscherRecord shape  = new DrawingRecordReader(shapeData).read();
        Hashtable map = new Hashtable();
        DrawingPropertyUtils.collectProperties(shape, map);
        
        ShapeContainer container = new ShapeContainer();
        for (Object key : map.keySet()) {
            container.setProperty(key, map.get(key));
        }
        container.setContainer(document);
        
        sprops.setShapeContainer(container);
    }

    protected void readSeriesValues(LinkedDataRecord series){
        byte cat = (byte) readUByte();
        byte value = (byte) readUByte();
        short any1 = (short) readUShort();
        short any2 = (short) readUShort();
        short flags = (short) peekUShort(offset);

        //parse formula
        byte[] parsedFormula = formulaParser.parseFormula(recordData, offset,
            recordLength);
        if (flags == 0 || parsedFormula == null) {
            parsedFormula = null;
        }

        series.setRole(cat);
        series.setKind(value);
        series.setFormat(any2);
        series.setLength(flags);
        series.setData(parsedFormula);
        series.setText(readReferenceText());
    }

    protected void readSeriesFormat(ChartSeries important) {
        LinkedDataRecord reference = new LinkedDataRecord(LinkedDataRecord.ROLE_TITLE);
        readSeriesValues(reference);

        switch (reference.getRole()) {
            case 0:
                important.setTitleRef(reference);
                break;
            case 1:
                important.setValueRef(reference);
                break;
            case 2:
                important.setCategoryRef(reference);
                break;
            case 3:
                important.setBubbleSizeRef(reference);
                break;
            default:
                break;
        }
    }

    /**
     * The text of the BIFF8 formula at the current position (its length first) when it is a reference, such
     * as Sheet1!$B$2:$B$5: cell and area references, 3-D or not, and their unions; null for other formulas.
     */
    protected String readReferenceText() {
        if (isBiff5) {
            return null;
        }
        int pos = offset + 2;
        int end = pos + peekUShort(offset);
        java.util.ArrayDeque<String> refs = new java.util.ArrayDeque<String>();
        while (pos < end) {
            int token = recordData[pos++] & 0xFF;
            String sheetName = "";
            switch (token < 0x20 ? token : token & 0x1F | 0x20) {
                case 0x10: // union
                    String second = refs.pop();
                    refs.push(refs.pop() + "," + second);
                    continue;
                case 0x15: // parentheses
                    refs.push("(" + refs.pop() + ")");
                    continue;
                case 0x29: // the length of a reference expression that follows
                    pos += 2;
                    continue;
                case 0x3A:
                case 0x3B:
                    sheetName = sheetName(peekUShort(pos));
                    if (sheetName == null) {
                        return null;
                    }
                    pos += 2;
                    // fall through
                case 0x24:
                case 0x25:
                    boolean area = (token & 0x1F) == 0x1B || (token & 0x1F) == 0x05;
                    int row1 = peekUShort(pos);
                    int row2 = area ? peekUShort(pos + 2) : row1;
                    pos += area ? 4 : 2;
                    int col1 = peekUShort(pos);
                    int col2 = area ? peekUShort(pos + 2) : col1;
                    pos += area ? 4 : 2;
                    String ref = sheetName + cellText(row1, col1);
                    refs.push(area ? ref + ":" + cellText(row2, col2) : ref);
                    continue;
                default:
                    return null;
            }
        }
        return refs.size() == 1 ? refs.pop() : null;
    }

    /** The name of the sheet of an EXTERNSHEET index, quoted where it needs to be, and "!"; null if unknown. */
    private String sheetName(int externSheetIndex) {
        if (externSheetIndex >= workbook.getSheetRefTable().size()) {
            return null;
        }
        SheetRangeRef ref = workbook.getSheetRefTable().getRef(externSheetIndex);
        if (ref.getBookIndex() != workbook.getExternalBooks().getInternalBookIndex()
                || ref.getSheetIndex() >= workbook.getSheetCount()) {
            return null;
        }
        String name = workbook.getSheet(ref.getSheetIndex()).getName();
        return (name.matches("[A-Za-z_][A-Za-z0-9_.]*") ? name : "'" + name.replace("'", "''") + "'") + "!";
    }

    /** A cell as A1 text; the column word holds the relative flags of the row (bit 15) and column (bit 14). */
    private static String cellText(int row, int column) {
        String name = "";
        for (int c = (column & 0xFF) + 1; c > 0; c = (c - 1) / 26) {
            name = (char) ('A' + (c - 1) % 26) + name;
        }
        return ((column & 0x4000) == 0 ? "$" : "") + name + ((column & 0x8000) == 0 ? "$" : "") + (row + 1);
    }

    protected void readSeriesName(SeriesTextRecord name) {
        readUShort();
        String title = isBiff5 ? readUnicodeChars(readUShort()) : readUnicodeString();
        
        name.setText(title);         
    }

    protected void readChartLink(ChartSeries series) {
        series.setChartGroupIndex((short) readUShort());
    }
    
    /** Reads the one-based index of the series that a trendline or error bars belong to. */
    protected short readObjectProperties() {
        return (short) readUShort();
    }

    protected void readValueFormat(ErrorBarRecord value) {
        byte flags = (byte) readUByte();
        byte length = (byte) readUByte();
        boolean sourceLinked = (byte) readUByte() == 1;
        skip(1);
        double multiplier = readDouble();
        short formulaID = (short) readUShort();

        value.setType(flags);
        value.setSource(length);
        value.setTeeTop(sourceLinked);
        value.setValue(multiplier);
        value.setCount(formulaID);
    }

    protected void readScale(TrendlineRec rec) {
        byte flags = (byte) readUByte();
        byte base = (byte) readUByte();
        double crossValue = Double.NaN;
        try {
            crossValue = readDouble();
        }catch ( NumberFormatException nfEx) {
            // an unreadable value stays NaN
        }
        boolean reversed = (byte) readUByte() == 1;
        boolean valueCross= (byte) readUByte() == 1;
        double minimum = readDouble();
        double maximum = readDouble();
                
        rec.setType(flags);
        rec.setOrder(base);
        rec.setIntercept(crossValue);
        rec.setShowEquation(reversed);
        rec.setShowRSquared(valueCross);
        rec.setForward(minimum);
        rec.setBackward(maximum);
    }
    
    
    protected void readProtection(SheetPropsRecord protection) {
        short protectionFlags = (short) readUShort();
        byte flags = (byte) readUByte();

        protection.setManualSeriesAllocation((protectionFlags & 0x01) != 0);
        protection.setPlotVisibleOnly((protectionFlags & 0x02) != 0);
        protection.setEmptyCellMode(flags);
    }

    protected void readPlotArea(PositionRecord rec) {
        short any1 = (short) readUShort();
        short any2 = (short) readUShort();
        int x1 = readInt();
        int y1 = readInt();
        int x2 = readInt();
        int y2 = readInt();

        rec.setTopLeftMode(any1);
        rec.setBottomRightMode(any2);
        rec.setX(x1);
        rec.setY(y1);
        rec.setWidth(x2);
        rec.setHeight(y2);
    }   

    
    protected void readAxisLink(FontIndexRecord axis) {
        short axisType = (short) readUShort();
        
        // stored values above 4 are shifted by one
        if (axisType > 4) {
            axisType--;
        }

        axis.setFontIndex( axisType);
    }
    
    protected void readAxisLabels(Axis axis) {
        short count = (short) readUShort();
        FormatRun[] bottomTab = new FormatRun[Math.max(count - 1, 0)];
        for (short i = 0; i < count - 1; ++i) {
            int sPos = readUShort();
            int len = readUShort();

            if (len > 4) {
                len--;
            }

            bottomTab[i] = new FormatRun((short) sPos, (short) len);
        }
        
        // skip the rest of the record after this array
        skip(4);
        
        axis.setFormatRuns(bottomTab);
    }

    protected void readLayout(ObjectLinkRecord rec) {
        short x = (short) readUShort();
        short y = (short) readUShort();
        short width = (short) readUShort();

        rec.setLinkType(x);
        rec.setSeriesIndex(y);
        rec.setPointIndex(width);
    }   
    
    protected void readSeriesFormatIndex(BarShapeRecord format) {
        short shape = (short) readUShort();
        format.setRound((shape & 0xFF) == 1);
        format.setTaper((byte) (shape >> 8));
    }    

    protected void readGridlines(CategoryRangeRecord gridlines) {
        short major = (short) readUShort();
        short minor = (short) readUShort();
        short substitute1 = (short) readUShort();
        short substitute2 = (short) readUShort();

        gridlines.setCrossingPoint(major);
        gridlines.setLabelFrequency(minor);
        gridlines.setTickFrequency(substitute1);
        gridlines.setCrossBetween((substitute2 & 0x01) != 0);
        gridlines.setMaxCross((substitute2 & 0x02) != 0);
        gridlines.setReversed((substitute2 & 0x04) != 0);
    }   
    
    protected void readTimeUnit(TimeUnitRecord rec) {
        int minimum = readUnsignedShort();
        int maximum = readUnsignedShort();
        int majorValue = readUnsignedShort();
        short majorUnit = (short) readUShort();
        int minorValue = readUnsignedShort();
        short minorUnit = (short) readUShort();
        short baseUnit = (short) readUShort();
        int crossDate = readUnsignedShort();
        short flags = (short) readUShort();

        rec.setMinimum(minimum);
        rec.setMaximum(maximum);
        rec.setMajorValue(majorValue);
        rec.setMajorUnit(majorUnit);
        rec.setMinorValue(minorValue);
        rec.setMinorUnit(minorUnit);
        rec.setBaseUnit(baseUnit);
        rec.setCrossDate(crossDate);
        rec.setAutoMinimum((flags & 0x01) != 0);
        rec.setAutoMaximum((flags & 0x02) != 0);
        rec.setAutoMajor((flags & 0x04) != 0);
        rec.setAutoMinor((flags & 0x08) != 0);
        rec.setDateAxis((flags & 0x10) != 0);
        rec.setAutoBase((flags & 0x20) != 0);
        rec.setAutoCrossDate((flags & 0x40) != 0);
    }   
    
    protected void readGroupLink(Chart chart) {
        chart.setAxesUsed((short) readUShort());
    }

    protected short readShortValue() {
        return (short) readUShort();
    }
    
    protected void readBarFormat(TickRecord rec) {
        byte parent = (byte) readUByte();
        byte base = (byte) readUByte();
        byte flags = (byte) readUByte();
        byte overlap = (byte) readUByte();
        int color = readRgb();
        skip(16);
        short fillBitmask = (short) readUShort();
        short fontTable = (short) readUShort();
        short lineWeight = (short) readUShort();

        rec.setMajorTick(parent);
        rec.setMinorTick(base);
        rec.setLabelPosition(flags);
        rec.setBackgroundMode(overlap);

        rec.setAutoColor((fillBitmask & 0x01) != 0);
        rec.setColorIndex( mapFontIndex(color,fontTable));
        rec.setRotation(lineWeight);

    }
    
    protected void readValueRange(ValueRangeRecord rec) {
        double min = readDouble();
        double max = readDouble();
        double majorDivisors = readDouble();
        double minorDivisors = readDouble();
        double crossingValue = readDouble();
        short flags = (short) readUShort();
        
        rec.setMinimum(min);
        rec.setMaximum(max);
        rec.setMajorUnit(majorDivisors);
        rec.setMinorUnit(minorDivisors);
        rec.setCrossValue(crossingValue);
        rec.setAutoMinimum((flags & 0x01) != 0);
        rec.setAutoMaximum((flags & 0x02) != 0);
        rec.setAutoMajorUnit((flags & 0x04) != 0);
        rec.setAutoMinorUnit((flags & 0x08) != 0);
        rec.setAutoCrossValue((flags & 0x10) != 0);
        rec.setLogScale((flags & 0x20) != 0);
        rec.setReversed((flags & 0x40) != 0);
        rec.setMaxCross((flags & 0x80) != 0);
    }
    
    protected NumberFormatRecord readSeriesIndex() {
        return new NumberFormatRecord((short) readUShort());
    }
    
    
    protected void readBarChartType(BarChartType rec) {
        short overlap = (short) readUShort();
        short space = (short) readUShort();
        short category = (short) readUShort();

        rec.setOverlap(overlap);
        rec.setGapWidth(space);
        rec.setHorizontal((category & 0x01) != 0);
        rec.setStacked((category & 0x02) != 0);
        rec.setPercent((category & 0x04) != 0);
    }
    
    protected void readLineChartType(LineChartType rec) {
        short flags = (short) readUShort();
        rec.setStacked((flags & 0x01) != 0);
        rec.setPercent((flags & 0x02) != 0);
    }
    
    protected void readDefaultChartType(PieChartType rec) {
        short id = (short) readUShort();
        short groupCount = (short) readUShort();
        readUShort();

        rec.setFirstSliceAngle( id);
        rec.setHoleSize(groupCount);
    }
        
    
    protected void readBubbleChartType(OfPieChartType rec) {
        byte diameterMode = (byte) readUByte();
        boolean negativeSizes  = (byte) readUByte()  == 0 ? false : true;
        short labels = (short) readUShort();
        short sizeLegends = (short) readUShort();
        short density = (short) readUShort();
        short showNegatives = (short) readUShort();
        short borderStyle = (short) readUShort();
        double width = readDouble();
        short flags = (short) readUShort();

        rec.setOfPieType(diameterMode);
        rec.setSplitType((byte) labels);
        rec.setSplitPosition(sizeLegends);
        rec.setSplitPercent(density);
        rec.setSecondPieSize(showNegatives);
        rec.setGapWidth(borderStyle);
        rec.setSplitValue(width);
    }
    
    protected byte[] readRawBytesRecord() {
        short len = (short) readUShort();
        byte[] raw = new byte[Math.max(len, 0)];
        
        String dataStr = "";
        String hexDataStr = "";
        for(short i = 0; i < len; ++i) {
            raw[i] = (byte) readUByte();
            dataStr += raw[i] + " ";
            hexDataStr += Integer.toHexString(raw[i])+" ";
        }
        return raw;
    }
    
    protected void readAreaChartType(AreaChartType rec) {
        short flags = (short) readUShort();
        rec.setStacked((flags & 0x01) != 0);
        rec.setPercent((flags & 0x02) != 0);
    }

    protected void readRadarChartType(RadarChartType rec) {
        rec.setShowAxisLabels((readUShort() & 0x01) != 0);
    }

    protected void readSurfaceChartType(SurfaceChartType rec) {
        rec.setWireframe((readUShort() & 0x01) == 0);
    }

    protected void readPieChartType(ScatterChartRecord rec) {
        short rotation = (short) readUShort();
        short escapement = (short) readUShort();
        short separation = (short) readUShort();
        
        rec.setBubbleScale(rotation);
        rec.setSizeRepresents(escapement);
        rec.setBubble((separation & 0x01) != 0);
        rec.setShowNegBubbles((separation & 0x02) != 0);
    }    

    protected void readChartTypeParams(Chart3DRecord rec) {
        short sizeIndex = (short) readUShort();
        short style = (short) readUShort();
        short startAngle = (short) readUShort();
        short projectionHeight = (short) readUShort();
        short holeSize = (short) readUShort();

        short firstSliceAngle = (short) readUShort();
        short radarStyle = (short) readUShort();
        
        rec.setRotation(sizeIndex);
        rec.setElevation(style);
        rec.setDistance(startAngle);
        rec.setHeightPercent(projectionHeight);
        rec.setDepthPercent(holeSize);
        rec.setGapDepth(firstSliceAngle);
        rec.setRightAngleAxes((radarStyle & 0x01) == 0);
        rec.setClustered((radarStyle & 0x02) != 0);
        rec.setAutoScaling((radarStyle & 0x04) != 0);
    }
    
    protected void readAxisRecord(AxisRecord rec) {
        rec.setValue((short) readUShort());
    }
    
    protected void readInvertIfNegative(SeriesFormatRecord rec) {
        short flags = (short) readUShort();
        rec.setSmooth((flags & 0x01) != 0);
        rec.setBubbles3D((flags & 0x02) != 0);
    }
    
    
    protected void readMarker(MarkerRecord marker) {
        int fg = readRgb();
        int bg = readRgb();
        short markerType = (short) readUShort();    
        short polySides = (short) readUShort();    
        short fgTable = (short) readUShort();
        short bgTable = (short) readUShort();
        int size = readInt();
        
        marker.setForeground(fg);
        marker.setBackground(bg);
        marker.setMarkerType(markerType);
        marker.setAuto((polySides & 0x01) != 0);
        marker.setHideInterior((polySides & 0x10) != 0);
        marker.setHideBorder((polySides & 0x20) != 0);
        marker.setForegroundIndex( mapFontIndex(fg, fgTable) );
        marker.setBackgroundIndex( mapFontIndex(bg, bgTable) );
        marker.setSize( size );        
    }
    
    protected void readChartTypeIndex(AttachedLabelRecord rec) {
        rec.setFlags((short) readUShort());
    }    
        
    
    protected ChartLineGroup readSeriesGroup() {
        short type = (short) readUShort();
        LineFormatRecord lineFormat = new LineFormatRecord();
        readLineFormat(lineFormat);
        
        return new ChartLineGroup(type, lineFormat);
    }

    protected short[] readCategories() {
        short count = (short) readUShort();
        short[] trash = new short[Math.max(count, 0)];
        for (short i = 0; i < count; ++i) {
            trash[i] = (short) readUShort();
        }

        return trash;
    }

    protected void readSeriesDefinition() throws IOException {
        int c0 = readInt();
        int c1 = readInt();
        
        short r0 = (short) readUShort();
        short r1 = (short) readUShort();
        
        // the last field is not used
        readUShort();
        chart.setDataSource(new ChartDataSource(r0, c0, r1 - 1, c1 - 1));
    }

    protected void readGroupIndex() throws IOException {
        groupIndex = (short) readUShort();
    }
    
    protected void readBubbleValues() throws IOException {
        short reference = (short) readUShort();
        short dimension = (short) readUShort();
        short pointCount = (short) readUShort();
        double data = readDouble();
        
        if (chart.getDataSource() != null && groupIndex <= 3) {
            chart.getDataSource().setEntry((byte) groupIndex, reference, dimension, new DataValue(data, pointCount));
        }
    }
    
    protected void readSeriesText() throws IOException {
        short reference = (short) readUShort();
        short dimension = (short) readUShort();
        short pointCount = (short) readUShort();
        String data = isBiff5 ? readString(readUShort()) : readUnicodeChars(readUShort());
        
        if (chart.getDataSource() != null && groupIndex <= 3) {
            chart.getDataSource().setEntry((byte) groupIndex, reference, dimension, new DataValue(data));
        }
    }

    protected void readDataPoint(ChartFrameRecord rec) throws IOException {
        short num10 = (short) readUShort();
        short index = (short) readUShort();

        rec.setBorderType(num10);
        rec.setShadow(num10 == 4);
        rec.setAutoSize((index & 0x01) != 0);
        rec.setAutoPosition((index & 0x02) != 0);
    }

    protected void readTextProperties(ChartTextProperties textProps) throws IOException {
        ChartFrameRecord frameRecord = new ChartFrameRecord();
        readDataPoint(frameRecord);
        textProps.setChartFrame(frameRecord);
        
        ObjectDataRecord obj = null;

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
                    textProps.setLineFormat(line);
                    break;

                case 4106:
                    SpFillRecord fill = new SpFillRecord();
                    readSpFill(fill);
                    textProps.setAreaFormat(fill);
                    break;

                case 4156:
                    PictureFormatRecord frame = new PictureFormatRecord();
                    readChartFrame(frame);
                    textProps.setPictureFormat(frame);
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
    
    protected void readAxisGroup(ChartAxisGroup axisGroup) throws IOException {
        short unknown0 = (short) readUShort();
        short unknown1 = (short) readUShort();
        short unknown2 = (short) readUShort();
        short unknown3 = (short) readUShort();
        ObjectDataRecord obj = null;
        
        axisGroup.getDataFormatRecord().setPointIndex(unknown0);
        axisGroup.getDataFormatRecord().setSeriesIndex(unknown1);
        axisGroup.getDataFormatRecord().setSeriesOrder(unknown2);
        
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
                    axisGroup.setAreaFormat(spfill);
                    break;

                case 4107:
                    AxisRecord type = new AxisRecord();
                    readAxisRecord(type);
                    axisGroup.setAxisRecord(type);
                    break;

                case 4108:
                    AttachedLabelRecord index = new AttachedLabelRecord();
                    readChartTypeIndex(index);
                    axisGroup.setAttachedLabel(index);
                    break;

                case 4156:
                    PictureFormatRecord frame = new PictureFormatRecord();
                    readChartFrame(frame);
                    axisGroup.setPictureFormat(frame);
                    break;
                                        
                case 4189:
                    SeriesFormatRecord inn = new SeriesFormatRecord();
                    readInvertIfNegative(inn);
                    axisGroup.setSeriesFormat(inn);
                    break;

                case 4191:
                    BarShapeRecord shape = new BarShapeRecord();
                    readSeriesFormatIndex(shape);
                    axisGroup.setBarShape(shape);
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

    
    protected void readChartFrame(PictureFormatRecord frame) throws IOException {
        short border = (short) readUShort();
        short backColor = (short) readUShort();
        short lineProps = (short) readUShort();
        
        double frameSize = readDouble();
        
        frame.setPictureType(border);
        frame.setFlags(lineProps);
        frame.setScale(frameSize);
        
        // skip the nested records
        readRecord();
        while (recordType != 4148) {
            readRecord();
        }
                
    }
    
    protected void readTypeRecord(AxisGroup typeRec) throws IOException {
        typeRec.setType((short) readUShort());
    }

    protected void readChartAxisGroup(Chart chart) throws IOException {
        AxisGroup axisGroup = new AxisGroup(chart);
        
        readTypeRecord(axisGroup);
        
        readRecord();
        axisGroup.setAxis(new Axis(chart));
        readAxis(axisGroup.getAxis());

        switch(axisGroup.getType()){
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

    protected void readChartGroupAxis(ChartGroup group) throws IOException {
        AxisGroup axisGroup = new AxisGroup(chart);
        
        readTypeRecord(axisGroup);
        
        readRecord();
        axisGroup.setAxis(new Axis(chart));
        readAxis(axisGroup.getAxis());

        switch(axisGroup.getType()){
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

    
    protected void readDataTable(LegendEntry table) throws IOException {
        short flags = (short) readUShort();
        short fonts = (short) readUShort();
        
        table.getLegendRecord().setPointIndex(flags);
        table.getLegendRecord().setDeleted((fonts & 0x01) != 0);
        table.getLegendRecord().setLabel((fonts & 0x02) != 0);
        
        readRecord();
        while (recordType != 4148) {
            switch (recordType) {
                
                case 4133:
                    Axis axis = new Axis(chart);
                    readAxis(axis);
                    table.setText(axis);
                    break;

                default:
                    break;
            }        
            readRecord();
        }
    }
    
    protected void readLegendRecord() throws IOException {
        short flags = (short) readUShort();
        int left = readInt();
        int top = readInt();
        int right = readInt();
        int bottom = readInt();

        ChartDocument doc = new ChartDocument(chart);
        doc.getAxisGroupRecord().setIndex(flags);
        doc.getAxisGroupRecord().setX(left);
        doc.getAxisGroupRecord().setY(top);
        doc.getAxisGroupRecord().setWidth(right);
        doc.getAxisGroupRecord().setHeight(bottom);

        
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
                    if (axis.getObjectLink() != null) {
                        switch (axis.getObjectLink().getLinkType()) {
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
                    doc.setPlotArea(textProps);
                    break;

                case 4175:
                    readPlotArea(doc.getPosition());
                    break;

                default:
                    break;
            }        
            readRecord();
        }        
        
        chart.addAxisGroup(doc);
    }

    protected void readChartDocumentType(ChartDocument doc) throws IOException {
        short type = (short) readUShort();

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
    
    protected void readFullChartType(short type, ChartDocument doc) throws IOException {
        
        readRecord();

        CategoryRangeRecord majorGrids = null;
        TimeUnitRecord timeScale = null;
        NumberFormatRecord indexRec = null;
        TickRecord barFormat = null;        
        FontIndexRecord axisLink = null;
        ChartBorderStyle outline0 = null;
        ChartBorderStyle outline1 = null;
        ChartBorderStyle outline2 = null;
        ChartBorderStyle outline3 = null;
        SpFillRecord backDrop = null;        
        ObjectDataRecord obj = null;
        PictureFormatRecord frame = null;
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
                    FrameLayoutRecord layout = new FrameLayoutRecord();
                    readFrameLayout(layout);
                    plotArea.setLegendLayout(layout);
                    break;
                }

                case 2134: {                    
                    if (plotArea == null) {
                        plotArea = new ChartPlotArea(chart);
                    }
                    FrameLayoutRecord pie = new FrameLayoutRecord();
                    readFrameLayout(pie);
                    plotArea.setPieFormat(pie);
                    break;
                }

                case 4106:
                    backDrop = new SpFillRecord();
                    readSpFill(backDrop);
                    break;

                case 4126:
                    barFormat = new TickRecord();
                    readBarFormat(barFormat);
                    break;

                case 4127:
                    rangeRec = new ValueRangeRecord();
                    readValueRange(rangeRec);
                    break;

                case 4128:
                    majorGrids = new CategoryRangeRecord();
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
                        case 3:
                            outline3 = new ChartBorderStyle(outlineType, format);
                            break;
                        default:
                            break;
                    }
                    break;

                case 4134:
                    axisLink = new FontIndexRecord();
                    readAxisLink(axisLink);
                    break;

                case 4156:
                    frame = new PictureFormatRecord();
                    readChartFrame(frame);
                    break;

                case 4174:
                    indexRec = readSeriesIndex();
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
        
        if (obj != null) {            
            shapeProps = new ShapePropsRecord();
            readShapeData(shapeProps, obj);
        }

        ChartAxisSettings axis = new ChartAxisSettings(chart, type, majorGrids, timeScale);
        axis.setValueRange(rangeRec);
        axis.setPlotArea(plotArea);
        setAxisSettings(doc, axis, indexRec, barFormat, axisLink, outline0, outline1, outline2, outline3, backDrop,
                shapeProps, frame);
    }   

    /**
     * Puts an axis into its axis group by its type (0 category, 1 value, 2 series axis), with its number
     * format, ticks, font, lines (the axis line, major and minor gridlines and the walls' border), area and
     * picture.
     */
    private void setAxisSettings(ChartDocument doc, ChartAxisSettings axis, NumberFormatRecord numberFormat,
            TickRecord tick, FontIndexRecord font, ChartBorderStyle axisLine, ChartBorderStyle majorGridlines,
            ChartBorderStyle minorGridlines, ChartBorderStyle border, SpFillRecord area, ShapePropsRecord shapeProps,
            PictureFormatRecord picture) {
        axis.setNumberFormat(numberFormat);
        axis.setTick(tick);
        axis.setFont(font);
        axis.setAxisLine(axisLine);
        axis.setMajorGridlines(majorGridlines);
        axis.setMinorGridlines(minorGridlines);
        axis.setBorder(border);
        axis.setAreaFormat(area);
        axis.setShapeProps(shapeProps);
        axis.setPictureFormat(picture);
        switch (axis.getAxisType()) {
            case 0:
                doc.setCategoryAxis(axis);
                break;
            case 1:
                doc.setValueAxis(axis);
                break;
            default:
                doc.setSeriesAxis(axis);
                break;
        }
    }

    /** copies the data of the current record */
    protected byte[] copyRecordData() {
        byte[] tmp = new byte[recordLength];
        System.arraycopy(recordData,4,tmp,0,tmp.length);
        return tmp;
    }

    /** copies <code>len</code> bytes from the current position */
    protected byte[] copyBytes(short len) {
        int available = Math.min(recordLength + 4, recordData.length) - offset;
        int count = Math.max(0, Math.min(len, available));
        byte[] tmp = new byte[count];
        System.arraycopy(recordData,offset,tmp,0,count);
        return tmp;
    }
    
    protected void readReducedChartType(short type, ChartDocument doc) throws IOException {
        
        readRecord();

        ValueRangeRecord rangeRec= null;
        NumberFormatRecord indexRec = null;

        TickRecord barFormat = null;        
        FontIndexRecord axisLink = null;

        ChartBorderStyle outline0 = null;
        ChartBorderStyle outline1 = null;
        ChartBorderStyle outline2 = null;
        ChartBorderStyle outline3 = null;
        
        SpFillRecord backDrop = null;        

        ObjectDataRecord obj = null;

        ShapePropsRecord shapeProps = null;
        PictureFormatRecord frame = null;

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
                    barFormat = new TickRecord();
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
                    axisLink = new FontIndexRecord();
                    readAxisLink(axisLink);
                    break;

                case 4156:
                    frame = new PictureFormatRecord();
                    readChartFrame(frame);
                    break;

                case 4174:
                    indexRec = readSeriesIndex();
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

        ChartAxisSettings axis = new ChartAxisSettings(chart, type);
        axis.setValueRange(rangeRec);
        setAxisSettings(doc, axis, indexRec, barFormat, axisLink, outline0, outline1, outline2, outline3, backDrop,
                shapeProps, frame);
    }   

    protected void readMinimalChartType(short type, ChartDocument doc) throws IOException {
        
        readRecord();

        CategoryRangeRecord majorGrids = null;
        NumberFormatRecord indexRec = null;
        TickRecord barFormat = null;        
        FontIndexRecord axisLink = null;
        ChartBorderStyle outline0 = null;
        ChartBorderStyle outline1 = null;
        ChartBorderStyle outline2 = null;

        while (recordType != 4148) {
            
            switch (recordType) {

                case 4126:
                    barFormat = new TickRecord();
                    readBarFormat(barFormat);
                    break;

                case 4128:
                    majorGrids = new CategoryRangeRecord();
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
                    axisLink = new FontIndexRecord();
                    readAxisLink(axisLink);
                    break;                                        

                case 4174:
                    indexRec = readSeriesIndex();
                    break;

                default:
                    break;
            }        
            readRecord();
        }
        
        setAxisSettings(doc, new ChartAxisSettings(chart, type, majorGrids, null), indexRec, barFormat, axisLink,
                outline0, outline1, outline2, null, null, null, null);
    }   
    
    protected void readChartGroup(ChartDocument doc) throws IOException {
        skip(16);  // skip 16 bytes
        short chartType = (short) readUShort();        
        short groupIndex = (short) readUShort();
        boolean flag3d = false;

        ChartGroup group = new ChartGroup(chart);
        group.getChartFormat().setVaryColors((chartType & 0x01) != 0);
        group.getChartFormat().setDrawingOrder(groupIndex);
        SeriesSet seriesSet = null;

        doc.addChartGroup(group);

        readRecord();
        while (recordType != 4148) {
            
            switch (recordType) {
                
                case 4154:
                    Chart3DRecord param = new Chart3DRecord();
                    readChartTypeParams(param);
                    group.setChart3D(param);
                    break;
                    
                case 4119:
                    BarChartType barRec = new BarChartType();
                    readBarChartType(barRec);
                    group.setChartType(barRec);
                    break;

                case 4123:
                    ScatterChartRecord pieRec = new ScatterChartRecord();
                    readPieChartType(pieRec);
                    group.setChartType(pieRec);
                    break;

                case 4122:
                    AreaChartType areaRec = new AreaChartType();
                    readAreaChartType(areaRec);
                    group.setChartType(areaRec);
                    break;

                case 4121:
                    PieChartType scatterRec = new PieChartType();
                    readDefaultChartType(scatterRec);
                    group.setChartType(scatterRec);
                    break;

                case 4120:
                    LineChartType lineRec = new LineChartType();
                    readLineChartType(lineRec);
                    group.setChartType(lineRec);
                    break;

                case 4159:
                    SurfaceChartType surf = new SurfaceChartType();
                    readSurfaceChartType(surf);
                    group.setChartType(surf);
                    break;

                case 4160:
                    RadarChartType radar = new FilledRadarChartType();
                    readRadarChartType(radar);
                    group.setChartType(radar);
                    break;

                case 4199:
                    byte[] raw = readRawBytesRecord();
                    if (group.getChartType() instanceof OfPieChartType) {
                        ((OfPieChartType) group.getChartType()).setCustomSplit(raw);
                    }
                    break;

                case 4158:
                    RadarChartType stockType = new RadarChartType();
                    readRadarChartType(stockType);
                    group.setChartType(stockType);
                    break;

                case 4193:
                    OfPieChartType bubbleType = new OfPieChartType();
                    readBubbleChartType(bubbleType);
                    group.setChartType(bubbleType);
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
             
                case 2128:
                    if (seriesSet == null) {
                        seriesSet = new SeriesSet(chart);
                        group.addSeriesSet(seriesSet);
                    }
                    readSeriesSet(seriesSet, true);
                    break;

                case 4102:
                    ChartAxisGroup axisGroup = new ChartAxisGroup(chart);
                    readAxisGroup(axisGroup);
                    
                    // the default format of the group's series
                    group.setAxisGroup(axisGroup);

                    break;
                    
                case 4124:
                    ChartLineGroup li = readSeriesGroup();
                    switch (li.getType()) {
                        case 0:
                            group.setDropLines(li);
                            break;
                        case 1:
                            group.setHiLowLines(li);
                            break;
                        case 2:
                            group.setSeriesLines(li);
                            break;
                        default:
                            break;
                    }
                    break;
                case 4118:
                    group.setSeriesIndexes(readCategories());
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
        
        // without a range record, add a default one for the group type
        if ( doc.getCategoryAxis() != null ) {
            if ( doc.getCategoryAxis().getValueRange() == null && doc.getCategoryAxis().getCategoryRange() == null  ) {
                // set as per type
                if ( group.getChartType() instanceof ScatterChartRecord ) { 
                    doc.getCategoryAxis().setValueRange(new ValueRangeRecord());
                } else {
                    // assume category
                    doc.getCategoryAxis().setCategoryRange(new CategoryRangeRecord());
                }
            }
        }
    }

    protected void readSeriesSet(SeriesSet set, boolean first) throws IOException {     
        if (first) {
            readChartProperties(set.getChartProps());
            readRecord();
        }
             
        while (recordType != 2131 && recordType != 4148 && recordType != 2133 && recordType != 4102) {            
            switch (recordType) {
                case 2129:
                    readSeriesEntry(set);
                    break;

                case 2130: {
                    FrameLayoutRecord layout = new FrameLayoutRecord();
                    readFrameLayout(layout);
                    set.setFrameLayout(layout);
                    break;
                }
                case 2132:
                    FrameLayoutRecord format = new FrameLayoutRecord();
                    readFrameLayout(format);
                    set.setSeriesFormat(format);
                    break;
                    
                case 2133: 
                    FrameLayoutRecord rec3 = new FrameLayoutRecord();
                    readFrameLayout(rec3);
                    set.setAreaSeries(rec3);
                    break;

                case 2154:
                    FrameLayoutRecord rec2 = new FrameLayoutRecord();
                    readFrameLayout(rec2);
                    set.setScatterSeries(rec2);
                    break;

                case 2155:
                    DataLabelContentsRecord legend = new DataLabelContentsRecord();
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
            readShapeData(rec, set.getObjectData());
            Axis serie = set.getAxis();
            serie = serie == null ? set.getAxisGroup().getAxis(): serie; // read from the axis group
            ChartTextProperties txtProps = serie == null ? null : serie.getTextProperties();
            if (txtProps != null) {
                txtProps.setShapeProps(rec);
            }
        }
    }

    protected void readFrameLayout(FrameLayoutRecord layout) throws IOException {
        short x = (short) readUShort();
        short y = (short) readUShort();
        short w = (short) readUShort();
        short h = (short) readUShort();
        short gridX = (short) readUShort();
        short gridY = (short) readUShort();
        
        layout.setRecordType(x);
        layout.setFrtFlags(y);
        layout.setObjectKind(w);
        layout.setObjectContext(h);
        layout.setFirstInstance(gridX);
        layout.setSecondInstance(gridY);
    }
    
    protected void readChartProperties(ChartPropsRecord prop) throws IOException {
        short any1 = (short) readUShort();
        short any2 = (short) readUShort();
        short any3 = (short) readUShort();
        short any4 = (short) readUShort();
        short any5 = (short) readUShort();
        short any6 = (short) readUShort();
        short any7 = (short) readUShort();
        short any8 = (short) readUShort();
        short any9 = (short) readUShort();
        short any10 = (short) readUShort();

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
        
    
    protected void readSeriesEntry(SeriesSet set) throws IOException {
        // data serie entry format
        readUShort();
        readUShort();

        // the series has no text of its own, see if the axis group has one
        Axis yPtr = set.getAxis();
        AxisGroup ag = set.getAxisGroup();
        if (yPtr == null && ag != null) {
            yPtr = ag.getAxis();
        }
        ChartTextProperties txt = yPtr == null ? null : yPtr.getTextProperties();
        ObjectDataRecord obj = set.getObjectData();

        // type and length of the wrapped record
        short wrappedType = (short) readUShort();
        short wrappedLength = (short) readUShort();
        switch (wrappedType) {
            case 60:
                obj.appendData(copyBytes(wrappedLength));
                break;
            case 4103:
                LineFormatRecord line = new LineFormatRecord();
                readLineFormat(line);
                txt.setLineFormat(line);
                break;
            case 4106:
                SpFillRecord fill = new SpFillRecord();
                readSpFill(fill);
                txt.setAreaFormat(fill);
                break;
            case 4109:
                SeriesTextRecord rec1 = new SeriesTextRecord();
                readSeriesName(rec1);
                yPtr.setSeriesText(rec1);
                break;
            case 4132:
                if (ag == null) {
                    ag = new AxisGroup(chart);
                }
                readTypeRecord(ag);
                // add to the set
                set.setAxisGroup(ag);
                break;
            case 4133:
                if (yPtr == null) {
                    yPtr = new Axis(chart);
                    if (ag != null) {
                        ag.setAxis(yPtr);
                    } else {
                        // add directly to the serie
                        set.setAxis(yPtr);
                    }
                }
                readAxisData(yPtr);
                break;
            case 4134:
                FontIndexRecord l = new FontIndexRecord();
                readAxisLink(l);
                yPtr.setFont(l);
                break;
            case 4135:
                ObjectLinkRecord plot = new ObjectLinkRecord();
                readLayout(plot);
                yPtr.setObjectLink(plot);
                break;
            case 4146:
                if (txt == null) {
                    txt = new ChartTextProperties(chart);
                    yPtr.setTextProperties(txt);
                }
                ChartFrameRecord frameRecord = new ChartFrameRecord();
                readDataPoint(frameRecord);
                txt.setChartFrame(frameRecord);
                break;
            case 4156:
                PictureFormatRecord frame = new PictureFormatRecord();
                readChartFrame(frame);
                txt.setPictureFormat(frame);
                break;
            case 4175:
                PositionRecord position = new PositionRecord();
                readPlotArea(position);
                yPtr.setPosition(position);
                break;
            case 4176:
                readAxisLabels(yPtr);
                break;
            case 4177:
                LinkedDataRecord link = new LinkedDataRecord(LinkedDataRecord.ROLE_TITLE);
                readSeriesValues(link);
                yPtr.setLinkedData(link);
                break;
            case 4198:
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

    protected void readLegendEntry(DataLabelContentsRecord rec) throws IOException {
        short rowSize = (short) readUShort();
        short colSize = (short) readUShort();
        short width = (short) readUShort();
        short height = (short) readUShort();
        short spacing = (short) readUShort();
        short text = (short) readUShort();
        short any2 = (short) readUShort();
        short nameLen = (short) readUShort();
        String name = readOptionalString((int)nameLen);
        
        rec.setFlags(any2);
        rec.setSeparator(name);
    }
    
    protected void readChartLegend(ChartLegend output) throws IOException {
        int left = readInt();
        int top = readInt();
        int right = readInt();
        int bottom = readInt();

        byte any1 = (byte) readUByte();
        byte any2 = (byte) readUByte();

        short axisType = (short) readUShort();
        
        output.getPosition().setX(left);
        output.getPosition().setY(top);
        output.getPosition().setWidth(right);
        output.getPosition().setHeight(bottom);
        output.getLegendRecord().setPosition(any1);
        output.getLegendRecord().setSpacing(any2);
        output.getLegendRecord().setOptions(axisType);
        output.getLegendRecord().setAutoPosition((axisType & 0x01) != 0);
        output.getLegendRecord().setVertical((axisType & 0x10) != 0);

        readRecord();
        while (recordType != 4148) {
            switch (recordType) {
                case 4133:
                    // legend text
                    Axis text = new Axis(chart);
                    readAxis(text);
                    output.setText(text);
                    break;
    
                case 4146:
                     readTextProperties(output.getFrame());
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
    
    protected void readUpDownBars(ChartUpDownBars output) throws IOException {
        short gap = (short) readUShort();
        output.getBarFormat().setGapWidth(gap);

        readRecord();
        while (recordType != 4148) {
            switch (recordType) {
                case 4103:
                    LineFormatRecord line = new LineFormatRecord();
                    readLineFormat(line);
                    output.setLineFormat(line);
                    break;
                case 4106:
                    SpFillRecord fill = new SpFillRecord();
                    readSpFill(fill);
                    output.setAreaFormat(fill);
                    break;
                default:
                    break;
            }
            readRecord();
        }
        
    }

    protected void readLegend(Legend output) throws IOException {
        short docFlags = (short) readUShort();
        
        output.setHorizontalBorder((docFlags & 0x01) != 0);
        output.setVerticalBorder((docFlags & 0x02) != 0);
        output.setOutline((docFlags & 0x04) != 0);
        output.setShowKeys((docFlags & 0x08) != 0);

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

    protected void readAxisData(Axis text) throws IOException {
        byte horizontal = (byte) readUByte();
        byte vertical = (byte) readUByte();
        short backgroundMode = (short) readUShort();
        int color = readRgb();
        int x = readInt();
        int y = readInt();
        int width = readInt();
        int height = readInt();
        short flags = (short) readUShort();
        short colorTable = (short) readUShort();
        short extendedFlags = (short) readUShort();
        short rotation = (short) readUShort();

        text.setAlignment(new TextAlignmentRecord(horizontal, vertical));
        PositionRecord position = new PositionRecord();
        position.setX(x);
        position.setY(y);
        position.setWidth(width);
        position.setHeight(height);
        text.setPosition(position);

        TextRecord rec = text.getTextRecord();
        rec.setFlags(flags);
        rec.setAutoColor((flags & 0x01) != 0);
        rec.setShowLegendKey((flags & 0x02) != 0);
        rec.setShowValue((flags & 0x04) != 0);
        rec.setAutoText((flags & 0x10) != 0);
        rec.setDeleted((flags & 0x40) != 0);
        rec.setShowPercent((flags & 0x1000) != 0);
        rec.setShowBubbleSize((flags & 0x2000) != 0);
        rec.setShowCategoryName((flags & 0x4000) != 0);
        rec.setColorIndex(mapFontIndex(color, colorTable));
        rec.setOptions(extendedFlags);
        rec.setLabelPosition((byte) (extendedFlags & 0x0F));
        rec.setRotation(rotation);
    }

    protected void readAxis(Axis output) throws IOException {

        readAxisData(output);
        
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
                    break;
                case 2130: {
                    if (set == null) {
                        set = new SeriesSet(chart);
                        output.setSeriesSet(set);
                    }
                    readSeriesSet(set, false);
                    break;
                }
                case 4109:
                    SeriesTextRecord rec1 = new SeriesTextRecord();
                    readSeriesName(rec1);
                    output.setSeriesText(rec1);
                    break;
                case 4134:
                    FontIndexRecord l = new FontIndexRecord();
                    readAxisLink(l);
                    output.setFont(l);
                    break;
                case 4135:
                    ObjectLinkRecord plot = new ObjectLinkRecord();
                    readLayout(plot);
                    output.setObjectLink(plot);
                    break;
                case 4146:
                    ChartTextProperties txt = new ChartTextProperties(chart);
                    readTextProperties(txt);
                    output.setTextProperties(txt);
                    break;
                case 4175:
                    PositionRecord position = new PositionRecord();
                    readPlotArea(position);
                    output.setPosition(position);
                    break;
                case 4176:
                    readAxisLabels(output);
                    break;
                case 4177:
                    LinkedDataRecord link = new LinkedDataRecord(LinkedDataRecord.ROLE_TITLE);
                    readSeriesValues(link);
                    output.setLinkedData(link);
                    break;
                default:
                    break;
            }
            readRecord();
        }                
    }

    protected void readChartGroupRecord() throws IOException {
        // basic format settings
        short dim1 = (short) readUShort();
        short dim2 = (short) readUShort();
        short dim3 = (short) readUShort();
        short curX = (short) readUShort();
        short curY = (short) readUShort();
        short curZ = (short) readUShort();

        ChartSeries group = new ChartSeries(chart);
        group.getSeriesInfo().setCategoryDataType(dim1);
        group.getSeriesInfo().setValueDataType(dim2);
        group.getSeriesInfo().setCategoryCount(dim3);
        group.getSeriesInfo().setValueCount(curX);
        group.getSeriesInfo().setBubbleDataType(curY);
        group.getSeriesInfo().setBubbleCount(curZ);
        // a trendline or error bars are a series of their own that belongs to another (by its number)
        short parent = 0;
        ChartTrendline trendline = null;

        // read records until end of group has been encountered
        readRecord();

        while (recordType != 4148) {
            switch (recordType) {
                case 4102:
                    ChartAxisGroup axisSet = new ChartAxisGroup(chart);
                    readAxisGroup(axisSet);
                    if (axisSet.getDataFormatRecord().getPointIndex() == -1) {
                        group.setDataFormat(axisSet);
                    }else{
                        group.addDataPointFormat(axisSet);
                    }
                    break;
                case 4109:
                    SeriesTextRecord rec1 = new SeriesTextRecord();
                    readSeriesName(rec1);
                    group.setNameText(rec1);
                    break;
                case 4163:
                    LegendEntry table = new LegendEntry();
                    readDataTable(table);
                    group.addLegendEntry(table);
                    break;
                case 4165:
                    readChartLink(group);
                    break;
                case 4170: 
                    parent = readObjectProperties();
                    break;
                case 4171:
                    trendline = new ChartTrendline(chart);
                    readScale(trendline.getTrendlineRecord());
                    break;
                case 4177:
                    readSeriesFormat(group);
                    break;
                case 4187:
                    ErrorBarRecord vf = new ErrorBarRecord();
                    readValueFormat(vf);
                    group.setErrorBar(vf);
                    break;
                default:
                    break;
            }
            readRecord();
        }

        if (parent == 0) {
            chart.addSeries(group);
        } else if (trendline != null) {
            trendline.setDataFormat(group.getDataFormat());
            trendline.setNameText(group.getNameText());
            trendline.setSeriesIndex(parent - 1);
            chart.getTrendlines().add(trendline);
        } else {
            group.setSeriesIndex(parent - 1);
            chart.getErrorBars().add(group);
        }
    }
    
    
    private final int readUnsignedShort(){
        short a = (short) readUShort();
        if (a < 0) {
            return a & 0xffff;
        }
        return a;
    }

    private final String readOptionalString(final int length){
        if (length == 0) {
            return "";
        }
        return readUnicodeChars(length);
    }

    
    public Sheet getDocument() {
        return document;
    }

    public Chart getChart() {
        return chart;
    }

    public void setChart(Chart chart) {
        this.chart = chart;
    }
    
    public void setSheetIndex(int sheetIdx){
        sheetIndex = sheetIdx;
    }
}
