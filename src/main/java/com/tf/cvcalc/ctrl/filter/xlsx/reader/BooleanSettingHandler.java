/*
 * Reads a boolean val attribute and stores it as the vertical-border flag of the chart's data
 * table, reaching that table through the chart reader kept at construction.
 */
package com.tf.cvcalc.ctrl.filter.xlsx.reader;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

class BooleanSettingHandler extends XmlElementHandler
{

    // The reader registers it by its own type (the private constructor's accessor).
    BooleanSettingHandler(XlsxPartReader reader) {
        // The cast throws ClassCastException when the reader passed in is not a ChartReader3.
        this((ChartReader3) reader);
    }

    private BooleanSettingHandler(ChartReader3 ctx)
    {
        super(ctx);
        context = ctx;
    }

    @Override
    public void startElement(String s, Attributes attributes)
        throws SAXException
    {
        // How a missing or unexpected val maps to true or false is decided by the chart reader's
        // parseBoolean.
        boolean b = context.parseBoolean(attributes.getValue("val"));
        context.chartDoc.getDataTable().setVerticalBorder(b);
    }

    final ChartReader3 context;

    /* synthetic */
    BooleanSettingHandler(ChartReader3 chartreader3, ChartHelper charthelper)
    {
        this(chartreader3);
    }
}
