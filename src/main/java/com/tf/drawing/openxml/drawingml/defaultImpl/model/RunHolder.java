package com.tf.drawing.openxml.drawingml.defaultImpl.model;

/**
 * A part of a paragraph: a TextRun, a TextField or a LineBreak.
 */
public class RunHolder {

    private Object run;

    public Object getRun() {
        return run;
    }

    public void setRun(Object run) {
        this.run = run;
    }
}
