package com.tf.cvcalc.ctrl.filter.xlsx.reader;

/**
 * The relationship types and content types of an .xlsx package under a second name: {@link OpenXmlConstants}.
 */
public abstract class XlsxReaderResource extends OpenXmlConstants {
}
