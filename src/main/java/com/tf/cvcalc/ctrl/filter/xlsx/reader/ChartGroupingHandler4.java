/*
 * Applies the val attribute of a grouping element to the newest group of the chart document chosen
 * by reader.context.chartIndex. A missing val counts as standard. The filled value swaps in a
 * filled area chart type and clears showLine. The marker value makes sure the group's series
 * format has a marker record. The standard value configures a hidden marker and clears
 * showSymbols. The newest group is the one most recently added by ChartSeriesHandler2, so this
 * element has to be handled after the series element that creates it.
 */
package com.tf.cvcalc.ctrl.filter.xlsx.reader;

import com.tf.cvcalc.doc.chart.ChartDocument;
import com.tf.cvcalc.doc.chart.rec.MarkerRecord;
import com.tf.cvcalc.doc.chart.rec.charttype.AreaChartType;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * Handler for the filled, marker or standard style of the last chart group of
 * {@link ChartReader3}.
 * 
 * @see ChartReader3
 */
class ChartGroupingHandler4 extends XmlElementHandler {
    final ChartReader3 reader;

    private ChartGroupingHandler4(final ChartReader3 contextIn) {
        super(contextIn);
        this.reader = contextIn;
    }

    @Override
    public void startElement(final String uriIn,
            final Attributes attributesIn) throws SAXException {

        String mode = attributesIn.getValue("val");
        // Only a null val falls back to standard; an empty string matches none of the branches
        // below and leaves the chart unchanged.
        if (null == mode) {
            // default is standard
            mode = "standard";
        }

        final ChartDocument cdoc = reader.chartDoc
                .getChartDocument((int) reader.context.chartIndex);

        // The new record overwrites whatever chart type the group already had, for example the
        // line type given to it when the group was created.
        if (mode.equals("filled")) {
            final AreaChartType record = new AreaChartType();
            record.setFilled(true);
            cdoc.getGroup(cdoc.getGroups()
                    .size() - 1).setChartType(record);

            // The change goes into the shared reader context rather than into a record, so it
            // outlives this element.
            reader.context.showLine = false;
        } else if (mode.equals("marker")) {
            final MarkerRecord markerRec = reader.chartDoc
                    .getChartDocument((int) reader.context.chartIndex).getGroup(reader.chartDoc
                            .getChartDocument((int) reader.context.chartIndex).getGroups()
                            .size() - 1).getSeriesFormat()
                    .getMarker();
            // An existing marker is kept as it is; only a missing one is replaced by a default
            // MarkerRecord.
            if (null == markerRec) {
                reader.chartDoc
                        .getChartDocument((int) reader.context.chartIndex).getGroup(reader.chartDoc
                                .getChartDocument((int) reader.context.chartIndex).getGroups()
                                .size() - 1).getSeriesFormat()
                        .setMarker(new MarkerRecord());
            }
        } else if (mode.equals("standard")) {
            MarkerRecord markerRec = reader.chartDoc
                    .getChartDocument((int) reader.context.chartIndex).getGroup(reader.chartDoc
                            .getChartDocument((int) reader.context.chartIndex).getGroups()
                            .size() - 1).getSeriesFormat()
                    .getMarker();

            // A missing marker is created first, so the setters below never run on null.
            if (null == markerRec) {
                markerRec = new MarkerRecord();
                reader.chartDoc
                        .getChartDocument((int) reader.context.chartIndex).getGroup(reader.chartDoc
                                .getChartDocument((int) reader.context.chartIndex).getGroups()
                                .size() - 1).getSeriesFormat()
                        .setMarker(markerRec);
            }
            markerRec.setAuto(false);
            markerRec.setHideInterior(true);
            markerRec.setHideBorder(true);
            markerRec.setMarkerType((short) 0x00);

            // showSymbols lives in the shared context, so later handlers of this chart see symbols
            // turned off.
            reader.context.showSymbols = false;
        }
    }

    /**
     * Package-visible constructor that delegates to the private one with contextIn only.
     */
    ChartGroupingHandler4(final ChartReader3 contextIn, final SyntheticMarker access) {
        this(contextIn);
    }
}
