/*
 * Starts a shape in the anchor read context when the element opens. When it closes, stores the
 * text body's text under the current shape's id and copies it into a linked label pair if one is
 * registered for that id. It then ends the shape and drops the text body.
 */
package com.tf.cvcalc.ctrl.filter.xlsx.reader;

import com.tf.drawing.LabelShapePair;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * Stores the text read for the current shape.
 * 
 */
class ShapeTextHandler extends XmlElementHandler {
    final AnchorReadContext reader;

    ShapeTextHandler(AnchorReadContext reader) {
        super(reader);
        this.reader = reader;
    }

    @Override
    public void startElement(String name, Attributes attr) throws SAXException {
        AnchorReadContext.addShape(reader, 0);
    }

    @Override
    public void endElement(String name) throws SAXException {

        reader.shapeTexts.put(reader.currentShape.id, reader.textBody.getText());

        // update the label linked to this shape
        if (reader.labelShapes.containsKey(reader.currentShape.id)) {
            LabelShapePair dataLabel = (LabelShapePair) reader.labelShapes.get(reader.currentShape.id);
            // A pair links two shapes; the text goes to whichever side has this id, and an id
            // matching neither side leaves the pair unchanged.
            if (dataLabel.getFirstShapeId() == reader.currentShape.id) {
                dataLabel.setFirstText(reader.textBody.getText());
            }
            else if (dataLabel.getSecondShapeId() == reader.currentShape.id) {
                dataLabel.setSecondText(reader.textBody.getText());
            }
        }

        reader.endShape();
        reader.textBody = null;
    }
}
