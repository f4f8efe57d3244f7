package com.tf.cvcalc.doc.util;

/**
 * The keys of the properties that a sheet keeps on a shape.
 */
public final class ShapeProperties {

    /**
     * The name of the object that a shape shows: the storage name of an embedded object (its key in the
     * workbook's embedded objects), the placeholder name for a shape that stands for no object of the sheet's
     * own, else the name the drawing gives the shape.
     */
    public static final String OBJECT_NAME = "objectName";

    private ShapeProperties() {
    }
}
