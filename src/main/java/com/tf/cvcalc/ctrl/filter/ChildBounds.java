/*
 * Holds a private copy of an AWT rectangle behind the Bounds interface. The constructor and
 * setBounds(Rectangle) store a copy of the given rectangle, and getBounds and the package-level
 * readBounds hand that stored copy back. Every other Bounds method, clone included, throws
 * IllegalStateException, so callers must read the rectangle through getBounds or readBounds rather
 * than through the coordinate getters.
 */
package com.tf.cvcalc.ctrl.filter;

import com.tf.drawing.Bounds;

import java.awt.Rectangle;

/**
 * Bounds wrapper that only supports reading the rectangle back.
 */
public class ChildBounds implements Bounds {
    /**
     * Replaced by a fresh copy on each setBounds(Rectangle), but getBounds returns this same
     * object, so changes a caller makes to it alter this wrapper.
     */
    private Rectangle bounds;

    /**
     * Constructor.
     */
    public ChildBounds(Rectangle r) {
        // Goes through setBounds so the caller's rectangle is copied; a null r makes the Rectangle
        // copy constructor throw NullPointerException.
        setBounds(r);
    }

    /**
     * @not support
     */
    @Override
    public void setX(int x) {
        throw new IllegalStateException("CVChildBounds only supports toRectangle()");
    }

    /**
     * @not support
     */
    @Override
    public void setY(int y) {
        throw new IllegalStateException("CVChildBounds only supports toRectangle()");
    }

    /**
     * @not support
     */
    @Override
    public void setWidth(int width) {
        throw new IllegalStateException("CVChildBounds only supports toRectangle()");
    }

    /**
     * @not support
     */
    @Override
    public void setHeight(int height) {
        throw new IllegalStateException("CVChildBounds only supports toRectangle()");
    }

    /**
     * A Bounds argument is refused like the coordinate setters, so only a Rectangle can replace
     * the stored value.
     */
    @Override
    public void setBounds(Bounds t) {
        throw new IllegalStateException("CVChildBounds only supports toRectangle()");
        
    }

    /**
     * Sets the bounds.
     * @param r new bounds to set
     */
    public void setBounds(Rectangle r) {
        // Copying means later edits to r do not reach this object.
        bounds = new Rectangle(r);
    }

    /**
     * @not support
     */
    @Override
    public boolean contains(Bounds t) {
        throw new IllegalStateException("CVChildBounds only supports toRectangle()");
    }

    /**
     * @not support
     */
    @Override
    public int getX() {
        throw new IllegalStateException("CVChildBounds only supports toRectangle()");
    }

    /**
     * @not support
     */
    @Override
    public int getY() {
        throw new IllegalStateException("CVChildBounds only supports toRectangle()");
    }

    /**
     * @not support
     */
    @Override
    public int getWidth() {
        throw new IllegalStateException("CVChildBounds only supports toRectangle()");
    }

    /**
     * @not support
     */
    @Override
    public int getHeight() {
        throw new IllegalStateException("CVChildBounds only supports toRectangle()");
    }

    /**
     * Cloning through Bounds always fails, so take a copy of the rectangle from getBounds to
     * duplicate the value.
     */
    @Override
    public Object clone() {
        throw new IllegalStateException("CVChildBounds only supports toRectangle()");
    }

    /**
     * Accesses the bounds.
     * @return the bounds
     */
    public Rectangle getBounds() {
        return bounds;
    }
    
    /**
     * Static accessor that reads the field directly and returns the same object as getBounds.
     */
    static Rectangle readBounds(ChildBounds bounds) {
        return bounds.bounds;
    }
}
