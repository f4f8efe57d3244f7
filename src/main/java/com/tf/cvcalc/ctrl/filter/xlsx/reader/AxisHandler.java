/*
 * Marks an axis of the current chart as present by making its border visible. The parent element
 * picks the axis: catAx and dateAx both map to the category axis, serAx to the series axis and
 * valAx to the value axis. Any other parent is ignored.
 */
package com.tf.cvcalc.ctrl.filter.xlsx.reader;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

import com.tf.cvcalc.doc.chart.ChartAxisSettings;
import com.tf.cvcalc.doc.chart.ChartBorderStyle;

/**
 * axis의 존재유무를 설정하기 위한 {@link ElementHandler}<br><br>
 */
class AxisHandler extends ElementHandler {

    final ChartReader3 context;

    // The reader registers it by its own type (the private constructor's accessor).
    AxisHandler(XlsxPartReader reader) {
        this((ChartReader3) reader);
    }

    private AxisHandler(ChartReader3 cr) {
        super(cr);
        context = cr;
    }

    @Override
    public void startElement(String name, Attributes attributes) throws SAXException {
        ChartAxisSettings caxis;
        
        if(context.getParentName().equals("catAx") || context.getParentName().equals("dateAx")){
            caxis = context.chartDoc.getChart((int)context.context.chartIndex).getCategoryAxis();
        }else if(context.getParentName().equals("serAx")){
            caxis = context.chartDoc.getChart((int)context.context.chartIndex).getSeriesAxis();
        }else if(context.getParentName().equals("valAx")){
            caxis = context.chartDoc.getChart((int)context.context.chartIndex).getValueAxis();
        }else{
            return;
        }
        
        // A missing border style is first created with value 1, so setVisible always has an object
        // to act on. An existing style keeps its other settings.
        if(caxis.getBorderStyle() == null){
            caxis.setBorderStyle(new ChartBorderStyle((short)1));
        }
        caxis.getBorderStyle().setVisible(true);
    }
}
