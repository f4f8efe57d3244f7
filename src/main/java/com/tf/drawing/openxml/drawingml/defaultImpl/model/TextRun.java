/*
 * Pairs a run's text with its RunProperties; either may be null until set. Paragraph.addRun wraps
 * such a run in a RunHolder.
 */
package com.tf.drawing.openxml.drawingml.defaultImpl.model;

/**
 * A run of text with its properties.
 */
public class TextRun {

    private RunProperties properties;
    private String text;

    public RunProperties getProperties() {
        return properties;
    }

    public void setProperties(RunProperties properties) {
        this.properties = properties;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }
}
