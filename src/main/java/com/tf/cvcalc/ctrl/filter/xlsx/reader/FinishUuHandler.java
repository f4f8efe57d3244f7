/*
 * Does nothing when its element starts. When the element ends, calls finish on the workbook's cell
 * ranges, so that step runs once for each element read, after its content.
 */
package com.tf.cvcalc.ctrl.filter.xlsx.reader;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/*package*/class FinishUuHandler extends XmlElementHandler {

    final ShapeReadContext parentContext;

    private FinishUuHandler(ShapeReadContext parentContext) {
        super(parentContext);
        this.parentContext = parentContext;
    }

    @Override
    public void startElement(String name, Attributes attrs) throws SAXException {

    }

    @Override
    public void endElement(String name) throws SAXException {
        parentContext.workbook.getCellRanges().finish();
    }

    FinishUuHandler(ShapeReadContext parentContext, SyntheticMarker access) {
        this(parentContext);
    }

}
