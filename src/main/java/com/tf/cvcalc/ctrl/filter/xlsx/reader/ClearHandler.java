/*
 * Resets the shared anchor of the drawing cell context each time its element starts. The
 * two-argument constructor only delegates to the private one.
 */
package com.tf.cvcalc.ctrl.filter.xlsx.reader;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

class ClearHandler extends XmlElementHandler
{

    private ClearHandler(DrawingCellContext drawingcellcontext)
    {
        super(drawingcellcontext);
        context = drawingcellcontext;
    }

    @Override
    public void startElement(String s, Attributes attributes)
        throws SAXException
    {
        context.anchor.reset();
    }

    final DrawingCellContext context;

    ClearHandler(DrawingCellContext drawingcellcontext, SyntheticMarker marker) {
        this(drawingcellcontext);
    }

}
