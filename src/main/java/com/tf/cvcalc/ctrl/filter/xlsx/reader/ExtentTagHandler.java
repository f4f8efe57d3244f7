package com.tf.cvcalc.ctrl.filter.xlsx.reader;

import com.tf.drawing.openxml.vml.im.LengthUnit;
import com.tf.drawing.openxml.vml.im.UnitConverter;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * Reads the size (ext) of a one-cell or absolute anchor, cx and cy, and the position (pos) of an absolute
 * anchor, x and y: from EMU into pixels.
 */
class ExtentTagHandler extends XmlElementHandler {

    final DrawingCellContext reader;

    private ExtentTagHandler(DrawingCellContext reader) {
        super(reader);
        this.reader = reader;
    }

    ExtentTagHandler(DrawingCellContext reader, SyntheticMarker marker) {
        this(reader);
    }

    @Override
    public void startElement(String name, Attributes attributes) throws SAXException {
        if ("pos".equals(name)) {
            reader.helper.posX = (int) UnitConverter.convert(attributes.getValue("x"), LengthUnit.emu);
            reader.helper.posY = (int) UnitConverter.convert(attributes.getValue("y"), LengthUnit.emu);
        } else {
            reader.helper.extWidth = (int) UnitConverter.convert(attributes.getValue("cx"), LengthUnit.emu);
            reader.helper.extHeight = (int) UnitConverter.convert(attributes.getValue("cy"), LengthUnit.emu);
        }
    }
}
