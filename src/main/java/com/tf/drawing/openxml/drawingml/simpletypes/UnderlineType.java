package com.tf.drawing.openxml.drawingml.simpletypes;

/**
 * The underlines of a text run (ST_TextUnderlineType).
 */
public enum UnderlineType {
    none, words, sng, dbl, heavy, dotted, dottedHeavy, dash, dashHeavy, dashLong, dashLongHeavy, dotDash,
    dotDashHeavy, dotDotDash, dotDotDashHeavy, wavy, wavyHeavy, wavyDbl
}
