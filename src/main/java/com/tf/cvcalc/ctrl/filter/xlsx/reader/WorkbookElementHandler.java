package com.tf.cvcalc.ctrl.filter.xlsx.reader;

/**
 * Reader for &lt;workbook&gt;, the root of the workbook part: nothing of it is kept.
 */
class WorkbookElementHandler extends EmptyElementHandler7 {

    WorkbookElementHandler(WorkbookPartReader reader, SyntheticMarker access) {
        super(reader, access);
    }
}
