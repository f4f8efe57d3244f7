package com.tf.cvcalc.doc.chart.rec;

/**
 * The header of a future record of a chart (STARTBLOCK, ENDBLOCK, STARTOBJECT, ENDOBJECT, CATLAB,
 * DATALABEXT): its record type and flags, the kind and context of the object it belongs to and two instance
 * numbers.
 */
public class FrameLayoutRecord {

    private short recordType;

    private short frtFlags;

    private short objectKind;

    private short objectContext;

    private short firstInstance;

    private short secondInstance;

    public void setRecordType(short recordType) {
        this.recordType = recordType;
    }

    public void setFrtFlags(short frtFlags) {
        this.frtFlags = frtFlags;
    }

    public void setObjectKind(short objectKind) {
        this.objectKind = objectKind;
    }

    public void setObjectContext(short objectContext) {
        this.objectContext = objectContext;
    }

    public void setFirstInstance(short firstInstance) {
        this.firstInstance = firstInstance;
    }

    public void setSecondInstance(short secondInstance) {
        this.secondInstance = secondInstance;
    }
}
