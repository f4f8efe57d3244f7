package com.tf.cvcalc.base.format;

/**
 * The workbook's colours as the theme reader names them: {@link com.tf.cvcalc.doc.Palette} is the one palette.
 */
public interface ColorPalette {
}
