/*
 * Sets a chart marker from the val attribute on an axis group of the last series. With ser as
 * parent it uses that series' own axis group. Otherwise it looks up the group by the context's
 * axis name and creates one if none matches. It then makes sure a marker record exists before
 * mapping the name to a symbol code.
 */
package com.tf.cvcalc.ctrl.filter.xlsx.reader;

import com.tf.cvcalc.doc.chart.ChartAxisGroup;
import com.tf.cvcalc.doc.chart.rec.MarkerRecord;
import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

class MarkerStyleHandler extends XmlElementHandler {

    final ChartReader3 owner;

    // The reader registers it by its own type (the private constructor's accessor).
    MarkerStyleHandler(XlsxPartReader reader) {
        this((ChartReader3) reader);
    }

    private MarkerStyleHandler(ChartReader3 reader) {
        super(reader);
        owner = reader;
    }

    @Override
    public void startElement(String paramString, Attributes paramAttributes) throws SAXException {
        // Nothing happens while the context's skipped flag is set, or when val is missing or
        // empty.
        if (owner.context.skipped)
            return;

        String str = paramAttributes.getValue("val");
        if ((str == null) || (str.length() == 0))
            return;

        ChartAxisGroup localChartAxisGroup = null;
        if (owner.getParentElementName().equals("ser")) {
            localChartAxisGroup = owner.chartDoc.getSeriesAt(owner.chartDoc.getSeriesCount() - 1).getAxisGroup();
        } else {
            localChartAxisGroup = owner.chartDoc.getSeriesAt(owner.chartDoc.getSeriesCount() - 1)
                    .findAxisGroup(owner.context.axisName);
            if (localChartAxisGroup == null) {
                // Only reached when no axis group of the last series matches the context's axis
                // name.
                localChartAxisGroup = ChartReader3.createAxisGroup(owner, owner.chartDoc.getSeriesAt(owner.chartDoc.getSeriesCount() - 1));
            }

        }

        if (localChartAxisGroup.getMarker() == null) {
            localChartAxisGroup.setMarker(new MarkerRecord());
        }

        // A marker that was a picture has its picture fill cleared before the new value applies,
        // even when the new value is picture again.
        if (localChartAxisGroup.getMarker().isPicture())
            ChartReader3.clearPictureFill(owner, localChartAxisGroup);

        if (str.equals("circle"))
            localChartAxisGroup.getMarker().setSymbol((short) 8);
        else if (str.equals("dash"))
            localChartAxisGroup.getMarker().setSymbol((short) 7);
        else if (str.equals("diamond"))
            localChartAxisGroup.getMarker().setSymbol((short) 2);
        else if (str.equals("dot"))
            localChartAxisGroup.getMarker().setSymbol((short) 6);
        else if (str.equals("none")) {
            // none sets symbol 0 and clears the picture flag. picture sets only the flag and
            // leaves the symbol as it was.
            localChartAxisGroup.getMarker().setSymbol((short) 0);
            localChartAxisGroup.getMarker().setPicture(false);
        } else if (str.equals("picture")) {
            localChartAxisGroup.getMarker().setPicture(true);
        } else if (str.equals("plus"))
            localChartAxisGroup.getMarker().setSymbol((short) 9);
        else if (str.equals("square"))
            localChartAxisGroup.getMarker().setSymbol((short) 1);
        else if (str.equals("star"))
            localChartAxisGroup.getMarker().setSymbol((short) 5);
        else if (str.equals("triangle"))
            localChartAxisGroup.getMarker().setSymbol((short) 3);
        else if (str.equals("x")) {
            // A name not listed leaves the symbol unchanged, but the fill and line steps below
            // still run.
            localChartAxisGroup.getMarker().setSymbol((short) 4);
        }

        // Only plus, star and x set the filled flag; other names leave it as it was.
        if ((str.equals("plus")) || (str.equals("star")) || (str.equals("x"))) {
            localChartAxisGroup.getMarker().setFilled(true);
        }
        // Every value except none hides the marker line. For example, circle sets symbol 8 and
        // hides the line, while none leaves line visibility as it was.
        if (!str.equals("none"))
            localChartAxisGroup.getMarker().setLineVisible(false);
    }

}
