/*
 * Handler registered for row; its start callback is empty, so row attributes are not read here.
 */
package com.tf.cvcalc.ctrl.filter.xlsx.parser;

import com.tf.common.openxml.ElementHandler;

import org.xml.sax.Attributes;

class RowHandler extends ElementHandler {

    final XlsxSheetParser handler;
    
    public RowHandler(XlsxSheetParser model) {
        super(new String[]{""});
        this.handler = model;
    }
    
    @Override
    public void onStartElement(String uri, Attributes attrs) {}
}
