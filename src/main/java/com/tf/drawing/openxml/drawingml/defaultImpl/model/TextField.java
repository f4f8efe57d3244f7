package com.tf.drawing.openxml.drawingml.defaultImpl.model;

/**
 * A field of a paragraph (a page number, a date ...) with the text it shows.
 */
public class TextField {

    private String text;

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }
}
