/*
 * When its element closes, copies the gap width gathered during parsing onto whichever up bars and
 * down bars exist on the chart at chartGroupIndex.
 */
package com.tf.cvcalc.ctrl.filter.xlsx.reader;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

class ChartEndHandler extends XmlElementHandler {

    final ChartReader3 context;

    // The reader registers it by its own type (the private constructor's accessor).
    ChartEndHandler(XlsxPartReader reader) {
        this((ChartReader3) reader);
    }

    private ChartEndHandler(ChartReader3 context) {
        super(context);
        this.context = context;
    }

    @Override
    public void startElement(String localName, Attributes atts) throws SAXException {

    }

    @Override
    public void endElement(String localName) throws SAXException {

        // A gap width of zero counts as unset, so the bars keep whatever width they already have.
        if (context.context.gapWidth == 0) {
            return;
        }

        // Either set of bars may be absent, so each one is null-checked separately.
        if (context.chartDoc.getChart(context.context.chartGroupIndex).getUpBars() != null) {
            context.chartDoc.getChart(context.context.chartGroupIndex).getUpBars().getBarFormat().setGapWidth(context.context.gapWidth);
        }

        if (context.chartDoc.getChart(context.context.chartGroupIndex).getDownBars() != null) {
            context.chartDoc.getChart(context.context.chartGroupIndex).getDownBars().getBarFormat().setGapWidth(context.context.gapWidth);
        }
    }
}
