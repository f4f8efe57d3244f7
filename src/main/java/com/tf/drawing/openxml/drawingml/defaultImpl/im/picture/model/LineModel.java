/*
 * Holds one line properties model, made empty at construction and filled in place through getLine,
 * which returns the same instance every time.
 */
package com.tf.drawing.openxml.drawingml.defaultImpl.im.picture.model;

import com.tf.drawing.openxml.drawingml.defaultImpl.model.LineProperties;

/**
 * A line element (ln).
 */
public class LineModel {

    private LineProperties line = new LineProperties();

    public LineProperties getLine() {
        return line;
    }
}
