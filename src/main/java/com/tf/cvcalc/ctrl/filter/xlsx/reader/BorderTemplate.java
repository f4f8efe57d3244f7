package com.tf.cvcalc.ctrl.filter.xlsx.reader;

/**
 * The line styles and colours of one border of the style sheet, and its diagonal flags, until a cell
 * format takes them over.
 */
class BorderTemplate {

    final StyleSheetReader owner;
    byte leftLineStyle;
    byte leftColor;
    byte rightLineStyle;
    byte rightColor;
    byte topLineStyle;
    byte topColor;
    byte bottomLineStyle;
    byte bottomColor;
    byte diagonalLineStyle;
    byte diagonalColor;
    byte diagonalFlags;
    /** A line style some border handlers read without a side. */
    byte style;
    byte lineStyle;

    BorderTemplate(StyleSheetReader owner, byte leftLineStyle, byte leftColor, byte rightLineStyle,
            byte rightColor, byte topLineStyle, byte topColor, byte bottomLineStyle, byte bottomColor,
            byte diagonalLineStyle, byte diagonalColor, byte diagonalFlags) {
        this.owner = owner;
        this.leftLineStyle = leftLineStyle;
        this.leftColor = leftColor;
        this.rightLineStyle = rightLineStyle;
        this.rightColor = rightColor;
        this.topLineStyle = topLineStyle;
        this.topColor = topColor;
        this.bottomLineStyle = bottomLineStyle;
        this.bottomColor = bottomColor;
        this.diagonalLineStyle = diagonalLineStyle;
        this.diagonalColor = diagonalColor;
        this.diagonalFlags = diagonalFlags;
    }
}
