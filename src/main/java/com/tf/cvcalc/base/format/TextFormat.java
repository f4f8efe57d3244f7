package com.tf.cvcalc.base.format;

/**
 * A font of the workbook's font table: name, size in points, style, underline kind and colour index.
 */
public class TextFormat implements Cloneable {

    private String fontName = "Arial";
    private float fontSize = 10;
    private boolean bold;
    private boolean italic;
    private boolean outline;
    private boolean shadow;
    private boolean strike;
    private byte underline;
    private boolean subscript;
    private boolean superscript;
    private byte colorIndex;
    private byte family;

    public TextFormat() {
    }

    /** A font: size in points, underline as setUnderline, vertAlign 1 superscript, 2 subscript. */
    public TextFormat(String fontName, float fontSize, byte family, boolean bold, boolean italic, byte underline,
            boolean strike, byte vertAlign) {
        this.fontName = fontName;
        this.fontSize = fontSize;
        this.family = family;
        this.bold = bold;
        this.italic = italic;
        this.underline = underline;
        this.strike = strike;
        this.superscript = vertAlign == 1;
        this.subscript = vertAlign == 2;
    }

    public String getFontName() {
        return fontName;
    }

    public float getFontSize() {
        return fontSize;
    }

    public boolean isBold() {
        return bold;
    }

    public boolean isItalic() {
        return italic;
    }

    public byte getUnderline() {
        return underline;
    }

    public void setFontName(String fontName) {
        this.fontName = fontName;
    }

    public void setFontSize(float fontSize) {
        this.fontSize = fontSize;
    }

    public void setBold(boolean bold) {
        this.bold = bold;
    }

    public void setItalic(boolean italic) {
        this.italic = italic;
    }

    public void setOutline(boolean outline) {
        this.outline = outline;
    }

    public void setShadow(boolean shadow) {
        this.shadow = shadow;
    }

    public void setStrike(boolean strike) {
        this.strike = strike;
    }

    /** 0 none, 1 single, 2 double, 33 single accounting, 34 double accounting. */
    public void setUnderline(byte underline) {
        this.underline = underline;
    }

    public void setSubscript(boolean subscript) {
        this.subscript = subscript;
    }

    public void setSuperscript(boolean superscript) {
        this.superscript = superscript;
    }

    public void setColorIndex(byte colorIndex) {
        this.colorIndex = colorIndex;
    }

    @Override
    public Object clone() {
        try {
            return super.clone();
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(e);
        }
    }
}
