/*
 * Holds one area fill's settings as plain fields that readers set one at a time. Several alias
 * setters forward to the base setters, so readers that use different names still write to the same
 * fields. The RGB colours and the palette indexes are separate fields: setting one leaves the
 * other as it was.
 */
package com.tf.cvcalc.doc.chart.rec;

/**
 * An area format (AREAFORMAT): foreground and background colours, the fill pattern (0 none, 1 solid ...), and
 * whether it is automatic. The readers make {@link SpFillRecord} objects.
 */
public class AreaFormatRecord implements Cloneable {

    private int foregroundColor;

    private int backgroundColor;

    private short foregroundIndex;

    private short backgroundIndex;

    /**
     * Starts at 1, so a record whose pattern is never set reads as a solid fill.
     */
    private short pattern = 1;

    /**
     * True until a reader says otherwise; setAutomatic and setAutoFill both end up here too.
     */
    private boolean auto = true;

    private boolean invert;

    public int getForegroundColor() {
        return foregroundColor;
    }

    public void setForegroundColor(int foregroundColor) {
        this.foregroundColor = foregroundColor;
    }

    public int getBackgroundColor() {
        return backgroundColor;
    }

    public void setBackgroundColor(int backgroundColor) {
        this.backgroundColor = backgroundColor;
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

    public short getPattern() {
        return pattern;
    }

    public void setPattern(short pattern) {
        this.pattern = pattern;
    }

    public boolean isAuto() {
        return auto;
    }

    public void setAuto(boolean auto) {
        this.auto = auto;
    }

    public boolean isInvert() {
        return invert;
    }

    public void setInvert(boolean invert) {
        this.invert = invert;
    }

    @Override
    public Object clone() {
        try {
            // Object.clone copies each field's value, and all fields are primitives, so the copy
            // shares no state with the original.
            return super.clone();
        } catch (CloneNotSupportedException e) {
            // This cannot happen while the class implements Cloneable; it is wrapped unchecked so
            // callers need no catch.
            throw new IllegalStateException(e);
        }
    }

    /** Whether the fill is automatic, as {@link #setAuto(boolean)}. */
    public void setAutomatic(boolean auto) {
        setAuto(auto);
    }

    public void setAutoFill(boolean auto) {
        setAuto(auto);
    }

    /** The fill's pattern, as {@link #setPattern(short)} (0 none, 1 solid). */
    public void setFillType(short pattern) {
        setPattern(pattern);
    }

    public void setForegroundColorIndex(short index) {
        setForegroundIndex(index);
    }

    public void setBackgroundColorIndex(short index) {
        setBackgroundIndex(index);
    }
}
