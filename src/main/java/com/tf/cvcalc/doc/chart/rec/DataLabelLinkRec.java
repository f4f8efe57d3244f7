package com.tf.cvcalc.doc.chart.rec;

/**
 * The link of a data label to its series or point (an OBJECTLINK of type 4).
 */
public class DataLabelLinkRec extends ObjectLinkRecord {

    public DataLabelLinkRec() {
        setLinkType(DATA_LABEL);
    }
}
