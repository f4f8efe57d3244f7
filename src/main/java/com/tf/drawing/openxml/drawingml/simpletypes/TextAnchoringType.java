package com.tf.drawing.openxml.drawingml.simpletypes;

/**
 * Where a text body lies in its shape, top to bottom (ST_TextAnchoringType).
 */
public enum TextAnchoringType {
    t, ctr, b, just, dist
}
