package com.tf.drawing.openxml.drawingml.im.model;

/**
 * A shape style's reference to a theme font: 0 the major (heading) font, 1 the minor (body) font, 2 none.
 */
public class FontReferenceModel {

    private int fontCollectionIndex = 1;

    public int getFontCollectionIndex() {
        return fontCollectionIndex;
    }

    public void setFontCollectionIndex(int fontCollectionIndex) {
        this.fontCollectionIndex = fontCollectionIndex;
    }
}
