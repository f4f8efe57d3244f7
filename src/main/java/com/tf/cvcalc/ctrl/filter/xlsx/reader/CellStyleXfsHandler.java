package com.tf.cvcalc.ctrl.filter.xlsx.reader;

/**
 * Reader for \&lt;cellStyleXfs\&gt;, the formats of the named styles: they are not kept (the xf handler reads only the cellXfs ones).
 */
class CellStyleXfsHandler extends NoOpStyleHandler {

    CellStyleXfsHandler(StyleSheetReader reader, SyntheticMarker access) {
        super(reader);
    }
}
