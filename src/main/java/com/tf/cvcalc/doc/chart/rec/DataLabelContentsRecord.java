package com.tf.cvcalc.doc.chart.rec;

/**
 * What the data labels of a series show (DATALABEXTCONTENTS): series name, category name, value, percentage
 * and bubble size flags, and the separator between them.
 */
public class DataLabelContentsRecord {

    private short flags;

    private String separator;

    public void setFlags(short flags) {
        this.flags = flags;
    }

    public void setSeparator(String separator) {
        this.separator = separator;
    }
}
