package com.tf.cvcalc.ctrl.filter.xlsx.reader;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

import com.tf.common.debug.DebugLog;
import com.tf.common.debug.LogCategory;

class InterceptHandler
  extends XmlElementHandler
{
  final ChartReader3 reader;
  
  InterceptHandler(ChartReader3 paramChartReader3)
  {
    super(paramChartReader3);
    reader = paramChartReader3;
  }
  
  @Override
  public void startElement(String paramString, Attributes paramAttributes)
    throws SAXException
  {
    double d;
    try
    {
      d = Double.parseDouble(paramAttributes.getValue("val"));
    }
    catch (NumberFormatException localNumberFormatException)
    {
      DebugLog.logError(LogCategory.CALC, localNumberFormatException.getMessage(), localNumberFormatException);return;
    }
    reader.chartDoc.getTrendline(reader.chartDoc.getTrendlines().size() - 1).getTrendlineRecord().setIntercept(d);
  }
  
  InterceptHandler(ChartReader3 paramChartReader3, SyntheticMarker access)
  {
    this(paramChartReader3);
  }
}
