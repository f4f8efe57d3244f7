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
 * axis의 존재유무를 설정하기 위한 {@link XmlElementHandler}<br><br>
 */
class AxisHandler extends XmlElementHandler {

    final ChartReader3 context;

    AxisHandler(ChartReader3 cr) {
        super(cr);
        context = cr;
    }

    @Override
    public void startElement(String name, Attributes attributes) throws SAXException {
        ChartAxisSettings caxis;
        
        if(context.getParentName().equals("catAx") || context.getParentName().equals("dateAx")){
            caxis = context.chartDoc.getAxisGroup((int)context.context.axisGroupIndex).getCategoryAxis();
        }else if(context.getParentName().equals("serAx")){
            caxis = context.chartDoc.getAxisGroup((int)context.context.axisGroupIndex).getSeriesAxis();
        }else if(context.getParentName().equals("valAx")){
            caxis = context.chartDoc.getAxisGroup((int)context.context.axisGroupIndex).getValueAxis();
        }else{
            return;
        }
        
        // Missing major gridlines are first created, so setVisible always has an object to act on.
        // Existing gridlines keep their other settings.
        if(caxis.getMajorGridlines() == null){
            caxis.setMajorGridlines(new ChartBorderStyle((short)1));
        }
        caxis.getMajorGridlines().setVisible(true);
    }
}
