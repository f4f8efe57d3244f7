/*
 * Reads a short val for a series or one data point, stores it in that target's AxisRecord, and
 * raises the default format of the series' chart group so that its AxisRecord holds the largest
 * value seen. The target series is always the last one in the chart document. A dPt parent selects
 * the data point at context.pointIndex; any other parent selects the series format.
 */
package com.tf.cvcalc.ctrl.filter.xlsx.reader;

import com.tf.common.debug.DebugLog;
import com.tf.common.debug.LogCategory;
import com.tf.cvcalc.doc.chart.ChartAxisGroup;
import com.tf.cvcalc.doc.chart.rec.AxisRecord;
import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

class SeriesValueHandler2 extends XmlElementHandler
{
    final ChartReader3 owner;



    // The reader registers it by its own type (the private constructor's accessor).
    SeriesValueHandler2(XlsxPartReader reader) {
        this((ChartReader3) reader);
    }

    private SeriesValueHandler2(ChartReader3 owner)
    {
        super(owner);
        this.owner = owner;
    }



    @Override
    public void startElement(String namespaceURI, Attributes attributes) throws SAXException 
    {
        // validation
        short value = 0;
        try
        {
            // A missing or non-numeric val, or one outside the short range, throws
            // NumberFormatException, which is logged and ends the method with nothing changed.
            value = Short.parseShort(attributes.getValue("val"));
        }
        catch (NumberFormatException e)
        {
            DebugLog.b(LogCategory.CALC, e.getMessage(), e);
            return;
        }

        // set datapoint-value
        ChartAxisGroup chartAxis;
        if (owner.getParentName().equals("dPt"))
        {
            // dPt
            chartAxis = owner.chartDoc.getSeries(owner.chartDoc.getSeriesCount() - 1).getDataPointFormat(owner.context.pointIndex);
            // The data point format is created on first use through ChartReader3.addDataPoint.
            if (chartAxis == null)
            {
                chartAxis = ChartReader3.addDataPoint(owner, owner.chartDoc.getSeries(owner.chartDoc.getSeriesCount() - 1));
            }

            // AxisRecords are created lazily at each level, so setValue always has a target.
            if (chartAxis.getAxisRecord() == null)
                chartAxis.setAxisRecord(new AxisRecord());

            chartAxis.getAxisRecord().setValue(value);
        }
        else
        {
            // ser
            if (owner.chartDoc.getSeries(owner.chartDoc.getSeriesCount() - 1).getSeriesFormat().getAxisRecord() == null)
            {
                owner.chartDoc.getSeries(owner.chartDoc.getSeriesCount() - 1).getSeriesFormat().setAxisRecord(new AxisRecord());
            }

            owner.chartDoc.getSeries(owner.chartDoc.getSeriesCount() - 1).getSeriesFormat().getAxisRecord().setValue(value);
        }

        // set default value
        chartAxis = owner.chartDoc.getAxisGroup((int)owner.context.axisGroupId).getChartGroup(owner.chartDoc.getSeries(owner.chartDoc.getSeriesCount() - 1).getChartGroupIndex()).getDefaultFormat();

        if (chartAxis.getAxisRecord() == null)
            chartAxis.setAxisRecord(new AxisRecord());
        // Keeps the maximum: with a default of 10, val 25 raises it to 25, while val 5 leaves it
        // at 10.
        if (chartAxis.getAxisRecord().getValue() < value)
        {
            chartAxis.getAxisRecord().setValue(value);
        }
    }



    SeriesValueHandler2(ChartReader3 owner, SyntheticMarker marker)
    {
        this(owner);
    }
}
