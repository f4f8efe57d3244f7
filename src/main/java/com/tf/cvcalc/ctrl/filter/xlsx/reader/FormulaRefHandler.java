package com.tf.cvcalc.ctrl.filter.xlsx.reader;

/**
 * Reader for a cell's formula (\&lt;f\&gt;): a {@link FormulaHandler2} under the name the reader registers.
 */
class FormulaRefHandler extends FormulaHandler2 {

    FormulaRefHandler(CellReaderContext reader) {
        super(reader, null);
    }
}
