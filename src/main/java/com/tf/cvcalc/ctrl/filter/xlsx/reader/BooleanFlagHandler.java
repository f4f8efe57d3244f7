package com.tf.cvcalc.ctrl.filter.xlsx.reader;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

class BooleanFlagHandler extends XmlElementHandler {

    BooleanFlagHandler(ChartReader3 chartreader3) {
        super(chartreader3);
        reader = chartreader3;
    }

    @Override
    public void startElement(String s, Attributes attributes) throws SAXException {
        boolean flag = reader.parseBoolean(attributes
                .getValue("val"));
        reader.chartDoc.getTrendline(reader.chartDoc.getTrendlines().size() - 1).getTrendlineRecord().setShowEquation(flag);
        if (flag) reader.context.enabledSeries.add(Integer.valueOf(reader.chartDoc.getSeriesList()
                .size() - 1));
    }

    BooleanFlagHandler(ChartReader3 chartreader3, ChartHelper charthelper) {
        this(chartreader3);
    }

    final ChartReader3 reader;
}
