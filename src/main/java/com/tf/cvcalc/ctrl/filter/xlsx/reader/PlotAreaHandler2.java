package com.tf.cvcalc.ctrl.filter.xlsx.reader;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

import com.tf.cvcalc.doc.chart.ChartLegend;
import com.tf.cvcalc.doc.chart.Axis;
import com.tf.cvcalc.doc.chart.Legend;

/*package*/class PlotAreaHandler2 extends XmlElementHandler {
    
    final ChartReader3 parentContext;
    
    PlotAreaHandler2(ChartReader3 parentContext) {
        super(parentContext);
        this.parentContext = parentContext;
    }
    
    @Override
    public void startElement(String name, Attributes attrs) throws SAXException {
        
        Legend legend = new Legend(parentContext.chartDoc);
        parentContext.chartDoc.setDataTable(legend);
        
        ChartLegend chartLegend = legend.getChartLegend();
        chartLegend.getLegendRecord().setOptions((short)0x003F);
        chartLegend.getLegendRecord().setSpacing((byte)0x01);
        chartLegend.getLegendRecord().setPosition((byte)7);
        chartLegend.getLegendRecord().setAutoPosition(true);
        chartLegend.getPosition().setTopLeftMode((short) 3);
        
        chartLegend.getPosition().setAutoSize(false);
        chartLegend.getPosition().setAutoPosition(false);
        legend.getChartLegend().getFrame().getLineFormat().setColorIndex((short) 48);
        
        chartLegend.setText(new Axis(parentContext.chartDoc));
        chartLegend.getText().getTextRecord().setAutoColor(false);
        chartLegend.getText().getTextRecord().setRotation((short)0);
        chartLegend.getText().getTextRecord().setColorIndex((short)0x39);
    }

    PlotAreaHandler2(ChartReader3 parentContext, SyntheticMarker access) {
        this(parentContext);
    }
}
