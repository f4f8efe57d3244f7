package com.tf.drawing.openxml.drawingml.defaultImpl.model;

/**
 * Makes the models of a DrawingML part, with the theme they refer to.
 */
public class ModelFactory {

    private ThemeReader themeReader;

    public ThemeReader getThemeReader() {
        return themeReader;
    }

    public void setThemeReader(ThemeReader themeReader) {
        this.themeReader = themeReader;
    }
}
