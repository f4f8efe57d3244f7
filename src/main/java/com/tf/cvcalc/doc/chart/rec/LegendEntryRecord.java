package com.tf.cvcalc.doc.chart.rec;

/**
 * A legend entry (LEGENDXN): whether it is deleted and whether it has its own text.
 */
public class LegendEntryRecord implements Cloneable {

    private boolean deleted;

    private boolean label;

    private short pointIndex;

    private short rowSize;

    private short columnSize;

    private short width;

    private short height;

    private short spacing;

    private short textOption;

    private short reserved;

    private short nameLength;

    private String name;

    public boolean isDeleted() {
        return deleted;
    }

    public void setDeleted(boolean deleted) {
        this.deleted = deleted;
    }

    public boolean isLabel() {
        return label;
    }

    public void setLabel(boolean label) {
        this.label = label;
    }

    @Override
    public Object clone() {
        try {
            return super.clone();
        } catch (CloneNotSupportedException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * @param pointIndex the point of the entry, or -1 for the entry of a whole series
     */
    public void setPointIndex(short pointIndex) {
        this.pointIndex = pointIndex;
    }

    /**
     * The .xls reader reads a data label's contents (DATALABEXTCONTENTS) into this record too: its header words
     * (record type, flags and reserved words), what the labels show (series name, category, value, percentage,
     * bubble size: bits 0 to 4 of the reserved field) and the separator between them (the name).
     */
    public void setRowSize(short rowSize) {
        this.rowSize = rowSize;
    }

    public void setColumnSize(short columnSize) {
        this.columnSize = columnSize;
    }

    public void setWidth(short width) {
        this.width = width;
    }

    public void setHeight(short height) {
        this.height = height;
    }

    public void setSpacing(short spacing) {
        this.spacing = spacing;
    }

    public void setTextOption(short textOption) {
        this.textOption = textOption;
    }

    public void setReserved(short reserved) {
        this.reserved = reserved;
    }

    public void setNameLength(short nameLength) {
        this.nameLength = nameLength;
    }

    public void setName(String name) {
        this.name = name;
    }
}
