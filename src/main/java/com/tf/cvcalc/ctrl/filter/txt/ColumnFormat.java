/*
 * Holds one column's import options, a type and a date order that start at 0, and reads the number
 * separators live from the owning FilterSettings rather than keeping its own copies.
 */
package com.tf.cvcalc.ctrl.filter.txt;

/**
 * This class stores specific format instructions for a column of a text file.
 */
public class ColumnFormat {

    /**
     * Separator getters read this owner's fields directly, so a later setSeparators call on the
     * owner changes what every column reports.
     */
    final FilterSettings owner;
    int type;
    int dateOrder;


    public ColumnFormat(FilterSettings parent) {

        owner = parent;
        type = 0;
        dateOrder = 0;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getDateOrder() {
        return dateOrder;
    }

    public void setDateOrder(int dateOrder) {
        this.dateOrder = dateOrder;
    }

    public String getDecimalSeparator() {
        return owner.decimalSeparator;
    }

    public String getGroupSeparator() {
        return owner.groupSeparator;
    }
}
