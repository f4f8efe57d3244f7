package com.tf.drawing;

/**
 * A group of shapes; its children are placed relative to it.
 */
public class GroupShape extends ShapeContainer {

    private final ShapeList children = new ShapeList();

    public GroupShape() {
        super(0);
    }

    /** Adds a child; it gets this group as its parent. */
    public void addChild(DrawingShape child) {
        child.setParent(this);
        children.add(child);
    }

    public DrawingShape getChild(int index) {
        return children.get(index);
    }

    public int getChildCount() {
        return children.size();
    }

    public IShapeList getChildList() {
        return children;
    }

    /** The group's shape id. */
    public long getId() {
        return getShapeId();
    }
}
