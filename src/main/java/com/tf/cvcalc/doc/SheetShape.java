package com.tf.cvcalc.doc;

import com.tf.drawing.SimpleShape;

/**
 * A shape of a sheet that is neither a group nor a chart: an autoshape, a picture or a text box.
 */
public class SheetShape extends SimpleShape {

    public SheetShape(int shapeType) {
        super(shapeType);
    }
}
