package com.tf.cvcalc.doc;

import com.tf.cvcalc.base.text.FormatRun;

/**
 * The text of a shape (a text box, a note, a shape with text): the characters, the runs of fonts over them and
 * how the text sits in the shape.
 */
public class ClientTextbox {

    private String text;
    private FormatRun[] formatRuns;
    private short rotation;
    private int horizontalAlignment;
    private int verticalAlignment;
    private boolean locked;
    private int paragraphFlags;
    private int anchorFlags;

    public ClientTextbox() {
    }

    public ClientTextbox(String text, FormatRun[] formatRuns) {
        this.text = text;
        this.formatRuns = formatRuns;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    /** The font runs, each from its start character on, in order; null when the text has one font. */
    /** The text's runs, as {@link #getFormatRuns()} (the .xlsx chart reader's name). */
    public FormatRun[] getRuns() {
        return getFormatRuns();
    }

    public FormatRun[] getFormatRuns() {
        return formatRuns;
    }

    public void setFormatRuns(FormatRun[] formatRuns) {
        this.formatRuns = formatRuns;
    }

    public void setRotation(short rotation) {
        this.rotation = rotation;
    }

    public void setHorizontalAlignment(int horizontalAlignment) {
        this.horizontalAlignment = horizontalAlignment;
    }

    public void setVerticalAlignment(int verticalAlignment) {
        this.verticalAlignment = verticalAlignment;
    }

    public void setLocked(boolean locked) {
        this.locked = locked;
    }

    public void setParagraphFlags(int paragraphFlags) {
        this.paragraphFlags = paragraphFlags;
    }

    public void setAnchorFlags(int anchorFlags) {
        this.anchorFlags = anchorFlags;
    }
}
