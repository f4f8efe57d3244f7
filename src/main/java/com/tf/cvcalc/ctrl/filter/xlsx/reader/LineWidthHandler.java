/*
 * Reads the val attribute as a float and stores it as the font size of the context's run format.
 */
package com.tf.cvcalc.ctrl.filter.xlsx.reader;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

class LineWidthHandler extends XmlElementHandler
{

    private LineWidthHandler(ColumnReadContext columnreadcontext)
    {
        super(columnreadcontext);
        context = columnreadcontext;
    }

    LineWidthHandler(ColumnReadContext columnreadcontext, SyntheticMarker marker)
    {
        this(columnreadcontext);
    }

    @Override
    public void startElement(String s, Attributes attributes)
        throws SAXException
    {
        // A missing or non-numeric val is not caught here, so the exception leaves startElement.
        float width = Float.parseFloat(attributes.getValue("val"));
        context.runFormat.setFontSize(width);
    }

    @Override
    public void endElement(String s)
        throws SAXException
    {
    }

    final ColumnReadContext context;

}
