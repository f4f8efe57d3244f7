/*
 * A TagHandler built with a single empty-string tag name that holds its XlsxSheetParser and
 * ignores every element start.
 */
package com.tf.cvcalc.ctrl.filter.xlsx.parser;

import org.xml.sax.Attributes;

import com.tf.common.openxml.TagHandler;

class EmptyTagHandler3
    extends TagHandler {
    final XlsxSheetParser owner;

    public EmptyTagHandler3(XlsxSheetParser xmlsheetparser) {
        super(new String[] {""});
        owner = xmlsheetparser;
    }

    @Override
    public void onStartElement(String s, Attributes attributes) {
    }
}
