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
    private byte charset = 1;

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

    /**
     * A font as DrawingML text runs give it: colour index, style, underline as setUnderline, vertAlign 1
     * superscript, 2 subscript, and the character set.
     */
    public TextFormat(String fontName, float fontSize, byte colorIndex, boolean italic, boolean bold, byte underline,
            boolean strike, byte vertAlign, byte charset) {
        this(fontName, fontSize, (byte) 0, bold, italic, underline, strike, vertAlign);
        this.colorIndex = colorIndex;
        this.charset = charset;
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

    public boolean isStrike() {
        return strike;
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

    /** The font family: 0 none, 1 roman, 2 swiss, 3 modern, 4 script, 5 decorative. */
    public void setFamily(byte family) {
        this.family = family;
    }

    public byte getColorIndex() {
        return colorIndex;
    }

    /** The colour index, as the drawing import names it. */
    public byte getFontColor() {
        return colorIndex;
    }

    /** The character set (1 the default one). */
    public byte getCharset() {
        return charset;
    }

    public void setColorIndex(byte colorIndex) {
        this.colorIndex = colorIndex;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof TextFormat)) {
            return false;
        }
        TextFormat f = (TextFormat) o;
        return fontName.equals(f.fontName) && fontSize == f.fontSize && bold == f.bold && italic == f.italic
                && outline == f.outline && shadow == f.shadow && strike == f.strike && underline == f.underline
                && subscript == f.subscript && superscript == f.superscript && colorIndex == f.colorIndex
                && family == f.family && charset == f.charset;
    }

    @Override
    public int hashCode() {
        return java.util.Objects.hash(fontName, fontSize, bold, italic, underline, colorIndex, family, charset);
    }

    @Override
    public Object clone() {
        try {
            return super.clone();
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(e);
        }
    }

    /** Italic (the xlsx style reader's name for {@link #setItalic(boolean)}). */
    public void setFlag(boolean italic) {
        setItalic(italic);
    }

    /** The size in points (the xlsx style reader's name for {@link #setFontSize(float)}). */
    public void setSize(float fontSize) {
        setFontSize(fontSize);
    }

    /** The font family (the xlsx style reader's name for {@link #setFamily(byte)}). */
    public void setByteValue(byte family) {
        setFamily(family);
    }

    /** The colour index (the xlsx style reader's name for {@link #setColorIndex(byte)}). */
    public void setColor(byte colorIndex) {
        setColorIndex(colorIndex);
    }
}
