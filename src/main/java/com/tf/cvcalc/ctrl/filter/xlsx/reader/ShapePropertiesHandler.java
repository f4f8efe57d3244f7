/*
 * The handler of c:tx: a rich text (c:rich: a title's or a label's own text) is read like the text
 * properties of c:txPr (ShapePropertiesHandler2) and applied at the end; a c:tx that refers to cells
 * (c:strRef, a series name) holds no DrawingML text, so nothing is applied.
 */
package com.tf.cvcalc.ctrl.filter.xlsx.reader;

import org.xml.sax.SAXException;

class ShapePropertiesHandler extends ShapePropertiesHandler2 {

    ShapePropertiesHandler(ChartReader3 reader) {
        super(reader, null);
    }

    @Override
    public void endElement(String localName) throws SAXException {
        if (owner.drawing != null && owner.drawing.getClientTextbox() != null) {
            super.endElement(localName);
        } else {
            owner.drawing = null;
        }
    }
}
