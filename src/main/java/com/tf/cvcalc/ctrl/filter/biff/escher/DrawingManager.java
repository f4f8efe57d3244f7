package com.tf.cvcalc.ctrl.filter.biff.escher;

import com.tf.cvcalc.doc.ImageStore;
import com.tf.cvcalc.doc.SheetData;

/**
 * The drawing of a chart object's chart as an earlier chart reader makes it: the shapes drawn on the chart (a
 * {@link ChartEscherShape}). The drawing group (the workbook's images its pictures take) and the drawing's
 * number are those of the .xls drawing records; the model keeps neither.
 */
public class DrawingManager extends ChartEscherShape {

    /**
     * @param host the chart object whose chart holds the drawing
     * @param drawingGroup the images the drawing's pictures take
     * @param drawingId the drawing's number in the drawing group
     */
    public DrawingManager(SheetData host, ImageStore drawingGroup, int drawingId) {
        super(host);
    }
}
