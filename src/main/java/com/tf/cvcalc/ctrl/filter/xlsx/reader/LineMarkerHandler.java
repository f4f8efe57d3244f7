package com.tf.cvcalc.ctrl.filter.xlsx.reader;

import com.tf.cvcalc.doc.chart.ChartDocument;
import com.tf.cvcalc.doc.chart.ChartGroup;
import com.tf.cvcalc.doc.chart.rec.MarkerRecord;
import com.tf.cvcalc.doc.chart.rec.SeriesFormatRecord;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

class LineMarkerHandler extends XmlElementHandler
{

    LineMarkerHandler(ChartReader3 chartreader)
    {
        super(chartreader);
        context = chartreader;
    }

    @Override
    public void startElement(String s, Attributes attributes)
        throws SAXException
    {
        String value = attributes.getValue("val");
        if(value == null || value.length() == 0)
            return;
        ChartDocument chartdocument = context.chartDoc.getAxisGroup((int)context.context.axisGroupIndex);
        ChartGroup chartgroup = chartdocument.getChartGroup(chartdocument.getChartGroups().size() - 1);
        MarkerRecord markerrecord = chartgroup.getAxisGroup().getMarker();
        if(value.equals("line") || value.equals("lineMarker"))
        {
            context.context.showLine = true;
            context.context.smoothLines = false;
        }
        if(value.equals("smoothMarker") || value.equals("smooth"))
        {
            if(chartgroup.getAxisGroup().getSeriesFormat() == null)
                chartgroup.getAxisGroup().setSeriesFormat(new SeriesFormatRecord());
            chartgroup.getAxisGroup().getSeriesFormat().setSmooth(true);
            context.context.showLine = true;
            context.context.smoothLines = true;
        }
        if(value.equals("line") || value.equals("smooth"))
        {
            context.context.showMarker = false;
            if(markerrecord == null)
            {
                markerrecord = new MarkerRecord();
                chartgroup.getAxisGroup().setMarker(markerrecord);
            }
            markerrecord.setMarkerType((short)0);
            markerrecord.setAuto(false);
            markerrecord.setHideBorder(true);
            markerrecord.setHideInterior(true);
        }
        if(value.equals("marker") || value.equals("lineMarker") || value.equals("smoothMarker"))
        {
            context.context.showMarker = true;
            if(markerrecord == null)
            {
                markerrecord = new MarkerRecord();
                chartgroup.getAxisGroup().setMarker(markerrecord);
            }
            if(markerrecord.getMarkerType() == 0)
                markerrecord.setMarkerType((short)1);
        }
        if(value.equals("marker"))
            context.context.showLine = false;
    }

    final ChartReader3 context;

}
