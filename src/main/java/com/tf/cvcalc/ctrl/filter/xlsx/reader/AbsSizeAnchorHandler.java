/*
 * Sets the owner's anchor width and height from the cx and cy attributes of an absSizeAnchor
 * element, converting each from EMU with UnitConverter.
 */
package com.tf.cvcalc.ctrl.filter.xlsx.reader;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

import com.tf.common.debug.DebugLog;
import com.tf.common.debug.LogCategory;
import com.tf.drawing.openxml.vml.im.LengthUnit;
import com.tf.drawing.openxml.vml.im.UnitConverter;

/**
 * AbsoluteSize anchor 크기를 읽는다.
 */
class AbsSizeAnchorHandler extends XmlElementHandler {
    final AnchorReadContext owner;

    AbsSizeAnchorHandler(final AnchorReadContext owner) {
        super(owner);

        this.owner = owner;
    }

    /**
     * @see com.tf.cvcalc.ctrl.filter.xlsx.reader.XmlElementHandler#startElement(java.lang.String, org.xml.sax.Attributes)
     */
    @Override
    public void startElement(String name, Attributes attributes) throws SAXException {
        try {
            // Other elements routed here are ignored, and the int casts drop any fractional part
            // of the converted values.
            if (owner.getCurrentElement().equals("absSizeAnchor")) {
                // cx
                owner.anchor.width = (int)UnitConverter.convert(attributes.getValue("cx"), LengthUnit.emu);

                // cy
                owner.anchor.height = (int)UnitConverter.convert(attributes.getValue("cy"), LengthUnit.emu);
            }
        } catch (NumberFormatException e) {
            // A bad number is only logged; if cx converts but cy fails, the new width stays paired
            // with the old height.
            DebugLog.logException(LogCategory.CALC, e.getMessage(), e);
        }
    }

}
