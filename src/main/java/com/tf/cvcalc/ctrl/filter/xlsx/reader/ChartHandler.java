/*
 * Handler for the drawing cell context whose start callback does nothing, so its element is
 * recognised and skipped; the marker constructor only passes through to the private one.
 */
package com.tf.cvcalc.ctrl.filter.xlsx.reader;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

class ChartHandler
    extends XmlElementHandler
{
    // fields //
    final DrawingCellContext owner;
    
    // constructors //
    private ChartHandler(DrawingCellContext owner)
    {   
        super(owner);
        this.owner = owner;
    }

    ChartHandler(DrawingCellContext owner, SyntheticMarker access)
    {
        this(owner);
    }

    @Override
    public void startElement(String qualifiedName, Attributes attributes)
        throws SAXException
    {
    }
}
