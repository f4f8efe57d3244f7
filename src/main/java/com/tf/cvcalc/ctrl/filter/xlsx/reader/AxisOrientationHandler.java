/*
 * Handles an axis orientation element in a chart part: a non-empty val of "maxMin" marks the axis
 * scale reversed, and any other non-empty value clears the reversal. The axis is chosen by the
 * grandparent element name, and the axis group comes from the index held in the reader's context.
 */
package com.tf.cvcalc.ctrl.filter.xlsx.reader;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

class AxisOrientationHandler extends XmlElementHandler {

    final ChartReader3 owner;

    // The reader registers it by its own type (the private constructor's accessor).
    AxisOrientationHandler(XlsxPartReader reader) {
        // The cast throws ClassCastException when the reader passed in is not a ChartReader3.
        this((ChartReader3) reader);
    }

    private AxisOrientationHandler(ChartReader3 owner) {
        super(owner);
        this.owner = owner;
    }

    @Override
    public void startElement(String localName, Attributes attrs) throws SAXException {
        String val = attrs.getValue("val");
        // A missing or empty val leaves the scale exactly as it was.
        if (val == null || val.length() == 0) {
            return;
        }

        boolean orientation = false;
        if (val.equals("maxMin")) {
            orientation = true;
        }

        // catAx and dateAx both go to the category axis, and serAx goes to the series axis's
        // category scale; any other grandparent changes nothing.
        if (owner.getGrandparentName().equals("catAx") || owner.getGrandparentName().equals("dateAx")) {
            owner.chartDoc.getAxisGroup((int)owner.context.axisGroupIndex).getCategoryAxis().getCategoryScale().setReversed(orientation);
        } else if (owner.getGrandparentName().equals("serAx")) {
            owner.chartDoc.getAxisGroup((int)owner.context.axisGroupIndex).getSeriesAxis().getCategoryScale().setReversed(orientation);
        } else if (owner.getGrandparentName().equals("valAx")) {
            owner.chartDoc.getAxisGroup((int)owner.context.axisGroupIndex).getValueAxis().getValueScale().setReversed(orientation);
        }
    }

    /**
     * The tag is unused; it only makes this constructor's signature distinct from the
     * XlsxPartReader one.
     */
    AxisOrientationHandler(ChartReader3 owner, SyntheticMarker tag) {
        this(owner);
    }
}
