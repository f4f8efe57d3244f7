package com.tf.cvcalc.ctrl.filter.xlsx.reader;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * Applies a boolean val attribute to the last trendline: whether it shows its R-squared value.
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
		reader.chartDoc.getTrendline(reader.chartDoc.getTrendlines().size() - 1).getTrendlineRecord().setShowRSquared(repeat);
	}
}
