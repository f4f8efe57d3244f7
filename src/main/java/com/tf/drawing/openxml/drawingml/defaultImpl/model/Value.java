/*
 * Wraps one attribute value of any type; the reference is fixed at construction.
 */
package com.tf.drawing.openxml.drawingml.defaultImpl.model;

/**
 * An attribute value read from DrawingML.
 */
public class Value<T> {

    private final T value;

    public Value(T value) {
        this.value = value;
    }

    public T getValue() {
        return value;
    }

    /**
     * String.valueOf gives "null" for a null value instead of throwing.
     */
    @Override
    public String toString() {
        return String.valueOf(value);
    }
}
