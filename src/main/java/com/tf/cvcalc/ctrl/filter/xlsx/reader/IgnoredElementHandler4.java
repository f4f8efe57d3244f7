package com.tf.cvcalc.ctrl.filter.xlsx.reader;

/**
 * Reader for \&lt;hyperlinks\&gt;: each hyperlink has its own handler.
 */
class IgnoredElementHandler4 extends CellIgnoreHandler {

    IgnoredElementHandler4(CellReaderContext reader) {
        super(reader, null);
    }
}
