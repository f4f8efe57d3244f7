package com.tf.cvcalc.doc;

import com.tf.drawing.DrawingContainer;

/**
 * A document of the workbook that holds drawings and charts: a sheet.
 */
public interface CalcDocument extends DrawingContainer {

    Workbook getWorkbook();
}
