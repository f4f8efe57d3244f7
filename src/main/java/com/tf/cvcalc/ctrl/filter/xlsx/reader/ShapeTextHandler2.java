/*
 * Handles one shape element for an AnchorReadContext. The start callback creates the shape through
 * invokeAddShape with type 75. The end callback records the shape's id under its source id,
 * completes any connector rule that refers to it, finishes the shape and clears the shared slot.
 */
package com.tf.cvcalc.ctrl.filter.xlsx.reader;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

import com.tf.drawing.ConnectorRule;

class ShapeTextHandler2 extends XmlElementHandler
{

    final AnchorReadContext owner7;

    private ShapeTextHandler2(AnchorReadContext owner)
    {
        super(owner);
        owner7 = owner;
    }

    @Override
    public void startElement(String qName, Attributes atts)
throws SAXException
    {
        AnchorReadContext.invokeAddShape(owner7, 75);
    }

    @Override
    public void endElement(String qName)
        throws SAXException
    {
        // elementsByName maps the source id to the new shape id for lookups that come later.
        // elementsById holds connector rules waiting for this source id. For example, with
        // sourceId 4 and new id 1027, a rule whose start reference is 4 gets start id 1027;
        // otherwise, if its end reference is 4, it gets end id 1027.
        owner7.elementsByName.put(Integer.valueOf(owner7.helper.sourceId), owner7.shape.getShapeId());
        if(owner7.elementsById.containsKey(Integer.valueOf(owner7.helper.sourceId)))
        {
            ConnectorRule holder = (ConnectorRule)owner7.elementsById.get(Integer.valueOf(owner7.helper.sourceId));
            if(holder.getStartShapeRef() == owner7.helper.sourceId)
                holder.setStartShapeId(owner7.shape.getShapeId());
            else
            if(holder.getEndShapeRef() == owner7.helper.sourceId)
                holder.setEndShapeId(owner7.shape.getShapeId());
        }
        owner7.endShape();
        // Cleared after endShape so the next shape element starts from an empty slot.
        owner7.shape = null;
    }

    ShapeTextHandler2(AnchorReadContext owner, SyntheticMarker access)
    {
        this(owner);
    }
}
