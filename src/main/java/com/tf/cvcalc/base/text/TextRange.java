package com.tf.cvcalc.base.text;

/**
 * A run of a chart text's characters in one font (ALRUNS): where it starts and its font.
 */
public class TextRange extends FormatRun {

    public TextRange(short start, short fontIndex) {
        super(start, fontIndex);
    }
}
