/*
 * Checks that XlsFilter brings the drawing objects and cell notes of a POI-written .xls into the
 * Workbook model: pictures, text boxes, a group, an embedded object and comments. Each test builds
 * an HSSFWorkbook and writes it to drawings.xls with save(). It reads it back either through
 * Main.run, comparing the printed lines, or through load(), inspecting shapes, image store,
 * embedded objects and the comment container. comment() places a note's box beside its cell, while
 * the note stays bound to the given row and column.
 */
package com.tf.cvcalc.ctrl.filter.xls;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.tf.cvcalc.Main;
import com.tf.cvcalc.base.text.FormatRun;
import com.tf.cvcalc.base.util.ScaleUtil;
import com.tf.cvcalc.doc.CellAnchor;
import com.tf.cvcalc.doc.CellComment;
import com.tf.cvcalc.doc.ClientTextbox;
import com.tf.cvcalc.doc.Sheet;
import com.tf.cvcalc.doc.Workbook;
import com.tf.cvcalc.doc.filter.FilterParams;
import com.tf.cvcalc.doc.util.ShapeProperties;
import com.tf.drawing.DrawingShape;
import com.tf.io.XFile;

import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import org.apache.poi.hssf.usermodel.HSSFChildAnchor;
import org.apache.poi.hssf.usermodel.HSSFClientAnchor;
import org.apache.poi.hssf.usermodel.HSSFComment;
import org.apache.poi.hssf.usermodel.HSSFFont;
import org.apache.poi.hssf.usermodel.HSSFPatriarch;
import org.apache.poi.hssf.usermodel.HSSFRichTextString;
import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFShapeGroup;
import org.apache.poi.hssf.usermodel.HSSFTextbox;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** The drawing objects and notes of an .xls sheet, written by Apache POI HSSF and read by XlsFilter. */
class XlsDrawingTest {

    /**
     * Both arrays start with the PNG signature and differ only in their last byte, so each loaded
     * picture can be told apart by its bytes.
     */
    private static final byte[] RED = {(byte) 0x89, 'P', 'N', 'G', 13, 10, 26, 10, 1};
    private static final byte[] BLUE = {(byte) 0x89, 'P', 'N', 'G', 13, 10, 26, 10, 2};

    @TempDir
    Path dir;

    /**
     * The box starts one column right of the cell and spans two columns and three rows. The note
     * keeps its own row and column, so row 2, column 1 prints as B3.
     */
    private static HSSFComment comment(HSSFPatriarch drawing, int row, int column, String author, String text) {
        HSSFComment comment = drawing.createCellComment(
                new HSSFClientAnchor(0, 0, 0, 0, (short) (column + 1), row, (short) (column + 3), row + 3));
        comment.setRow(row);
        comment.setColumn(column);
        comment.setAuthor(author);
        comment.setString(new HSSFRichTextString(text));
        return comment;
    }

    private Path save(HSSFWorkbook book) throws Exception {
        Path file = dir.resolve("drawings.xls");
        try (OutputStream out = Files.newOutputStream(file)) {
            book.write(out);
        }
        return file;
    }

    private static Workbook load(Path file) throws Exception {
        Workbook book = new Workbook();
        XlsFilter filter = new XlsFilter(book);
        // Only the file is given; the stream and third argument are null.
        filter.setFilterParams(new FilterParams(new XFile(file.toString()), null, null));
        filter.load();
        return book;
    }

    @Test
    void mainPrintsTheDrawingsAndNotesAtTheirCells() throws Exception {
        HSSFWorkbook book = new HSSFWorkbook();
        HSSFPatriarch drawing = book.createSheet("Drawings").createDrawingPatriarch();
        // Anchored at column 1, row 1, so printed at B2; likewise the text box prints at E3, and
        // the group at G2 with its two child shapes counted.
        drawing.createPicture(new HSSFClientAnchor(0, 0, 0, 0, (short) 1, 1, (short) 3, 5),
                book.addPicture(RED, HSSFWorkbook.PICTURE_TYPE_PNG));
        HSSFTextbox textbox = drawing.createTextbox(new HSSFClientAnchor(0, 0, 0, 0, (short) 4, 2, (short) 6, 4));
        textbox.setString(new HSSFRichTextString("Box text"));
        HSSFShapeGroup group = drawing.createGroup(new HSSFClientAnchor(0, 0, 0, 0, (short) 6, 1, (short) 8, 3));
        group.createShape(new HSSFChildAnchor(0, 0, 512, 512));
        group.createShape(new HSSFChildAnchor(512, 512, 1023, 1023));
        comment(drawing, 2, 1, "Ann", "first note");
        comment(drawing, 6, 3, "Bob", "second note");

        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Standard error goes to a null stream so that only standard output is compared.
        assertEquals(0, Main.run(new String[] {save(book).toString()}, new PrintStream(out, true, "UTF-8"),
                new PrintStream(OutputStream.nullOutputStream())));
        List<String> lines = List.of(out.toString(StandardCharsets.UTF_8).split("\n"));
        // The shapes print in drawing order at their anchor cells, then the two notes at their own
        // cells.
        assertEquals(List.of("Drawings", "@B2\tpicture", "@E3\ttextbox: Box text", "@G2\tgroup: 2",
                "B3\tcomment: Ann: first note", "D7\tcomment: Bob: second note"), lines);
    }

    @Test
    void shapesKeepTheirAnchorPictureTextAndObject() throws Exception {
        HSSFWorkbook book = new HSSFWorkbook();
        HSSFSheet sheet = book.createSheet("Drawings");
        // Column 4 and row 2 are resized so that the text box offsets below depend on that
        // column's width and that row's height.
        sheet.setColumnWidth(4, 20 * 256);
        sheet.createRow(2).setHeightInPoints(30);
        HSSFPatriarch drawing = sheet.createDrawingPatriarch();
        int red = book.addPicture(RED, HSSFWorkbook.PICTURE_TYPE_PNG);
        int blue = book.addPicture(BLUE, HSSFWorkbook.PICTURE_TYPE_PNG);
        // the store's second picture first: a shape finds its picture by its index in the store
        drawing.createPicture(new HSSFClientAnchor(0, 0, 0, 0, (short) 0, 0, (short) 1, 1), blue);
        drawing.createPicture(new HSSFClientAnchor(0, 0, 0, 0, (short) 0, 4, (short) 1, 5), red);
        // offsets of half the column's width (of 1024) and half the row's height (of 256)
        HSSFTextbox textbox = drawing.createTextbox(new HSSFClientAnchor(512, 128, 0, 0, (short) 4, 2, (short) 6, 4));
        HSSFRichTextString text = new HSSFRichTextString("Bold then plain");
        HSSFFont bold = book.createFont();
        bold.setBold(true);
        text.applyFont(0, 4, bold);
        textbox.setString(text);
        // more characters than one record holds: the text goes on in a second CONTINUE record
        String longText = "x".repeat(5000) + "\u4e2d";
        drawing.createTextbox(new HSSFClientAnchor(0, 0, 0, 0, (short) 8, 8, (short) 9, 9))
                .setString(new HSSFRichTextString(longText));
        comment(drawing, 2, 1, "Ann", "shown").setVisible(true);
        comment(drawing, 6, 3, "Bob", "hidden");
        // The package's storage number names the object shape created below, which shows the red
        // picture.
        int storage = book.addOlePackage("hello".getBytes(StandardCharsets.US_ASCII), "a.txt", "a.txt", "a.txt");
        drawing.createObjectData(new HSSFClientAnchor(0, 0, 0, 0, (short) 2, 10, (short) 4, 12), storage, red);

        Workbook loaded = load(save(book));
        Sheet first = loaded.getSheet(0);
        // Five shapes: two pictures, two text boxes and the object; the two notes are kept in the
        // comment container, not among the shapes.
        assertEquals(5, first.getShapes().size());

        DrawingShape bluePicture = first.getShapes().get(0);
        DrawingShape redPicture = first.getShapes().get(1);
        // Each picture shape reaches its bytes through its image index into the loaded store, so
        // BLUE, added second but drawn first, must come back for the first shape.
        assertArrayEquals(BLUE, loaded.getImageStore().get(bluePicture.getImageFormat().getImageIndex()).getBytes());
        assertArrayEquals(RED, loaded.getImageStore().get(redPicture.getImageFormat().getImageIndex()).getBytes());

        DrawingShape box = first.getShapes().get(2);
        CellAnchor anchor = (CellAnchor) box.getAnchor();
        assertEquals(2, anchor.getFirstRow());
        assertEquals(4, anchor.getFirstColumn());
        // The offsets are fractions of the cell and come back in absolute units. 512 of 1024 is
        // half of column 4's width, and 128 of 256 is half of row 2's height after
        // ScaleUtil.toViewY, rounded.
        assertEquals(first.getColumnWidth(4) / 2, anchor.getFirstColumnOffset());
        assertEquals(Math.round(ScaleUtil.toViewY(first.getRowHeight(2)) / 2), anchor.getFirstRowOffset());
        ClientTextbox boxText = (ClientTextbox) box.getClientTextbox();
        assertEquals("Bold then plain", boxText.getText());
        FormatRun[] runs = boxText.getFormatRuns();
        // Bold over characters 0 to 3 yields a run at 0 and a second at 4 with a different font.
        assertEquals(0, runs[0].getStart());
        assertEquals(4, runs[1].getStart());
        assertNotEquals(runs[0].getFontIndex(), runs[1].getFontIndex());

        assertTrue(longText.equals(((ClientTextbox) first.getShapes().get(3).getClientTextbox()).getText()),
                "the text read over two CONTINUE records");

        DrawingShape object = first.getShapes().get(4);
        // The name is "MBD" plus the storage number as eight uppercase hex digits; storage 1, for
        // example, would give MBD00000001. The same name keys the workbook's embedded objects.
        String name = String.format("MBD%08X", storage);
        assertEquals(name, object.getProperty(ShapeProperties.OBJECT_NAME));
        assertTrue(loaded.getEmbeddedObjects().containsKey(name));
        assertArrayEquals(RED, loaded.getImageStore().get(object.getImageFormat().getImageIndex()).getBytes());

        // Notes come back in the order written, each with its author, text and visibility.
        List<CellComment> notes = first.getCommentContainer().getComments();
        assertEquals("Ann", notes.get(0).getAuthor());
        assertEquals("shown", notes.get(0).getText());
        assertTrue(notes.get(0).isVisible());
        assertEquals("hidden", notes.get(1).getText());
        assertFalse(notes.get(1).isVisible());
    }
}
