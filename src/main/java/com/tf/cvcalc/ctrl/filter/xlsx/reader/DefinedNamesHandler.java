package com.tf.cvcalc.ctrl.filter.xlsx.reader;

/**
 * Reader for &lt;definedNames&gt; within the workbook part (each definedName has its own handler).
 */
class DefinedNamesHandler extends EmptyElementHandler7 {

    DefinedNamesHandler(WorkbookPartReader reader, SyntheticMarker access) {
        super(reader, access);
    }
}
