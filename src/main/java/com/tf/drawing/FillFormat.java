package com.tf.drawing;

/**
 * A shape's fill: solid, gradient (its colour stops) or picture, with its colours.
 */
public class FillFormat extends ShapeFormat {

    public static final String TYPE = "fillType";
    public static final String COLOR_STOPS = "colorStops";
    public static final String PICTURE_PROPERTY = "picture";
    public static final String IMAGE_INDEX = "imageIndex";
    public static final String ANGLE = "angle";
    public static final String SHADE_TYPE = "shadeType";

    /** A solid fill. */
    public static final int SOLID = 0;
    /** A gradient fill. */
    public static final int GRADIENT = 7;

    public FillFormat() {
        this(true);
    }

    public FillFormat(boolean defaultFormat) {
        super(defaultFormat);
    }

    public int getFillType() {
        return getInt(TYPE, SOLID);
    }

    public void setFillType(int type) {
        setProperty(TYPE, type);
    }

    /** The colour stops of a gradient fill, or null. */
    public ColorStop[] getColorStops() {
        return (ColorStop[]) getProperty(COLOR_STOPS);
    }

    public void setColorStops(ColorStop[] stops) {
        setProperty(COLOR_STOPS, stops);
    }

    /** The gradient's angle in degrees. */
    public double getAngle() {
        return getDouble(ANGLE, 0);
    }

    public void setAngle(double angle) {
        setProperty(ANGLE, angle);
    }

    public void setShadeType(int shadeType) {
        setProperty(SHADE_TYPE, shadeType);
    }

    /** The image store index of a picture fill, or -1. */
    public int getImageIndex() {
        return getInt(IMAGE_INDEX, -1);
    }

    public void setImageIndex(int index) {
        setProperty(IMAGE_INDEX, index);
    }
}
