package com.tf.cvcalc.doc.chart;

/**
 * The cells a chart's cached values come from (DIMENSIONS of a chart substream), from the first row, first
 * column, row after the last and column after the last.
 */
public class ChartLink extends ChartDataSource {

    public ChartLink(int firstRow, int firstColumn, int lastRow, int lastColumn) {
        super(firstColumn, firstRow, lastColumn - 1, lastRow - 1);
    }
}
