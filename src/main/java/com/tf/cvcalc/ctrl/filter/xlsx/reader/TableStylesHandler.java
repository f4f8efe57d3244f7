package com.tf.cvcalc.ctrl.filter.xlsx.reader;

/**
 * Reader for \&lt;tableStyles\&gt;: the table styles are not kept.
 */
class TableStylesHandler extends IgnoredStartHandlerS {

    TableStylesHandler(StyleSheetReader reader, SyntheticMarker access) {
        super(reader, access);
    }
}
