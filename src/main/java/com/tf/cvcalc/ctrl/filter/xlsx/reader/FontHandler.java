package com.tf.cvcalc.ctrl.filter.xlsx.reader;

/**
 * Reader for \&lt;font\&gt; within the style sheet: a {@link CellFontHandler} under the name the reader registers.
 */
class FontHandler extends CellFontHandler {

    FontHandler(StyleSheetReader reader, SyntheticMarker access) {
        super(reader, null);
    }
}
