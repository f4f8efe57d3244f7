/*
 * Holds the three mutable bytes of a fill, its background colour, pattern and foreground colour,
 * together with the StyleSheetReader they belong to.
 */
package com.tf.cvcalc.ctrl.filter.xlsx.reader;

/**
 * {@link StyleSheetReader}에 속한 세 개의 byte 값을 담는 structure<br><br>
 */
class ShapeStyleHolder {

    ShapeStyleHolder(StyleSheetReader ssr, byte backgroundColor, byte pattern, byte foregroundColor) {
        super();
        this.owner = ssr;
        this.backgroundColor = backgroundColor;
        this.pattern = pattern;
        this.foregroundColor = foregroundColor;
    }

    final StyleSheetReader owner;
    byte backgroundColor;
    byte pattern;
    byte foregroundColor;
}
