package com.tf.drawing;

/**
 * Stand-in for the host program's drawing layer of an editor: the shapes of the sheet on show and the edit mode
 * the user has chosen for them. The layer's painting and mouse handling belong to the host and are not here.
 */
public class DrawingLayer {

    private final IShapeList shapes;
    private int editMode;

    public DrawingLayer(IShapeList shapes) {
        this.shapes = shapes;
    }

    public IShapeList getShapeList() {
        return shapes;
    }

    public int getEditMode() {
        return editMode;
    }

    public void setEditMode(int editMode) {
        this.editMode = editMode;
    }
}
