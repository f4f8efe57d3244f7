package com.tf.drawing;

/**
 * The shapes of a sheet.
 */
public interface IShapeList {

    int size();

    int getCount();

    DrawingShape get(int index);

    boolean add(DrawingShape shape);

    boolean remove(Object shape);

    /** Removes the shape at an index and returns it. */
    DrawingShape remove(int index);

    /** Adds a shape, as add. */
    default void addShape(DrawingShape shape) {
        add(shape);
    }

    /** Removes a shape, as remove. */
    default void removeShape(DrawingShape shape) {
        remove(shape);
    }

    /** The shapes in the order they are painted. */
    IShapeList getPaintList();

    /** Removes a shape, as remove (a shape that turned out to hold nothing). */
    default void discardShape(DrawingShape shape) {
        remove(shape);
    }
}
