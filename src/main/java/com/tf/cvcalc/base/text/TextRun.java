package com.tf.cvcalc.base.text;

/**
 * A run of a rich text's characters in one font (a comment's runs): where it starts and its font.
 */
public class TextRun extends FormatRun {

    public TextRun(short start, short fontIndex) {
        super(start, fontIndex);
    }
}
