package com.tf.cvcalc.ctrl.filter.xlsx.reader;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * Reads the root (dataModel) of a diagram's data part: notes the diagram feature (flag 52) to the reader of
 * the package, as the diagram elements of a drawing do.
 */
class FixedCodeHandler extends XmlElementHandler {

    final DiagramDataPart owner;

    private FixedCodeHandler(DiagramDataPart owner) {
        super(owner);
        this.owner = owner;
    }

    FixedCodeHandler(DiagramDataPart owner, SyntheticMarker marker) {
        this(owner);
    }

    @Override
    public void startElement(String name, Attributes attributes) throws SAXException {
        owner.setFlag(52);
    }
}
