package com.tf.cvcalc.doc.util;

import com.tf.cvcalc.doc.Workbook;

/**
 * The ids of cell comments.
 */
public final class CommentIdUtil {

    private CommentIdUtil() {
    }

    /** The id of the comment whose note shape has that id: the shape's id, as an .xls note's is its object's. */
    public static long makeId(Workbook book, int shapeId) {
        return shapeId;
    }
}
