package com.tf.cvcalc.ctrl.filter.xlsx.reader;


import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * Shows or hides data labels
 * 
 */
class DataLabelsHandler extends XmlElementHandler {
	final ChartReader3 reader;

	/**
	 * Constructor
	 */
	DataLabelsHandler(ChartReader3 reader) {
		super(reader);
		this.reader = reader;
	}

	@Override
	public void startElement(String name, Attributes attr) throws SAXException {
		// does show the data label
		boolean showLabel = reader.parseBoolean(attr.getValue("val"));

		// not supported chart type
		if(reader.context.unsupported)
			return;

		// checks whether it is on data label
		if(reader.getParentName().equals("dLbl"))
		{
			reader.context.pointLabelShown = showLabel;
			com.tf.cvcalc.doc.chart.util.DataLabelUtil.setLabelShown(
					reader.chartDoc, reader.chartDoc.getSeriesCount() - 1, reader.context.pointIndex, showLabel);
		}
		// checks whether it is on data label collection
		else if(reader.getParentName().equals("dLbls"))
		{
			// it sets the series label
			if(reader.getGrandparentName().equals("ser"))
			{
				reader.context.seriesLabelShown = showLabel;
				com.tf.cvcalc.doc.chart.util.DataLabelUtil.setLabelShown(
						reader.chartDoc, reader.chartDoc.getSeriesCount() - 1, -1, showLabel);
			}
			// it sets the chart data label
			else if(reader.getGrandparentName().length() > 5 
					&& reader.getGrandparentName().substring(reader.getGrandparentName().length() - 5).equals("Chart"))
			{
				// skip the series listed in labeledSeries
				if(!reader.context.labeledSeries.isEmpty())	{
					for(int s = 0; s < reader.chartDoc.getSeriesCount(); ++s) {
						if(!reader.context.labeledSeries.contains(s))
							com.tf.cvcalc.doc.chart.util.DataLabelUtil.setLabelShown(
									reader.chartDoc, s, -1, showLabel);
					}
				}
				// it sets the whole series of data label
				else  {
					com.tf.cvcalc.doc.chart.util.DataLabelUtil.setLabelShownForAll(reader.chartDoc, showLabel);
				} 
			}
		}
	}
}
