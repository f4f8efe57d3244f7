package com.tf.cvcalc.doc.util;

/**
 * The keys of shape properties under the names the NXL reader uses ({@link ShapeProperties}).
 */
public final class ShapeKeys {

    /** The name of the object a shape stands for, as ShapeProperties.OBJECT_NAME. */
    public static final String OBJECT_TYPE = ShapeProperties.OBJECT_NAME;

    private ShapeKeys() {
    }
}
