package com.tf.cvcalc.ctrl.filter.xlsx.reader;

/**
 * Reader for a worksheet's \&lt;drawing\&gt;: a {@link ContentFinishHandler} under the name the reader registers.
 */
class DrawingHandler extends ContentFinishHandler {

    DrawingHandler(WorksheetReader reader) {
        super(reader);
    }
}
