package com.tf.cvcalc.doc;

import com.tf.drawing.DrawingShape;

/**
 * Makes the note shape of a cell comment.
 */
public final class CommentShapeFactory {

    /** The shape type of a note: a text box. */
    private static final int NOTE_TYPE = 202;

    private CommentShapeFactory() {
    }

    /** A new note shape of the sheet, with an id of its own. */
    public static DrawingShape createShape(Sheet sheet) {
        DrawingShape shape = sheet.createShape(NOTE_TYPE, false, true);
        shape.setShapeId(sheet.nextShapeId());
        return shape;
    }
}
