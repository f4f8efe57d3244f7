/*
 * Maps a shape type name to its number through ShapeTypes.forName(...).getType(), without calling
 * the superclass's version of getShapeType.
 */
package com.tf.cvcalc.ctrl.filter.xlsx.reader;

import com.tf.drawing.openxml.drawingml.defaultImpl.im.DefaultShapeTypeResolver;

/**
 * Resolves a shape type name to its numeric shape type.
 */
public class ShapeTypeResolver extends DefaultShapeTypeResolver {

    @Override
    public int getShapeType(String shapeTypeName) {
        int shapeType = ShapeTypes.forName(shapeTypeName).getType();
        return shapeType;
    }


}
