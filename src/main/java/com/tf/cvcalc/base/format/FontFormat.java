package com.tf.cvcalc.base.format;

/**
 * A font of the font table under the names the .xlsx chart reader gives it: a {@link TextFormat}
 * whose name is {@link #getName()}, whose colour index is {@link #getColor()}.
 */
public class FontFormat extends TextFormat {

    /** A font: name, size in points, colour index, bold, italic, underline, strike-out, vertAlign, charset. */
    public FontFormat(String name, float size, byte color, boolean bold, boolean italic, byte underline,
            boolean strikeout, byte vertAlign, byte charset) {
        super(name, size, color, italic, bold, underline, strikeout, vertAlign, charset);
    }

    /** A copy of a font of the table. */
    public FontFormat(TextFormat font) {
        this(font.getFontName(), font.getFontSize(), font.getColorIndex(), font.isBold(), font.isItalic(),
                font.getUnderline(), font.isStrike(), (byte) 0, font.getCharset());
    }

    public String getName() {
        return getFontName();
    }

    public byte getColor() {
        return getColorIndex();
    }

    public boolean isStrikeout() {
        return isStrike();
    }
}
