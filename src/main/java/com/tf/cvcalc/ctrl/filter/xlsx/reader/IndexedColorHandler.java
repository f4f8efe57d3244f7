/*
 * Looks up the indexed attribute of its element and makes no change to the style sheet reader or
 * any other state, whether or not the attribute is present.
 */
package com.tf.cvcalc.ctrl.filter.xlsx.reader;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/*package*/class IndexedColorHandler extends XmlElementHandler {

    final StyleSheetReader parentContext;

    private IndexedColorHandler(StyleSheetReader parentContext) {
        super(parentContext);
        this.parentContext = parentContext;
    }

    @Override
    public void startElement(String name, Attributes attrs) throws SAXException {
        String indexedIndex = attrs.getValue("indexed");
        if (indexedIndex != null) {
        }
    }

    IndexedColorHandler(StyleSheetReader parentContext, SyntheticMarker access) {
        this(parentContext);
    }

}
