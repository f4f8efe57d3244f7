package com.tf.cvcalc.ctrl.filter.xlsx.reader;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

class ChartEmptyHandler
  extends ElementHandler
{
  final ChartPartReader reader;
  
  private ChartEmptyHandler(ChartPartReader paramChartPartReader)
  {
    super(paramChartPartReader);
    reader = paramChartPartReader;
  }
  
  @Override
  public void startElement(String paramString, Attributes paramAttributes)
    throws SAXException
  {}
  
  ChartEmptyHandler(ChartPartReader paramChartPartReader, ChartPartReaderAccess access)
  {
    this(paramChartPartReader);
  }
}
