/*
 * A DrawingML element handler that ignores an element's start and attributes, and leaves its end
 * to the base DrawingMlElementHandler.
 */
package com.tf.cvcalc.ctrl.filter.xlsx.reader;

import org.xml.sax.Attributes;

import com.tf.drawing.openxml.drawingml.im.DrawingMlElementHandler;
import com.tf.drawing.openxml.drawingml.im.DrawingMlImportContext;

public class DrawingTextHandler extends DrawingMlElementHandler {

    public DrawingTextHandler(DrawingMlImportContext context) {
        super(context);
    }

    @Override
    public void endElement(String s) {
        super.endElement(s);
    }

    /**
     * Empty, so the base start handling is not run.
     */
    @Override
    public void startElement(String s, Attributes attributes) {
    }
}
