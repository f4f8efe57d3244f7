/*
 * Finishes one drawing shape. When the element closes, the built shape is stored in shapeMap under
 * its id and attached to any connector that names that id as its start or end, and then the shape
 * state is reset.
 */
package com.tf.cvcalc.ctrl.filter.xlsx.reader;

import com.tf.drawing.ConnectorInfo;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

class CellEndHandler extends XmlElementHandler {

    final DrawingCellContext context;

    private CellEndHandler(DrawingCellContext context) {
        super(context);
        this.context = context;
    }

    @Override
    public void startElement(String localName, Attributes atts) throws SAXException {
        DrawingCellContext.setMode(context, 75);
    }

    @Override
    public void endElement(String localName) throws SAXException {
        context.shapeMap.put(context.shapeInfo.shapeId, context.shapeBuilder.getShape());

        if (context.connectorMap.containsKey(context.shapeInfo.shapeId)) {
            ConnectorInfo cpd = (ConnectorInfo) context.connectorMap.get(context.shapeInfo.shapeId);

            // The start is checked before the end, so a connector whose start and end share this
            // id gets only its start shape set.
            if (cpd.getStartShapeId() == context.shapeInfo.shapeId) {
                cpd.setStartShape(context.shapeBuilder.getShape());
            } else if (cpd.getEndShapeId() == context.shapeInfo.shapeId) {
                cpd.setEndShape(context.shapeBuilder.getShape());
            }
        }

        context.endShape();
        // Because the builder is cleared after endShape, the next shape must supply a new builder.
        context.shapeBuilder = null;
    }
}
