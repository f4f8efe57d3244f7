/*
 * Parses the val attribute with the reader's boolean parser and stores the result as the
 * show-R-squared flag of the trendline on the last series of the chart document. At least one
 * series must already exist when this element starts.
 */
package com.tf.cvcalc.ctrl.filter.xlsx.reader;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * Applies a boolean val attribute to the last chart group.
 * 
 */
class ChartBooleanHandler extends XmlElementHandler {
	final ChartReader3 reader;

	/**
	 * Consttructor
	 */
	ChartBooleanHandler(ChartReader3 reader) {
		super(reader);
		this.reader = reader;
	}

	@Override
	public void startElement(String name, Attributes attr) throws SAXException {
		boolean repeat = reader.parseBoolean(attr.getValue("val"));
		reader.chartDoc.getSeries(reader.chartDoc.getSeriesCount() - 1).getTrendline().setShowRSquared(repeat);
	}
}
