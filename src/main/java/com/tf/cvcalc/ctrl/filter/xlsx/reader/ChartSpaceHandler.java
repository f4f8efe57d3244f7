/*
 * When its element starts directly under chartSpace, sets up the chart document's defaults. It
 * adds a Plot text item at position (1, 1) whose text is auto-colored, auto text, has placement 2
 * and uses the palette's match for black as its color index. It then sets a plot area pattern of
 * 2, installs a fresh ChartArea whose frame pattern is 3, and sets fixed sheet property flags.
 * ChartReader3.startChartSpace runs between the plot-area and chart-area steps, and
 * ChartReader3.endChartSpace runs when the same element ends.
 */
package com.tf.cvcalc.ctrl.filter.xlsx.reader;

import java.awt.Color;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

import com.tf.cvcalc.doc.chart.ChartArea;
import com.tf.cvcalc.doc.chart.ChartTextProperties;
import com.tf.cvcalc.doc.chart.Plot;
import com.tf.cvcalc.doc.chart.rec.FontIndexRecord;
import com.tf.cvcalc.doc.chart.rec.PosRecord;
import com.tf.cvcalc.doc.chart.rec.TextRecord;

class ChartSpaceHandler extends XmlElementHandler {
    
    final ChartReader3 parentContext;
    
    // The reader registers it by its own type (the private constructor's accessor).
    ChartSpaceHandler(XlsxPartReader reader) {
        this((ChartReader3) reader);
    }

    private ChartSpaceHandler(ChartReader3 parentContext) {
        super(parentContext);
        this.parentContext = parentContext;
    }
    
    @Override
    public void startElement(String name, Attributes attrs) throws SAXException {
        // Under any other parent both callbacks do nothing; endElement applies the same test
        // before calling endChartSpace.
        if(parentContext.getParentName().equals("chartSpace")) {
            
            Plot chartText = new Plot(parentContext.chartDoc);
            ChartTextProperties textProperties = 
                    new ChartTextProperties(parentContext.chartDoc,
                                            new TextRecord(),
                                            new PosRecord(),
                                            new FontIndexRecord());
            textProperties.getTextRecord().setAutoColor(true);
            // findColorIndex looks up black in this workbook's palette, so the stored index
            // depends on that palette.
            textProperties.getTextRecord().setColorIndex((short)parentContext.workbook.getPalette().findColorIndex(Color.BLACK));
            textProperties.getTextRecord().setAutoText(true);
            textProperties.getPosRecord().setPlacement((short) 2);
            
            chartText.setTextProperties(textProperties);
            chartText.getPosition().setX(1);
            chartText.getPosition().setY(1);
            parentContext.chartDoc.addPlot(chartText);
            
            parentContext.chartDoc.getPlotAreaFrame().getAreaFormat().setPattern((short)2);
            
            // The call comes after the plot and the plot area pattern are set and before the new
            // ChartArea is installed. Moving it changes which of those it can see.
            ChartReader3.startChartSpace(this.parentContext);
            
            parentContext.chartDoc.setChartArea(new ChartArea(parentContext.chartDoc));
            
            parentContext.chartDoc.getChartAreaFrame().getAreaFormat().setPattern((short)3);
            
            // These six flags are set on every chartSpace start regardless of what was read
            // before.
            parentContext.chartDoc.getSheetProperties().setManualSeriesAllocation(false);
            parentContext.chartDoc.getSheetProperties().setPlotVisibleOnly(false);
            parentContext.chartDoc.getSheetProperties().setNotSizeWithWindow(false);
            parentContext.chartDoc.getSheetProperties().setManualPlotArea(false);
            parentContext.chartDoc.getSheetProperties().setOptions((short)6);
            parentContext.chartDoc.getSheetProperties().setBlankMode((byte)1);
            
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
