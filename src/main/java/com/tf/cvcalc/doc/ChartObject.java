package com.tf.cvcalc.doc;

import com.tf.drawing.SimpleShape;

/**
 * A chart on a sheet: a frame shape (type 201) holding the chart. An auto filter's drop-down button is such a
 * frame too, holding no chart but the filter column it opens.
 */
public class ChartObject extends SimpleShape implements SheetData {

    private ChartModel chart;
    private FilterColumn filterColumn;

    public ChartObject() {
        super(201);
    }

    /** The chart, or null while none has been read into the frame. */
    public ChartModel getChart() {
        return chart;
    }

    public void setChart(ChartModel chart) {
        this.chart = chart;
    }

    /** The auto filter column whose drop-down this is, or null. */
    public FilterColumn getFilterColumn() {
        return filterColumn;
    }

    public void setFilterColumn(FilterColumn filterColumn) {
        this.filterColumn = filterColumn;
    }

    /** The auto filter column whose drop-down this is (the NXL reader's type for it). */
    public void setFilterColumn(AutoFilterColumn filterColumn) {
        setFilterColumn((FilterColumn) filterColumn);
    }

    private com.tf.drawing.DrawingShape drawingManager;

    /** The drawing of the shapes drawn on the object's chart (its user shapes), or null. */
    public com.tf.drawing.DrawingShape getDrawingManager() {
        return drawingManager;
    }

    public void setDrawingManager(com.tf.drawing.DrawingShape drawingManager) {
        this.drawingManager = drawingManager;
    }
}
