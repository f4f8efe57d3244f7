package com.tf.cvcalc.ctrl.filter.xlsx.reader;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

class ChartAxisScaleHandler
  extends XmlElementHandler
{
  final ChartPartReader reader;
  
  ChartAxisScaleHandler(ChartPartReader paramChartPartReader)
  {
    super(paramChartPartReader);
    reader = paramChartPartReader;
  }
  
  @Override
  public void startElement(String paramString, Attributes paramAttributes)
    throws SAXException
  {
    String str = paramAttributes.getValue("val");
    if ((str == null) || (str.length() == 0)) {
      return;
    }
    com.tf.cvcalc.doc.chart.ChartAxisSettings localcq = null;
    if ((reader.getParentName().equals("catAx")) || (reader.getParentName().equals("dateAx"))) {
      localcq = reader.chartDoc.getAxisGroup((int)reader.context.axisGroupIndex).getCategoryAxis();
    } else if (reader.getParentName().equals("valAx")) {
      localcq = reader.chartDoc.getAxisGroup((int)reader.context.axisGroupIndex).getValueAxis();
    } else if (reader.getParentName().equals("serAx")) {
      localcq = reader.chartDoc.getAxisGroup((int)reader.context.axisGroupIndex).getSeriesAxis();
    } else {
      return;
    }
    if ((reader.getParentName().equals("valAx")) || ((localcq.getCategoryRange() == null) && (localcq.getValueRange() != null)))
    {
      if (str.equals("min"))
      {
        localcq.getValueRange().setMaxCross(false);
        localcq.getValueRange().setAutoCrossValue(false);
      }
      else if (str.equals("max"))
      {
        localcq.getValueRange().setMaxCross(true);
        localcq.getValueRange().setAutoCrossValue(false);
      }
      else if (str.equals("autoZero"))
      {
        localcq.getValueRange().setMaxCross(false);
        localcq.getValueRange().setAutoCrossValue(true);
      }
    }
    else
    {
      if (localcq.getTimeUnit() == null) {
        localcq.setTimeUnit(new com.tf.cvcalc.doc.chart.rec.TimeUnitRecord(false));
      }
      if (str.equals("min"))
      {
        localcq.getCategoryRange().setMaxCross(false);
        localcq.getTimeUnit().setAutoCrossDate(false);
      }
      else if (str.equals("max"))
      {
        localcq.getCategoryRange().setMaxCross(true);
        localcq.getTimeUnit().setAutoCrossDate(false);
      }
      else if (str.equals("autoZero"))
      {
        localcq.getCategoryRange().setMaxCross(false);
        localcq.getTimeUnit().setAutoCrossDate(true);
      }
    }
  }
  
  ChartAxisScaleHandler(ChartPartReader paramChartPartReader, SyntheticMarker access)
  {
    this(paramChartPartReader);
  }
}
