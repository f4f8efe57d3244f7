package com.tf.drawing.openxml.drawingml.simpletypes;

/**
 * The strike-through of a text run (ST_TextStrikeType).
 */
public enum StrikeType {
    noStrike, sngStrike, dblStrike
}
