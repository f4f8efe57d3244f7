package com.tf.cvcalc.ctrl.filter.xlsx.reader;

/**
 * Reader for a border's \&lt;left\&gt; line.
 */
class LeftBorderHandler extends DiagonalBorderHandler {

    LeftBorderHandler(StyleSheetReader reader, SyntheticMarker access) {
        super(reader, access);
    }
}
