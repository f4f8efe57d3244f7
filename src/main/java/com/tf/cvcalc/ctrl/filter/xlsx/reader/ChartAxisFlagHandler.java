package com.tf.cvcalc.ctrl.filter.xlsx.reader;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

class ChartAxisFlagHandler
  extends XmlElementHandler
{
  final ChartPartReader reader;
  
  ChartAxisFlagHandler(ChartPartReader paramChartPartReader)
  {
    super(paramChartPartReader);
    reader = paramChartPartReader;
  }
  
  @Override
  public void startElement(String paramString, Attributes paramAttributes)
    throws SAXException
  {
    boolean bool = reader.parseBoolean(paramAttributes.getValue("val"));
    if (reader.getParentName().equals("dateAx"))
    {
      reader.chartDoc.getAxisGroup((int)reader.context.axisGroupIndex).getCategoryAxis().getTimeUnit().setAutoDate(bool);
    }
    reader.chartDoc.getAxisGroup((int)reader.context.axisGroupIndex).getCategoryAxis().getTimeUnit().setAutoBase(bool);
  }
  
  ChartAxisFlagHandler(ChartPartReader paramChartPartReader, SyntheticMarker access)
  {
    this(paramChartPartReader);
  }
}
