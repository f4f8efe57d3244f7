package com.tf.cvcalc.doc.chart.rec;

/**
 * A line format (LINEFORMAT): colour, pattern, weight, and whether it is automatic and visible.
 */
public class LineFormatRecord implements Cloneable {

    private int color;

    private short colorIndex;

    private short pattern;

    private short weight;

    private boolean auto = true;

    private boolean visible = true;

    private short flags;

    private short backgroundColorIndex;

    public int getColor() {
        return color;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public short getColorIndex() {
        return colorIndex;
    }

    public void setColorIndex(short colorIndex) {
        this.colorIndex = colorIndex;
    }

    public short getPattern() {
        return pattern;
    }

    public void setPattern(short pattern) {
        this.pattern = pattern;
    }

    public short getWeight() {
        return weight;
    }

    public void setWeight(short weight) {
        this.weight = weight;
    }

    public boolean isAuto() {
        return auto;
    }

    public void setAuto(boolean auto) {
        this.auto = auto;
    }

    public boolean isVisible() {
        return visible;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public short getFlags() {
        return flags;
    }

    public void setFlags(short flags) {
        this.flags = flags;
    }

    @Override
    public Object clone() {
        try {
            return super.clone();
        } catch (CloneNotSupportedException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The .xls reader's name for the pattern (LINEFORMAT's lns): 5 draws no line. */
    public void setLineStyle(short lineStyle) {
        setPattern(lineStyle);
        setVisible(lineStyle != 5);
    }

    /** Whether the line is automatic, as {@link #setAuto(boolean)}. */
    public void setAutomatic(boolean auto) {
        setAuto(auto);
    }

    /** The colour of a line's second part (a marker's fill that follows the line). */
    public short getBackgroundColorIndex() {
        return backgroundColorIndex;
    }

    public void setBackgroundColorIndex(short backgroundColorIndex) {
        this.backgroundColorIndex = backgroundColorIndex;
    }

    /** The line's colour as a colour (none leaves it as it is). */
    public void setColor(java.awt.Color color) {
        if (color != null) {
            setColor(color.getRGB() & 0xFFFFFF);
        }
    }
}
