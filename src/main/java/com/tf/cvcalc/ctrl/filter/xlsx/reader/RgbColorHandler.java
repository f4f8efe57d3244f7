package com.tf.cvcalc.ctrl.filter.xlsx.reader;

/**
 * Reader for an \&lt;rgbColor\&gt; of the indexed colours: a {@link ColorHandler} under the name the reader registers.
 */
class RgbColorHandler extends ColorHandler {

    RgbColorHandler(StyleSheetReader reader, SyntheticMarker access) {
        super(reader, null);
    }
}
