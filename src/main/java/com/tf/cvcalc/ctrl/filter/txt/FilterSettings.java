package com.tf.cvcalc.ctrl.filter.txt;

import java.util.ArrayList;

/**
 * This class contains filter options common to both variants: comma- and tab-separated formats,
 * and fixed column width. It allows applying pre-set formats for the columns of loaded text file.
 */
public class FilterSettings {

    /** This ArrayList contains the information about which column should be
    * typed at which data type. */
    public ArrayList columns = new ArrayList();

    private boolean flag = false;
    private int startLine = 1;
    private String encoding = "MS949";
    String decimalSeparator = ".";
    String groupSeparator = ",";
    boolean trailingMinus = true;


    /**
     * Resets the ArrayList of column formats to a count of {@code numberOfColumns}, each with
     * the default column type.
     */
    public void setColumnCount (int numberOfColumns) {
        clearColumns();
        for (int i = 0; i < numberOfColumns; i++) {
            columns.add(new ColumnFormat(this));
        }
    }


    /**
     * Adds columns to this ArrayList, each with the default column type.
     * @param numberOfColumns . . . Number of columns to add
     */
    public void addColumns(int numberOfColumns) {
        for (int i = 0; i < numberOfColumns; i++) {
            columns.add(new ColumnFormat(this));
        }
    }


    /**
     * Clears the ArrayList of column formats for {@code columns}.
     */
    public void clearColumns() {
        int count = columns.size();
        for(int i = 0; i < count; i++) {
            columns.remove(0);
        }
    }


    /**
     * Configures the {@code type} of the column with given {@code index} in the ArrayList.
     */
    public void setColumnType(int index, int type) {

        ColumnFormat format = (ColumnFormat)columns.get(index);
        format.setType(type);
    }

    /**
     * Configures the {@code dateOrder} of the column with given {@code index} in the ArrayList.
     */
    public void setColumnDateOrder(int index, int dateOrder) {

        ColumnFormat format = (ColumnFormat)columns.get(index);
        format.setDateOrder(dateOrder);
    }


    /**
     * Sets values for the contents of {@code decimalSeparator} and {@code groupSeparator}. And
     * whether or not to allow {@code trailingMinus}.
     */
    public void setSeparators(String decimalSeparator, String groupSeparator, boolean trailingMinus) {

        this.decimalSeparator = decimalSeparator;
        this.groupSeparator = groupSeparator;
        this.trailingMinus = trailingMinus;
    }


    public ArrayList getColumns() {
        return columns;
    }


    public boolean isFlag() {
        return flag;
    }

    public void setFlag(boolean flag) {
        this.flag = flag;
    }

    public int getStartLine() {
        return startLine;
    }

    public void setStartLine(int startLine) {
        this.startLine = startLine;
    }

    public String getEncoding() {
        return encoding;
    }

    public void setEncoding(String localeEncoding) {
        this.encoding = localeEncoding;
    }

    public ColumnFormat newColumn() {
        return new ColumnFormat(this);
    }


    public String getDecimalSeparator() {
        return decimalSeparator;
    }

    public void setDecimalSeparator(String decimalSeparator) {
        this.decimalSeparator = decimalSeparator;
    }

    public String getGroupSeparator() {
        return groupSeparator;
    }

    public void setGroupSeparator(String groupSeparator) {
        this.groupSeparator = groupSeparator;
    }

    public boolean isTrailingMinus() {
        return trailingMinus;
    }

    public void setTrailingMinus(boolean trailingMinus) {
        this.trailingMinus = trailingMinus;
    }
}
