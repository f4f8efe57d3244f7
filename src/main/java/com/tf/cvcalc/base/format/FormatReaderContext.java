package com.tf.cvcalc.base.format;

/**
 * A reader of a file's formats (fonts, cell formats, number formats) into a workbook.
 */
public interface FormatReaderContext {
}
