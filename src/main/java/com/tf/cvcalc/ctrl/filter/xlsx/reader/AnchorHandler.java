/*
 * Builds a GroupShape for each group element in a drawing and places it in the shape tree. A group
 * with no open group around it is placed on the sheet, with bounds taken from the anchor element
 * that encloses it, and added to the sheet's shape container. A nested group becomes a child of
 * the group on top of the shape stack. The shape stack and the state stack are pushed at start and
 * popped at end, so start and end calls must pair. At end, the shape id read from the file is
 * mapped to the new shape's id, and any connector that names that file id is repointed.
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

class AnchorHandler extends XmlElementHandler {

    private AnchorHandler(DrawingCellContext drawingcellcontext) {
        super(drawingcellcontext);
        reader = drawingcellcontext;
    }

    @Override
    public void startElement(String s, Attributes attributes) throws SAXException {
        // The new group is recorded as the context's current shape and shares the drawing sheet's
        // owner document.
        GroupShape drawingshape = new GroupShape();
        reader.currentShape = drawingshape;
        drawingshape.setOwnerDocument(reader.drawingSheet.getOwnerDocument());
        // An empty shape stack means the group sits directly under an anchor; otherwise it is
        // nested in the group on top of the stack.
        if (reader.shapeStack.size() == 0) {
            drawingshape.setSheet(reader.drawingSheet);
            // The parent element picks the bounds: twoCellAnchor uses the from and to cells with
            // their offsets, oneCellAnchor uses the from cell plus width and height, and
            // absoluteAnchor uses a rectangle of x, y, width and height. With any other parent the
            // method returns before the shape is added or pushed.
            if (reader.getParentElementName().equals("twoCellAnchor")) {
                CellAnchor anchorcell = new CellAnchor(
                        reader.anchor.fromRow,
                        reader.anchor.fromRowOffset,
                        reader.anchor.fromCol,
                        reader.anchor.fromColOffset,
                        reader.anchor.toRow,
                        reader.anchor.toRowOffset,
                        reader.anchor.toCol,
                        reader.anchor.toColOffset);
                drawingshape
                        .setBounds(new CellAnchorBounds(anchorcell));
            } else
            if (reader.getParentElementName().equals("oneCellAnchor"))
                drawingshape.setBounds(reader.drawingSheet.createOneCellBounds(
                                reader.anchor.fromRow,
                                reader.anchor.fromRowOffset,
                                reader.anchor.fromCol,
                                reader.anchor.fromColOffset,
                                reader.anchor.width,
                                reader.anchor.height));
            else
            if (reader.getParentElementName().equals("absoluteAnchor"))
                drawingshape
                        .setBounds(reader.drawingSheet.createAbsoluteBounds(new Rectangle(
                                reader.anchor.x,
                                reader.anchor.y,
                                reader.anchor.width,
                                reader.anchor.height)));
            else
                return;
            // Only a top-level group goes into the sheet's shape container; nested groups are held
            // as children of their parent group instead.
            reader.drawingSheet.getShapeContainer().addShape(drawingshape);
        } else {
            // The top of the stack is the enclosing group, which becomes both the parent and the
            // owner of this child.
            drawingshape.setParent((ShapeContainer) reader.shapeStack
                    .peek());
            ((GroupShape) reader.shapeStack.peek())
                    .addChild(drawingshape);
        }
        // Pushing makes this group the parent of any group that starts before it ends; the
        // matching state entry is popped in endElement.
        reader.shapeStack.push(drawingshape);
        reader.stateStack.add(new FileTimes(reader));
    }

    @Override
    public void endElement(String s) throws SAXException {
        // Pops the group pushed in startElement, which keeps the stack in step with the element
        // nesting.
        GroupShape drawingshape = (GroupShape) reader.shapeStack.pop();
        // Maps the file's shape id, read into the anchor, to the id the new shape was given.
        reader.shapeIds.put(Integer.valueOf(reader.anchor.shapeId),
                drawingshape.getId());
        reader.stateStack.pop();
        // A connector stored under this file id has its start or end rewritten to the new id;
        // start is checked first, so if both ends name this shape, only the start changes.
        if (reader.connectors.containsKey(Integer
                .valueOf(reader.anchor.shapeId))) {
            ConnectorRule connector = (ConnectorRule) reader.connectors
                    .get(Integer
                            .valueOf(reader.anchor.shapeId));
            if (connector.getStartShapeId() == reader.anchor.shapeId)
                connector.setStartShapeId(drawingshape.getId());
            else
            if (connector.getEndShapeId() == reader.anchor.shapeId)
                connector.setEndShapeId(drawingshape.getId());
        }
    }

    AnchorHandler(DrawingCellContext drawingcellcontext, ContextMarker contextmarker) {
        this(drawingcellcontext);
    }

    final DrawingCellContext reader;
}
