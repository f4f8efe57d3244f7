/*
 * Sets whether the last chart group of the chart at the context's chartIndex varies colours by
 * point, from c:varyColors's val.
 */
package com.tf.cvcalc.ctrl.filter.xlsx.reader;

import com.tf.cvcalc.doc.chart.ChartDocument;
import com.tf.cvcalc.doc.chart.ChartGroup;
import com.tf.cvcalc.doc.chart.rec.charttype.ChartTypeOption;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

class VaryColorsHandler
    extends XmlElementHandler
{
    // fields //
    final ChartReader3 owner;
    
    //constructors//
    // The reader registers it by its own type (the private constructor's accessor).
    VaryColorsHandler(XlsxPartReader reader) {
        this((ChartReader3) reader);
    }

    private VaryColorsHandler(ChartReader3 owner)
    {
        super(owner);
        this.owner = owner;
    }

    VaryColorsHandler(ChartReader3 owner, SyntheticMarker access)
    {
        this(owner);
    }
    
    @Override
    public void startElement(String qualifiedName, Attributes attributes)
            throws SAXException
    {
        String val = attributes.getValue("val");
        // A missing val counts as true, so a bare varyColors element turns varying on; otherwise
        // parseBoolean decides.
        boolean varyColors = val == null || owner.parseBoolean(val);
        ChartDocument doc = owner.chartDoc.getChart((int) owner.context.chartIndex);
        ChartGroup group = doc.getGroup(doc.getGroups().size() - 1);
        // The cast throws ClassCastException when the group's option is not a ChartTypeOption.
        ChartTypeOption option = (ChartTypeOption)group.getOption();
        
        option.setVaryColors(varyColors);
    }
    
}
