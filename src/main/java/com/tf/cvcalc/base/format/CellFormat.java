/*
 * Holds every display attribute of a cell as primitive fields that readers set one by one. equals
 * and hashCode both cover all of these fields, so two formats that show a cell alike compare equal
 * and hash alike. copy and clone yield a field-for-field duplicate, and with only primitive
 * fields, changing the duplicate leaves the original untouched.
 */
package com.tf.cvcalc.base.format;

import java.util.Objects;

/**
 * How a cell is shown: its number format, by index in the workbook's number format table, its font, by index
 * in the font table, its alignment, borders and fill, and whether it belongs to a merged range.
 */
public class CellFormat implements Cloneable, ExtendedFormat {

    /**
     * Index into the workbook's number format table; Main.text resolves it through
     * getNumberFormats().getFormat to decide between a date and a number.
     */
    private short formatCode;
    /**
     * Index into the workbook's font table, not a font itself.
     */
    private short fontIndex;
    private int horizontalAlignment;
    /**
     * Starts at this value rather than 0, so a format whose vertical alignment is never set
     * differs in equals from one set to 0.
     */
    private int verticalAlignment = 1048576;
    private int indent;
    private boolean shrinkToFit;
    private boolean wrapText;
    /**
     * Each side of the border has its own line style and colour byte; the diagonal pair applies to
     * the directions diagonalFlags selects.
     */
    private byte topLineStyle;
    private byte topColor;
    private byte bottomLineStyle;
    private byte bottomColor;
    private byte leftLineStyle;
    private byte leftColor;
    private byte rightLineStyle;
    private byte rightColor;
    private byte diagonalLineStyle;
    private byte diagonalColor;
    /**
     * A bit set: 1 and 2 pick the two diagonal directions that the diagonal style and colour apply
     * to.
     */
    private byte diagonalFlags;
    /**
     * The fill pattern is paired with a foreground and a background colour byte below.
     */
    private byte fillPattern;
    private byte fillForegroundColor;
    private byte fillBackgroundColor;
    /**
     * Takes part in equals, so a merged cell's format never equals an otherwise identical unmerged
     * one.
     */
    private boolean merged;
    private int rotation;
    private boolean quotePrefix;

    public short getFormatCode() {
        return formatCode;
    }

    public void setFormatCode(short formatCode) {
        this.formatCode = formatCode;
    }

    public short getFontIndex() {
        return fontIndex;
    }

    public void setFontIndex(short fontIndex) {
        this.fontIndex = fontIndex;
    }

    public void setHorizontalAlignment(int horizontalAlignment) {
        this.horizontalAlignment = horizontalAlignment;
    }

    public void setVerticalAlignment(int verticalAlignment) {
        this.verticalAlignment = verticalAlignment;
    }

    public void setIndent(int indent) {
        this.indent = indent;
    }

    public void setShrinkToFit(boolean shrinkToFit) {
        this.shrinkToFit = shrinkToFit;
    }

    public void setWrapText(boolean wrapText) {
        this.wrapText = wrapText;
    }

    public void setTopLineStyle(byte topLineStyle) {
        this.topLineStyle = topLineStyle;
    }

    public void setTopColor(byte topColor) {
        this.topColor = topColor;
    }

    public void setBottomLineStyle(byte bottomLineStyle) {
        this.bottomLineStyle = bottomLineStyle;
    }

    public void setBottomColor(byte bottomColor) {
        this.bottomColor = bottomColor;
    }

    public void setLeftLineStyle(byte leftLineStyle) {
        this.leftLineStyle = leftLineStyle;
    }

    public void setLeftColor(byte leftColor) {
        this.leftColor = leftColor;
    }

    public void setRightLineStyle(byte rightLineStyle) {
        this.rightLineStyle = rightLineStyle;
    }

    public void setRightColor(byte rightColor) {
        this.rightColor = rightColor;
    }

    public void setDiagonalLineStyle(byte diagonalLineStyle) {
        this.diagonalLineStyle = diagonalLineStyle;
    }

    public void setDiagonalColor(byte diagonalColor) {
        this.diagonalColor = diagonalColor;
    }

    /** 1 for a diagonal from the top left down, 2 for one from the bottom left up. */
    public void setDiagonalFlags(byte diagonalFlags) {
        this.diagonalFlags = diagonalFlags;
    }

    public void setFillPattern(byte fillPattern) {
        this.fillPattern = fillPattern;
    }

    public void setFillForegroundColor(byte fillForegroundColor) {
        this.fillForegroundColor = fillForegroundColor;
    }

    public void setFillBackgroundColor(byte fillBackgroundColor) {
        this.fillBackgroundColor = fillBackgroundColor;
    }

    public boolean isMerged() {
        return merged;
    }

    public void setMerged(boolean merged) {
        this.merged = merged;
    }

    /** The text rotation: 0 to 90 degrees up, 91 to 180 for 1 to 90 down, 255 for stacked letters. */
    public void setRotation(int rotation) {
        this.rotation = rotation;
    }

    /** Whether a cell's text is shown as text though it reads as a number (a leading apostrophe). */
    public void setQuotePrefix(boolean quotePrefix) {
        this.quotePrefix = quotePrefix;
    }

    /** Two formats are equal when they show a cell the same way. */
    @Override
    public boolean equals(Object o) {
        // Comparing exact classes keeps the relation symmetric: a subclass instance never equals a
        // plain CellFormat, even with the same fields.
        if (o == null || o.getClass() != getClass()) {
            return false;
        }
        CellFormat other = (CellFormat) o;
        // All 24 fields are compared; a new field must be added both here and in hashCode to keep
        // equal formats hashing alike.
        return formatCode == other.formatCode && fontIndex == other.fontIndex &&
                horizontalAlignment == other.horizontalAlignment && verticalAlignment == other.verticalAlignment &&
                indent == other.indent && shrinkToFit == other.shrinkToFit && wrapText == other.wrapText &&
                topLineStyle == other.topLineStyle && topColor == other.topColor &&
                bottomLineStyle == other.bottomLineStyle && bottomColor == other.bottomColor &&
                leftLineStyle == other.leftLineStyle && leftColor == other.leftColor &&
                rightLineStyle == other.rightLineStyle && rightColor == other.rightColor &&
                diagonalLineStyle == other.diagonalLineStyle && diagonalColor == other.diagonalColor &&
                diagonalFlags == other.diagonalFlags && fillPattern == other.fillPattern &&
                fillForegroundColor == other.fillForegroundColor &&
                fillBackgroundColor == other.fillBackgroundColor && merged == other.merged &&
                rotation == other.rotation && quotePrefix == other.quotePrefix;
    }

    @Override
    public int hashCode() {
        // Hashes the same fields as equals, each boxed, so equal formats always give equal hashes.
        return Objects.hash(formatCode, fontIndex, horizontalAlignment, verticalAlignment, indent, shrinkToFit,
                wrapText, topLineStyle, topColor, bottomLineStyle, bottomColor, leftLineStyle, leftColor,
                rightLineStyle, rightColor, diagonalLineStyle, diagonalColor, diagonalFlags, fillPattern,
                fillForegroundColor, fillBackgroundColor, merged, rotation, quotePrefix);
    }

    @Override
    public CellFormat copy() {
        return (CellFormat) clone();
    }

    @Override
    public Object clone() {
        try {
            // The class implements Cloneable, so this cannot throw, and the AssertionError marks
            // that case as impossible.
            return super.clone();
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(e);
        }
    }

    /** A cell format as a style sheet part starts one before it reads its attributes. */
    public static CellStyleRecord createDefault() {
        // Each call gives a new CellStyleRecord, so callers never share a default.
        return new CellStyleRecord();
    }
}
