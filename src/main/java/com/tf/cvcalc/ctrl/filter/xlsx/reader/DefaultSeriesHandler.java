/*
 * Starts a new chart series each time its element opens. It builds the series with default group,
 * option, index, axis group and format records, appends it to the chart document, and clears the
 * pending-series flag. The data point and series flag handlers then address this series as the
 * last one in the document, so it must be added before they run.
 */
package com.tf.cvcalc.ctrl.filter.xlsx.reader;

import com.tf.cvcalc.doc.chart.ChartAxisGroup;
import com.tf.cvcalc.doc.chart.ChartSeries;
import com.tf.cvcalc.doc.chart.rec.SeriesGroupRecord;
import com.tf.cvcalc.doc.chart.rec.SeriesIndexRecord;
import com.tf.cvcalc.doc.chart.rec.SeriesOptionRecord;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

class DefaultSeriesHandler extends XmlElementHandler
{

    // The reader registers it by its own type (the private constructor's accessor).
    DefaultSeriesHandler(XlsxPartReader reader) {
        this((ChartReader3) reader);
    }

    private DefaultSeriesHandler(ChartReader3 chartreader)
    {
        super(chartreader);
        context = chartreader;
    }

    @Override
    public void startElement(String s, Attributes attributes)
        throws SAXException
    {
        ChartSeries chartseries = new ChartSeries(context.chartDoc);
        SeriesGroupRecord grouprecord = new SeriesGroupRecord();
        // The series belongs to the group of the chart currently being read.
        grouprecord.setGroupIndex(context.context.chartIndex);
        chartseries.setGroupRecord(grouprecord);
        SeriesOptionRecord optionrecord = new SeriesOptionRecord();
        optionrecord.setAutomatic(true);
        optionrecord.setType((short)1);
        optionrecord.setSize(1.0D);
        optionrecord.setStyle((byte)3);
        chartseries.setOptionRecord(optionrecord);
        SeriesIndexRecord indexrecord = new SeriesIndexRecord();
        // The index is one past the shared series count, for example 3 when seriesCount is 2. The
        // count itself is not advanced here.
        indexrecord.setIndex((short)(context.context.seriesCount + 1));
        chartseries.setIndexRecord(indexrecord);
        chartseries.getInfo().setValueType((short)1);
        ChartAxisGroup chartaxisgroup = new ChartAxisGroup(context.chartDoc);
        chartseries.setAxisGroup(chartaxisgroup);
        chartaxisgroup.getLineFormat().setColorIndex((short)-1);
        chartseries.getFormat().setFlags((byte)1);
        context.chartDoc.addSeries(chartseries);
        context.context.seriesPending = false;
    }

    final ChartReader3 context;

}
