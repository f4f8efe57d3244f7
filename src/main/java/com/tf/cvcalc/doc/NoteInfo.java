package com.tf.cvcalc.doc;

/**
 * The note of a cell as the NOTE record of an .xls sheet gives it: the id of its note object, the cell and the
 * author; its text comes with the note's shape.
 */
public class NoteInfo extends CellComment {

    public NoteInfo(long id, int row, int column, String author) {
        super(id, row, column, author);
    }

    /** Whether the note is shown all the time. */
    public void setShown(boolean shown) {
        setVisible(shown);
    }
}
