/*
 * Binds phoneticPr elements to a WorksheetParser without overriding any ReaderTask callback.
 */
package com.tf.cvcalc.ctrl.filter.xlsx.parser;

import com.tf.cvcalc.ctrl.filter.xlsx.reader.ReaderTask;

class PhoneticPrHandler2 extends ReaderTask {
    final WorksheetParser parser;

    PhoneticPrHandler2(WorksheetParser worksheetparser) {
        super();
        parser = worksheetparser;
    }
}
