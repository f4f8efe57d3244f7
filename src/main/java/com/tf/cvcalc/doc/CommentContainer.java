package com.tf.cvcalc.doc;

import java.util.ArrayList;
import java.util.List;

/**
 * The comments of a sheet, in the order they were added.
 */
public class CommentContainer {

    private final List<CellComment> comments = new ArrayList<>();

    public void addComment(CellComment comment) {
        comments.add(comment);
    }

    /** Adds a comment, as {@link #addComment(CellComment)}. */
    public void add(CellComment comment) {
        addComment(comment);
    }

    public List<CellComment> getComments() {
        return comments;
    }
}
