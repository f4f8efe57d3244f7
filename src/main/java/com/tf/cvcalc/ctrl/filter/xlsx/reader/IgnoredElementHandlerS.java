package com.tf.cvcalc.ctrl.filter.xlsx.reader;

/**
 * Reader for \&lt;colors\&gt; within the style sheet: its indexedColors have their own handler.
 */
class IgnoredElementHandlerS extends NoOpStyleHandler {

    IgnoredElementHandlerS(StyleSheetReader reader, SyntheticMarker access) {
        super(reader);
    }
}
