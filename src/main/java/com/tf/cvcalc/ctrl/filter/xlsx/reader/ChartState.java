/*
 * Holds the mutable state that ChartReader3 and its element handlers share while a chart part is
 * read: the current axis group and series indices, chart-type flags, width and gap defaults,
 * layout values and per-group bookkeeping. The constructor allocates every collection and array
 * once, and reset and resetLayout then fill in the defaults. Later calls clear those same objects
 * rather than replacing them. matchChartType runs before each new chart group is added and picks
 * the axis group for it, held in chartIndex. It adds a secondary axis group when the new type
 * cannot share the existing one.
 */
package com.tf.cvcalc.ctrl.filter.xlsx.reader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;

import com.tf.common.debug.DebugLog;
import com.tf.common.debug.LogCategory;
import com.tf.cvcalc.doc.chart.rec.charttype.BarChartType;

class ChartState {
    final ChartReader3 owner;

    public ChartState(ChartReader3 owner) {
        this.owner = owner;
        indexByChart = new HashMap();
        dataIndexByChart = new HashMap();
        crossBetween = new boolean[2];
        axisFlags = new boolean[2][2];
        seriesList = new ArrayList();
        seenKeys = new HashSet();
        labelGrid = new char[2][2];
        labeledSeries = seriesIndexes = seriesList;
        axisIndexMap = indexByChart;
        axisGroupMap = dataIndexByChart;
        axisPositions = labelGrid;
        axisReversed = axisFlags;
        reset();
        resetLayout();
    }

    /**
     * Restores each per-chart value to its default and empties the maps, list and set in place;
     * pendingSeries and the values cleared by resetLayout are left as they are.
     */
    public void reset(){
        chartIndex = 0;
        seriesIndex = 0;
        pointCount = 0;
        axisIndex = 0;
        groupIndex = 0;
        pointIndex = 0;
        hasAxisTitle = false;
        varyColors = false;
        categoryRef=null;
        chartTypeCode = 18;
        dataIndexByChart.clear();
        indexByChart.clear();
        seriesList.clear();
        seenKeys.clear();
        axesPending = false;
        primaryWidth = 30;
        percentValue=100; 
        scaleValue =94; 
        secondaryWidth=15; 
        tertiaryWidth=20; 
        gapValue = 150;
        isScatter = false; 
        isBubble=false; 
        isRadar=false; 
        isSmooth=false; 
        isExploded=false; 
        is3d = false; 
        isPercentStacked=false; 
        isStacked=false; 
        defaultGapWidth=150;
        groupSequence=0; 
        hasErrorBars=false; 
        autoTitles = true;
        invertedAxis = false;
        // Both arrays have one row per axis group index, 0 for the primary group and 1 for the
        // secondary group that matchChartType adds, so chartIndex must stay 0 or 1 wherever it
        // indexes them.
        for(int i=0;i<2;i++){
            crossBetween[i] = false;
            for(int j=0;j<2;j++)axisFlags[i][j]=false;
        }
        secondaryAxis = false;
        dataTable=false;
        skipLabels = false;
        seriesOffset = 0;
        for(int i=0;i<labelGrid.length;i++){
            for(int j=0;j<labelGrid[i].length;j++){
                labelGrid[i][j] = ' ';
            }
        }
    }

    public void resetLayout(){
        hasLegend = false;
        hasTitle = false;
        hasDataLabels= false;
        hasTrendline = false;
        titleText = null;
        crossAt = 0;
        majorStep = 0;
        maxScale = 0;
        minScale = 0;
    }

    /**
     * Keys are boxed Integer and values boxed Short; saving again under the same seq overwrites
     * the earlier pair.
     */
    public void saveIndexes(int seq){
        indexByChart.put(seq, chartIndex);
        dataIndexByChart.put(seq, seriesIndex);
    }

    short chartIndex;
    short seriesIndex;
    int pointCount;
    short groupIndex;
    short axisIndex;
    short pointIndex;
    boolean hasAxisTitle;
    boolean varyColors;
    String categoryRef;
    boolean hasLegend;
    boolean hasTitle;
    boolean hasDataLabels;
    boolean hasTrendline;
    String titleText;
    double minScale;
    double maxScale;
    double majorStep;
    double crossAt;
    int pendingSeries;
    boolean axesPending;
    short primaryWidth;
    short secondaryWidth;
    short tertiaryWidth;
    short scaleValue;
    short percentValue;
    short gapValue;
    boolean isStacked;
    boolean isPercentStacked;
    boolean is3d;
    boolean isExploded;
    boolean isSmooth;
    boolean isRadar;
    boolean isBubble;
    boolean isScatter;
    boolean [] crossBetween;
    short groupSequence;
    boolean [][] axisFlags;
    short defaultGapWidth;
    byte chartTypeCode;
    boolean hasErrorBars;
    boolean autoTitles;
    boolean invertedAxis;
    boolean skipLabels;
    boolean secondaryAxis;
    boolean dataTable;
    short seriesOffset;
    ArrayList seriesList;
    char [][] labelGrid;
    HashSet seenKeys;
    HashMap indexByChart;
    HashMap dataIndexByChart;

    // The handlers of this reader were written against several names for one value: the index of the
    // current axis group is chartIndex, axisIndex, axisGroupIndex, currentAxisIndex, chartGroupId or
    // axisGroupId, the running number of the chart groups read is groupSequence, groupIndex,
    // chartGroupIndex or rowCount, and so on. The names of one value are kept equal by sync(), which
    // the reader calls before each element; a value set under one name is then read under all.
    short axisGroupIndex, currentAxisIndex, chartGroupId, axisGroupId;
    short chartGroupIndex, rowCount;
    short currentGroup, chartFormatIndex;
    short upDownBarGapWidth, gapWidth;
    short rotX, parsedShortValue, rotY, value, view3DAngle, perspective, zOrder;
    short depthPercent, scale, hPercent, gapDepth;
    boolean rotXSet, hasParsedShortValue, rotYSet, hasValue, view3DAngleSet, perspectiveSet, zOrderSet;
    boolean depthPercentSet, hasScale, hPercentSet, gapDepthSet;
    boolean rightAngleAxes, flag, rightAngleAxesSet, flagSet;
    boolean showLine = true, hasLines = true, showMarker = true, hasMarkers = true, showSymbols = true;
    boolean smoothLines;
    byte chartType;
    short formatIndex, format;
    short axisName;
    ArrayList labeledSeries, seriesIndexes;
    HashMap axisIndexMap, axisGroupMap;
    char[][] axisPositions;
    boolean[][] axisReversed;

    // values only some handlers use
    int axisId;
    short seriesCount, seriesCounter, chartOption, sourceIndex;
    double numericValue, lastValue;
    String labelPosition;
    boolean styleFound, chartCreated, horizontalBar, combined, invertIfNegative, suppressLabelFlags;
    boolean skipElements, skipContent, skipped, unsupported, skipIndex, skipDataLabels, skipNumberFormat;
    boolean ignoreTrendText, labelResetPending, pointLabelShown, seriesLabelShown, needsUpdate, seriesPending;
    boolean edgeMode, crossBetweenEdge, xMarked, paletteOnly, chartOptionSet;
    ArrayList orphanSeriesIndexes = new ArrayList();
    ArrayList enabledSeries = new ArrayList();

    private short[] synced = new short[16];
    private boolean[] syncedFlags = new boolean[12];

    /**
     * Gives every name of a value the value set last under one of them (see above).
     */
    void sync() {
        short[] now = {pick(0, chartIndex, axisIndex, axisGroupIndex, currentAxisIndex, chartGroupId, axisGroupId),
            pick(1, groupSequence, groupIndex, chartGroupIndex, rowCount), pick(2, currentGroup, chartFormatIndex),
            pick(3, defaultGapWidth, upDownBarGapWidth, gapWidth), pick(4, secondaryWidth, rotX, parsedShortValue),
            pick(5, tertiaryWidth, rotY, value, view3DAngle), pick(6, primaryWidth, perspective, zOrder),
            pick(7, percentValue, depthPercent, scale), pick(8, scaleValue, hPercent), pick(9, gapValue, gapDepth),
            pick(10, chartTypeCode, chartType), pick(11, formatIndex, format), pick(12, pointIndex, axisName), pick(13, seriesIndex, sourceIndex)};
        chartIndex = axisIndex = axisGroupIndex = currentAxisIndex = chartGroupId = axisGroupId = now[0];
        groupSequence = groupIndex = chartGroupIndex = rowCount = now[1];
        currentGroup = chartFormatIndex = now[2];
        defaultGapWidth = upDownBarGapWidth = gapWidth = now[3];
        secondaryWidth = rotX = parsedShortValue = now[4];
        tertiaryWidth = rotY = value = view3DAngle = now[5];
        primaryWidth = perspective = zOrder = now[6];
        percentValue = depthPercent = scale = now[7];
        scaleValue = hPercent = now[8];
        gapValue = gapDepth = now[9];
        chartTypeCode = chartType = (byte) now[10];
        formatIndex = format = now[11];
        pointIndex = axisName = now[12];
        seriesIndex = sourceIndex = now[13];
        boolean[] flags = {pick(0, rotXSet, hasParsedShortValue), pick(1, rotYSet, hasValue, view3DAngleSet),
            pick(2, perspectiveSet, zOrderSet), pick(3, depthPercentSet, hasScale), pick(4, rightAngleAxes, flag),
            pick(5, rightAngleAxesSet, flagSet), pick(6, showLine, hasLines), pick(7, showMarker, hasMarkers, showSymbols),
            pick(8, isSmooth, smoothLines)};
        rotXSet = hasParsedShortValue = flags[0];
        rotYSet = hasValue = view3DAngleSet = flags[1];
        perspectiveSet = zOrderSet = flags[2];
        depthPercentSet = hasScale = flags[3];
        rightAngleAxes = flag = flags[4];
        rightAngleAxesSet = flagSet = flags[5];
        showLine = hasLines = flags[6];
        showMarker = hasMarkers = showSymbols = flags[7];
        isSmooth = smoothLines = flags[8];
    }

    /** The first of the names that no longer holds the value synced last, else that value. */
    private short pick(int slot, int... names) {
        for (int name : names) {
            if ((short) name != synced[slot]) {
                return synced[slot] = (short) name;
            }
        }
        return synced[slot];
    }

    private boolean pick(int slot, boolean... names) {
        for (boolean name : names) {
            if (name != syncedFlags[slot]) {
                return syncedFlags[slot] = name;
            }
        }
        return syncedFlags[slot];
    }

    /** Other names of matchChartType. */
    public void beginChart(byte typeCode, String parameter) {
        matchChartType(typeCode, parameter);
    }

    public void startChart(byte typeCode, String parameter) {
        matchChartType(typeCode, parameter);
    }

    public void createChart(byte typeCode, String parameter) {
        matchChartType(typeCode, parameter);
    }

    public void setChartType(byte typeCode, String parameter) {
        matchChartType(typeCode, parameter);
    }

    public void beginChartType(byte typeCode, String parameter) {
        matchChartType(typeCode, parameter);
    }

    public void setCurrentObject(byte typeCode, String parameter) {
        matchChartType(typeCode, parameter);
    }

    /**
     * Notes that an axis id belongs to the current axis group and to its chart group read last.
     */
    public void registerAxisId(int axisId) {
        indexByChart.put(axisId, chartIndex);
        dataIndexByChart.put(axisId, (short) (owner.chartDoc.getAxisGroup(chartIndex).getChartGroups().size() - 1));
    }

    public void matchChartType(byte typeCode, String parameter){
        boolean vertical;
        chartTypeCode = typeCode;
        // With no chart groups yet on the primary axis group, the new group is the first one and
        // goes to axis group 0, series 0.
        if(owner.chartDoc.getAxisGroup(0).getChartGroups().size() == 0){
            chartIndex = 0;
            seriesIndex = 0;
        }else{
            vertical = true;
            // Any parameter other than null, empty or "col" marks the new group as vertical;
            // BarChartHandler passes null and ColumnChartHandler passes "col", so both give false.
            if(parameter==null || parameter.length()==0 || parameter.equals("col")){
                vertical = false;
            }
            if(owner.chartDoc.getAxisGroups().size() == 1){
                byte existType = (owner.chartDoc.getAxisGroup(0).getChartGroup(0).getGroupType());
                boolean existVertical = false;
                if(existType == 0){
                    existVertical = ((BarChartType)owner.chartDoc.getAxisGroup(0).getChartGroup(0).getChartType()).isTranspose();
                }
                // Only an existing group of type 4, 15 or 8 lets the new group share the primary
                // axis group; any other existing type, even one that isCompatibleType accepts,
                // sends it to a new secondary group. Example: the primary group holds type 6 and
                // ColumnChartHandler calls with type 2, so chartIndex becomes 1 and seriesIndex 0.
                if((existType == 4 || existType == 15 || existType == 8) && isCompatibleType(typeCode, vertical, existType, existVertical)){
                    seriesIndex = (short) owner.chartDoc.getAxisGroup(chartIndex).getChartGroups().size();
                }else{
                    chartIndex = 1;
                    seriesIndex = 0;
                    ChartReader3.addSecondaryAxisGroup(owner);
                }
            }else{
                // With several axis groups the first compatible one wins, and seriesIndex becomes
                // its chart-group count; if none matches, only a log entry is written and both
                // indices keep their previous values.
                for(short i=0; i<owner.chartDoc.getAxisGroups().size(); i++){
                    byte existType = (owner.chartDoc.getAxisGroup(i).getChartGroup(0).getGroupType());
                    boolean existVertical = false;
                    if(existType == 0){
                        existVertical = ((BarChartType)owner.chartDoc.getAxisGroup(i).getChartGroup(0).getChartType()).isTranspose();
                    }
                    if(isCompatibleType(typeCode, vertical, existType, existVertical)){
                        chartIndex = i;
                        seriesIndex = (short) owner.chartDoc.getAxisGroup(chartIndex).getChartGroups().size();
                        sync();
                        return;
                    }
                }
                DebugLog.log(LogCategory.CALC, "Chart type match problem occurred.");
            }
        }
        sync();
    }
    // types 10 and 11 never combine; 0, 6, 2, 5 combine with each other, as do 4, 15, 8
    private boolean isCompatibleType(byte typeA, boolean vertA, byte typeB, boolean vertB){
        // The same type with the same orientation always matches, and this test comes first, so
        // two type 10 groups still combine. Example: (0, false) with (6, false) passes the later
        // set check, while (0, true) with (6, false) is rejected by the next test.
        if(typeA == typeB && vertA==vertB){ 
            return true; 
        }else if (typeA == 11 || typeB == 11 || typeA == 10 || typeB == 10
                || (typeA==0 && vertA) || (typeB==0 && vertB)){
            return false;
        }else if(typeA == 0 || typeA == 6 || typeA == 2 || typeA == 5){
            if(typeB == 0 || typeB == 6 || typeB == 2 || typeB == 5){
                return true;
            }
        }else if(typeA == 4 || typeA == 15 || typeA == 8){
            if(typeB == 4 || typeB == 15 || typeB == 8){
                return true;
            }
        }
        return false;
    }
}
