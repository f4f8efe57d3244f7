package com.tf.drawing;

import java.awt.Insets;

/**
 * How a shape holds its text: whether the shape grows to fit it, and the insets around it.
 */
public class TextFormat {

    private final boolean defaultFormat;
    private boolean autoFit;
    private boolean defaultInsets = true;
    private Insets insets;

    public TextFormat(boolean defaultFormat) {
        this.defaultFormat = defaultFormat;
    }

    public boolean isDefault() {
        return defaultFormat;
    }

    public boolean isAutoFit() {
        return autoFit;
    }

    public void setAutoFit(boolean autoFit) {
        this.autoFit = autoFit;
    }

    public boolean isDefaultInsets() {
        return defaultInsets;
    }

    public void setDefaultInsets(boolean defaultInsets) {
        this.defaultInsets = defaultInsets;
    }

    public Insets getInsets() {
        return insets;
    }

    public void setInsets(Insets insets) {
        this.insets = insets;
    }
}
