package com.tf.cvcalc.ctrl.filter.xlsx.reader;

/**
 * Reader for a border's \&lt;top\&gt; line.
 */
class TopBorderHandler extends DiagonalBorderHandler {

    TopBorderHandler(StyleSheetReader reader, SyntheticMarker access) {
        super(reader, access);
    }
}
