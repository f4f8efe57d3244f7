package com.tf.cvcalc.ctrl.filter.xlsx.reader;

import com.tf.cvcalc.doc.ChartObject;
import com.tf.drawing.ConnectorRule;
import com.tf.drawing.GroupShape;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * Reads a shape of a chart's user shapes: a group (grpSp), a graphic frame (201), or a shape, connector
 * (a rectangle its preset geometry retypes). When it ends, its id is noted for the connectors and it is
 * finished; a frame that got no chart is dropped.
 */
class UserShapeHandler extends XmlElementHandler {

    final AnchorReadContext owner;

    UserShapeHandler(AnchorReadContext owner) {
        super(owner);
        this.owner = owner;
    }

    @Override
    public void startElement(String name, Attributes attributes) throws SAXException {
        if ("grpSp".equals(name)) {
            owner.startGroup(new GroupShape());
        } else {
            AnchorReadContext.invokeAddShape(owner, "graphicFrame".equals(name) ? 201 : 1);
        }
    }

    @Override
    public void endElement(String name) throws SAXException {
        if ("grpSp".equals(name)) {
            GroupShape group = (GroupShape) owner.shapeStack.pop();
            owner.transformStack.pop();
            noteId(group.getId());
            return;
        }
        if (owner.shape instanceof ChartObject && ((ChartObject) owner.shape).getChart() == null) {
            owner.shapeTree.getShapes().remove(owner.shape);
            owner.shape = null;
            return;
        }
        noteId(owner.shape.getShapeId());
        owner.endShape();
        owner.shape = null;
    }

    /** Maps the shape's id in the file to its id, and completes a connector rule waiting for it. */
    private void noteId(long id) {
        owner.elementsByName.put(Integer.valueOf(owner.helper.sourceId), id);
        if (owner.elementsById.containsKey(Integer.valueOf(owner.helper.sourceId))) {
            ConnectorRule rule = (ConnectorRule) owner.elementsById.get(Integer.valueOf(owner.helper.sourceId));
            if (rule.getStartShapeRef() == owner.helper.sourceId) {
                rule.setStartShapeId(id);
            } else if (rule.getEndShapeRef() == owner.helper.sourceId) {
                rule.setEndShapeId(id);
            }
        }
    }
}
