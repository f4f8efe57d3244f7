package com.tf.cvcalc.ctrl.filter.xlsx.reader;

/**
 * Reader for \&lt;fills\&gt; within the style sheet: a {@link DefinedListHandler} under the name the reader registers.
 */
class FillsHandler extends DefinedListHandler {

    FillsHandler(StyleSheetReader reader, SyntheticMarker access) {
        super(reader, access);
    }
}
