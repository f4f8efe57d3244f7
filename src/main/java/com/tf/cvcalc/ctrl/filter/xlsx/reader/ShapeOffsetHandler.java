/*
 * Reads an element's x and y attributes, converting each through LengthConverter with
 * LengthUnit.emu and storing the results in the reader's state.x and state.y.
 */
package com.tf.cvcalc.ctrl.filter.xlsx.reader;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

import com.tf.drawing.openxml.vml.im.LengthConverter;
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
        reader.state.x = (int) LengthConverter.convert(attributes.getValue("x"), LengthUnit.emu);
        reader.state.y = (int) LengthConverter.convert(attributes.getValue("y"), LengthUnit.emu);
    }

    final DrawingCellContext reader;
}
