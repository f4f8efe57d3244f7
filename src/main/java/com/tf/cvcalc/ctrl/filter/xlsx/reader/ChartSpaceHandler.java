package com.tf.cvcalc.ctrl.filter.xlsx.reader;

import java.awt.Color;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

import com.tf.cvcalc.doc.chart.ChartArea;
import com.tf.cvcalc.doc.chart.Axis;
import com.tf.cvcalc.doc.chart.rec.FontIndexRecord;

class ChartSpaceHandler extends XmlElementHandler {
    
    final ChartReader3 parentContext;
    
    ChartSpaceHandler(ChartReader3 parentContext) {
        super(parentContext);
        this.parentContext = parentContext;
    }
    
    @Override
    public void startElement(String name, Attributes attrs) throws SAXException {
        if(parentContext.getParentName().equals("chartSpace")) {
            
            Axis chartText = parentContext.chartDoc.getDefaultText();
            chartText.setFont(new FontIndexRecord());
            chartText.getTextRecord().setAutoColor(false);
            chartText.getTextRecord().setColorIndex((short)parentContext.workbook.getPalette().findIndex(Color.BLUE.getRGB()));
            chartText.getTextRecord().setAutoText(true);
            chartText.getPosition().setTopLeftMode((short) 2);
            
            chartText.getPosition().setX(1);
            chartText.getPosition().setY(1);
            
            ChartReader3.startChartSpace(this.parentContext);
            
            parentContext.chartDoc.getAxisGroup(0).getPlotArea().getAreaFormat().setPattern((short)2);
            
            parentContext.chartDoc.setChartArea(new ChartArea(parentContext.chartDoc));
            
            parentContext.chartDoc.getChartArea().getFrame().getAreaFormat().setPattern((short)3);
            
            parentContext.chartDoc.getSheetProperties().setManualSeriesAllocation(false);
            parentContext.chartDoc.getSheetProperties().setPlotVisibleOnly(false);
            parentContext.chartDoc.getSheetProperties().setNotSizeWithWindow(false);
            parentContext.chartDoc.getSheetProperties().setManualPlotArea(false);
            parentContext.chartDoc.getSheetProperties().setOptions((short)6);
            parentContext.chartDoc.getSheetProperties().setEmptyCellMode((byte)1);
            
        }
    }
    
    @Override
    public void endElement(String name) throws SAXException {
        if(parentContext.getParentName().equals("chartSpace")) {
            ChartReader3.endChartSpace(this.parentContext);
        }
    }

    ChartSpaceHandler(ChartReader3 parentContext, SyntheticMarker access) {
        this(parentContext);
    }
}
