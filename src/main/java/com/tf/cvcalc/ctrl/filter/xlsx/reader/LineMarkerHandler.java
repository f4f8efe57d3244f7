/*
 * Applies a chart line style from the val attribute to the newest group of the current chart. It
 * also records in the shared context whether lines, smooth lines and markers are on. Recognized
 * values are line, lineMarker, smooth, smoothMarker and marker; any other value changes nothing.
 */
package com.tf.cvcalc.ctrl.filter.xlsx.reader;

import com.tf.cvcalc.doc.chart.ChartDocument;
import com.tf.cvcalc.doc.chart.ChartGroup;
import com.tf.cvcalc.doc.chart.rec.MarkerRecord;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

class LineMarkerHandler extends XmlElementHandler
{

    // The reader registers it by its own type (the private constructor's accessor).
    LineMarkerHandler(XlsxPartReader reader) {
        this((ChartReader3) reader);
    }

    private LineMarkerHandler(ChartReader3 chartreader)
    {
        super(chartreader);
        context = chartreader;
    }

    @Override
    public void startElement(String s, Attributes attributes)
        throws SAXException
    {
        String value = attributes.getValue("val");
        // An absent or empty value leaves the chart unchanged.
        if(value == null || value.length() == 0)
            return;
        ChartDocument chartdocument = context.chartDoc.getChartDocument((int)context.context.chartIndex);
        ChartGroup chartgroup = chartdocument.getGroup(chartdocument.getGroups().size() - 1);
        MarkerRecord markerrecord = chartgroup.getSeriesFormat().getMarker();
        // The checks are separate ifs, so one value can enter several blocks. For example,
        // smoothMarker turns on smoothing and also turns markers on.
        if(value.equals("line") || value.equals("lineMarker"))
        {
            context.context.hasLines = true;
            context.context.smoothLines = false;
        }
        if(value.equals("smoothMarker") || value.equals("smooth"))
        {
            chartgroup.getSeriesFormat().getLineStyle().setSmooth(true);
            context.context.hasLines = true;
            context.context.smoothLines = true;
        }
        if(value.equals("line") || value.equals("smooth"))
        {
            context.context.hasMarkers = false;
            // A marker record is created only when one is missing, so a record read earlier is
            // reused.
            if(markerrecord == null)
            {
                markerrecord = new MarkerRecord();
                chartgroup.getSeriesFormat().setMarker(markerrecord);
            }
            markerrecord.setMarkerType((short)0);
            markerrecord.setAuto(false);
            markerrecord.setHideBorder(true);
            markerrecord.setHideInterior(true);
        }
        if(value.equals("marker") || value.equals("lineMarker") || value.equals("smoothMarker"))
        {
            context.context.hasMarkers = true;
            if(markerrecord == null)
            {
                markerrecord = new MarkerRecord();
                chartgroup.getSeriesFormat().setMarker(markerrecord);
            }
            // Type 0 is what the line-only cases write. Here it becomes 1, while any other type
            // already set is kept.
            if(markerrecord.getMarkerType() == 0)
                markerrecord.setMarkerType((short)1);
        }
        // Only the marker value clears hasLines; every other recognized value sets it to true.
        if(value.equals("marker"))
            context.context.hasLines = false;
    }

    final ChartReader3 context;

}
