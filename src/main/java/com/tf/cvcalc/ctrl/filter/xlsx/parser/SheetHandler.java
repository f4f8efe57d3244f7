/*
 * Handles sheet start elements, constructed with the name sheets; onStartElement looks up name,
 * sheetId and the qualified r:id attribute, and does not add a sheet to the workbook.
 */
package com.tf.cvcalc.ctrl.filter.xlsx.parser;

import com.tf.common.openxml.ElementHandler;

import org.xml.sax.Attributes;

class SheetHandler extends ElementHandler {

    final XlsxSheetParser handler;
    
    public SheetHandler(XlsxSheetParser handler) {
        super(new String[]{ "sheets" });
        this.handler = handler;
    }
    
    @Override
    public void onStartElement(String uri, Attributes attrs) {
        String name = attrs.getValue("name");
        String sheetId = attrs.getValue("sheetId");
        String rid = attrs.getValue("r:id");
    }   
}
