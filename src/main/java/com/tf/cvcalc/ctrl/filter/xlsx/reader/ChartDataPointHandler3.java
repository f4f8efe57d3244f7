/*
 * Creates an AttachedLabelRecord for the current axis group and sizes its per-point flags to the
 * number of points in the most recently added series.
 */
package com.tf.cvcalc.ctrl.filter.xlsx.reader;

import com.tf.cvcalc.doc.chart.rec.AttachedLabelRecord;
import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

class ChartDataPointHandler3 extends XmlElementHandler
{
    final ChartReader3 owner;



    // The reader registers it by its own type (the private constructor's accessor).
    ChartDataPointHandler3(XlsxPartReader reader) {
        this((ChartReader3) reader);
    }

    private ChartDataPointHandler3(ChartReader3 owner)
    {
        super(owner);
        this.owner = owner;
    }



    @Override
    public void startElement(String namespaceURI, Attributes attributes) throws SAXException 
    {
        AttachedLabelRecord record = new AttachedLabelRecord();

        // The record is registered before the size check, so it is kept even when it gets no
        // flags.
        owner.chartDoc.getAxisGroup(owner.context.axisGroupIndex).addLabelRecord(record);
        // The point count is the last series' last value index plus one; a last index of 4 gives 5
        // zero-filled flag bytes and a count of 5.
        int pointCount = owner.chartDoc.getSeries(owner.chartDoc.getSeriesCount() - 1).getValueRange().getLastIndex() + 1;
        // A series with one point or fewer leaves flags and count unset.
        if (pointCount <= 1)
            return;
        record.setFlags(new byte[pointCount]);
        record.setCount((short)pointCount);
    }



    ChartDataPointHandler3(ChartReader3 owner, SyntheticMarker marker)
    {
        this(owner);
    }
}
