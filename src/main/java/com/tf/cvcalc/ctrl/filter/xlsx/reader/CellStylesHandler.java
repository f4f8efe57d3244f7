package com.tf.cvcalc.ctrl.filter.xlsx.reader;

/**
 * Reader for \&lt;cellStyles\&gt;, the named styles: they are not kept.
 */
class CellStylesHandler extends StyleSheetSecondNoopHandler {

    CellStylesHandler(StyleSheetReader reader, SyntheticMarker access) {
        super(reader);
    }
}
