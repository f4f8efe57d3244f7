/*
 * Loads a CSV through Main whose only cells sit in rows 0 and 4200, columns 0 to 255, and checks
 * which size mode AreaClassifier gives areas of different shapes.
 */
package com.tf.cvcalc.ctrl;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.tf.cvcalc.doc.CellArea;
import com.tf.cvcalc.doc.Document;
import com.tf.cvcalc.doc.Sheet;

import java.nio.file.Path;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class AreaClassifierTest {

    @TempDir
    Path dir;

    @AfterEach
    void clear() {
        // Main sets the active document, so it is cleared after each test to keep the tests apart.
        Document.setActive(null);
    }

    @Test
    void classifiesTheUsedPartOfAnArea() throws Exception {
        // cells in columns 0 to 255 of rows 0 and 4200 only
        String wide = "a" + ",".repeat(255) + "z";
        Sheet sheet = MainLoad.load(dir, "a.csv", wide + "\n".repeat(4200) + wide).getActiveSheet();
        // All four areas start at row and column 0 and differ only in their end cells; the
        // expected mode grows from small to large as the end moves outward.
        assertEquals(AreaClassifier.MODE_SMALL, AreaClassifier.classify(sheet, new CellArea(0, 0, 3726, 8)));
        assertEquals(AreaClassifier.MODE_MEDIUM, AreaClassifier.classify(sheet, new CellArea(0, 0, 4192, 7)));
        assertEquals(AreaClassifier.MODE_MEDIUM, AreaClassifier.classify(sheet, new CellArea(0, 0, 1196, 218)));
        assertEquals(AreaClassifier.MODE_LARGE, AreaClassifier.classify(sheet, new CellArea(0, 0, 1023, 255)));
        // rows 4000 to 4200 of the used range, not to 65535
        assertEquals(AreaClassifier.MODE_MEDIUM, AreaClassifier.classify(sheet, new CellArea(4000, 0, 65535, 255)));
        // the rows between hold no cells, so no columns are used
        assertEquals(AreaClassifier.MODE_SMALL, AreaClassifier.classify(sheet, new CellArea(1, 0, 4199, 255)));
    }
}
