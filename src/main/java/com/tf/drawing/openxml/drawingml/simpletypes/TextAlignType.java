package com.tf.drawing.openxml.drawingml.simpletypes;

/**
 * The alignments of a paragraph (ST_TextAlignType).
 */
public enum TextAlignType {
    l, ctr, r, just, justLow, dist, thaiDist
}
