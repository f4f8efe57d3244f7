/*
 * Marks the chart context when a drawing reference element starts. When the element ends, it
 * builds a ThemeColorPalette from the chart's series group and the sheet.
 */
package com.tf.cvcalc.ctrl.filter.xlsx.reader;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

class DrawingRefHandler
    extends XmlElementHandler
{
    // fields //
    final ChartContext owner;
    
    // constructors //
    private DrawingRefHandler(ChartContext owner)
    {
        super(owner);
        this.owner = owner;
    }

    DrawingRefHandler(ChartContext owner, SyntheticMarker access)
    {
        this(owner);
    }

    @Override
    public void startElement(String qualifiedName, Attributes attributes)
        throws SAXException
    {
        owner.drawingRefFound = true;
    }

    @Override
    public void endElement(String qName)
        throws SAXException
    {
        if (owner.drawingRefFound)
        {
            // The new palette is not stored, so any effect comes from its constructor.
            // drawingRefFound is never cleared here, so every later end event repeats this.
            new ThemeColorPalette(ChartContext.getChartDoc(owner).getSeriesGroup(),
                                  ChartContext.getSheet(owner));
        }
    }

    // The reader registers it by its own type (the private constructor's accessor).
    DrawingRefHandler(XlsxPartReader reader) {
        this((ChartContext) reader);
    }
}
