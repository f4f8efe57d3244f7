/*
 * Handles pageSetup start elements for XlsxSheetParser; it is constructed with customSheetView,
 * dialogsheet and worksheet as its ElementHandler names. onStartElement fetches seventeen
 * attributes by name into local strings, among them copies, orientation, paperSize, scale and the
 * two DPI values. No value is passed on to the sheet or workbook.
 */
package com.tf.cvcalc.ctrl.filter.xlsx.parser;

import com.tf.common.openxml.ElementHandler;

import org.xml.sax.Attributes;

class PageSetupHandler extends ElementHandler {

    final XlsxSheetParser handler;
    
    public PageSetupHandler(XlsxSheetParser handler) {
        super(new String[]{ "customSheetView", "dialogsheet", "worksheet" });
        this.handler = handler;
    }
    
    @Override
    public void onStartElement(String uri, Attributes attrs) {
        String bw = attrs.getValue("blackAndWhite");
        String cellComments = attrs.getValue("cellComments");
        String copies = attrs.getValue("copies");
        String draft = attrs.getValue("draft");
        String errors = attrs.getValue("errors");
        String firstPagenumber = attrs.getValue("firstPagenumber");
        String fitToHeight = attrs.getValue("fitToHeight");
        String fitToWidth = attrs.getValue("fitTowidth");
        String horizontalDpi = attrs.getValue("horizontalDpi");
        String rid = attrs.getValue("id");
        String orientation = attrs.getValue("orientation");
        String pageOrder = attrs.getValue("pageOrder");
        String paperSize = attrs.getValue("paperSize");
        String scale = attrs.getValue("scale");
        String useFirstPageNumber = attrs.getValue("useFirstPageNumber");
        String usePrinterDefaults = attrs.getValue("usePrinterDefaults");
        String verticalDpi = attrs.getValue("verticalDpi");
    }
}
