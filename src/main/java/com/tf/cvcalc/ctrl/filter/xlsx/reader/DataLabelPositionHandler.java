/*
 * Sets the position of data labels from the val attribute on a label axis record of the chart
 * document. Under dLbls the record belongs to the last series, and under dLbl it belongs to the
 * current point of that series. If no record exists, a new Axis linked by a DataLabelLinkRec with
 * link type 4 is created and added. Any other parent leaves everything unchanged.
 */
package com.tf.cvcalc.ctrl.filter.xlsx.reader;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

import com.tf.cvcalc.doc.chart.Axis;
import com.tf.cvcalc.doc.chart.rec.DataLabelLinkRec;

/**
 * data label의 position을 설정하는 {@link ElementHandler}<br><br>
 */
class DataLabelPositionHandler extends ElementHandler {

    final ChartReader3 context;

    // The reader registers it by its own type (the private constructor's accessor).
    DataLabelPositionHandler(XlsxPartReader reader) {
        this((ChartReader3) reader);
    }

    private DataLabelPositionHandler(ChartReader3 cr) {
        super(cr);
        context = cr;
    }

    @Override
    public void startElement(String name, Attributes attributes) throws SAXException {
        Axis axis = null;
        
        if(context.getParentName().equals("dLbls")){
            // The series being read is taken to be the last one added to chartDoc.
            axis = context.chartDoc.findSeriesAxis(context.chartDoc.getSeriesCount()-1);
            if(axis == null){
                axis = new Axis(context.chartDoc);
                axis.setLink(new DataLabelLinkRec());
                axis.getLink().setLinkType((short) 4);
                axis.getLink().setSeriesIndex((short)(context.chartDoc.getSeriesCount()-1));
                // -1 is stored as the point index for a record that covers the whole series.
                axis.getLink().setPointIndex((short)-1);
                
                context.chartDoc.addAxis(axis);
            }
        }else if(context.getParentName().equals("dLbl")){
            // The point comes from pointIndex in the shared reading context.
            axis = context.chartDoc.findPointAxis(context.chartDoc.getSeriesCount()-1, context.context.pointIndex);
            if(axis == null){
                axis = new Axis(context.chartDoc);
                axis.setLink(new DataLabelLinkRec());
                axis.getLink().setLinkType((short) 4);
                axis.getLink().setSeriesIndex((short)(context.chartDoc.getSeriesCount()-1));
                axis.getLink().setPointIndex(context.context.pointIndex);
                
                context.chartDoc.addAxis(axis);
            }
        }else{
            return;
        }
        
        
        // Each known val string maps to a byte position code; for example, ctr maps to 3 and
        // outEnd to 1. An unknown or missing val still keeps the found or newly added axis but
        // leaves its position untouched.
        String val = attributes.getValue("val");
        if (val != null) {
            if (val.equals("b")) {
                axis.getFormat().setPosition((byte) 6);
            } else if (val.equals("bestFit")) {
                axis.getFormat().setPosition((byte) 9);
            } else if (val.equals("ctr")) {
                axis.getFormat().setPosition((byte) 3);
            } else if (val.equals("inBase")) {
                axis.getFormat().setPosition((byte) 4);
            } else if (val.equals("inEnd")) {
                axis.getFormat().setPosition((byte) 2);
            } else if (val.equals("l")) {
                axis.getFormat().setPosition((byte) 7);
            } else if (val.equals("outEnd")) {
                axis.getFormat().setPosition((byte) 1);
            } else if (val.equals("r")) {
                axis.getFormat().setPosition((byte) 8);
            } else if (val.equals("t")) {
                axis.getFormat().setPosition((byte) 5);
            }

        }
    }
}
