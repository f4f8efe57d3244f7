package com.tf.cvcalc.ctrl.filter.xlsx.reader;

import com.tf.drawing.ConnectorRule;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * Reads a shape element of a sheet's drawing (sp, a connector cxnSp, a picture pic): starts a picture (75) or
 * a rectangle, which its preset geometry retypes, and when it ends, notes its id for the connectors and
 * finishes it.
 */
class SeriesValueReader extends XmlElementHandler {

    final DrawingCellContext context;

    private SeriesValueReader(DrawingCellContext context) {
        super(context);
        this.context = context;
    }

    SeriesValueReader(DrawingCellContext context, SyntheticMarker marker) {
        this(context);
    }

    @Override
    public void startElement(String localName, Attributes atts) throws SAXException {
        DrawingCellContext.invokeCreateShape(context, "pic".equals(localName) ? 75 : 1);
    }

    @Override
    public void endElement(String localName) throws SAXException {
        context.elementsByName.put(Integer.valueOf(context.helper.sourceId), context.shape.getShapeId());

        if (context.elementsById.containsKey(Integer.valueOf(context.helper.sourceId))) {
            ConnectorRule rule = (ConnectorRule) context.elementsById.get(Integer.valueOf(context.helper.sourceId));

            if (rule.getStartShapeRef() == context.helper.sourceId) {
                rule.setStartShapeId(context.shape.getShapeId());
            } else if (rule.getEndShapeRef() == context.helper.sourceId) {
                rule.setEndShapeId(context.shape.getShapeId());
            }
        }

        context.endShape();
        context.shape = null;
    }
}
