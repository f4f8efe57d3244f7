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
        // Offsets into the anchored row are stored in pixels
        if(context.getParentName().equals("from"))
        {
            fromOffset = (short)(int)UnitConverter.convert(s, LengthUnit.emu);
            context.helper.fromRowOff = fromOffset;
        } else
        if(context.getParentName().equals("to"))
        {
            toOffset = (short)(int)UnitConverter.convert(s, LengthUnit.emu);
            context.helper.toRowOff = toOffset;
        }
    }

    AnchorOffsetHandler2(DrawingCellContext drawingcellcontext, SyntheticMarker marker)
    {
        this(drawingcellcontext);
    }

    short fromOffset;
    short toOffset;
    final DrawingCellContext context;

}
