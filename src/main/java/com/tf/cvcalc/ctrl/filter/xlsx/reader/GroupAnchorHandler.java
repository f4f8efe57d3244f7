/*
 * A group's bounds come from the anchor values that helper holds when its grpSp starts. The group
 * is pushed onto shapeStack, with a matching FileTimes entry on transformStack, so that shapes
 * read before its end become its children. The pops in endElement undo both pushes as a pair. The
 * end also maps the file's shape id to the group's new id and updates any connector that refers to
 * that id.
 */
package com.tf.cvcalc.ctrl.filter.xlsx.reader;

import java.awt.Rectangle;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

import com.tf.cvcalc.doc.CellAnchor;
import com.tf.cvcalc.doc.CellAnchorBounds;
import com.tf.drawing.ConnectorRule;
import com.tf.drawing.GroupShape;
import com.tf.drawing.ShapeContainer;

/**
 * Reads a group (grpSp) of a sheet's drawing: a group shape, anchored like a shape at the top, or the child of
 * the open group; its children are read while it is open.
 */
class GroupAnchorHandler extends XmlElementHandler {

    private GroupAnchorHandler(DrawingCellContext drawingcellcontext) {
        super(drawingcellcontext);
        reader = drawingcellcontext;
    }

    @Override
    public void startElement(String s, Attributes attributes) throws SAXException {
        GroupShape drawingshape = new GroupShape();
        reader.currentShape = drawingshape;
        drawingshape.setShapeId(reader.document.nextShapeId());
        // An empty shape stack means this group is not inside another group, so it is anchored to
        // the sheet.
        if (reader.shapeStack.size() == 0) {
            drawingshape.setContainer(reader.document);
            // The from and to values were read into helper before this element. CellAnchor takes
            // them in row, row offset, column, column offset order.
            if (reader.getParentName().equals("twoCellAnchor")) {
                CellAnchor anchorcell = new CellAnchor(
                        reader.helper.fromRow,
                        reader.helper.fromRowOff,
                        reader.helper.fromCol,
                        reader.helper.fromColOff,
                        reader.helper.toRow,
                        reader.helper.toRowOff,
                        reader.helper.toCol,
                        reader.helper.toColOff);
                drawingshape
                        .setBounds(new CellAnchorBounds(anchorcell, reader.document));
            } else
            if (reader.getParentName().equals("oneCellAnchor"))
                drawingshape.setBounds(reader.document.getCellAnchorBounds(
                                reader.helper.fromCol,
                                reader.helper.fromColOff,
                                reader.helper.fromRow,
                                reader.helper.fromRowOff,
                                reader.helper.extWidth,
                                reader.helper.extHeight));
            else
            if (reader.getParentName().equals("absoluteAnchor"))
                drawingshape
                        .setBounds(reader.document.getAbsoluteBounds(new Rectangle(
                                reader.helper.posX,
                                reader.helper.posY,
                                reader.helper.extWidth,
                                reader.helper.extHeight)));
            else {
                // Under any other parent, the group gets no bounds and is not added to the
                // document. It is still pushed, so that the pops in endElement stay matched.
                reader.shapeStack.push(drawingshape);
                reader.transformStack.add(new FileTimes(reader));
                return;
            }
            reader.document.getShapes().add(drawingshape);
        } else {
            // Inside another group, the group at the stack top becomes this group's parent and
            // takes it as a child. The casts rely on that top being a GroupShape.
            drawingshape.setParent((ShapeContainer) reader.shapeStack
                    .peek());
            ((GroupShape) reader.shapeStack.peek())
                    .addChild(drawingshape);
        }
        // The group is pushed only after it has been placed, so that children read next see it as
        // their parent.
        reader.shapeStack.push(drawingshape);
        reader.transformStack.add(new FileTimes(reader));
    }

    @Override
    public void endElement(String s) throws SAXException {
        // The stack top is this group again, because each child was pushed and popped before this
        // end.
        GroupShape drawingshape = (GroupShape) reader.shapeStack.pop();
        // Maps the id the file gave the shape (helper.sourceId) to the id assigned here.
        reader.elementsByName.put(Integer.valueOf(reader.helper.sourceId),
                drawingshape.getId());
        reader.transformStack.pop();
        // A connector stored under this source id gets the group's id on the end that names it.
        // The start end is checked first, so a connector naming the group at both ends only has
        // its start set.
        if (reader.elementsById.containsKey(Integer
                .valueOf(reader.helper.sourceId))) {
            ConnectorRule connector = (ConnectorRule) reader.elementsById
                    .get(Integer
                            .valueOf(reader.helper.sourceId));
            if (connector.getStartShapeRef() == reader.helper.sourceId)
                connector.setStartShapeId(drawingshape.getId());
            else
            if (connector.getEndShapeRef() == reader.helper.sourceId)
                connector.setEndShapeId(drawingshape.getId());
        }
    }

    GroupAnchorHandler(DrawingCellContext drawingcellcontext, SyntheticMarker marker) {
        this(drawingcellcontext);
    }

    final DrawingCellContext reader;
}
