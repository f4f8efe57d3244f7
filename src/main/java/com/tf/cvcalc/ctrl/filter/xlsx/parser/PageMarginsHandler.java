/*
 * Handles pageMargins start elements; it is constructed with chartsheet, customSheetView,
 * dialogsheet and worksheet as its ElementHandler names. onStartElement looks up the bottom,
 * footer, header, left, right and top attributes by name.
 */
package com.tf.cvcalc.ctrl.filter.xlsx.parser;

import com.tf.common.openxml.ElementHandler;

import org.xml.sax.Attributes;

class PageMarginsHandler extends ElementHandler {

    final XlsxSheetParser handler;
    
    public PageMarginsHandler(XlsxSheetParser handler) {
        super(new String[]{ "chartsheet", "customSheetView", "dialogsheet", "worksheet" });
        this.handler = handler;
    }
    
    @Override
    public void onStartElement(String uri, Attributes attrs) {
        String bottom = attrs.getValue("bottom");
        String footer = attrs.getValue("footer");
        String header = attrs.getValue("header");
        String left = attrs.getValue("left");
        String right = attrs.getValue("right");
        String top = attrs.getValue("top");
    }
}
