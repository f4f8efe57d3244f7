package com.tf.cvcalc.doc;

import com.tf.cvcalc.base.text.FormatRun;

/**
 * The text of a shape as the TXO record of an .xls sheet gives it.
 */
public class TextObject extends ClientTextbox {

    public void setRuns(FormatRun[] runs) {
        setFormatRuns(runs);
    }

    /** As setLocked. */
    public void setTextLocked(boolean locked) {
        setLocked(locked);
    }
}
