package com.tf.drawing;

import com.tf.drawing.openxml.drawingml.defaultImpl.im.ShapeTree;

/**
 * A group of shapes as the user-shape reader of an earlier generation names it: a {@link GroupShape}, which may
 * lie directly in a shape tree (a chart's user shapes).
 */
public class ShapeInfoContainer extends GroupShape {

    private ShapeTree tree;

    /** The group's shape: the group itself. */
    public DrawingShape getShape() {
        return this;
    }

    /** The tree the group's shapes belong to. */
    public void setDrawing(ShapeTree tree) {
        this.tree = tree;
    }

    /** A group that lies in a shape tree itself has no parent shape. */
    public void setParent(ShapeTree tree) {
        setParent((ShapeContainer) null);
        setDrawing(tree);
    }
}
