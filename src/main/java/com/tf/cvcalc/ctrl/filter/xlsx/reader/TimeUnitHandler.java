/*
 * Sets the base time unit of the current chart's axis settings from the val attribute. A missing
 * value or "days" maps to 0, "months" to 1 and "years" to 2. The unit is stored in a
 * TimeUnitRecord, which is created when the settings have none. If the chart has no axis settings,
 * nothing is stored.
 */
package com.tf.cvcalc.ctrl.filter.xlsx.reader;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

import com.tf.cvcalc.doc.chart.ChartAxisSettings;
import com.tf.cvcalc.doc.chart.rec.TimeUnitRecord;

/**
 * Reads a time unit element (days, months or years)
 * 
 */
class TimeUnitHandler extends XmlElementHandler {
	final ChartReader3 context;

	TimeUnitHandler(ChartReader3 context) {
		super(context);
		this.context = context;
	}

	@Override
	public void startElement(String qname, Attributes attributes) throws SAXException {
		// get our time unit
		String timeUnit = attributes.getValue("val");
		// Starting at 0 means any other text, for example "weeks", also maps to 0.
		int unit = 0;
		if (timeUnit == null || timeUnit.equals("days")) {
			unit = 0;
		} else if (timeUnit.equals("months")) {
			unit = 1;
		} else if (timeUnit.equals("years")) {
			unit = 2;
		}
		
		// get the current chart's axis settings
		ChartAxisSettings wizardSettings = context.chartDoc.getChart((int)context.context.chartIndex).getAxisSettings();
		// Without axis settings the attribute is dropped, and no settings object is created.
		if (wizardSettings == null) {
			return;
		}
		
		// The record is created only when needed, so an existing record keeps its other fields and
		// only its base unit changes.
		if (wizardSettings.getTimeUnitRecord() == null) {
			wizardSettings.setTimeUnitRecord(new TimeUnitRecord());
		}
		
		// set the unit
		wizardSettings.getTimeUnitRecord().setBaseUnit((short)unit);
	}
}
