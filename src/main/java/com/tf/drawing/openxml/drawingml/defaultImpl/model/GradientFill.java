package com.tf.drawing.openxml.drawingml.defaultImpl.model;

/**
 * A gradient fill: its stops and its shade (LinearShade or PathShade).
 */
public class GradientFill {

    private Value<Object> shade;
    private GradientStopList stopList = new GradientStopList();

    public Value<Object> getShade() {
        return shade;
    }

    public void setShade(Value<Object> shade) {
        this.shade = shade;
    }

    public GradientStopList getStopList() {
        return stopList;
    }
}
