/*
 * Holds three mutable bytes, given as left, right and top styles but stored under positional
 * names, together with the StyleSheetReader they belong to.
 */
package com.tf.cvcalc.ctrl.filter.xlsx.reader;

/**
 * {@link StyleSheetReader}에 속한 세 개의 byte 값을 담는 structure<br><br>
 */
class ShapeStyleHolder {

    ShapeStyleHolder(StyleSheetReader ssr, byte leftStyle, byte rightStyle, byte topStyle) {
        super();
        this.owner = ssr;
        this.firstByte = leftStyle;
        this.secondByte = rightStyle;
        this.thirdByte = topStyle;
        this.backgroundColor = leftStyle;
        this.pattern = rightStyle;
        this.foregroundColor = topStyle;
    }

    /** The fill's background colour, pattern and foreground colour, which the cell formats take over. */
    byte backgroundColor;
    byte pattern;
    byte foregroundColor;

    final StyleSheetReader owner;
    byte firstByte;
    byte secondByte;
    byte thirdByte;
}
