package com.tf.cvcalc.ctrl.filter.xlsx.reader;

/**
 * Reader for a sheet view's \&lt;pane\&gt;: a {@link SheetViewHandler3} under the name the reader registers.
 */
class PaneHandler extends SheetViewHandler3 {

    PaneHandler(CellReaderContext reader) {
        super(reader);
    }
}
