package com.tf.cvcalc.doc.chart.rec.charttype;

/**
 * A surface chart group (SURFACE): wireframe or filled.
 */
public class SurfaceChartType extends ChartTypeRecord {

    private boolean wireframe;

    public boolean isWireframe() {
        return wireframe;
    }

    public void setWireframe(boolean wireframe) {
        this.wireframe = wireframe;
    }

    @Override
    public String getTypeName() {
        return "surface";
    }

    /** The SURF flags: filled (bit 0), else a wireframe. */
    public void setFlags(short flags) {
        setWireframe((flags & 0x01) == 0);
    }
}
