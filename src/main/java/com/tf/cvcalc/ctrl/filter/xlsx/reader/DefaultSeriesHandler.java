package com.tf.cvcalc.ctrl.filter.xlsx.reader;

import com.tf.cvcalc.doc.chart.ChartAxisGroup;
import com.tf.cvcalc.doc.chart.ChartSeries;
import com.tf.cvcalc.doc.chart.rec.ErrorBarRecord;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

class DefaultSeriesHandler extends XmlElementHandler
{

    DefaultSeriesHandler(ChartReader3 chartreader)
    {
        super(chartreader);
        context = chartreader;
    }

    @Override
    public void startElement(String s, Attributes attributes)
        throws SAXException
    {
        ChartSeries chartseries = new ChartSeries(context.chartDoc);
        chartseries.setChartGroupIndex(context.context.chartGroupIndex);
        ErrorBarRecord optionrecord = new ErrorBarRecord();
        optionrecord.setSource((byte)1);
        optionrecord.setValue(1.0D);
        optionrecord.setType((byte)3);
        chartseries.setErrorBar(optionrecord);
        chartseries.setSeriesIndex(context.chartDoc.getSeriesCount() - 1);
        chartseries.getSeriesInfo().setValueDataType((short)1);
        ChartAxisGroup chartaxisgroup = new ChartAxisGroup(context.chartDoc);
        chartseries.setDataFormat(chartaxisgroup);
        chartaxisgroup.getLineFormat().setColorIndex((short)-1);
        optionrecord.setTeeTop(true);
        context.chartDoc.getErrorBars().add(chartseries);
        context.context.seriesPending = false;
    }

    final ChartReader3 context;

}
