package com.tf.drawing.openxml.drawingml.im;

import com.tf.common.imageutil.ImageData;

import java.awt.Color;
import java.util.List;

/**
 * The program a DrawingML part is imported into: it reads the part's images, knows its shape types and keeps
 * the theme's colours.
 */
public interface DrawingHost {

    /** The image a relationship of the part points to, or null when it cannot be read. */
    ImageData loadImage(String relationId);

    /** The drawing layer's shape type of a preset geometry name, or -1 when it is not known. */
    int getShapeType(String preset);

    /** Keeps the theme's colours: lt1, dk1, lt2, dk2, accent1..6, hlink, folHlink. */
    void setThemeColors(List<Color> colors);
}
