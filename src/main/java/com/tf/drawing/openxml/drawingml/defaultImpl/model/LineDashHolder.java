package com.tf.drawing.openxml.drawingml.defaultImpl.model;

/**
 * A line's dash: a PresetDash or a CustomDash.
 */
public class LineDashHolder {

    private Object dash;

    public Object getDash() {
        return dash;
    }

    public void setDash(Object dash) {
        this.dash = dash;
    }
}
