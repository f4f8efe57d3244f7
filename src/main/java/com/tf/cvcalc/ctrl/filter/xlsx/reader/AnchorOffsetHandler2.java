/*
 * Sets the horizontal offsets of a drawing anchor from element text. Under a "from" parent it
 * fills dx1 relative to column col1, and under "to" it fills dx2 relative to col2, after
 * UnitConverter turns the text into EMU.
 */
package com.tf.cvcalc.ctrl.filter.xlsx.reader;

import com.tf.drawing.openxml.vml.im.LengthUnit;
import com.tf.drawing.openxml.vml.im.UnitConverter;

import org.xml.sax.SAXException;

class AnchorOffsetHandler2 extends XmlElementHandler
{

    private AnchorOffsetHandler2(DrawingCellContext drawingcellcontext)
    {
        super(drawingcellcontext);
        fromOffset = 0;
        toOffset = 0;
        context = drawingcellcontext;
    }

    @Override
    public void characters(String s)
        throws SAXException
    {
        // Offsets are stored in 1/256 of the anchored column's width
        if(context.getParentName().equals("from"))
        {
            fromOffset = (short)(int)UnitConverter.convert(s, LengthUnit.emu);
            int i = context.host.getColumnWidth(context.anchor.col1, context.host.getCurrentSheet(), true);
            // A zero width would divide by zero, so dx1 keeps its earlier value even though
            // fromOffset is already updated.
            if(i == 0)
                return;
            // For example, 100 against a width of 400 gives 100 * 256 / 400 = 64.
            short offset = (short)(fromOffset * 256 / i);
            context.anchor.dx1 = offset;
        } else
        if(context.getParentName().equals("to"))
        {
            toOffset = (short)(int)UnitConverter.convert(s, LengthUnit.emu);
            int j = context.host.getColumnWidth(context.anchor.col2, context.host.getCurrentSheet(), true);
            if(j == 0)
                return;
            short offset = (short)(toOffset * 256 / j);
            context.anchor.dx2 = offset;
        }
    }

    short fromOffset;
    short toOffset;
    final DrawingCellContext context;

}
