/*
 * Holds a text body's properties, read and written only through getters and setters. Every field
 * starts null and nothing here supplies defaults, so callers must treat null as unset.
 */
package com.tf.drawing.openxml.drawingml.defaultImpl.model;

import com.tf.drawing.openxml.drawingml.simpletypes.TextAnchoringType;

/**
 * How a text body lies in its shape: its anchoring, its fitting, its insets (in EMU) and its warp.
 */
public class BodyProperties {

    private TextAnchoringType anchor;
    /**
     * The autofit choice is kept as an untyped value, so callers must check its class before using
     * it.
     */
    private Value<Object> autofit;
    /**
     * A null field means no inset was given, while a Value can still hold 0. EMU are standard
     * units, so 91440 EMU is a tenth of an inch.
     */
    private Value<Integer> leftInset;
    private Value<Integer> topInset;
    private Value<Integer> rightInset;
    private Value<Integer> bottomInset;
    private TextWarp textWarp;

    public TextAnchoringType getAnchor() {
        return anchor;
    }

    public void setAnchor(TextAnchoringType anchor) {
        this.anchor = anchor;
    }

    public Value<Object> getAutofit() {
        return autofit;
    }

    public void setAutofit(Value<Object> autofit) {
        this.autofit = autofit;
    }

    public Value<Integer> getLeftInset() {
        return leftInset;
    }

    public void setLeftInset(Value<Integer> leftInset) {
        this.leftInset = leftInset;
    }

    public Value<Integer> getTopInset() {
        return topInset;
    }

    public void setTopInset(Value<Integer> topInset) {
        this.topInset = topInset;
    }

    public Value<Integer> getRightInset() {
        return rightInset;
    }

    public void setRightInset(Value<Integer> rightInset) {
        this.rightInset = rightInset;
    }

    public Value<Integer> getBottomInset() {
        return bottomInset;
    }

    public void setBottomInset(Value<Integer> bottomInset) {
        this.bottomInset = bottomInset;
    }

    public TextWarp getTextWarp() {
        return textWarp;
    }

    public void setTextWarp(TextWarp textWarp) {
        this.textWarp = textWarp;
    }
}
