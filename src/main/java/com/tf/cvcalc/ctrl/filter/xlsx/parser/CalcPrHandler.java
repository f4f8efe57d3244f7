/*
 * Handler for the calcPr element, built with the name workbook and the owning XlsxSheetParser; its
 * start callback does nothing, so no calculation attribute is read.
 */
package com.tf.cvcalc.ctrl.filter.xlsx.parser;

import com.tf.common.openxml.ElementHandler;

import org.xml.sax.Attributes;

class CalcPrHandler extends ElementHandler {

    final XlsxSheetParser handler;
    
    public CalcPrHandler(XlsxSheetParser handler) {
        super(new String[]{ "workbook" });
        this.handler = handler;
    }
    
    @Override
    public void onStartElement(String uri, Attributes attrs) {}
}
