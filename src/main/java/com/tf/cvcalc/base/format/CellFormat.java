package com.tf.cvcalc.base.format;

/**
 * How a cell is shown: its number format, by index in the workbook's number format table, and its font.
 */
public class CellFormat implements Cloneable {

    private short formatCode;
    private String fontName;
    private short fontSize;
    private byte family;
    private boolean bold;
    private boolean italic;
    private byte underline;
    private boolean strike;
    private byte vertAlign;

    public CellFormat() {
    }

    /** A font: size in points, underline 1 single, 2 double, 33/34 accounting; vertAlign 1 super-, 2 subscript. */
    public CellFormat(String fontName, short fontSize, byte family, boolean bold, boolean italic, byte underline,
            boolean strike, byte vertAlign) {
        this.fontName = fontName;
        this.fontSize = fontSize;
        this.family = family;
        this.bold = bold;
        this.italic = italic;
        this.underline = underline;
        this.strike = strike;
        this.vertAlign = vertAlign;
    }

    public String getFontName() {
        return fontName;
    }

    public short getFontSize() {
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

    public short getFormatCode() {
        return formatCode;
    }

    public void setFormatCode(short formatCode) {
        this.formatCode = formatCode;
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
