package com.tf.cvcalc.ctrl.filter.txt;

/**
 * This class contains specific information for loading text files that are
 * arranged in simple fields of fixed character width.
 */
public class FixedWidthFilterSettings extends FilterSettings {

    private int[] columnMarks = new int[255];

    public int[] getColumnMarks() {
        return columnMarks;
    }

    /**
     * Sets the value at index {@code position} to represent a break between
     * one column and the next on the text file row.
     * @param position . . . Index of start of new column
     */
    public void addBreak(int position) {
        columnMarks[position] = 1;
    }

    /**
     * Scans through the {@code columnMarks} array, counting markers noting the
     * end of one column and the beginning of the next.
     * @return the number of fields, one more than the number of markers.
     */
    public int getFieldCount() {

        int count = 0;
        for (int i = 0; i < columnMarks.length; i++) {
            if (columnMarks[i] == 1) {
                count++;
            }
        }

        return ++count;
    }

    /**
     * Returns the character index of the marker that ends the field
     * {@code columnNumber}, or the length of {@code columnMarks} if there is none.
     */
    public int findFieldStart(int columnNumber) {

        int numberOfMarks = -1;

        for (int i = 0; i < columnMarks.length; i++) {
            if (columnMarks[i] == 1) {
                numberOfMarks++;
            }
            if (columnNumber == numberOfMarks) {
                return i;
            }
        }

        return columnMarks.length;
    }
}
