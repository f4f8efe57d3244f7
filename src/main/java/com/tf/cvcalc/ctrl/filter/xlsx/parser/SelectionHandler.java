/*
 * Handles selection start elements under the names customSheetView and sheetView; onStartElement
 * looks up activeCell, activeCellId, pane and sqref, each of which is null when missing.
 */
package com.tf.cvcalc.ctrl.filter.xlsx.parser;

import com.tf.common.openxml.ElementHandler;

import org.xml.sax.Attributes;

class SelectionHandler extends ElementHandler {

    final XlsxSheetParser handler;
    
    public SelectionHandler(XlsxSheetParser handler) {
        super(new String[]{ "customSheetView", "sheetView" });
        this.handler = handler;
    }
    
    @Override
    public void onStartElement(String uri, Attributes attrs) {
        String activeCell = attrs.getValue("activeCell");
        String activeCellId = attrs.getValue("activeCellId");
        String pane = attrs.getValue("pane");
        String sqref = attrs.getValue("sqref");
    }
}
