/*
 * Reads the style attribute and, when it is present, stores its parsed border style on the
 * stylesheet reader's current border template. Elements without the attribute leave the template's
 * style as it was.
 */
package com.tf.cvcalc.ctrl.filter.xlsx.reader;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * style attribute를 분석하기 위한 {@link ElementHandler}.<br><br>
 */
class StyleHandler3 extends ElementHandler {

    final StyleSheetReader context;
    
    private StyleHandler3(StyleSheetReader tagSelector) {
        super(tagSelector);
        context = tagSelector;
    }

    StyleHandler3(StyleSheetReader owner, SyntheticMarker access) {
        this(owner);
    }
    
    @Override
    public void startElement(String name, Attributes attributes) throws SAXException {
        String style = attributes.getValue("style");
        if (style != null) {
            context.getBorderTemplate().style = XlsxReaderUtil.parseBorderStyle(style);
        }
    }

}
