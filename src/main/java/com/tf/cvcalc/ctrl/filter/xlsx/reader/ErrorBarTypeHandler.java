/*
 * Maps the val attribute to an error-bar type code (percentage 1, fixedVal 2, stdDev 3, cust 4,
 * stdErr 5) and writes it to every series of the current group.
 */
package com.tf.cvcalc.ctrl.filter.xlsx.reader;

import java.util.ArrayList;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

class ErrorBarTypeHandler extends XmlElementHandler{
    final ChartReader3 owner;



    ErrorBarTypeHandler(ChartReader3 owner) {
        super(owner);
        this.owner = owner;
    }

    @Override
    public void startElement(String name, Attributes attributes) throws SAXException {
        String valueString = attributes.getValue("val");
        // A missing, empty or unrecognised val returns without touching any series.
        if(valueString==null || valueString.length()==0){}
        else{
            byte errorType=0;
            if(valueString.equals("percentage")){
                errorType = 1;
            }
            else if(valueString.equals("fixedVal")){
                errorType = 2;
            }
            else if(valueString.equals("stdDev")){
                errorType = 3;
            }
            else if(valueString.equals("cust")){
                errorType = 4;
            }
            else if(valueString.equals("stdErr")){
                errorType = 5;
            }
            else return;

            // groupIndex selects the series; for example, val="stdDev" with three series in that
            // group sets type 3 on all three error bars.
            ArrayList alist = owner.chartDoc.getSeriesByGroup(owner.context.groupIndex);
            for(int i=0;i<alist.size();i++){
                ((com.tf.cvcalc.doc.chart.ChartSeries)alist.get(i)).getErrorBar().setErrorType(errorType);
            }
        }
    }
}
