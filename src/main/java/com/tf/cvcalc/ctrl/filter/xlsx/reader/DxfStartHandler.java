/*
 * Marks the bounds of one fill. On start it installs a new ShapeStyleHolder as the reader's fill
 * template, and on end it appends that template to the fills list and clears it.
 */
package com.tf.cvcalc.ctrl.filter.xlsx.reader;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

class DxfStartHandler extends XmlElementHandler {

    final StyleSheetReader context;

    private DxfStartHandler(StyleSheetReader context) {
        super(context);
        this.context = context;
    }

    DxfStartHandler(StyleSheetReader owner, SyntheticMarker access) {
        this(owner);
    }

    @Override
    public void startElement(String localName, Attributes atts) throws SAXException {

        // Under a dxf parent both start and end are skipped, so no template is created and nothing
        // is added to the fills list.
        if (!"dxf".equals(context.getParentName())) {
            ShapeStyleHolder fillTemplate = new ShapeStyleHolder(context, (byte) 57, (byte) 0,
                    (byte) 56);
            context.setFillTemplate(fillTemplate);
        }
    }

    @Override
    public void endElement(String localName) throws SAXException {
        if (!"dxf".equals(context.getParentName())) {
            context.getFills().add(context.getFillTemplate());
            context.setFillTemplate(null);
        }
    }
}
