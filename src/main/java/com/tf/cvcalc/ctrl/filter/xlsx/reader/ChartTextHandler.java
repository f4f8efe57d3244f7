/*
 * Builds a group shape from a drawing element. The start sets the context index to zero. The end
 * records the shape data under the state's name, sets it on the group, parents the group on the
 * container's shape tree and adds the group to the container.
 */
package com.tf.cvcalc.ctrl.filter.xlsx.reader;

import com.tf.drawing.GroupShape;
import com.tf.drawing.ShapeContainer;
import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

class ChartTextHandler extends XmlElementHandler {

    final DrawingCellContext owner;

    private ChartTextHandler(DrawingCellContext owner) {
        super(owner);
        this.owner = owner;
    }

    @Override
    public void startElement(String name, Attributes attributes) throws SAXException {
        DrawingCellContext.setIndex(owner, 0);
    }

    @Override
    public void endElement(String name) throws SAXException {
        // Keyed by the state's name, so a later shape with the same name replaces this entry.
        owner.shapesByName.put(owner.state.name, owner.shape.getShapeData());

        GroupShape groupShape = owner.state.group;
        groupShape.setShape(owner.shape.getShapeData());

        ShapeContainer dgRecord = owner.drawing.getContainer();
        groupShape.setParent(dgRecord.getShapeTree());

        dgRecord.flush();

        owner.drawing.getContainer().addGroup(groupShape);

        // Clearing the group, resetting the context and dropping the shape mean nothing from this
        // shape carries into the next one.
        owner.state.group = null;

        owner.reset();
        owner.shape = null;
    }

}
