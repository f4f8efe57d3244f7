/*
 * When its element has a style attribute, parses that attribute with
 * XlsxReaderUtil.parseBorderStyle and stores the result as the right line style of the style sheet
 * reader's border template. Without the attribute nothing changes, and the template keeps its
 * earlier value.
 */
package com.tf.cvcalc.ctrl.filter.xlsx.reader;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/*package*/class StyleHandler extends XmlElementHandler {

    final StyleSheetReader parentContext;

    private StyleHandler(StyleSheetReader parentContext) {
        super(parentContext);
        this.parentContext = parentContext;
    }

    @Override
    public void startElement(String name, Attributes attrs) throws SAXException {
        String cellStyleIndex = attrs.getValue("style");
        if (cellStyleIndex != null) {
            StyleSheetReader.getBorderTemplate(parentContext).rightLineStyle = XlsxReaderUtil.parseBorderStyle(cellStyleIndex);
        }
    }

    StyleHandler(StyleSheetReader parentContext, SyntheticMarker access) {
        this(parentContext);
    }

}
