package com.tf.cvcalc.ctrl.filter.biff.escher;

import com.tf.cvcalc.doc.SheetData;
import com.tf.drawing.GroupShape;

import java.io.ByteArrayOutputStream;

/**
 * The drawing of a chart substream (its MSODRAWING records): a group of the shapes drawn on the chart of a
 * chart object, with the escher data they are read from.
 */
public class ChartEscherShape extends GroupShape {

    private final SheetData host;

    private final ByteArrayOutputStream data = new ByteArrayOutputStream();

    /**
     * @param host the chart object whose chart holds the drawing, or null for a chart sheet
     */
    public ChartEscherShape(SheetData host) {
        this.host = host;
    }

    public SheetData getHost() {
        return host;
    }

    public void appendData(byte[] bytes) {
        data.write(bytes, 0, bytes.length);
    }

    /** The escher records of the drawing. */
    public byte[] getEscherData() {
        return data.toByteArray();
    }
}
