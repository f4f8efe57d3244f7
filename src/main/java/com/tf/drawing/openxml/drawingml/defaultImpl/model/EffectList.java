/*
 * Holds one optional outer shadow and one optional inner shadow. Each starts null and stays null
 * until its setter runs, so callers must check for null before reading either.
 */
package com.tf.drawing.openxml.drawingml.defaultImpl.model;

/**
 * A shape's or a text's effects: its outer and inner shadow.
 */
public class EffectList {

    private OuterShadowEffect outerShadow;
    private InnerShadowEffect innerShadow;

    public OuterShadowEffect getOuterShadow() {
        return outerShadow;
    }

    public void setOuterShadow(OuterShadowEffect outerShadow) {
        this.outerShadow = outerShadow;
    }

    public InnerShadowEffect getInnerShadow() {
        return innerShadow;
    }

    public void setInnerShadow(InnerShadowEffect innerShadow) {
        this.innerShadow = innerShadow;
    }
}
