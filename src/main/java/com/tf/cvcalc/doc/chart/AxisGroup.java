package com.tf.cvcalc.doc.chart;

/**
 * Default text properties (DEFAULTTEXT) and the text that carries them.
 */
public class AxisGroup {

    private final Chart chart;

    private Axis axis;

    private short type;

    public AxisGroup(Chart chart) {
        this.chart = chart;
    }

    public Chart getChart() {
        return chart;
    }

    public Axis getAxis() {
        return axis;
    }

    public void setAxis(Axis axis) {
        this.axis = axis;
    }

    /**
     * @return which texts take these defaults: 0 data labels, 1 percentage labels, 2 all texts, 3 axis labels
     */
    public short getType() {
        return type;
    }

    public void setType(short type) {
        this.type = type;
    }

    /**
     * @param chart the chart the copy belongs to
     * @return a copy with the same type and text
     */
    public AxisGroup copyFor(Chart chart) {
        AxisGroup copy = new AxisGroup(chart);
        copy.setType(type);
        copy.setAxis(axis);
        return copy;
    }
}
