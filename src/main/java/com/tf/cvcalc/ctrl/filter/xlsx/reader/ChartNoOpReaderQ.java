package com.tf.cvcalc.ctrl.filter.xlsx.reader;

/**
 * Skips an anchor's client data (clientData).
 */
class ChartNoOpReaderQ extends IgnoredCvTagHandler {

    ChartNoOpReaderQ(DrawingCellContext owner, SyntheticMarker marker) {
        super(owner, marker);
    }
}
