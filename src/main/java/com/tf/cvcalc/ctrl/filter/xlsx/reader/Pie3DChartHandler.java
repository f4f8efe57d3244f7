package com.tf.cvcalc.ctrl.filter.xlsx.reader;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

class Pie3DChartHandler
  extends XmlElementHandler
{
  final ChartReader3 reader;
  
  Pie3DChartHandler(ChartReader3 paramChartReader3)
  {
    super(paramChartReader3);
    reader = paramChartReader3;
  }
  
  @Override
  public void startElement(String paramString, Attributes paramAttributes)
    throws SAXException
  {
    reader.context.matchChartType((byte)4, null);
    
    com.tf.cvcalc.doc.chart.ChartGroup localac = new com.tf.cvcalc.doc.chart.ChartGroup(reader.chartDoc);
    
    localac.getChartFormat().setDrawingOrder(reader.context.chartGroupIndex);
    

    localac.setChartType(new com.tf.cvcalc.doc.chart.rec.charttype.PieChartType());
    if (reader.context.chartOptionSet) {
      ((com.tf.cvcalc.doc.chart.rec.charttype.PieChartType)localac.getChartType()).setFirstSliceAngle(reader.context.chartOption);
    }
    localac.setVaryColors(true);
    



    localac.setChart3D(reader.createChartStyle((byte)4));
    localac.setGroupType((byte)4);
    
    com.tf.cvcalc.doc.chart.ChartAxisGroup localao = new com.tf.cvcalc.doc.chart.ChartAxisGroup(reader.chartDoc);
    localao.setAxisRecord(new com.tf.cvcalc.doc.chart.rec.AxisRecord());
    localao.setInvertIfNegative(new com.tf.cvcalc.doc.chart.rec.InvertIfNegativeRecord());
    localac.setAxisGroup(localao);
    
    reader.chartDoc.getAxisGroup((int)reader.context.axisGroupIndex).addChartGroup(localac);
    
    reader.chartDoc.getAxisGroup((int)reader.context.axisGroupIndex).setCategoryAxis(null);
    reader.chartDoc.getAxisGroup((int)reader.context.axisGroupIndex).setValueAxis(null);
  }
  
  @Override
  public void endElement(String paramString)
    throws SAXException
  {
    reader.context.chartGroupIndex += 1;
  }
  
  Pie3DChartHandler(ChartReader3 paramChartReader3, SyntheticMarker access)
  {
    this(paramChartReader3);
  }
}
