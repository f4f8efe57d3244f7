/*
 * Maps a time-unit val attribute to a numeric unit and stores it on the time-unit record of the
 * current axis document's axis settings, creating that record when absent.
 */
package com.tf.cvcalc.ctrl.filter.xlsx.reader;

import com.tf.cvcalc.doc.chart.ChartAxisSettings;
import com.tf.cvcalc.doc.chart.rec.TimeUnitRecord;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

class TimeUnitHandler2 extends XmlElementHandler
{

    // The reader registers it by its own type (the private constructor's accessor).
    TimeUnitHandler2(XlsxPartReader reader) {
        this((ChartReader3) reader);
    }

    private TimeUnitHandler2(ChartReader3 ctx)
    {
        super(ctx);
        context = ctx;
    }

    @Override
    public void startElement(String s, Attributes attributes)
        throws SAXException
    {
        String val = attributes.getValue("val");
        short timeUnit = 0;
        // days, a missing attribute and any unrecognised value all give 0; months gives 1 and
        // years gives 2.
        if(val != null && !val.equals("days"))
            if(val.equals("months"))
                timeUnit = 1;
            else
            if(val.equals("years"))
                timeUnit = 2;
        ChartAxisSettings axis = context.chartDoc.getChartDocument(context.context.axisIndex).getAxisSettings();
        // With no axis settings the element is ignored, after its value has been computed.
        if(axis == null)
            return;
        // An existing record is reused, so only its time unit is overwritten.
        if(axis.getTimeUnitRecord() == null)
            axis.setTimeUnitRecord(new TimeUnitRecord());
        axis.getTimeUnitRecord().setTimeUnit(timeUnit);
    }

    final ChartReader3 context;

    /* synthetic */
    TimeUnitHandler2(ChartReader3 chartreader3, ChartHelper charthelper)
    {
        this(chartreader3);
    }
}
