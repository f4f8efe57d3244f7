/*
 * Clamps an area to the sheet's used rows, then to the used columns within those rows, and sorts
 * the resulting cell count into three sizes.
 */
package com.tf.cvcalc.ctrl;

import com.tf.cvcalc.doc.CellArea;
import com.tf.cvcalc.doc.Sheet;

/**
 * Classifies the used part of an area by its cell count.
 */
public class AreaClassifier
{
  private static final int SMALL_THRESHOLD = 33544;

  private static final int LARGE_THRESHOLD = 512*512;

  public static final byte MODE_SMALL = 0;

  public static final byte MODE_MEDIUM = 1;

  public static final byte MODE_LARGE = 2;

  public static final int classify(Sheet sheet, CellArea area)
  {
    int startX = Math.max(sheet.getFirstRow(), area.getFirstRow());
    int endX = Math.min(sheet.getLastRow(), area.getLastRow());
    int startY = Math.max(sheet.getFirstColumn(startX, endX), area.getFirstColumn());
    int endY = Math.min(sheet.getLastColumn(startX, endX), area.getLastColumn());

    // Example: rows 0 to 99 by columns 0 to 9 give 1000 cells, below SMALL_THRESHOLD, so
    // MODE_SMALL; a count of 262144 cells or more gives MODE_LARGE.
    int size = (endX - startX + 1) * (endY - startY + 1);
    if (size < SMALL_THRESHOLD) {
      return MODE_SMALL;
    } else if (size < LARGE_THRESHOLD) {
      return MODE_MEDIUM;
    } else {
      return MODE_LARGE;
    }
  }
}
