package com.tf.cvcalc.base.format;

/**
 * A text being parsed and the position reached in it.
 */
public class ParseContext {

    private final String source;
    private int position;

    public ParseContext(String source) {
        this.source = source;
    }

    public String getSource() {
        return source;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }
}
