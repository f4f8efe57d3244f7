package com.tf.drawing;

/**
 * A shape's outline: its colour, width in points, dash style and opacity.
 */
public class LineFormat extends ShapeFormat {

    public static final String WIDTH = "width";
    public static final String DASH_STYLE = "dashStyle";
    public static final String CAP_STYLE = "capStyle";
    public static final String OPACITY = "opacity";

    public LineFormat() {
        this(true);
    }

    public LineFormat(boolean defaultFormat) {
        super(defaultFormat);
    }

    /** The width in points. */
    public double getWidth() {
        return getDouble(WIDTH, 0.75);
    }

    public void setWidth(double width) {
        setProperty(WIDTH, width);
    }

    /** 0 solid, 1..10 the dashes of the drawing layer. */
    public int getDashStyle() {
        return getInt(DASH_STYLE, 0);
    }

    public void setDashStyle(int dashStyle) {
        setProperty(DASH_STYLE, dashStyle);
    }

    public int getCapStyle() {
        return getInt(CAP_STYLE, 0);
    }

    public double getOpacity() {
        return getDouble(OPACITY, 1);
    }

    public void setOpacity(double opacity) {
        setProperty(OPACITY, opacity);
    }

    /** The image a line is drawn with: lines of this model are never filled with a picture (-1). */
    public int getImageIndex() {
        return -1;
    }
}
