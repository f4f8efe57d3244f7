/*
 * Registers no element handlers, so BaseXmlHandler logs an error for every element.
 */
package com.tf.cvcalc.ctrl.filter.xlsx.parser;

import java.util.Hashtable;

public class EmptyXmlHandler extends BaseXmlHandler {
	@Override
	protected void registerHandlers(Hashtable hashtable) {}
}
