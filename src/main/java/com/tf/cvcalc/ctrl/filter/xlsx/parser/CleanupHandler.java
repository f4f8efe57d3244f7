package com.tf.cvcalc.ctrl.filter.xlsx.parser;

import com.tf.cvcalc.ctrl.filter.xlsx.reader.ElementHandler;
import org.xml.sax.Attributes;

class CleanupHandler extends ElementHandler {

    final XlsxSheetParserContext bookParser;

    public CleanupHandler( XlsxSheetParserContext bookParser) {
        super(new String[]{""});
        this.bookParser = bookParser;
    }

    @Override
    public void startElement(String name, Attributes atts) {
    }
    
    @Override
    public void endElement(String name) {
        XlsxSheetParserContext.getCurrentSheet(bookParser).endParsing();
    }
    
}
