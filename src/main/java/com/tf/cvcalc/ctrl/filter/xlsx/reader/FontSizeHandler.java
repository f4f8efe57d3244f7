package com.tf.cvcalc.ctrl.filter.xlsx.reader;

/**
 * Reader for a font's \&lt;sz\&gt;: a {@link StyleFloatHandler} under the name the reader registers.
 */
class FontSizeHandler extends StyleFloatHandler {

    FontSizeHandler(StyleSheetReader reader, SyntheticMarker access) {
        super(reader);
    }
}
