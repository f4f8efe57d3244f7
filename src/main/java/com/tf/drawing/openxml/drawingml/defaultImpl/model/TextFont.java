package com.tf.drawing.openxml.drawingml.defaultImpl.model;

/**
 * A font of a run: its typeface and character set.
 */
public class TextFont {

    private String typeface;
    private Byte charset;

    public String getTypeface() {
        return typeface;
    }

    public void setTypeface(String typeface) {
        this.typeface = typeface;
    }

    public Byte getCharset() {
        return charset;
    }

    public void setCharset(Byte charset) {
        this.charset = charset;
    }
}
