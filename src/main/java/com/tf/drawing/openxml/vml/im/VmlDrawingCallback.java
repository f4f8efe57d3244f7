package com.tf.drawing.openxml.vml.im;

import java.awt.Rectangle;
import java.awt.geom.Dimension2D;

import com.tf.drawing.DrawingNode;
import com.tf.drawing.DrawingObject;
import com.tf.drawing.GroupShape;

/**
 * What a VML drawing asks of the program that shows it: text widths and cell sizes for placing shapes, and
 * notices of shapes changed, removed or made.
 */
public interface VmlDrawingCallback {

    int getStringWidth(String text) throws Throwable;

    void onShapeChanged(DrawingNode source, int type);

    Dimension2D getCellSize(int columnIdx);

    void onShapeRemoved(DrawingNode source);

    DrawingObject createDrawingObject(Rectangle rect, GroupShape parentGroup);

    void onDrawingEnd();
}
