/*
 * Stores the header fields of a CHARTFRTINFO record as a reader decodes them: the future-record
 * type and flags, the two version numbers, and the bounds of the record-type ranges. Setters only
 * assign, with no checks against rangeCount, and the class has no getters.
 */
package com.tf.cvcalc.doc.chart.rec;

/**
 * The versions that wrote a chart's future records and the record type ranges they use (CHARTFRTINFO).
 */
public class ChartPropsRecord {

    private short recordType;

    private short frtFlags;

    private short originatorVersion;

    private short writerVersion;

    /**
     * Only stored; setting it neither clears nor requires the range bound fields below it.
     */
    private short rangeCount;

    private short firstRangeStart;

    private short firstRangeEnd;

    private short secondRangeStart;

    private short secondRangeEnd;

    private short thirdRangeStart;

    /**
     * Each setter overwrites its field, so a second call for the same record replaces the earlier
     * value.
     */
    public void setRecordType(short recordType) {
        this.recordType = recordType;
    }

    public void setFrtFlags(short frtFlags) {
        this.frtFlags = frtFlags;
    }

    public void setOriginatorVersion(short originatorVersion) {
        this.originatorVersion = originatorVersion;
    }

    public void setWriterVersion(short writerVersion) {
        this.writerVersion = writerVersion;
    }

    public void setRangeCount(short rangeCount) {
        this.rangeCount = rangeCount;
    }

    public void setFirstRangeStart(short firstRangeStart) {
        this.firstRangeStart = firstRangeStart;
    }

    public void setFirstRangeEnd(short firstRangeEnd) {
        this.firstRangeEnd = firstRangeEnd;
    }

    public void setSecondRangeStart(short secondRangeStart) {
        this.secondRangeStart = secondRangeStart;
    }

    public void setSecondRangeEnd(short secondRangeEnd) {
        this.secondRangeEnd = secondRangeEnd;
    }

    public void setThirdRangeStart(short thirdRangeStart) {
        this.thirdRangeStart = thirdRangeStart;
    }
}
