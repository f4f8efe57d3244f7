/*
 * Wraps the PresetLineDashVal that a LineDashHolder can carry instead of a custom dash; it is null
 * until set.
 */
package com.tf.drawing.openxml.drawingml.defaultImpl.model;

import com.tf.drawing.openxml.drawingml.simpletypes.PresetLineDashVal;

/**
 * A preset line dash.
 */
public class PresetDash {

    private PresetLineDashVal value;

    public PresetLineDashVal getValue() {
        return value;
    }

    public void setValue(PresetLineDashVal value) {
        this.value = value;
    }
}
