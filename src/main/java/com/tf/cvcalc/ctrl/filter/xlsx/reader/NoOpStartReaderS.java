package com.tf.cvcalc.ctrl.filter.xlsx.reader;

/**
 * Reader for a \&lt;cellStyle\&gt;, a named style: it is not kept.
 */
class NoOpStartReaderS extends IgnoredStyleElementHandler {

    NoOpStartReaderS(StyleSheetReader reader, SyntheticMarker access) {
        super(reader);
    }
}
