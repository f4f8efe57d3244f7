package com.tf.cvcalc.ctrl.filter.xlsx.reader;

/**
 * Reader for a page break (\&lt;brk\&gt;): a {@link RowBreaksHandler2} under the name the reader registers.
 */
class BreakHandler extends RowBreaksHandler2 {

    BreakHandler(CellReaderContext reader) {
        super(reader);
    }
}
