/*
 * Reads the style attribute and, when it is present, stores its parsed border style as the top line
 * style of the stylesheet reader's current border template. Elements without the attribute leave
 * the template's style as it was.
 */
package com.tf.cvcalc.ctrl.filter.xlsx.reader;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * style attribute를 분석하기 위한 {@link XmlElementHandler}.<br><br>
 */
class StyleHandler3 extends XmlElementHandler {

    final StyleSheetReader context;
    
    private StyleHandler3(StyleSheetReader tagSelector) {
        super(tagSelector);
        context = tagSelector;
    }

    StyleHandler3(StyleSheetReader tagSelector, SyntheticMarker access) {
        this(tagSelector);
    }
    
    @Override
    public void startElement(String name, Attributes attributes) throws SAXException {
        String style = attributes.getValue("style");
        if (style != null) {
            StyleSheetReader.getBorderTemplate(context).topLineStyle = XlsxReaderUtil.parseBorderStyle(style);
        }
    }

}
