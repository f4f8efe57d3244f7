/*
 * Reads an index (val) and stores it according to the parent element. Under ser it becomes the
 * context's series index and is also set on the last series' format and on the format of the last
 * chart group in the current axis group. Under dPt, dLbl or bandFmt it becomes the point index,
 * and under legendEntry the series index.
 */
package com.tf.cvcalc.ctrl.filter.xlsx.reader;

import com.tf.common.debug.DebugLog;
import com.tf.common.debug.LogCategory;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

class IndexHandler extends XmlElementHandler {

	IndexHandler(ChartReader3 chartreader3) {
		super(chartreader3);
		owner = chartreader3;
	}

	@Override
	public void startElement(String s, Attributes attributes) throws SAXException {
		// While the context sets skipIndex, the element changes nothing.
		if (owner.context.skipIndex)
			return;
		short val = 0;
		String c_XML;
		try {
			c_XML = attributes.getValue("val");
			// A missing or non-numeric val, or one outside the short range, is logged and changes
			// nothing.
			val = Short.parseShort(c_XML);
		} catch (NumberFormatException e) {

			DebugLog.error(LogCategory.CALC, e.getMessage(), e);
			return;
		}
		if (owner.getParentElement().equals("ser")) {
			owner.context.seriesIndex = val;

			owner.chartDoc
					.getSeries(owner.chartDoc.getSeriesCount() - 1)
					.getSeriesFormat().getIndexRecord().setIndex(val);

			owner.chartDoc.getAxisGroup(
					(int) owner.context.axisGroupIndex).getChartGroupAt(
					owner.chartDoc.getAxisGroup(
							(int) owner.context.axisGroupIndex)
							.getChartGroups().size() - 1).getRecords().getFormat()
					.setSeriesIndex(val);
		} else if (owner.getParentElement().equals("dPt") || owner.getParentElement().equals("dLbl")
				|| owner.getParentElement().equals("bandFmt")) {
			owner.context.pointIndex = val;
		} else if (owner.getParentElement().equals("legendEntry")) {
			owner.context.seriesIndex = val;
			return;
		}
	}

	final ChartReader3 owner;

}
