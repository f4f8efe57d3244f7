/*
 * Handles a graphicFrame element in a drawing. The start callback creates a shape of type 201
 * through DrawingCellContext. The end callback passes the chart size to the chart reader, discards
 * a chart shape that never received a chart, and otherwise records the shape for connector
 * matching before finishing it.
 */
package com.tf.cvcalc.ctrl.filter.xlsx.reader;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

import com.tf.cvcalc.doc.ChartObject;
import com.tf.drawing.ConnectorRule;

class GraphicFrameHandler extends XmlElementHandler
{

    final DrawingCellContext owner16;

    private GraphicFrameHandler(DrawingCellContext owner)
    {
        super(owner);
        owner16 = owner;
    }

    @Override
    public void startElement(String qName, Attributes atts)
throws SAXException
    {
        DrawingCellContext.invokeCreateShape(owner16, 201);
    }

    @Override
    public void endElement(String qName)
        throws SAXException
    {
        DrawingCellContext.invokeUpdateSize(owner16);
        // A chart object left without a chart is removed from the document's shapes. The method
        // returns before the id mapping, so connectors cannot resolve to it.
        if((owner16.shape instanceof ChartObject) && (((ChartObject)owner16.shape).getChart() == null))
        {
            owner16.document.getShapes().removeShape(owner16.shape);
            owner16.shape = null;
            return;
        }
        // Same id bookkeeping as other shape handlers: the source id maps to the new shape id, and
        // a pending connector rule gets its start or end id, whichever reference matches.
        owner16.elementsByName.put(Integer.valueOf(owner16.helper.sourceId), owner16.shape.getShapeId());
        if(owner16.elementsById.containsKey(Integer.valueOf(owner16.helper.sourceId)))
        {
            ConnectorRule holder = (ConnectorRule)owner16.elementsById.get(Integer.valueOf(owner16.helper.sourceId));
            if(holder.getStartShapeRef() == owner16.helper.sourceId)
                holder.setStartShapeId(owner16.shape.getShapeId());
            else
            if(holder.getEndShapeRef() == owner16.helper.sourceId)
                holder.setEndShapeId(owner16.shape.getShapeId());
        }
        owner16.endShape();
        owner16.shape = null;
    }

    GraphicFrameHandler(DrawingCellContext owner, SyntheticMarker access)
    {
        this(owner);
    }

}
