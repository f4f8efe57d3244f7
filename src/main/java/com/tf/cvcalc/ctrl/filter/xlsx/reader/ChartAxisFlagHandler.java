/*
 * Applies a boolean "val" attribute to the time unit of the category axis in the chart's current
 * axis group, which is chosen by reader.context.axisGroupIndex.
 */
package com.tf.cvcalc.ctrl.filter.xlsx.reader;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

class ChartAxisFlagHandler
  extends ElementHandler
{
  final ChartPartReader reader;
  
  private ChartAxisFlagHandler(ChartPartReader paramChartPartReader)
  {
    super(paramChartPartReader);
    reader = paramChartPartReader;
  }
  
  @Override
  public void startElement(String paramString, Attributes paramAttributes)
    throws SAXException
  {
    boolean bool = reader.parseBoolean(paramAttributes.getValue("val"));
    // Under dateAx the value also sets the date auto flag; the plain auto flag is set whatever the
    // parent element is.
    if (reader.getParentName().equals("dateAx"))
    {
      reader.chartDoc.getAxisParent((int)reader.context.axisGroupIndex).getCategoryAxis().getTimeUnit().setDateAutoFlag(bool);
    }
    reader.chartDoc.getAxisParent((int)reader.context.axisGroupIndex).getCategoryAxis().getTimeUnit().setAutoFlag(bool);
  }
  
  ChartAxisFlagHandler(ChartPartReader paramChartPartReader, SyntheticMarker access)
  {
    this(paramChartPartReader);
  }
}
