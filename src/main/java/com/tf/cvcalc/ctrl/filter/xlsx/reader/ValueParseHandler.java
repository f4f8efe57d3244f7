/*
 * Parses the val attribute as a double and stores it in the value record of the most recently
 * added series format.
 */
package com.tf.cvcalc.ctrl.filter.xlsx.reader;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

import com.tf.common.debug.DebugLog;
import com.tf.common.debug.LogCategory;

class ValueParseHandler extends XmlElementHandler{
    final ChartReader3 owner;


    ValueParseHandler(ChartReader3 owner) {
        super(owner);
        this.owner = owner;
    }

    @Override
    public void startElement(String name, Attributes attributes) throws SAXException {
        double value;
        try{
            value = Double.parseDouble(attributes.getValue("val"));
        }catch(NumberFormatException nfe){
            // Unparseable text is logged and ignored, so the value record keeps its earlier value.
            DebugLog.logException(LogCategory.CALC, nfe.getMessage(), nfe);
            return;
        }
        // Needs at least one series format to exist, since the last one is found at index size
        // minus one.
        owner.chartDoc.getSeriesFormat(owner.chartDoc.getSeriesFormats().size()-1).getValueRecord().setValue(value);
    }
}
