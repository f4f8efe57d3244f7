package com.tf.cvcalc.ctrl.filter.xlsx.reader;

/**
 * Reader for a \&lt;mergeCell\&gt;: a {@link MergeRangeHandler} under the name the reader registers.
 */
class MergeCellHandler extends MergeRangeHandler {

    MergeCellHandler(CellReaderContext reader) {
        super(reader, null);
    }
}
