/*
 * Reads a point count from val and stores it in the point counts of the last series. The target is
 * chosen by the element four levels up the reader's name stack: bubbleSize sets the bubble count,
 * while val or yVal set both the value and the category count.
 */
package com.tf.cvcalc.ctrl.filter.xlsx.reader;

import com.tf.common.debug.DebugLog;
import com.tf.common.debug.LogCategory;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * Sets the point count of the last series
 * 
 */
class ChartDataPointHandler extends XmlElementHandler {
	final ChartReader3 reader;

	/**
	 * Constructor
	 */
	ChartDataPointHandler(ChartReader3 reader) {
		super(reader);
		this.reader = reader;
	}

	@Override
	public void startElement(String name, Attributes attr) throws SAXException {
		// parse the count
		short bubbleSize = 0;
		// An unparsable value, or one outside the short range, is logged and ignored. A missing
		// val gives null, which Short.parseShort also rejects with NumberFormatException.
		try	{
			bubbleSize = Short.parseShort(attr.getValue("val"));
		}
		catch(NumberFormatException ex) {
			DebugLog.error(LogCategory.CALC, ex.getMessage(), ex);
			return;
		}
		
		// the element four levels up tells which data the count belongs to
		if(reader.nameStack.size() < 4)	{
			return;
		}
		
		// bubble sizes
		if(((String)reader.nameStack.get(reader.nameStack.size() - 4)).equals("bubbleSize"))	{
			reader.chartDoc.getSeries(reader.chartDoc.getSeriesCount() - 1).getPointCounts().setBubbleCount(bubbleSize);
		}
		// values
		else if(((String)reader.nameStack.get(reader.nameStack.size() - 4)).equals("val")
				|| ((String)reader.nameStack.get(reader.nameStack.size() - 4)).equals("yVal")) {
			reader.chartDoc.getSeries(reader.chartDoc.getSeriesCount() - 1).getPointCounts().setValueCount(bubbleSize);
			reader.chartDoc.getSeries(reader.chartDoc.getSeriesCount() - 1).getPointCounts().setCategoryCount(bubbleSize);
		}
	}
}
