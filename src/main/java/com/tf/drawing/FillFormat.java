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
    public static final String SOLID_FILL = "solidFill";
    public static final String ROTATE_WITH_SHAPE = "rotateWithShape";
    public static final String SCALE = "scale";
    public static final String MARGINS = "margins";
    public static final String OFFSET_X = "offsetX";
    public static final String OFFSET_Y = "offsetY";

    /** A solid fill. */
    public static final int SOLID = 0;
    /** A picture fill. */
    public static final int PICTURE = 3;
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

    /** The fill type, as setFillType. */
    public void setType(int type) {
        setFillType(type);
    }

    /** A solid fill given as one colour. */
    public void setSolidFill(SolidFill fill) {
        setProperty(SOLID_FILL, fill);
        setColor(new ColorValue(fill.getColor()));
        setFillType(SOLID);
    }

    /** Whether a picture or gradient fill turns with the shape. */
    public void setRotateWithShape(boolean rotate) {
        setProperty(ROTATE_WITH_SHAPE, rotate);
    }

    /** The scale of a tiled picture fill. */
    public void setScale(double scale) {
        setProperty(SCALE, scale);
    }

    /** The insets of a stretched picture fill. */
    public void setMargins(Margins margins) {
        setProperty(MARGINS, margins);
    }

    /** The horizontal offset of a tiled picture fill. */
    public void setOffsetX(double offset) {
        setProperty(OFFSET_X, offset);
    }

    public void setOffsetY(double offset) {
        setProperty(OFFSET_Y, offset);
    }

    /** The colour stops of a gradient fill, or null. */
    public ColorStop[] getColorStops() {
        return (ColorStop[]) getProperty(COLOR_STOPS);
    }

    /**
     * The colour stops of a gradient fill, or null; the format keeps the array given back, so stops put into it
     * are the format's.
     */
    public GradientStop[] getGradientStops() {
        ColorStop[] stops = getColorStops();
        if (stops == null || stops instanceof GradientStop[]) {
            return (GradientStop[]) stops;
        }
        GradientStop[] gradient = new GradientStop[stops.length];
        for (int i = 0; i < stops.length; i++) {
            gradient[i] = new GradientStop(stops[i].getColor(), stops[i].getPosition());
        }
        setColorStops(gradient);
        return gradient;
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
