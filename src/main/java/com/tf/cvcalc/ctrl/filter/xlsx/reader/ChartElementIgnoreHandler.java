/*
 * Drops the start of a chart element with an empty startElement, while characters passes text
 * straight to ElementHandler, so character handling stays what the base class does.
 */
package com.tf.cvcalc.ctrl.filter.xlsx.reader;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

class ChartElementIgnoreHandler
  extends ElementHandler
{
  final ChartPartReader reader;
  
  private ChartElementIgnoreHandler(ChartPartReader paramChartPartReader)
  {
    super(paramChartPartReader);
    reader = paramChartPartReader;
  }
  
  @Override
  public void startElement(String paramString, Attributes paramAttributes)
    throws SAXException
  {}
  
  @Override
  public void characters(String paramString)
    throws SAXException
  {
    super.characters(paramString);
  }
  
  ChartElementIgnoreHandler(ChartPartReader paramChartPartReader, SyntheticMarker access)
  {
    this(paramChartPartReader);
  }
}
