package com.tf.cvcalc.doc;

import com.tf.drawing.DrawingShape;

/**
 * A comment (note) on a cell: the cell it belongs to, its author, whether it is shown, and the note shape that
 * holds its text.
 */
public class CellComment {

    private final long id;
    private final int row;
    private final int column;
    private final String author;
    private DrawingShape shape;
    private boolean visible;

    public CellComment(long id, int row, int column, String author) {
        this(id, row, column, author, null);
    }

    public CellComment(long id, int row, int column, String author, DrawingShape shape) {
        this.id = id;
        this.row = row;
        this.column = column;
        this.author = author;
        this.shape = shape;
    }

    /** The id of the note object. */
    public long getId() {
        return id;
    }

    public int getRow() {
        return row;
    }

    public int getColumn() {
        return column;
    }

    public String getAuthor() {
        return author;
    }

    public DrawingShape getShape() {
        return shape;
    }

    public void setShape(DrawingShape shape) {
        this.shape = shape;
    }

    /** The text of the note: the text of its shape's client text box; "" when it has none. */
    public String getText() {
        Object textbox = shape == null ? null : shape.getClientTextbox();
        return textbox instanceof ClientTextbox && ((ClientTextbox) textbox).getText() != null
                ? ((ClientTextbox) textbox).getText() : "";
    }

    /** Whether the note is shown all the time, not only while the cell is pointed at. */
    public boolean isVisible() {
        return visible;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }
}
