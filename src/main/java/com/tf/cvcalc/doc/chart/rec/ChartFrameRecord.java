package com.tf.cvcalc.doc.chart.rec;

/**
 * The frame of a chart element: border type, rounded corners, shadow, automatic position and size.
 */
public class ChartFrameRecord implements Cloneable {

    private short pictureType;

    private short reserved;

    private short pictureFlags;

    private double pictureScale;

    private short borderType;

    private boolean rounded;

    private boolean shadow;

    private boolean autoPosition = true;

    private boolean autoSize = true;

    private double angle;

    public short getBorderType() {
        return borderType;
    }

    public void setBorderType(short borderType) {
        this.borderType = borderType;
    }

    public boolean isRounded() {
        return rounded;
    }

    public void setRounded(boolean rounded) {
        this.rounded = rounded;
    }

    public boolean isShadow() {
        return shadow;
    }

    public void setShadow(boolean shadow) {
        this.shadow = shadow;
    }

    public boolean isAutoPosition() {
        return autoPosition;
    }

    public void setAutoPosition(boolean autoPosition) {
        this.autoPosition = autoPosition;
    }

    public boolean isAutoSize() {
        return autoSize;
    }

    public void setAutoSize(boolean autoSize) {
        this.autoSize = autoSize;
    }

    public double getAngle() {
        return angle;
    }

    public void setAngle(double angle) {
        this.angle = angle;
    }

    @Override
    public Object clone() {
        try {
            return super.clone();
        } catch (CloneNotSupportedException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The .xls reader's names for a picture fill (PICF): the picture type (stretched or stacked). */
    public void setBorder(short border) {
        this.pictureType = border;
    }

    /** A reserved field of PICF. */
    public void setBackColor(short backColor) {
        this.reserved = backColor;
    }

    /** The PICF flags: the faces of a 3-D bar the picture is on. */
    public void setLineProps(short lineProps) {
        this.pictureFlags = lineProps;
    }

    /** The units one stacked picture stands for. */
    public void setFrameSize(double frameSize) {
        this.pictureScale = frameSize;
    }
}
