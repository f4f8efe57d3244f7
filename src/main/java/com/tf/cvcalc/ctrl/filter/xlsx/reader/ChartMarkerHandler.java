/*
 * Each time its element starts, gives the chart group at the shared chartGroupIndex a new
 * ChartLineGroup built with type 0 as its drop lines. This replaces any drop lines set before. The
 * element's attributes and content are not read, so every such element has the same effect.
 */
package com.tf.cvcalc.ctrl.filter.xlsx.reader;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

import com.tf.cvcalc.doc.chart.ChartLineGroup;

class ChartMarkerHandler extends XmlElementHandler {
    
    final ChartReader3 parentContext;
    
    // The reader registers it by its own type (the private constructor's accessor).
    ChartMarkerHandler(XlsxPartReader reader) {
        this((ChartReader3) reader);
    }

    private ChartMarkerHandler(ChartReader3 parentContext) {
        super(parentContext);
        this.parentContext = parentContext;
    }
    
    @Override
    public void startElement(String name, Attributes attrs) throws SAXException {
        parentContext.chartDoc.getChartGroup(parentContext.context.chartGroupIndex).setDropLines(
                new ChartLineGroup((short)0));
    }

    ChartMarkerHandler(ChartReader3 parentContext, SyntheticMarker access) {
        this(parentContext);
    }
}
