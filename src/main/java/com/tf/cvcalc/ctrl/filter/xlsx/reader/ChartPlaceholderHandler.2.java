package com.tf.cvcalc.ctrl.filter.xlsx.reader;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

class ChartPlaceholderHandler
  extends ElementHandler
{
  final ChartPartReader reader;
  
  private ChartPlaceholderHandler(ChartPartReader paramChartPartReader)
  {
    super(paramChartPartReader);
    reader = paramChartPartReader;
  }
  
  @Override
  public void startElement(String paramString, Attributes paramAttributes)
    throws SAXException
  {}
  
  ChartPlaceholderHandler(ChartPartReader paramChartPartReader, ChartPartReaderAccess access)
  {
    this(paramChartPartReader);
  }
}
