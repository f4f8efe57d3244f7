package com.tf.cvcalc.ctrl.filter.xlsx.reader;

/**
 * Reader for &lt;externalReferences&gt; within the workbook part (each externalReference has its own handler).
 */
class ExternalReferencesHandler extends EmptyElementHandler7 {

    ExternalReferencesHandler(WorkbookPartReader reader, SyntheticMarker access) {
        super(reader, access);
    }
}
