package com.tf.cvcalc.ctrl.filter.xlsx.reader;

/**
 * Reader for &lt;workbookView&gt; within the workbook part: nothing of it is kept.
 */
class SheetViewReader extends EmptyElementHandler7 {

    SheetViewReader(WorkbookPartReader reader, SyntheticMarker access) {
        super(reader, access);
    }
}
