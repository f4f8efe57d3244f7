/*
 * A reader task tied to a styles parser whose start step does nothing.
 */
package com.tf.cvcalc.ctrl.filter.xlsx.parser;

import com.tf.cvcalc.ctrl.filter.xlsx.reader.ReaderTask;

class IgnoredEndHandler extends ReaderTask {

	final StylesParser context;

	private IgnoredEndHandler( StylesParser context) {
		super();
		this.context = context;
	}

	@Override
	public void onStart() {
	}

	/**
	 * The token only selects this overload; it is passed on nowhere.
	 */
	IgnoredEndHandler(StylesParser p, ParseToken token) {
		this(p);
	}
}
