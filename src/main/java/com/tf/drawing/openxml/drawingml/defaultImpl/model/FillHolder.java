package com.tf.drawing.openxml.drawingml.defaultImpl.model;

/**
 * A fill element: a NoFill, SolidFill, GradientFill, BlipFill, PatternFill or GroupFill.
 */
public class FillHolder {

    private Object fill;

    public Object getFill() {
        return fill;
    }

    public void setFill(Object fill) {
        this.fill = fill;
    }

    /** The fill's colour: a ColorElement for a solid fill, a NoneColorModel for no fill, else null. */
    public Object getChoice() {
        if (fill instanceof NoFill) {
            return new NoneColorModel();
        }
        if (fill instanceof SolidFill) {
            ColorElement element = new ColorElement();
            element.setColorValue(((SolidFill) fill).getColor());
            return element;
        }
        return null;
    }
}
