package com.tf.drawing.filter;

import com.tf.cvcalc.ctrl.filter.ShapeRecordFilter;
import com.tf.cvcalc.doc.Sheet;
import com.tf.cvcalc.doc.Workbook;

/**
 * Reads the escher records of an NXL workbook's drawing group and of its sheets' drawings ({@link EscherReader}).
 */
public class EscherRecordReader extends EscherReader {

    public EscherRecordReader(ShapeRecordFilter filter) {
        super(filter);
    }

    /** Reads the drawing group: its pictures go into the workbook, as parse. */
    public void readDrawingGroup(byte[] data, Workbook workbook) {
        parse(data, workbook);
    }

    /** Reads a sheet's drawing: its shapes go onto the sheet, as parse. */
    public void readSheetDrawing(byte[] data, Sheet sheet) {
        parse(data, sheet);
    }
}
