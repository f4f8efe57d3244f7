package com.tf.cvcalc.ctrl.filter.xlsx.reader;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

class DxfStartHandler extends XmlElementHandler {

    final StyleSheetReader context;

    private DxfStartHandler(StyleSheetReader context) {
        super(context);
        this.context = context;
    }

    DxfStartHandler(StyleSheetReader context, SyntheticMarker access) {
        this(context);
    }

    @Override
    public void startElement(String localName, Attributes atts) throws SAXException {

        if (!"dxf".equals(context.getParentName())) {
            ShapeStyleHolder fillTemplate = new ShapeStyleHolder(context, (byte) 65, (byte) 0,
                    (byte) 64);
            StyleSheetReader.setFillTemplate(context, fillTemplate);
        }
    }

    @Override
    public void endElement(String localName) throws SAXException {
        if (!"dxf".equals(context.getParentName())) {
            StyleSheetReader.getFills(context).add(StyleSheetReader.getFillTemplate(context));
            StyleSheetReader.setFillTemplate(context, null);
        }
    }
}
