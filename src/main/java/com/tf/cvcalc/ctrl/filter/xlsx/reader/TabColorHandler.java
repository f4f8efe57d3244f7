package com.tf.cvcalc.ctrl.filter.xlsx.reader;

/**
 * Reader for a sheet's \&lt;tabColor\&gt;: a {@link CellTypeHandler} under the name the reader registers.
 */
class TabColorHandler extends CellTypeHandler {

    TabColorHandler(CellReaderContext reader) {
        super(reader, null);
    }
}
