/*
 * Handler for phoneticPr, constructed with the name si; it overrides no callback and only keeps
 * the parser reference.
 */
package com.tf.cvcalc.ctrl.filter.xlsx.parser;

import com.tf.common.openxml.ElementHandler;

class PhoneticPrHandler extends ElementHandler {

    final XlsxSheetParser handler;
    
    public PhoneticPrHandler(XlsxSheetParser model) {
        super(new String[]{"si"});
        this.handler = model;
    }
}
