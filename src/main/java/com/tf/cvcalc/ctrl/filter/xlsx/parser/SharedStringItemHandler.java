/*
 * A TagHandler for the si tag, bound to an XlsxSheetParser, with no callbacks of its own.
 */
package com.tf.cvcalc.ctrl.filter.xlsx.parser;

import com.tf.common.openxml.TagHandler;

class SharedStringItemHandler
    extends TagHandler {
    final XlsxSheetParser owner;

    public SharedStringItemHandler(XlsxSheetParser xmlsheetparser) {
        super(new String[] {"si"});
        owner = xmlsheetparser;
    }
}
