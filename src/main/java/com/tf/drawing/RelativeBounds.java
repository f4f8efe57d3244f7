/*
 * Converts a child's place inside a group between the fractional BoundsRect it wraps and the int
 * Bounds interface, where 100000 stands for the whole side of the group. Setters divide by UNIT
 * and getters multiply and round, so a value comes back only to the nearest 1/100000; the rect is
 * held by reference, so edits show to its other holders.
 */
package com.tf.drawing;

/**
 * The bounds of a shape inside a group, as shares of the group's size; as ints, in 1/100000 of it.
 */
public class RelativeBounds implements Bounds {

    private static final double UNIT = 100000;

    private final BoundsRect rect;

    public RelativeBounds(BoundsRect rect) {
        this.rect = rect;
    }

    public BoundsRect getRect() {
        return rect;
    }

    @Override
    public void setX(int x) {
        // Width is taken before the left edge moves so the right edge can follow and the size
        // stays; left 0.1, right 0.4, then setX(50000) gives left 0.5, right 0.8.
        double width = rect.getRight() - rect.getLeft();
        rect.setLeft(x / UNIT);
        rect.setRight(rect.getLeft() + width);
    }

    @Override
    public void setY(int y) {
        double height = rect.getBottom() - rect.getTop();
        rect.setTop(y / UNIT);
        rect.setBottom(rect.getTop() + height);
    }

    @Override
    public void setWidth(int width) {
        // Only the right edge moves: with left 0.5, setWidth(20000) gives right 0.7.
        rect.setRight(rect.getLeft() + width / UNIT);
    }

    @Override
    public void setHeight(int height) {
        rect.setBottom(rect.getTop() + height / UNIT);
    }

    @Override
    public void setBounds(Bounds bounds) {
        setX(bounds.getX());
        setY(bounds.getY());
        setWidth(bounds.getWidth());
        setHeight(bounds.getHeight());
    }

    @Override
    public boolean contains(Bounds bounds) {
        // Compared in rounded units with inclusive edges, so equal bounds count as contained.
        return bounds.getX() >= getX() && bounds.getY() >= getY()
                && bounds.getX() + bounds.getWidth() <= getX() + getWidth()
                && bounds.getY() + bounds.getHeight() <= getY() + getHeight();
    }

    @Override
    public int getX() {
        // Rounds to the nearest unit: left 0.123456 gives 12346.
        return (int) Math.round(rect.getLeft() * UNIT);
    }

    @Override
    public int getY() {
        return (int) Math.round(rect.getTop() * UNIT);
    }

    @Override
    public int getWidth() {
        return (int) Math.round((rect.getRight() - rect.getLeft()) * UNIT);
    }

    @Override
    public int getHeight() {
        return (int) Math.round((rect.getBottom() - rect.getTop()) * UNIT);
    }
}
