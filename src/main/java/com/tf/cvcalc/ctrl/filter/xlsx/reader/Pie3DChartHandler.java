/*
 * Handles a 3D pie chart element. The start tag sets the context's chart type to code 4 and builds
 * a chart group with a default chart type, varied colours, a type format and a default data
 * format. It adds the group to the current axis group, then removes that axis group's category and
 * value axes. The end tag advances the chart group index.
 */
package com.tf.cvcalc.ctrl.filter.xlsx.reader;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

class Pie3DChartHandler
  extends ElementHandler
{
  final ChartReader3 reader;
  
  // The reader registers it by its own type (the private constructor's accessor).
  Pie3DChartHandler(XlsxPartReader reader) {
      // The cast requires the registering reader to be a ChartReader3; any other reader fails with
      // a ClassCastException.
      this((ChartReader3) reader);
  }

  private Pie3DChartHandler(ChartReader3 paramChartPartReader)
  {
    super(paramChartPartReader);
    reader = paramChartPartReader;
  }
  
  @Override
  public void startElement(String paramString, Attributes paramAttributes)
    throws SAXException
  {
    reader.context.setChartType((byte)4, null);
    
    com.tf.cvcalc.doc.chart.ChartGroup localac = new com.tf.cvcalc.doc.chart.ChartGroup(reader.chartDoc);
    
    // The drawing order is the context's chart group index as it stands at the start tag;
    // endElement raises it afterwards, so consecutive groups get 0, 1, 2 and so on.
    localac.getChartFormat().setDrawingOrder(reader.context.chartGroupIndex);
    

    localac.setChartType(new com.tf.cvcalc.doc.chart.rec.charttype.DefaultChartType());
    // The context's chart option is applied only when chartOptionSet says one was recorded;
    // otherwise the default chart type keeps its own option.
    if (reader.context.chartOptionSet) {
      ((com.tf.cvcalc.doc.chart.rec.charttype.DefaultChartType)localac.getChartType()).setOption(reader.context.chartOption);
    }
    localac.setVaryColors(true);
    



    localac.setTypeFormat(ChartPartReader.createTypeFormat(reader, (byte)4));
    localac.setTypeCode((byte)4);
    
    com.tf.cvcalc.doc.chart.ChartAxisGroup localao = new com.tf.cvcalc.doc.chart.ChartAxisGroup(reader.chartDoc);
    localao.setAxisRecord(new com.tf.cvcalc.doc.chart.rec.AxisRecord());
    localao.setInvertIfNegative(new com.tf.cvcalc.doc.chart.rec.InvertIfNegativeRecord());
    localac.setDefaultFormat(localao);
    
    reader.chartDoc.getAxisParent((int)reader.context.axisGroupIndex).addChartGroup(localac);
    
    // Both axes of the axis group that received the pie group are cleared to null, since a pie
    // plots without category or value axes.
    reader.chartDoc.getAxisParent((int)reader.context.axisGroupIndex).setCategoryAxis(null);
    reader.chartDoc.getAxisParent((int)reader.context.axisGroupIndex).setValueAxis(null);
  }
  
  @Override
  public void endElement(String paramString)
    throws SAXException
  {
    // Advancing here at the end tag, not the start, keeps the index equal to this group's drawing
    // order while its children are read.
    reader.context.chartGroupIndex += 1;
  }
  
  Pie3DChartHandler(ChartReader3 paramChartPartReader, SyntheticMarker access)
  {
    this(paramChartPartReader);
  }
}
