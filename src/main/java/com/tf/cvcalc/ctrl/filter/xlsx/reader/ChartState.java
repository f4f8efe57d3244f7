/*
 * Holds the mutable state that ChartReader3 and its element handlers share while a chart part is
 * read: the current axis group and series indices, chart-type flags, width and gap defaults,
 * layout values and per-group bookkeeping. The constructor allocates every collection and array
 * once, and reset and resetLayout then fill in the defaults. Later calls clear those same objects
 * rather than replacing them. matchChartType runs before each new chart group is added and picks
 * the axis group for it, held in axisGroupIndex. It adds a secondary axis group when the new type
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
        axisIndexMap = new HashMap();
        axisGroupMap = new HashMap();
        crossBetween = new boolean[2];
        axisFlags = new boolean[2][2];
        labeledSeries = new ArrayList();
        seenKeys = new HashSet();
        axisPositions = new char[2][2];
        reset();
        resetLayout();
    }

    /**
     * Restores each per-chart value to its default and empties the maps, list and set in place;
     * pendingSeries and the values cleared by resetLayout are left as they are.
     */
    public void reset(){
        axisGroupIndex = 0;
        currentGroup = 0;
        pointCount = 0;
        axisIndex = 0;
        groupIndex = 0;
        pointIndex = 0;
        hasAxisTitle = false;
        varyColors = false;
        categoryRef=null;
        chartTypeCode = 18;
        axisGroupMap.clear();
        axisIndexMap.clear();
        labeledSeries.clear();
        seenKeys.clear();
        axesPending = false;
        perspective = 30;
        depthPercent=100; 
        hPercent =94; 
        rotX=15; 
        rotY=20; 
        gapDepth = 150;
        isScatter = false; 
        isBubble=false; 
        isRadar=false; 
        smoothLines=false; 
        isExploded=false; 
        is3d = false; 
        isPercentStacked=false; 
        isStacked=false; 
        gapWidth=150;
        chartGroupIndex=0; 
        hasErrorBars=false; 
        autoTitles = true;
        invertedAxis = false;
        // Both arrays have one row per axis group index, 0 for the primary group and 1 for the
        // secondary group that matchChartType adds, so axisGroupIndex must stay 0 or 1 wherever it
        // indexes them.
        for(int i=0;i<2;i++){
            crossBetween[i] = false;
            for(int j=0;j<2;j++)axisFlags[i][j]=false;
        }
        secondaryAxis = false;
        dataTable=false;
        skipLabels = false;
        seriesOffset = 0;
        for(int i=0;i<axisPositions.length;i++){
            for(int j=0;j<axisPositions[i].length;j++){
                axisPositions[i][j] = ' ';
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
    public void registerAxisId(int seq){
        axisIndexMap.put(seq, axisGroupIndex);
        axisGroupMap.put(seq, currentGroup);
    }

    short axisGroupIndex;
    short currentGroup;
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
    short perspective;
    short rotX;
    short rotY;
    short hPercent;
    short depthPercent;
    short gapDepth;
    boolean isStacked;
    boolean isPercentStacked;
    boolean is3d;
    boolean isExploded;
    boolean smoothLines;
    boolean isRadar;
    boolean isBubble;
    boolean isScatter;
    boolean [] crossBetween;
    short chartGroupIndex;
    boolean [][] axisFlags;
    short gapWidth;
    byte chartTypeCode;
    boolean hasErrorBars;
    boolean autoTitles;
    boolean invertedAxis;
    boolean skipLabels;
    boolean secondaryAxis;
    boolean dataTable;
    short seriesOffset;
    ArrayList labeledSeries;
    char [][] axisPositions;
    HashSet seenKeys;
    HashMap axisIndexMap;
    HashMap axisGroupMap;

    // set while the chart part is read
    short seriesIndex;
    int axisId;
    boolean rotXSet;
    boolean rotYSet;
    boolean perspectiveSet;
    boolean hPercentSet;
    boolean depthPercentSet;
    boolean gapDepthSet;
    boolean rightAngleAxes;
    boolean rightAngleAxesSet;
    boolean styleFound;
    boolean chartCreated;
    boolean horizontalBar;
    boolean combined;
    boolean showLine = true;
    boolean showMarker = true;
    boolean invertIfNegative;
    boolean suppressLabelFlags;
    boolean skipElements;
    boolean skipContent;
    boolean skipped;
    boolean unsupported;
    boolean skipIndex;
    boolean skipDataLabels;
    boolean skipNumberFormat;
    boolean ignoreTrendText;
    boolean labelResetPending;
    boolean pointLabelShown;
    boolean seriesLabelShown;
    boolean needsUpdate;
    boolean seriesPending;
    boolean crossBetweenEdge;
    boolean edgeMode;
    boolean xMarked;
    boolean paletteOnly;
    boolean chartOptionSet;
    short chartOption;
    short seriesCount;
    short seriesCounter;
    short formatIndex;
    double numericValue;
    String labelPosition;
    ArrayList orphanSeriesIndexes = new ArrayList();
    ArrayList enabledSeries = new ArrayList();

    public void matchChartType(byte typeCode, String parameter){
        boolean vertical;
        chartTypeCode = typeCode;
        // With no chart groups yet on the primary axis group, the new group is the first one and
        // goes to axis group 0, series 0.
        if(owner.chartDoc.getAxisGroup(0).getChartGroups().size() == 0){
            axisGroupIndex = 0;
            currentGroup = 0;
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
                    existVertical = ((BarChartType)owner.chartDoc.getAxisGroup(0).getChartGroup(0).getChartType()).isHorizontal();
                }
                // Only an existing group of type 4, 15 or 8 lets the new group share the primary
                // axis group; any other existing type, even one that isCompatibleType accepts,
                // sends it to a new secondary group. Example: the primary group holds type 6 and
                // ColumnChartHandler calls with type 2, so axisGroupIndex becomes 1 and currentGroup 0.
                if((existType == 4 || existType == 15 || existType == 8) && isCompatibleType(typeCode, vertical, existType, existVertical)){
                    currentGroup = (short) owner.chartDoc.getAxisGroup(axisGroupIndex).getChartGroups().size();
                }else{
                    axisGroupIndex = 1;
                    currentGroup = 0;
                    ChartReader3.addSecondaryAxisGroup(owner);
                }
            }else{
                // With several axis groups the first compatible one wins, and currentGroup becomes
                // its chart-group count; if none matches, only a log entry is written and both
                // indices keep their previous values.
                for(short i=0; i<owner.chartDoc.getAxisGroups().size(); i++){
                    byte existType = (owner.chartDoc.getAxisGroup(i).getChartGroup(0).getGroupType());
                    boolean existVertical = false;
                    if(existType == 0){
                        existVertical = ((BarChartType)owner.chartDoc.getAxisGroup(i).getChartGroup(0).getChartType()).isHorizontal();
                    }
                    if(isCompatibleType(typeCode, vertical, existType, existVertical)){
                        axisGroupIndex = i;
                        currentGroup = (short) owner.chartDoc.getAxisGroup(axisGroupIndex).getChartGroups().size();
                        return;
                    }
                }
                DebugLog.log(LogCategory.CALC, "Chart type match problem occurred.");
            }
        }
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
