package com.tf.cvcalc.doc.chart.rec;

/**
 * A marker format (MARKERFORMAT): the marker type (0 none, 1 square, 2 diamond, 3 triangle, 4 x, 5 star, 6 dot,
 * 7 dash, 8 circle, 9 plus), its size, colours and flags. The readers make {@link MarkerRecord} objects.
 */
public class MarkerFormatRecord implements Cloneable {

    private short markerType = 1;

    private int size = 100;

    private int foreground;

    private int background;

    private short foregroundIndex;

    private short backgroundIndex;

    private boolean auto = true;

    private boolean hideBorder;

    private boolean hideInterior;

    private boolean picture;

    private boolean lineVisible = true;

    public MarkerFormatRecord() {
    }

    public MarkerFormatRecord(boolean auto) {
        this.auto = auto;
    }

    public short getMarkerType() {
        return markerType;
    }

    public void setMarkerType(short markerType) {
        this.markerType = markerType;
    }

    public int getSize() {
        return size;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public int getForeground() {
        return foreground;
    }

    public void setForeground(int foreground) {
        this.foreground = foreground;
    }

    public int getBackground() {
        return background;
    }

    public void setBackground(int background) {
        this.background = background;
    }

    public short getForegroundIndex() {
        return foregroundIndex;
    }

    public void setForegroundIndex(short foregroundIndex) {
        this.foregroundIndex = foregroundIndex;
    }

    public short getBackgroundIndex() {
        return backgroundIndex;
    }

    public void setBackgroundIndex(short backgroundIndex) {
        this.backgroundIndex = backgroundIndex;
    }

    public boolean isAuto() {
        return auto;
    }

    public void setAuto(boolean auto) {
        this.auto = auto;
    }

    public boolean isHideBorder() {
        return hideBorder;
    }

    public void setHideBorder(boolean hideBorder) {
        this.hideBorder = hideBorder;
    }

    public boolean isHideInterior() {
        return hideInterior;
    }

    public void setHideInterior(boolean hideInterior) {
        this.hideInterior = hideInterior;
    }

    public boolean isPicture() {
        return picture;
    }

    public void setPicture(boolean picture) {
        this.picture = picture;
    }

    public boolean isLineVisible() {
        return lineVisible;
    }

    public void setLineVisible(boolean lineVisible) {
        this.lineVisible = lineVisible;
    }

    @Override
    public Object clone() {
        try {
            return super.clone();
        } catch (CloneNotSupportedException e) {
            throw new IllegalStateException(e);
        }
    }

    // The names the .xlsx chart reader gives the marker's settings.

    /** The marker's shape, as {@link #setMarkerType(short)}. */
    public void setSymbol(short symbol) {
        setMarkerType(symbol);
    }

    /** Whether the marker is filled (its interior shows). */
    public void setFilled(boolean filled) {
        setHideInterior(!filled);
    }

    public void setNoFill(boolean noFill) {
        setHideInterior(noFill);
    }

    public void setNoForeground(boolean none) {
        setHideBorder(none);
    }

    public void setNoBackground(boolean none) {
        setHideInterior(none);
    }

    /** The marker's line colour, as {@link #setForegroundIndex(short)}; setting it ends the automatic colours. */
    public void setLineColorIndex(short index) {
        setForegroundIndex(index);
    }

    public void setFillColorIndex(short index) {
        setBackgroundIndex(index);
    }

    public void setAutoLineColor(boolean auto) {
        setAuto(auto);
    }

    /** The marker's colour: its line colour. */
    public short getColorIndex() {
        return getForegroundIndex();
    }

    public boolean isAutomatic() {
        return isAuto();
    }

    /** The marker's colour: its line and its fill. */
    public void setColorIndex(short index) {
        setForegroundIndex(index);
        setBackgroundIndex(index);
    }
}
