/*
 * Maps drawing coordinates between a sheet's zoomed view and document units, and between cell
 * anchors and rectangles. The sheet must be set through setSheet2 before zoom or bounds are asked
 * for. setRow and setColumn move the origin used by the point and rectangle transforms, looking up
 * the document offset of that row or column in two lazily filled lists of PositionEntry that
 * getCellBounds also reuses. Handler, target and mouse-target lookups return null.
 */
package com.tf.cvcalc.ctrl;

import com.tf.cvcalc.base.util.ScaleUtil;
import com.tf.cvcalc.doc.CellAnchor;
import com.tf.cvcalc.doc.CellRange;
import com.tf.cvcalc.doc.Sheet;
import com.tf.drawing.Anchor;
import com.tf.drawing.DrawingContainer;
import com.tf.drawing.DrawingHandler;
import com.tf.drawing.DrawingItem;
import com.tf.drawing.DrawingTarget;
import com.tf.drawing.DrawingView;
import com.tf.drawing.MouseTarget;

import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;
import java.awt.geom.Rectangle2D;
import java.util.ArrayList;
import java.util.List;

/**
 *
 * A sheet mapper.
 *
 */
public class SheetViewMapper implements DrawingView
{

  /**
   * Required by getZoom and getBounds, which throw IllegalStateException while it is null.
   */
  protected Sheet sheet;

  /**
   * Document-unit offset of the current column, applied by the point and rectangle transforms.
   */
  protected int originX;

  /**
   * Document-unit offset of the current row, set by setRow.
   */
  protected int originY;

  /**
   * Cache of row entries, each holding its row's document offset from row 0; a new entry is
   * inserted just after the nearest lower index found.
   */
  protected List rowEntries;

  protected List columnEntries;

  /**
   * Reused search key whose index is overwritten on every lookup; only the index matters, because
   * PositionEntry equality compares index alone.
   */
  protected transient PositionEntry lookupKey;

  /**
   * Negative means no override, so getZoom falls back to the sheet's zoom.
   */
  protected short zoomOverride = -1;

  /**
   * Current row, kept in step with originY by setRow.
   */
  private int row = 0;

  private int column = 0;

  public SheetViewMapper()
  {
    super();
    this.rowEntries = new ArrayList();
    this.columnEntries = new ArrayList();
    this.lookupKey = new PositionEntry(this, 0, 0);
  }

  public void setSheet2(Sheet sheet2)
  {
    this.sheet = sheet2;
  }

  /**
   * Transforms a point from view to document coordinates.
   *
   * @param p the point in view coordinates
   * @return the point in document coordinates.
   */
  public Point toSheetPoint(Point p)
  {
    // Zoom is a percentage, so 150 becomes 1.5 and the view point is divided by it. Example: zoom
    // 200 and p.x 100 give 50 view units at 100 percent, which are converted to document units and
    // shifted by originX.
    double zoom = getZoom() / 100.0;
    int x = (int)ScaleUtil.toDocumentX((int)(p.x / zoom)) + originX;
    int y = (int)ScaleUtil.toDocumentY(p.y / zoom) + originY;
    // Returns a new Point and leaves the argument object unchanged.
    p = new Point(x, y);
    return p;
  }

  /**
   * Transforms a rectangle from view to document coordinates.
   *
   * @param p the rectangle in view coordinates
   * @return the rectangle in document coordinates.
   */
  public Rectangle toSheetRectangle(Rectangle p)
  {
    double zoom = getZoom() / 100.0;
    int x = (int)ScaleUtil.toDocumentX((int)(p.x / zoom)) + originX;
    int y = (int)ScaleUtil.toDocumentY(p.y / zoom) + originY;
    // Width and height are scaled but not shifted, since the origin moves only the position.
    int width = (int)ScaleUtil.toDocumentX((int)(p.width / zoom));
    int height = (int)ScaleUtil.toDocumentY(p.height / zoom);
    Rectangle p2 = new Rectangle(x, y, width, height);
    return p2;
  }

  public DrawingContainer getSheet()
  {
    return sheet;
  }

  /**
   * Get the height of a cell specified by it's range
   */
  public int getCellHeight(DrawingItem cell)
  {
    // Top and bottom are both measured from row 0 at zoom 1, so the result ignores the current row
    // and zoom.
    int y1 = getCellTop(cell);
    CellRange r = ((CellAnchor)cell.getAnchor()).getRange();
    int y2 = (int)ScaleUtil.toDocumentY(CellAnchor.getRowPosition(0, r.getLastRow(), r.getLastRowOffset(),
        sheet, 1F));
    return y2 - y1;
  }

  /**
   * Fixed value, not taken from the sheet.
   */
  public int getDefaultRowHeight()
  {
    return 72;
  }

  public DrawingView asView()
  {
    return this;
  }

  /**
   * No handler, target or mouse target is offered; these lookups return null.
   */
  public DrawingHandler getHandler()
  {
    return null;
  }

  public DrawingTarget findTarget(DrawingItem cell)
  {
    return null;
  }

  /**
   * Get the width of the cell specified by it's range
   */
  public int getCellWidth(DrawingItem cell)
  {
    // Both edges come from column 0 at zoom 1, so the width does not depend on the current column
    // or zoom.
    int x1 = getCellLeft(cell);
    CellRange r = ((CellAnchor)cell.getAnchor()).getRange();
    int x2 = ScaleUtil.toDocumentX(CellAnchor.getColumnPosition(0, r.getLastColumn(), r.getLastColumnOffset(),
        sheet, 1F));
    return x2 - x1;
  }

  /**
   * Return the distance of cell that specified by it's range to the left border
   * of the view.
   */
  public int getCellLeft(DrawingItem cell)
  {
    // Result is in document units and, unlike toSheetPoint, is not shifted by originX.
    int x;
    CellRange r = ((CellAnchor)cell.getAnchor()).getRange();

    // Compute only beginning of the range
    x = ScaleUtil.toDocumentX(CellAnchor.getColumnPosition(0, r.getFirstColumn(), r.getFirstColumnOffset(),
        sheet, 1F));

    return x;
  }

  /**
   * Return the distance of cell that specified by it's range to the top border
   * of the view.
   */
  public int getCellTop(DrawingItem cell)
  {
    // Measured from row 0 at zoom 1 and converted to document units; originY is not applied.
    int y;
    CellRange r = ((CellAnchor)cell.getAnchor()).getRange();

    // Compute only beginning of the range
    y = (int)ScaleUtil.toDocumentY(CellAnchor.getRowPosition(0, r.getFirstRow(), r.getFirstRowOffset(),
        sheet, 1F));

    return y;
  }

  /**
   * @return the zoom override, or the sheet's zoom if none is set.
   */
  public int getZoom()
  {
    // Throws IllegalStateException when no sheet is set, even if an override exists.
    checkSheet();
    // Any non-negative override, including 0, replaces the sheet's zoom.
    if (zoomOverride < 0) {
      return sheet.getZoom();
    }
    return zoomOverride;
  }

  protected void checkSheet()
  {
    if (sheet == null) throw new IllegalStateException("call setSheet() first");
  }

  public MouseTarget getMouseTarget(MouseEvent event)
  {
    return null;
  }

  public boolean canHandle(DrawingItem cell)
  {
    return true;
  }

  public Rectangle2D getBounds2D(Anchor range)
  {
    return getBounds(range);
  }

  public Rectangle getBounds(Anchor range)
  {
    checkSheet();
    // Only CellAnchor ranges are accepted; any other Anchor fails the cast.
    CellRange r = ((CellAnchor)range).getRange();
    Rectangle rect = new Rectangle();
    float zoom = getZoom() / 100f;
    // Positions are measured from the current column and row at the current zoom, so the rectangle
    // lies in zoomed view space relative to the origin.
    rect.x = CellAnchor.getColumnPosition(getColumn(), r.getFirstColumn(), r.getFirstColumnOffset(), sheet, zoom);
    rect.y = CellAnchor.getRowPosition(getRow(), r.getFirstRow(), r.getFirstRowOffset(), sheet, zoom);
    int x2 = CellAnchor.getColumnPosition(getColumn(), r.getLastColumn(), r.getLastColumnOffset(), sheet, zoom);
    int y2 = CellAnchor.getRowPosition(getRow(), r.getLastRow(), r.getLastRowOffset(), sheet, zoom);
    // Clamped to at least 1, so an anchor whose end coincides with or precedes its start still
    // yields a 1x1 rectangle. Example: x2 equal to rect.x gives width 1.
    rect.width = Math.max(1, x2 - rect.x);
    rect.height = Math.max(1, y2 - rect.y);
    return rect;
  }

  public Rectangle getBoundsOf(DrawingItem cell, Anchor range)
  {
    return getBounds(range);
  }

  public Rectangle2D getItemBounds2D(DrawingItem cell)
  {
    return getBounds((Anchor)cell.getAnchor());
  }

  public Rectangle getItemBounds(DrawingItem cell)
  {
    // Unlike getItemBounds2D, this goes through getCellBounds and so gives document units at zoom
    // 1.
    return getCellBounds((CellAnchor)cell.getAnchor());
  }

  public Rectangle getCellBounds(CellAnchor range)
  {
    CellRange r = range.getRange();
    // The cached entry for the first column supplies a starting index and its offset from column
    // 0, so getColumnPosition only has to measure from that index.
    PositionEntry colEntry = getColumnEntry(r.getFirstColumn(), 1);
    int left = ScaleUtil.toDocumentX(
        CellAnchor.getColumnPosition(colEntry.index, r.getFirstColumn(),
        r.getFirstColumnOffset(), sheet, 1)) + colEntry.offset;
    PositionEntry rowEntry = getRowEntry(r.getFirstRow(), 1);
    int top = (int)ScaleUtil.toDocumentY(
        CellAnchor.getRowPosition(rowEntry.index, r.getFirstRow(),
        r.getFirstRowOffset(), sheet, 1)) + rowEntry.offset;
    // Right and bottom reuse the first column's and first row's entries, so they are offsets from
    // column 0 and row 0, just like left and top.
    int right = ScaleUtil.toDocumentX(
        CellAnchor.getColumnPosition(colEntry.index, r.getLastColumn(), r.getLastColumnOffset(),
        sheet, 1)) + colEntry.offset;
    int bottom = (int)(ScaleUtil.toDocumentY(
        CellAnchor.getRowPosition(rowEntry.index, r.getLastRow(),
        r.getLastRowOffset(), sheet, 1)) + rowEntry.offset);
    // Width and height are not clamped here, unlike getBounds.
    return new Rectangle(left, top, right - left, bottom - top);
  }

  /**
   * Transforms a point from document to view coordinates.
   *
   * @param p the point in document coordinates
   * @return the point in view coordinates.
   */
  public Point toViewPoint(Point p)
  {
    double zoom = getZoom() / 100.0;
    // Inverse of toSheetPoint: the origin is removed first, then the zoom factor is applied.
    // Example: zoom 50 and p.x equal to originX + 200 give 100 before the view conversion.
    int x = (int)ScaleUtil.toViewX((int)((p.x - originX) * zoom));
    int y = (int)ScaleUtil.toViewY((p.y - originY) * zoom);
    p = new Point(x, y);
    return p;
  }

  /**
   * Transforms a rectangle from document to view coordinates.
   *
   * @param r the rectangle in document coordinates
   * @return the rectangle in view coordinates.
   */
  public Rectangle toViewRectangle(Rectangle r)
  {
    double zoom = getZoom() / 100.0;
    int x = (int)ScaleUtil.toViewX((int)((r.x - originX) * zoom));
    int y = (int)ScaleUtil.toViewY((r.y - originY) * zoom);
    int width = (int)ScaleUtil.toViewX((int)(r.width * zoom));
    int height = (int)ScaleUtil.toViewY(r.height * zoom);
    r = new Rectangle(x, y, width, height);
    return r;
  }

  public Anchor toRangeFor(DrawingItem cell, Rectangle rect)
  {
    // The item is ignored; only the rectangle decides the anchor.
    return toRange(rect);
  }

  public Anchor toRange(Rectangle rect)
  {
    // The rectangle is taken in document units from the sheet's top-left corner and turned into
    // view units at zoom 1, ignoring the current row, column and zoom.
    int x1 = ScaleUtil.toViewX(rect.x);
    int y1 = (int)ScaleUtil.toViewY(rect.y);
    int width = ScaleUtil.toViewX(rect.width);
    int height = (int)ScaleUtil.toViewY(rect.height);
    int h1 = 0;
    int v1 = 0;
    float zoom = 1F;

    // Each find call's index is read from result[0] and its offset from result[1]; the array is
    // reused, so each pair is copied out before the next call.
    int[] result = new int[2];
    CellAnchor.findRowAt(sheet, zoom, h1, y1, result);
    int vStart = result[0];
    int vStartOffset = result[1];

    CellAnchor.findColumnAt(sheet, zoom, v1, x1, result);
    int hStart = result[0];
    int hStartOffset = result[1];

    // The far corner is the near corner plus the size, located the same way.
    int y2 = y1 + height;
    CellAnchor.findRowAt(sheet, zoom, h1, y2, result);
    int vEnd = result[0];
    int vEndOffset = result[1];

    int x2 = x1 + width;
    CellAnchor.findColumnAt(sheet, zoom, v1, x2, result);
    int hEnd = result[0];
    int hEndOffset = result[1];

    // Values are passed in the order they were found: row start, column start, row end, column
    // end, each followed by its offset.
    CellRange r = new CellRange(vStart, vStartOffset, hStart, hStartOffset, vEnd, vEndOffset, hEnd, hEndOffset);
    return new CellAnchor(r);
  }

  private int computeRowOffset(int v, int h, int y, int offset, float zoom)
  {
    // What CellAnchor.getRowPosition reports for row v starting from row y, converted to document
    // units and added to the offset already known for row y.
    int top = (int)ScaleUtil.toDocumentY(
        CellAnchor.getRowPosition(y, v, h, sheet, zoom));
    top += offset;
    return top;
  }

  /**
   * Sorted array.
   */
  protected PositionEntry getRowEntry(int y, float zoom)
  {
    this.lookupKey.index = y;
    // The entry is found by index alone through PositionEntry.equals, so an existing entry is
    // returned without recomputing its offset.
    int index = this.rowEntries.indexOf(this.lookupKey);
    if (index > -1) {
      PositionEntry result = (PositionEntry)this.rowEntries.get(index);
      return result;
    } else {
      int size = this.rowEntries.size();
      // Walks back from the end to the first entry below y and measures y's offset from that entry
      // instead of from row 0, then inserts the new entry right after it. Example: with entries
      // for rows 0 and 10, a request for row 15 measures only rows 10 to 15 and adds the result to
      // row 10's offset.
      for (int i = size - 1; i >= 0; i--) {
        PositionEntry result = (PositionEntry)this.rowEntries.get(i);
        if (result.index < y) {
          int top = computeRowOffset(y, 0, result.index, result.offset, zoom);
          PositionEntry entry = new PositionEntry(this, y, top);
          this.rowEntries.add(i + 1, entry);
          return entry;
        }
      }
      int top;
      // No lower entry exists, so the offset is measured from row 0 and the entry is appended at
      // the end.
      top = computeRowOffset(y, 0, 0, 0, zoom);
      PositionEntry entry = new PositionEntry(this, y, top);
      this.rowEntries.add(entry);
      return entry;
    }
  }

  /**
   * Column counterpart of computeRowOffset: the position of column vv measured from column x, in
   * document units, plus x's known offset.
   */
  private int computeColumnOffset(int vv, int hh, int x, int offset, float zoom)
  {
    int left = ScaleUtil.toDocumentX(CellAnchor.getColumnPosition(x, vv, hh,
        sheet, zoom));
    left += offset;
    return left;
  }

  /**
   * Mirrors getRowEntry for columns, using columnEntries and computeColumnOffset.
   */
  protected PositionEntry getColumnEntry(int x, float zoom)
  {
    this.lookupKey.index = x;
    int index = this.columnEntries.indexOf(this.lookupKey);
    if (index > -1) {
      PositionEntry result = (PositionEntry)this.columnEntries.get(index);
      return result;
    } else {
      int size = this.columnEntries.size();
      for (int i = size - 1; i >= 0; i--) {
        PositionEntry result = (PositionEntry)this.columnEntries.get(i);
        if (result.index < x) {
          int left = computeColumnOffset(x, 0, result.index,
              result.offset, zoom);
          PositionEntry entry = new PositionEntry(this, x, left);
          this.columnEntries.add(i + 1, entry);
          return entry;
        }
      }
      int left;
      left = computeColumnOffset(x, 0, 0, 0, zoom);
      PositionEntry entry = new PositionEntry(this, x, left);
      this.columnEntries.add(entry);
      return entry;
    }
  }

  public void setRow(int newRow)
  {
    this.row = newRow;
    // The origin becomes the cached document offset of the new row at zoom 1, which later point
    // and rectangle transforms shift by; the sheet must already be set.
    this.originY = getRowEntry(newRow, 1.0f).getOffset();
  }

  public int getRow()
  {
    return this.row;
  }

  public void setColumn(int newColumn)
  {
    this.column = newColumn;
    // Same for columns: originX becomes the document offset of the new column.
    this.originX = getColumnEntry(newColumn, 1).getOffset();
  }

  public int getColumn()
  {
    return this.column;
  }
}
