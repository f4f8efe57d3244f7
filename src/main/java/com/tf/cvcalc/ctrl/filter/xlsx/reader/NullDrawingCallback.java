/*
 * A VmlDrawingCallback that does nothing. Notifications are ignored, and every query returns 0 or
 * null, so callers get no string width, no cell size and no created drawing object.
 */
package com.tf.cvcalc.ctrl.filter.xlsx.reader;

import java.awt.Rectangle;
import java.awt.geom.Dimension2D;

import com.tf.drawing.DrawingNode;
import com.tf.drawing.DrawingObject;
import com.tf.drawing.GroupShape;
import com.tf.drawing.openxml.vml.im.VmlDrawingCallback;

public class NullDrawingCallback
    implements VmlDrawingCallback
{

    /**
     * Returns 0 for any text, including null, and never actually throws despite its throws clause.
     */
    public int getStringWidth(String text)
        throws Throwable
    {
        return 0;
    }

    public void onShapeChanged(DrawingNode source, int type)
    {
    }

    public Dimension2D getCellSize(int columnIdx)
    {
        return null;
    }

    public void onShapeRemoved(DrawingNode source)
    {
    }

    public DrawingObject createDrawingObject(Rectangle rect, GroupShape parentGroup)
    {
        return null;
    }

    public void onDrawingEnd()
    {
    }
}
