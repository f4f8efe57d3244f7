package com.tf.cvcalc.doc;

import com.tf.cvcalc.base.text.FormatRun;

/**
 * The text of a cell comment, with its font runs.
 */
public class CommentText extends ClientTextbox {

    public CommentText(String text, FormatRun[] runs) {
        super(text, runs);
    }
}
