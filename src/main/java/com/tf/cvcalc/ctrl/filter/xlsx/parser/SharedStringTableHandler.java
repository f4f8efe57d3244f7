/*
 * A TagHandler for the sst tag, bound to an XlsxSheetParser, with no callbacks of its own.
 */
package com.tf.cvcalc.ctrl.filter.xlsx.parser;

import com.tf.common.openxml.TagHandler;

class SharedStringTableHandler
    extends TagHandler {
    final XlsxSheetParser owner;

    public SharedStringTableHandler(XlsxSheetParser xmlsheetparser) {
        super(new String[] {"sst"});
        owner = xmlsheetparser;
    }
}
