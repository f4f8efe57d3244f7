/*
 * Each time its element starts, replaces the chart document's legend with a new Legend and applies
 * fixed values. The legend gets options 0x003F, spacing 1, and position 7 with auto position on,
 * and its position record gets mode 3. All four frame auto flags are turned off and the frame line
 * gets color index 48. New text properties are set with auto color off, rotation 0 and color index
 * 0x39. No attributes are read, so every plot area element produces the same legend settings.
 */
package com.tf.cvcalc.ctrl.filter.xlsx.reader;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

import com.tf.cvcalc.doc.chart.ChartLegend;
import com.tf.cvcalc.doc.chart.ChartTextProperties;
import com.tf.cvcalc.doc.chart.Legend;

/*package*/class PlotAreaHandler2 extends XmlElementHandler {
    
    final ChartReader3 parentContext;
    
    // The reader registers it by its own type (the private constructor's accessor).
    PlotAreaHandler2(XlsxPartReader reader) {
        this((ChartReader3) reader);
    }

    private PlotAreaHandler2(ChartReader3 parentContext) {
        super(parentContext);
        this.parentContext = parentContext;
    }
    
    @Override
    public void startElement(String name, Attributes attrs) throws SAXException {
        
        Legend legend = new Legend(parentContext.chartDoc);
        // The legend is attached before it is configured; the setters below act on objects reached
        // through it.
        parentContext.chartDoc.setLegend(legend);
        
        ChartLegend chartLegend = legend.getChartLegend();
        chartLegend.getLegendRecord().setOptions((short)0x003F);
        chartLegend.getLegendRecord().setSpacing((byte)0x01);
        chartLegend.getLegendRecord().setPosition((byte)7);
        chartLegend.getLegendRecord().setAutoPosition(true);
        chartLegend.getPosRecord().setMode((short) 3);
        
        legend.getFrameOptions().setAutoWidth(false);
        legend.getFrameOptions().setAutoX(false);
        legend.getFrameOptions().setAutoY(false);
        legend.getFrameOptions().setAutoHeight(false);
        legend.getChartLegend().getFrame().getLineRecord().setColorIndex((short) 48);
        
        // Fresh text properties replace whatever the new ChartLegend started with, so the three
        // font settings that follow apply to this new object.
        chartLegend.setTextProperties(new ChartTextProperties(parentContext.chartDoc));
        chartLegend.getTextProperties().getFontRecord().setAutoColor(false);
        chartLegend.getTextProperties().getFontRecord().setRotation((short)0);
        chartLegend.getTextProperties().getFontRecord().setColorIndex((short)0x39);
    }

    PlotAreaHandler2(ChartReader3 parentContext, SyntheticMarker access) {
        this(parentContext);
    }
}
