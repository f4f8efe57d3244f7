/*
 * Parses an element's text as an integer and stores it in the shared drawing anchor. It becomes
 * the from position or the to position, depending on whether getParentName reports "from" or "to";
 * under any other parent the text is ignored. Text that is not a plain integer, such as " 3" with
 * a space, is logged and leaves the anchor unchanged.
 */
package com.tf.cvcalc.ctrl.filter.xlsx.reader;

import org.xml.sax.SAXException;

import com.tf.common.debug.DebugLog;
import com.tf.common.debug.LogCategory;

class AxisRangeHandler extends XmlElementHandler {
	final DrawingCellContext parentContext;

	private AxisRangeHandler(DrawingCellContext parentContext) {
		super(parentContext);
		this.parentContext = parentContext;
	}

	@Override
	public void characters(String s) throws SAXException {
		try {
			if (parentContext.getParentName().equals("from")) {
				parentContext.anchor.fromPosition = Integer.parseInt(s);
			} else if (parentContext.getParentName().equals("to")) {
				parentContext.anchor.toPosition = Integer.parseInt(s);
			}
		} catch (NumberFormatException e) {
			DebugLog.error(LogCategory.CALC, e.getMessage(), e);
		}
	}

	/**
	 * Ignores its marker argument and delegates to the private constructor.
	 */
	AxisRangeHandler(DrawingCellContext parentContext, SyntheticMarker access) {
		this(parentContext);
	}
}
