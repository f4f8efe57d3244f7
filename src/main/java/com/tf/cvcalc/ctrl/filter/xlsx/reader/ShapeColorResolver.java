/*
 * Resolves the scheme and palette colours of a chart's user shapes once they are read (the chart
 * reader's name for XlsxReaderUtil.resolveShapeColors).
 */
package com.tf.cvcalc.ctrl.filter.xlsx.reader;

import com.tf.drawing.IShapeList;

final class ShapeColorResolver {

    private ShapeColorResolver() {
    }

    static void resolveShapeColors(IShapeList shapes) {
        XlsxReaderUtil.resolveShapeColors(shapes);
    }
}
