package com.tf.drawing;

import java.util.ArrayList;

/**
 * The shapes of a sheet, painted in the order they were added.
 */
public class ShapeList extends ArrayList<DrawingShape> implements IShapeList {

    @Override
    public int getCount() {
        return size();
    }

    @Override
    public IShapeList getPaintList() {
        return this;
    }
}
