/*
 * A TagHandler for the workbook tag, bound to an XlsxSheetParser, whose start callback ignores the
 * element and its attributes.
 */
package com.tf.cvcalc.ctrl.filter.xlsx.parser;

import org.xml.sax.Attributes;

import com.tf.common.openxml.TagHandler;

class WorkbookElementHandler2
    extends TagHandler {
    final XlsxSheetParser owner;

    public WorkbookElementHandler2(XlsxSheetParser xmlsheetparser) {
        super(new String[] {"workbook"});
        owner = xmlsheetparser;
    }

    @Override
    public void onStartElement(String s, Attributes attributes) {
    }
}
