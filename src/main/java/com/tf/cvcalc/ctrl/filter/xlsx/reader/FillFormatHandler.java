/*
 * Makes sure the shape being read has a fill format when a fill element begins, without replacing
 * one set earlier.
 */
package com.tf.cvcalc.ctrl.filter.xlsx.reader;

import com.tf.drawing.FillFormat;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

class FillFormatHandler extends XmlElementHandler
{

    private FillFormatHandler(AnchorReadContext ctx)
    {
        super(ctx);
        context = ctx;
    }

    @Override
    public void startElement(String s, Attributes attributes)
        throws SAXException
    {
        if(context.shape.getFillFormat() == null) {
            // The new fill is built with false, and none of the element's attributes are read
            // here.
            FillFormat fill = new FillFormat(false);
            context.shape.setFillFormat(fill);
        }
    }

    final AnchorReadContext context;

    /* synthetic */
    FillFormatHandler(AnchorReadContext anchorreadcontext, EmptyHandler3 emptyhandler3)
    {
        this(anchorreadcontext);
    }
}
