/*
 * Builds a drawing shape when its element starts; when the element ends, the shape is either
 * dropped or recorded. A chart object that ended without a chart is discarded from the drawing and
 * returns early, before resetCell. Otherwise the shape's data is stored in cellValues under the
 * anchor's styleId. Any shape already keyed by that id has its matching connection end pointed at
 * the new shape's data, and then the cell state and currentShape are cleared.
 */
package com.tf.cvcalc.ctrl.filter.xlsx.reader;

import com.tf.cvcalc.doc.ChartObject;
import com.tf.drawing.DrawingShape;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

class CellValueHandler3
    extends XmlElementHandler
{
    // fields //
    final AnchorReadContext owner;
    
    // constructors //
    private CellValueHandler3(AnchorReadContext owner)
    {
        super(owner);
        this.owner = owner;
    }

    CellValueHandler3(AnchorReadContext owner, SyntheticMarker access)
    {
        this(owner);
    }

    @Override
    public void startElement(String qualifiedName, Attributes attributes)
        throws SAXException
    {
        AnchorReadContext.invokeAddShape(owner, 201);
    }

    @Override
    public void endElement(String qName)
        throws SAXException
    {
        if (owner.currentShape instanceof ChartObject &&
                ((ChartObject)owner.currentShape).getChart() ==  null)
        {
            owner.document.getDrawing().discardShape(owner.currentShape);
            owner.currentShape = null;
            return;
        }
        owner.cellValues.put(owner.anchorState.styleId, owner.currentShape.getData());
        // relink a shape whose connection points at this anchor
        if (owner.shapesByKey.containsKey(owner.anchorState.styleId))
        {
            DrawingShape prevShape = (DrawingShape) owner.shapesByKey.get(owner.anchorState.styleId);
            // When both the start and end ids match, only the start is rewritten, because the else
            // branch is then skipped.
            if (prevShape.getStartConnectionId() == owner.anchorState.styleId)
                prevShape.setStartConnectionId(owner.currentShape.getData());
            else if (prevShape.getEndConnectionId() == owner.anchorState.styleId)
                prevShape.setEndConnectionId(owner.currentShape.getData());
        }
        owner.resetCell();
        owner.currentShape = null;
    }
}
