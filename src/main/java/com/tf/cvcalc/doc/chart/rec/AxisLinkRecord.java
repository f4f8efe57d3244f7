package com.tf.cvcalc.doc.chart.rec;

/**
 * The font of a chart text (FONTX) as the .xls chart reader fills it.
 */
public class AxisLinkRecord extends FontIndexRecord {

    /** The index of the text's font in the workbook font table. */
    public void setAxisType(short axisType) {
        setFontIndex(axisType);
    }
}
