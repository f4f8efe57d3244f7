/*
 * Pairs a row or column index with its document offset from index 0, as cached by SheetViewMapper.
 */
package com.tf.cvcalc.ctrl;

/**
 * A position;
 *
 */
public class PositionEntry implements Comparable
{
  final SheetViewMapper owner;

  protected int index;

  protected int offset;

  public PositionEntry(SheetViewMapper sheetViewMapper, int index,
      int offset)
  {
    this.owner = sheetViewMapper;
    this.index = index;
    this.offset = offset;
  }

  public boolean equals(Object o)
  {
    // Offset and owner are ignored, so a list's indexOf finds an entry by index alone.
    return ((o instanceof PositionEntry) && ((PositionEntry)o).index == this.index);
  }

  /**
   * Orders by descending index: a larger other index returns 1. Example: this 3 and other 5 give
   * 1.
   */
  public int compareIndex(PositionEntry other)
  {
    if (other.index == index) {
      return 0;
    }
    if (other.index > index) {
      return 1;
    }
    return -1;
  }

  public int getIndex()
  {
    return index;
  }

  public int getOffset()
  {
    return offset;
  }

  public int compareTo(Object obj)
  {
    return compareIndex((PositionEntry)obj);
  }
}
