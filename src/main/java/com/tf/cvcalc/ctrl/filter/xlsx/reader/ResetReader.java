package com.tf.cvcalc.ctrl.filter.xlsx.reader;

/**
 * Reader for \&lt;styleSheet\&gt;, the root of the style sheet part: the parts it holds have their own handlers.
 */
class ResetReader extends StyleSheetNoopHandler {

    ResetReader(StyleSheetReader reader, SyntheticMarker access) {
        super(reader);
    }
}
