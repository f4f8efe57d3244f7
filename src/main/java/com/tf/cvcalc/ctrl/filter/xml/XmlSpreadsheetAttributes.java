package com.tf.cvcalc.ctrl.filter.xml;

/**
 * Marks the XML spreadsheet handlers; the handlers write their element, attribute and namespace names inline.
 */
interface XmlSpreadsheetAttributes {
}
