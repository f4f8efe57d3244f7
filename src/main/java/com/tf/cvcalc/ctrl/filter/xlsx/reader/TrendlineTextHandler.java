/*
 * Uses the text inside a trendline element as the name of the most recently added trendline.
 */
package com.tf.cvcalc.ctrl.filter.xlsx.reader;

import com.tf.cvcalc.doc.chart.ChartTrendline;
import com.tf.cvcalc.doc.chart.rec.SeriesTextRecord;
import org.xml.sax.SAXException;

class TrendlineTextHandler extends XmlElementHandler
{
	final ChartReader3 context;

	TrendlineTextHandler(ChartReader3 reader)
	{
		super(reader);
		this.context = reader;
	}

	@Override
	public void characters(String text) throws SAXException
	{
		// Text is skipped while SeriesFlagHandler2 has raised ignoreTrendText, outside a trendline
		// element, or when it is empty.
		if (this.context.context.ignoreTrendText)
			return;
		if (this.context.getElementName().equals("trendline"))
		{
			if ((text == null) || (text.length() == 0))
				return;
            ((ChartTrendline) this.context.chartDoc.getTrendlines().get(this.context.chartDoc.getTrendlines()
                    .size() - 1)).setName(new SeriesTextRecord(text));
		}
	}
}
