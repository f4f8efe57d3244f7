package com.tf.cvcalc.ctrl.filter.xlsx.reader;

import com.tf.drawing.ConnectorRule;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

class CellEndHandler extends XmlElementHandler {

    final DrawingCellContext context;

    private CellEndHandler(DrawingCellContext context) {
        super(context);
        this.context = context;
    }

    CellEndHandler(DrawingCellContext context, SyntheticMarker marker) {
        this(context);
    }

    @Override
    public void startElement(String localName, Attributes atts) throws SAXException {
        DrawingCellContext.invokeCreateShape(context, 75);
    }

    @Override
    public void endElement(String localName) throws SAXException {
        context.elementsByName.put(Integer.valueOf(context.helper.sourceId), context.shape.getShapeId());

        if (context.elementsById.containsKey(Integer.valueOf(context.helper.sourceId))) {
            ConnectorRule cpd = (ConnectorRule) context.elementsById.get(Integer.valueOf(context.helper.sourceId));

            if (cpd.getStartShapeRef() == context.helper.sourceId) {
                cpd.setStartShapeId(context.shape.getShapeId());
            } else if (cpd.getEndShapeRef() == context.helper.sourceId) {
                cpd.setEndShapeId(context.shape.getShapeId());
            }
        }

        context.endShape();
        context.shape = null;
    }
}
