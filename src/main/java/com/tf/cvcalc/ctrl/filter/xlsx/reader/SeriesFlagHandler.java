/*
 * Reads a boolean from the val attribute. When the element sits directly inside ser, it applies to
 * the newest series; otherwise it applies to the whole chart document through ChartUtils.setFlag.
 */
package com.tf.cvcalc.ctrl.filter.xlsx.reader;

import com.tf.cvcalc.doc.chart.ChartAxisGroup;
import com.tf.cvcalc.doc.chart.ChartSeries;
import com.tf.cvcalc.doc.chart.rec.InvertIfNegativeRecord;
import com.tf.cvcalc.doc.chart.util.ChartUtils;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

class SeriesFlagHandler extends XmlElementHandler
{

    // The reader registers it by its own type (the private constructor's accessor).
    SeriesFlagHandler(XlsxPartReader reader) {
        this((ChartReader3) reader);
    }

    private SeriesFlagHandler(ChartReader3 chartreader)
    {
        super(chartreader);
        context = chartreader;
    }

    @Override
    public void startElement(String s, Attributes attributes)
        throws SAXException
    {
        String value = attributes.getValue("val");
        boolean flag = context.parseBoolean(value);
        ChartSeries chartseries;
        if(context.getParentName().equals("ser"))
        {
            // The series must already be added, since the newest one is taken as the last in the
            // document.
            chartseries = context.chartDoc.getSeries(context.chartDoc.getSeriesCount() - 1);
            // The axis group and its invert-if-negative record are created only when missing.
            // Records read earlier are kept, and only the enabled flag changes.
            if(chartseries.getAxisGroup() == null)
                chartseries.setAxisGroup(new ChartAxisGroup(context.chartDoc));
            if(chartseries.getAxisGroup().getInvertIfNegativeRecord() == null)
                chartseries.getAxisGroup().setInvertIfNegativeRecord(new InvertIfNegativeRecord());
            chartseries.getAxisGroup().getInvertIfNegativeRecord().setEnabled(flag);
        } else
        {
            ChartUtils.setFlag(context.chartDoc, flag);
        }
    }

    final ChartReader3 context;

}
