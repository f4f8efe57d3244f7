package com.tf.cvcalc.ctrl.filter;

import com.tf.cvcalc.base.format.XmlElementHandler;

public class Delimiters {
	/**
	 * The delimiter tab.
	 */
	public static final String TAB = "\t";
	/**
	 * The delimiter semicolon.
	 */
	public static final String SEMICOLON = ";";
	/**
	 * The delimiter comma.
	 */
	public static final String COMMA = ",";
	/**
	 * The delimiter space.
	 */
	public static final String SPACE = " ";
	/**
	 * The quote delimiter.
	 */
	public static final String QUOTE = "\"";
	/**
	 * The return delimiter.
	 */
	public static final String CR = "\r";
	/**
	 * The new line delimiter.
	 */
	public static final String LF = "\n";
	/**
	 * The return next line delimiter.
	 */
	public static final String CRLF = CR + LF;

	public static final String DEFAULT_SEPARATOR = new Character(
			new XmlElementHandler().getSeparatorChar()) .toString();
}
