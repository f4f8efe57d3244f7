/*
 * A TagHandler created with an empty tag-name array that holds its XlsxSheetParser and ignores
 * every element start.
 */
package com.tf.cvcalc.ctrl.filter.xlsx.parser;

import org.xml.sax.Attributes;

import com.tf.common.openxml.TagHandler;

class RootElementHandler
    extends TagHandler {
    final XlsxSheetParser owner;

    public RootElementHandler(XlsxSheetParser xmlsheetparser) {
        super(new String[0]);
        owner = xmlsheetparser;
    }

    @Override
    public void onStartElement(String s, Attributes attributes) {
    }
}
