package com.tf.cvcalc.doc;

/**
 * A chart as a sheet or a chart shape holds it: the chart sheet's chart ({@link Sheet}) or the chart of a
 * chart object on a sheet. Both chart readers build a {@link com.tf.cvcalc.doc.chart.Chart}.
 */
public interface ChartModel {

    /**
     * Describes the chart in one line: its type, its series count and the values reference of its first
     * series, for example {@code column, 2 series, Sheet1!$B$2:$B$5}.
     *
     * @return the summary
     */
    String getSummary();

    /**
     * Places the chart: the anchor of the shape that frames it.
     *
     * @param anchor the frame's anchor
     */
    void setAnchor(Object anchor);

    /**
     * @return the drawing of the shapes drawn on the chart (its user shapes), or null
     */
    com.tf.drawing.DrawingShape getDrawingManager();

    /**
     * @param drawing the drawing of the shapes drawn on the chart
     */
    void setDrawingManager(com.tf.drawing.DrawingShape drawing);
}
