/*
 * Handles a chart series element. The start tag creates a series and its data format, styled
 * according to the parent chart element and the context's showLine, showMarker and
 * invertIfNegative flags. It links the series to the current chart group, adds it to the chart
 * document and empties the reader's three lists. The end tag turns whatever those lists hold into
 * entries of the chart's data source, creating a data source if none exists.
 */
package com.tf.cvcalc.ctrl.filter.xlsx.reader;

import java.util.ArrayList;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

class SeriesHandler
  extends ElementHandler
{
  final ChartReader3 reader;
  
  // The reader registers it by its own type (the private constructor's accessor).
  SeriesHandler(XlsxPartReader reader) {
      // The cast requires the registering reader to be a ChartReader3; any other reader fails with
      // a ClassCastException.
      this((ChartReader3) reader);
  }

  private SeriesHandler(ChartReader3 paramChartPartReader)
  {
    super(paramChartPartReader);
    reader = paramChartPartReader;
  }
  
  @Override
  public void startElement(String paramString, Attributes paramAttributes)
    throws SAXException
  {
    com.tf.cvcalc.doc.chart.ChartSeries localcc = new com.tf.cvcalc.doc.chart.ChartSeries(reader.chartDoc);
    
    com.tf.cvcalc.doc.chart.ChartAxisGroup localao = new com.tf.cvcalc.doc.chart.ChartAxisGroup(reader.chartDoc);
    localao.getPointInfo().setPointIndex((short)-1);
    // Surface series get only a line format, with no area format, marker or axis record.
    if ((reader.getParentName().equals("surfaceChart")) || 
      (reader.getParentName().equals("surface3DChart")))
    {
      localao.setLineFormat(new com.tf.cvcalc.doc.chart.rec.LineFormatRecord());
      // Visibility follows the first chart group of axis group 0: a wireframe surface hides the
      // line and a filled one shows it. The cast expects that group's type to be a
      // SurfaceChartType.
      if (((com.tf.cvcalc.doc.chart.rec.charttype.SurfaceChartType)reader.chartDoc.getAxisParent(0).getChartGroup(0).getChartType()).isWireframe()) {
        localao.getLineFormat().setVisible(false);
      } else {
        localao.getLineFormat().setVisible(true);
      }
    } else {
      localao.setAreaFormat(new com.tf.cvcalc.doc.chart.rec.SpFillRecord());
      localao.setLineFormat(new com.tf.cvcalc.doc.chart.rec.LineFormatRecord());
      // With showLine off, the line is hidden and also made non-automatic, so it stays hidden.
      if (!reader.context.showLine)
      {
        localao.getLineFormat().setAuto(false);
        localao.getLineFormat().setVisible(false);
      }
      // showMarker chooses between no marker at all and a fresh default MarkerRecord.
      if (!reader.context.showMarker)
      {
        localao.setMarker(null);
      }
      else
      {
        com.tf.cvcalc.doc.chart.rec.MarkerRecord localan = new com.tf.cvcalc.doc.chart.rec.MarkerRecord();
        localao.setMarker(localan);
      }
      localao.setAxisRecord(new com.tf.cvcalc.doc.chart.rec.AxisRecord());
    }
    localcc.setDataFormat(localao);
    
    localcc.getGroupLink().setChartGroupIndex(reader.context.chartGroupIndex);
    // Stock series hide their line and use marker type 0 with neither foreground nor background.
    // This code reads the marker, so it depends on showMarker having been true when the format was
    // built.
    if (reader.getParentName().equals("stockChart"))
    {
      localcc.getDataFormat().getLineFormat().setVisible(false);
      localcc.getDataFormat().getMarker().setMarkerType((short)0);
      localcc.getDataFormat().getMarker().setAuto(false);
      localcc.getDataFormat().getMarker().setNoForeground(true);
      localcc.getDataFormat().getMarker().setNoBackground(true);
    }
    // Both the category and the value data types of the series are set to 1.
    localcc.getSeriesInfo().setCategoryDataType((short)1);
    
    localcc.getSeriesInfo().setValueDataType((short)1);
    // The invert-if-negative record is set on localao, the same object installed as the series'
    // data format above, so the series sees it.
    if (reader.context.invertIfNegative)
    {
      com.tf.cvcalc.doc.chart.rec.InvertIfNegativeRecord localad = new com.tf.cvcalc.doc.chart.rec.InvertIfNegativeRecord();
      localao.setInvertIfNegative(localad);
      localao.getInvertIfNegative().setEnabled(true);
    }
    reader.chartDoc.addSeries(localcc);
    
    // Emptying the lists at each start tag means endElement sees only what was added after this
    // series began.
    reader.pendingList.clear();
    reader.children.clear();
    reader.entries.clear();
  }
  
  @Override
  public void endElement(String paramString)
    throws SAXException
  {
    // A data source is created, with all four constructor arguments 0, only when some list holds
    // items and the document has none yet; an existing source is reused.
    if (((!reader.children.isEmpty()) || (!reader.pendingList.isEmpty()) || (!reader.entries.isEmpty())) && 
      (reader.chartDoc.getDataSource() == null) && 
      (reader.chartDoc.getDataSource() == null))
    {
      com.tf.cvcalc.doc.chart.ChartDataSource localb = new com.tf.cvcalc.doc.chart.ChartDataSource(0, 0, 0, 0);
      reader.chartDoc.setDataSource(localb);
    }
    // The lists are written in this order with codes 3 for entries, 1 for children and 2 for
    // pendingList.
    if (!reader.entries.isEmpty()) {
      appendSeries(reader.entries, (byte)3);
    }
    if (!reader.children.isEmpty()) {
      appendSeries(reader.children, (byte)1);
    }
    if (!reader.pendingList.isEmpty()) {
      appendSeries(reader.pendingList, (byte)2);
    }
  }
  
  /**
   * Puts the data source in mode 1 and writes each collected item's reference and cache under the
   * given code, at the item's list position and the context's sourceIndex.
   */
  private void appendSeries(ArrayList<com.tf.cvcalc.doc.chart.ChartDataEntry> paramArrayList, byte paramByte)
  {
    com.tf.cvcalc.doc.chart.ChartDataSource localb = reader.chartDoc.getDataSource();
    localb.setMode((byte)1);
    // The loop runs backward, but each item still lands at its own index: three items are written
    // at positions 2, 1 and 0.
    for (int i = paramArrayList.size() - 1; i >= 0; i--) {
      localb.setEntry(paramByte, i, reader.context.sourceIndex, ((com.tf.cvcalc.doc.chart.ChartDataEntry)paramArrayList.get(i)).getReference(), ((com.tf.cvcalc.doc.chart.ChartDataEntry)paramArrayList
        .get(i)).getCache());
    }
  }
  
  /**
   * This constructor ignores the marker and delegates, so both construction paths set up the same
   * reader field.
   */
  SeriesHandler(ChartReader3 paramChartPartReader, SyntheticMarker access)
  {
    this(paramChartPartReader);
  }
}
