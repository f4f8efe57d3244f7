package com.tf.cvcalc.ctrl.filter.xlsx.reader;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * Sets a flag on the current cell style when the element starts.
 * 
 */
class FlagSetHandler extends XmlElementHandler {
    
    final StyleSheetReader reader;

    /**
     * Create a new <code>FlagSetHandler</code>
     */
    FlagSetHandler(StyleSheetReader styleReader) {
        super(styleReader);
        reader = styleReader;
    }

    FlagSetHandler(StyleSheetReader owner, SyntheticMarker access) {
        this(owner);
    }

    @Override
    public void startElement(String qname, Attributes attributes) throws SAXException {
        // set the flag at the current cell's style
        String val = attributes.getValue("val");
        StyleSheetReader.getCellStyle(reader).setFlag(val == null || XlsxReaderUtil.parseBoolean(val));
    }

}
