/*
 * Collects the character text of a data-label element and stores it when the element ends.
 * Depending on where the element sits, the text becomes one point's label, a whole series' label
 * or the label for every series.
 */
package com.tf.cvcalc.ctrl.filter.xlsx.reader;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

class DataLabelTextHandler extends XmlElementHandler{
    final ChartReader3 owner;
    StringBuilder textBuffer;


    DataLabelTextHandler(ChartReader3 owner) {
        super(owner);
        this.owner = owner;
        textBuffer = new StringBuilder ();
    }

    @Override
    public void startElement(final String name, final Attributes attributes) throws SAXException {
        // The buffer is cleared only at element start, so all text delivered after the latest
        // start is joined into one label.
        if(textBuffer.length()>0){
            textBuffer.delete(0, textBuffer.length());
        }
    }

    
    @Override
    public void characters(String text) throws SAXException {
        textBuffer.append(text);
    }
    
    
    @Override
    public void endElement(String name) throws SAXException {
        if(owner.context.skipLabels)return;
        if(owner.getCurrentElement().equals("dLbl")){
            // The point label goes to the last series read, at pointIndex; the series-wide call
            // below passes -1 as the point.
            com.tf.cvcalc.doc.chart.util.DataLabelUtil.setDataLabelText(owner.chartDoc, owner.chartDoc.getSeriesCount()-1, owner.context.pointIndex, textBuffer.toString());
        }else if(owner.getCurrentElement().equals("dLbls")){
            if(owner.getParentElement().equals("ser")){
                com.tf.cvcalc.doc.chart.util.DataLabelUtil.setDataLabelText(owner.chartDoc, owner.chartDoc.getSeriesCount()-1, -1, textBuffer.toString());
            }else if(owner.getParentElement().length()>5 && owner.getParentElement().substring(owner.getParentElement().length()-5).equals("Chart")){
                // A parent whose name ends in Chart and is longer than five characters, such as
                // barChart, applies the text to all labels; a parent named just Chart matches
                // neither branch.
                com.tf.cvcalc.doc.chart.util.DataLabelUtil.setAllDataLabelText(owner.chartDoc, textBuffer.toString());
            }
        }
    }

}
