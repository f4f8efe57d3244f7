/*
 * Handles pane start elements, constructed with customSheetView and sheetView as its
 * ElementHandler names; onStartElement looks up activePane, state, topLeftCell, xSplit and ySplit,
 * each of which is null when absent.
 */
package com.tf.cvcalc.ctrl.filter.xlsx.parser;

import com.tf.common.openxml.ElementHandler;

import org.xml.sax.Attributes;

class PaneHandler extends ElementHandler {

    final XlsxSheetParser handler;
    
    public PaneHandler(XlsxSheetParser handler) {
        super(new String[]{ "customSheetView", "sheetView" });
        this.handler = handler;
    }
    
    @Override
    public void onStartElement(String uri, Attributes attrs) {
        String activePane = attrs.getValue("activePane");
        String state = attrs.getValue("state");
        String topLeftCell = attrs.getValue("topLeftCell");
        String xSplit = attrs.getValue("xSplit");
        String ySplit = attrs.getValue("ySplit");
    }
}
