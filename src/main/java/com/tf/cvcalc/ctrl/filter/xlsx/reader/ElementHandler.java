/*
 * Base of the chart readers' element handlers (the first commit's name for them): an
 * XmlElementHandler whose callbacks all do nothing unless overridden.
 */
package com.tf.cvcalc.ctrl.filter.xlsx.reader;

abstract class ElementHandler extends XmlElementHandler {

    protected ElementHandler(XlsxPartReader reader) {
        super(reader);
    }
}
