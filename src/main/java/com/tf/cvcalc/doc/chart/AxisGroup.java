package com.tf.cvcalc.doc.chart;

import com.tf.cvcalc.doc.chart.rec.TypeRecord;

/**
 * Default text properties (DEFAULTTEXT) and the text that carries them.
 */
public class AxisGroup {

    private final Chart chart;

    private Axis axis;

    private TypeRecord typeRecord = new TypeRecord((short) 0);

    public AxisGroup(Chart chart) {
        this.chart = chart;
    }

    public AxisGroup(Chart chart, TypeRecord typeRecord, Axis axis) {
        this(chart);
        this.typeRecord = typeRecord;
        this.axis = axis;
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
     * @return which texts take these defaults
     */
    public TypeRecord getTypeRecord() {
        return typeRecord;
    }

    /**
     * @param chart the chart the copy belongs to
     * @return a copy with the same type and text
     */
    public AxisGroup copyFor(Chart chart) {
        return new AxisGroup(chart, new TypeRecord(typeRecord.getType()), axis);
    }
}
