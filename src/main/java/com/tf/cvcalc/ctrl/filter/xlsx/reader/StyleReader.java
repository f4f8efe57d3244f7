package com.tf.cvcalc.ctrl.filter.xlsx.reader;

/**
 * Reader for a border's \&lt;bottom\&gt; line.
 */
class StyleReader extends DiagonalBorderHandler {

    StyleReader(StyleSheetReader reader, SyntheticMarker access) {
        super(reader, access);
    }
}
