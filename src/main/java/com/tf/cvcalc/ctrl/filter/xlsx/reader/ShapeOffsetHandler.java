/*
 * Reads an element's x and y attributes, converting each from EMU to pixels through UnitConverter,
 * and stores them as the anchor's position.
 */
package com.tf.cvcalc.ctrl.filter.xlsx.reader;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

import com.tf.drawing.openxml.vml.im.UnitConverter;
import com.tf.drawing.openxml.vml.im.LengthUnit;

class ShapeOffsetHandler extends XmlElementHandler {

    private ShapeOffsetHandler(DrawingCellContext anchorReader) {
        super(anchorReader);
        this.reader = anchorReader;
    }

    ShapeOffsetHandler(DrawingCellContext anchorReader, SyntheticMarker access) {
        this(anchorReader);
    }

    @Override
    public void startElement(String qualifiedName, Attributes attributes)
            throws SAXException {

        // The cast to int drops any fractional part of the converted length.
        reader.helper.posX = (int) UnitConverter.convert(attributes.getValue("x"), LengthUnit.emu);
        reader.helper.posY = (int) UnitConverter.convert(attributes.getValue("y"), LengthUnit.emu);
    }

    final DrawingCellContext reader;
}
