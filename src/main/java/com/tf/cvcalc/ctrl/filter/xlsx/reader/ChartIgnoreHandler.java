/*
 * Gives a chart element empty start and end callbacks, so neither its attributes nor its close
 * change the ChartContext; the context field is held but not read here.
 */
package com.tf.cvcalc.ctrl.filter.xlsx.reader;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

class ChartIgnoreHandler
  extends ElementHandler
{
  final ChartContext context;
  
  private ChartIgnoreHandler(ChartContext paramChartContext)
  {
    super(paramChartContext);
    context = paramChartContext;
  }
  
  @Override
  public void startElement(String paramString, Attributes paramAttributes)
    throws SAXException
  {}
  
  @Override
  public void endElement(String paramString)
    throws SAXException
  {}
  
  ChartIgnoreHandler(ChartContext paramChartContext, SyntheticMarker access)
  {
    this(paramChartContext);
  }
}
