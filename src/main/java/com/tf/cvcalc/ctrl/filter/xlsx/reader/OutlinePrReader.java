package com.tf.cvcalc.ctrl.filter.xlsx.reader;

/**
 * Reader for \&lt;outlinePr\&gt;: the outline summary settings are not kept.
 */
class OutlinePrReader extends IgnoredElementHandlerF {

    OutlinePrReader(CellReaderContext reader) {
        super(reader, null);
    }
}
