package com.tf.cvcalc.doc;

/**
 * A document the program has open, with the editor that shows it; one of them is the active one.
 */
public abstract class Document {

    private static Document active;

    private Editor editor;

    /** The document the user works on, or null when none is open. */
    public static Document getActive() {
        return active;
    }

    public static void setActive(Document document) {
        active = document;
    }

    /** The editor that shows the document, or null when it is not shown. */
    public Editor getEditor() {
        return editor;
    }

    public void setEditor(Editor editor) {
        this.editor = editor;
    }

    /** The number of parts (sheets) the document holds. */
    public abstract int getCount();
}
