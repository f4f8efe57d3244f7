package com.tf.cvcalc.doc;

/**
 * The room the outline symbols of a sheet take, and its deepest outline levels of rows and columns.
 */
public class OutlineGuts {

    private short rowGutter;
    private short columnGutter;
    private short rowLevels;
    private short columnLevels;

    public void setRowGutter(short rowGutter) {
        this.rowGutter = rowGutter;
    }

    public void setColumnGutter(short columnGutter) {
        this.columnGutter = columnGutter;
    }

    public void setRowLevels(short rowLevels) {
        this.rowLevels = rowLevels;
    }

    public void setColumnLevels(short columnLevels) {
        this.columnLevels = columnLevels;
    }

    // the xlsx sheet format reader's names

    public void setOutlineRowLevel(short levels) {
        setRowLevels(levels);
    }

    public void setOutlineColLevel(short levels) {
        setColumnLevels(levels);
    }
}
