/*
 * Loads a one-sheet SpreadsheetML workbook with column width 75, a 22.5 high second row and zoom
 * 200. It then checks SheetViewMapper's anchor-to-view and view-to-document conversions, their
 * inverse, a shifted first visible cell, and zoomOverride.
 */
package com.tf.cvcalc.ctrl;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.tf.cvcalc.doc.CellAnchor;
import com.tf.cvcalc.doc.CellRange;
import com.tf.cvcalc.doc.Document;
import com.tf.cvcalc.doc.Sheet;
import com.tf.drawing.DrawingShape;

import java.awt.Point;
import java.awt.Rectangle;
import java.nio.file.Path;
import java.util.List;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class SheetViewMapperTest {

    @TempDir
    Path dir;

    private final SheetViewMapper mapper = new SheetViewMapper();
    private final CellAnchor anchor = new CellAnchor(new CellRange(1, 5, 0, 10, 2, 4, 1, 8));

    @BeforeEach
    void load() throws Exception {
        Sheet sheet = MainLoad.load(dir, "a.xml", "<?xml version=\"1.0\"?>\n"
                + "<Workbook xmlns=\"urn:schemas-microsoft-com:office:spreadsheet\""
                + " xmlns:ss=\"urn:schemas-microsoft-com:office:spreadsheet\"><Worksheet ss:Name=\"S\">"
                + "<Table><Column ss:Width=\"75\"/><Row><Cell><Data ss:Type=\"String\">a</Data></Cell></Row>"
                + "<Row ss:Height=\"22.5\"/></Table><WorksheetOptions xmlns=\"urn:schemas-microsoft-com:office:excel\">"
                + "<Zoom>200</Zoom></WorksheetOptions></Worksheet></Workbook>").getActiveSheet();
        // The mapper reads sizes and zoom from this sheet; a mapper without a sheet throws on
        // getZoom, as the second test expects.
        mapper.setSheet2(sheet);
    }

    @AfterEach
    void clear() {
        Document.setActive(null);
    }

    private static List<Integer> cells(CellAnchor anchor) {
        CellRange r = anchor.getRange();
        return List.of(r.getFirstRow(), r.getFirstRowOffset(), r.getFirstColumn(), r.getFirstColumnOffset(),
                r.getLastRow(), r.getLastRowOffset(), r.getLastColumn(), r.getLastColumnOffset());
    }

    @Test
    void anchorToRectangleAndBack() {
        // rows 20 and 30 high, columns 100 and 64 wide, at zoom 200%
        assertEquals(new Rectangle(20, 50, 196, 58), mapper.getBounds(anchor));
        // document units (1/15 pixel) at zoom 100% from A1
        DrawingShape shape = new DrawingShape();
        shape.setAnchor(anchor);
        Rectangle cells = mapper.getItemBounds(shape);
        // The view rectangle is halved for zoom 200 and multiplied by 15: 20/2*15 = 150, 50/2*15 =
        // 375, 196/2*15 = 1470, 58/2*15 = 435.
        assertEquals(new Rectangle(150, 375, 1470, 435), cells);
        assertEquals(cells(anchor), cells((CellAnchor) mapper.toRange(cells)));

        mapper.setRow(1);
        mapper.setColumn(1);
        // Starting at row 1 and column 1 moves the rectangle up by the doubled height of row 0
        // (2*20 = 40, so 50 becomes 10) and left by the doubled width of column 0 (2*100 = 200, so
        // 20 becomes -180).
        assertEquals(new Rectangle(-180, 10, 196, 58), mapper.getBounds(anchor));
        // The view point is halved and multiplied by 15, then offset by the skipped column and row
        // in document units: 100*15 = 1500 and 20*15 = 300.
        assertEquals(new Point(1500 + 15 * 10, 300 + 15 * 4), mapper.toSheetPoint(new Point(20, 8)));
        assertEquals(new Point(20, 8), mapper.toViewPoint(new Point(1650, 360)));
    }

    @Test
    void zoomOverrideReplacesTheSheetZoom() {
        mapper.zoomOverride = 50;
        assertEquals(new Rectangle(5, 13, 49, 14), mapper.getBounds(anchor));
        assertThrows(IllegalStateException.class, () -> new SheetViewMapper().getZoom());
    }
}
