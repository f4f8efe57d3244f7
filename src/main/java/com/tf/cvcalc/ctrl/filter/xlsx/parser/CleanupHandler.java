/*
 * At the end of an element, calls complete() on the parser's current sheet, found through
 * XlsxSheetParser.getCurrentSheet; element starts do nothing.
 */
package com.tf.cvcalc.ctrl.filter.xlsx.parser;

import com.tf.common.openxml.ElementHandler;
import org.xml.sax.Attributes;

class CleanupHandler extends ElementHandler {

    final XlsxSheetParser bookParser;

    public CleanupHandler( XlsxSheetParser bookParser) {
        // Passes the base handler a one-element array holding an empty name.
        super(new String[]{""});
        this.bookParser = bookParser;
    }

    @Override
    public void onStartElement(String name, Attributes atts) {
    }
    
    @Override
    public void endElement(String name) {
        XlsxSheetParser.getCurrentSheet(bookParser).complete();
    }
    
}
