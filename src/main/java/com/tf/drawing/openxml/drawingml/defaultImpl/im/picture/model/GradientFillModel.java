package com.tf.drawing.openxml.drawingml.defaultImpl.im.picture.model;

import com.tf.drawing.openxml.drawingml.defaultImpl.im.picture.context.FillStyleContext;

/**
 * A gradient fill element, as the fill context it gives.
 */
public class GradientFillModel {

    private FillStyleContext gradientContext;

    public FillStyleContext getGradientContext() {
        return gradientContext;
    }

    public void setGradientContext(FillStyleContext gradientContext) {
        this.gradientContext = gradientContext;
    }
}
