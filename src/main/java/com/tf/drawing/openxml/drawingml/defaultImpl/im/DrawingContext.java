package com.tf.drawing.openxml.drawingml.defaultImpl.im;

import java.util.ArrayDeque;
import java.util.Deque;

/**
 * Where a DrawingML reader is: the DrawingML elements open around the element being read.
 */
public class DrawingContext {

    private final Deque<String> elements = new ArrayDeque<>();

    public void enter(String name) {
        elements.push(name);
    }

    public void leave() {
        elements.pop();
    }

    /** The DrawingML element that holds the element being read, or "" outside DrawingML. */
    public String getParent() {
        if (elements.size() < 2) {
            return "";
        }
        java.util.Iterator<String> it = elements.iterator();
        it.next();
        return it.next();
    }

    /** Whether an element of that name is open. */
    public boolean isInside(String name) {
        return elements.contains(name);
    }
}
