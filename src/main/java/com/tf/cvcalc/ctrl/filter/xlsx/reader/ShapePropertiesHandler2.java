/*
 * Gives the chart reader a fresh ShapeContainer when its element starts. At the end it passes that
 * drawing to ChartReader3.applyDrawing and then drops it.
 */
package com.tf.cvcalc.ctrl.filter.xlsx.reader;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

import com.tf.drawing.ShapeContainer;

class ShapePropertiesHandler2 extends XmlElementHandler {

    final ChartReader3 owner;

    // The reader registers it by its own type (the private constructor's accessor).
    ShapePropertiesHandler2(XlsxPartReader reader) {
        this((ChartReader3) reader);
    }

    private ShapePropertiesHandler2(ChartReader3 owner) {
        super(owner);
        this.owner = owner;
    }

    @Override
    public void startElement(String localName, Attributes attrs) throws SAXException {

        // Start and end test the same context flag, so a skipped element neither creates nor
        // applies a drawing.
        if(owner.context.skipElements){
            return;
        }

        owner.drawing = new ShapeContainer();
    }

    @Override
    public void endElement(String localName) throws SAXException {

        if(owner.context.skipElements){
            return;
        }

        ChartReader3.applyDrawing(owner);
        // Clearing the drawing after applying leaves none held on the reader between shape
        // property elements.
        owner.drawing = null;

    }

    ShapePropertiesHandler2(ChartReader3 owner, SyntheticMarker tag) {
        this(owner);
    }
}
