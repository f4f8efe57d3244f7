package com.tf.drawing.openxml.drawingml.defaultImpl.model;

/**
 * One effect of an effect container.
 */
public class EffectHolder {

    private Object effect;

    public Object getEffect() {
        return effect;
    }

    public void setEffect(Object effect) {
        this.effect = effect;
    }
}
