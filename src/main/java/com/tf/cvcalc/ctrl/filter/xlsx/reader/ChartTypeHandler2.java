/*
 * On start, begins chart type 5 in the shared context and builds a ChartGroup with a new
 * BarRecord, chart type 5, a new axis group and a fresh series format record in its default
 * format. The group is appended to the chart document selected by axisGroupIndex. On end,
 * chartGroupIndex is incremented, so the next group gets the next drawing order and handlers that
 * address groups by that index move on.
 */
package com.tf.cvcalc.ctrl.filter.xlsx.reader;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

import com.tf.cvcalc.doc.chart.ChartAxisGroup;
import com.tf.cvcalc.doc.chart.ChartGroup;

/*package*/class ChartTypeHandler2 extends XmlElementHandler {
    
    final ChartReader3 parentContext;
    
    // The reader registers it by its own type (the private constructor's accessor).
    ChartTypeHandler2(XlsxPartReader reader) {
        this((ChartReader3) reader);
    }

    private ChartTypeHandler2(ChartReader3 parentContext) {
        super(parentContext);
        this.parentContext = parentContext;
    }

    @Override
    public void startElement(String name, Attributes attrs) throws SAXException {
        
        parentContext.context.beginChartType((byte)5, null);
        ChartGroup chartGroup = new ChartGroup(parentContext.chartDoc);
        // The counter is read before endElement increments it, so two chart type elements in a row
        // get drawing orders n and n + 1.
        chartGroup.getChartFormat().setDrawingOrder(parentContext.context.chartGroupIndex);
        chartGroup.setChartTypeRecord(new com.tf.cvcalc.doc.chart.rec.charttype.BarRecord());
        
        chartGroup.setChartType((byte) 5);
        
        chartGroup.setAxisGroup(new ChartAxisGroup(parentContext.chartDoc));
        chartGroup.getDefaultFormat().setSeriesRecord(new com.tf.cvcalc.doc.chart.rec.SeriesFormatRecord());

        parentContext.chartDoc.getChartDocument((int) parentContext.context.axisGroupIndex).addChartGroup(
                chartGroup);
    }
    
    @Override
    public void endElement(String name) throws SAXException {
        // The counter advances only when the element ends, so handlers nested inside it still see
        // this group's index.
        parentContext.context.chartGroupIndex++;
    }

    ChartTypeHandler2(ChartReader3 parentContext, SyntheticMarker access) {
        this(parentContext);
    }
}
