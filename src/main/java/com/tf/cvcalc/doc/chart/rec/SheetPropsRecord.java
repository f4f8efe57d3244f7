/*
 * Holds chart-wide sheet options as plain mutable fields that a reader sets and later code reads
 * back. Nothing is derived or validated, so any byte or flag value is stored exactly as given.
 * Cloning copies every field, and that copy is complete because all fields are primitives.
 */
package com.tf.cvcalc.doc.chart.rec;

/**
 * Chart-wide options (SHTPROPS): how empty cells are plotted (0 gaps, 1 zero, 2 interpolated), whether only visible cells are plotted, manual series allocation, and whether the automatic title was deleted.
 */
public class SheetPropsRecord implements Cloneable {

    /**
     * Starts at 0, so a new record plots empty cells as gaps until a reader sets another mode.
     */
    private byte emptyCellMode;

    /**
     * Starts true: a fresh record plots only visible cells, while every other flag here starts
     * false.
     */
    private boolean plotVisibleOnly = true;

    private boolean manualSeriesAllocation;

    private boolean autoTitleDeleted;

    private boolean notSizeWithWindow;

    private boolean manualPlotArea;

    /**
     * Raw option bits kept apart from the boolean fields; setting them does not update those
     * fields, nor the reverse, so a caller must keep both in step.
     */
    private short options;

    public byte getEmptyCellMode() {
        return emptyCellMode;
    }

    public void setEmptyCellMode(byte emptyCellMode) {
        this.emptyCellMode = emptyCellMode;
    }

    public boolean isPlotVisibleOnly() {
        return plotVisibleOnly;
    }

    public void setPlotVisibleOnly(boolean plotVisibleOnly) {
        this.plotVisibleOnly = plotVisibleOnly;
    }

    public boolean isManualSeriesAllocation() {
        return manualSeriesAllocation;
    }

    public void setManualSeriesAllocation(boolean manualSeriesAllocation) {
        this.manualSeriesAllocation = manualSeriesAllocation;
    }

    public boolean isAutoTitleDeleted() {
        return autoTitleDeleted;
    }

    public void setAutoTitleDeleted(boolean autoTitleDeleted) {
        this.autoTitleDeleted = autoTitleDeleted;
    }

    public boolean isNotSizeWithWindow() {
        return notSizeWithWindow;
    }

    public void setNotSizeWithWindow(boolean notSizeWithWindow) {
        this.notSizeWithWindow = notSizeWithWindow;
    }

    public boolean isManualPlotArea() {
        return manualPlotArea;
    }

    public void setManualPlotArea(boolean manualPlotArea) {
        this.manualPlotArea = manualPlotArea;
    }

    public short getOptions() {
        return options;
    }

    public void setOptions(short options) {
        this.options = options;
    }

    @Override
    public Object clone() {
        try {
            // Object.clone makes a shallow field copy, which is enough here because no field
            // refers to a shared object.
            return super.clone();
        } catch (CloneNotSupportedException e) {
            throw new IllegalStateException(e);
        }
    }

    /** How empty cells plot, as {@link #setEmptyCellMode(byte)} (c:dispBlanksAs). */
    public void setBlankMode(byte mode) {
        // Only delegates, so both names write the same field.
        setEmptyCellMode(mode);
    }
}
