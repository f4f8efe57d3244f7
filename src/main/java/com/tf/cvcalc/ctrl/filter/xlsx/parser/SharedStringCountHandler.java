/*
 * When its tag starts, resets the owner's font index to zero and sets the document's shared-string
 * count from the uniqueCount attribute.
 */
package com.tf.cvcalc.ctrl.filter.xlsx.parser;

import org.xml.sax.Attributes;

import com.tf.common.openxml.TagHandler;

class SharedStringCountHandler
    extends TagHandler {
    final XlsxSheetParser owner;

    public SharedStringCountHandler(XlsxSheetParser xmlsheetparser) {
        super(new String[] {"sharedString"});
        owner = xmlsheetparser;
    }

    @Override
    public void onStartElement(String s, Attributes attributes) {
        owner.fontIndex = 0;
        attributes.getValue("count");

        String s4 = attributes.getValue("uniqueCount");
        // Integer.parseInt throws NumberFormatException if uniqueCount is missing or not numeric,
        // and the count is then not set.
        int i = Integer.parseInt(s4);
        XlsxSheetParser.getDocument(owner).getSharedStrings().setCount(i);
    }
}
