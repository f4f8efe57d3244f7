/*
 * Sets the pattern of the fill currently being built from the patternType attribute, which
 * XlsxReaderUtil parses.
 */
package com.tf.cvcalc.ctrl.filter.xlsx.reader;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

class FillPatternHandler extends XmlElementHandler {

    final StyleSheetReader context;

    private FillPatternHandler(StyleSheetReader context) {
        super(context);
        this.context = context;
    }

    FillPatternHandler(StyleSheetReader owner, SyntheticMarker access) {
        this(owner);
    }

    @Override
    public void startElement(String localName, Attributes atts) throws SAXException {
        String value = atts.getValue("patternType");
        // Nothing happens when the attribute is missing or no template is open, as inside a dxf,
        // where DxfStartHandler creates none.
        if (value != null && context.getFillTemplate() != null) {
            context.getFillTemplate().pattern = XlsxReaderUtil.parseFillPattern(value);
        }
    }
}
