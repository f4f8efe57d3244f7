/*
 * Holds colour references in a list that keeps insertion order and allows duplicates; getColors
 * returns the live list to add to.
 */
package com.tf.drawing.openxml.drawingml.defaultImpl.model;

import java.util.ArrayList;
import java.util.List;

/**
 * A list of colour references.
 */
public class ColorListModel {

    private final List<ColorRefModel> colors = new ArrayList<>();

    public List<ColorRefModel> getColors() {
        return colors;
    }
}
