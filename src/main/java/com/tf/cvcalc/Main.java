/*
 * Runs the example from the command line: run checks the arguments, picks an import path by the
 * file's lowercased extension and loads into a fresh Workbook. Only after a load succeeds does it
 * wire an editor to the active sheet's shapes, make the book the active document and print. Each
 * import method builds the parameters its reader needs and leaves the results in the workbook, and
 * any exception while loading ends the run with exit code 1. print walks sheets, cells, chart,
 * shapes and comments, using text to turn numbers into plain digits or dates and drawingLine to
 * describe each cell-anchored shape.
 */
package com.tf.cvcalc;

import com.tf.cvcalc.base.format.CellFormat;
import com.tf.cvcalc.ctrl.filter.Delimiters;
import com.tf.cvcalc.ctrl.filter.txt.DelimitedFilterSettings;
import com.tf.cvcalc.ctrl.filter.txt.TextImportFilter;
import com.tf.cvcalc.ctrl.filter.txt.TextImporter;
import com.tf.cvcalc.ctrl.filter.workbook.NxlReader;
import com.tf.cvcalc.ctrl.filter.xls.XlsFilter;
import com.tf.cvcalc.ctrl.filter.xlsx.reader.XlsxImporter;
import com.tf.cvcalc.ctrl.filter.xml.SpreadsheetXmlHandler2;
import com.tf.cvcalc.doc.Cell;
import com.tf.cvcalc.doc.CellAnchor;
import com.tf.cvcalc.doc.CellComment;
import com.tf.cvcalc.doc.ChartModel;
import com.tf.cvcalc.doc.ChartObject;
import com.tf.cvcalc.doc.ClientTextbox;
import com.tf.cvcalc.doc.Document;
import com.tf.cvcalc.doc.Editor;
import com.tf.cvcalc.doc.Sheet;
import com.tf.cvcalc.doc.Workbook;
import com.tf.cvcalc.doc.filter.FilterParams;
import com.tf.cvcalc.doc.filter.LoaderUtil;
import com.tf.cvcalc.doc.util.CellPosition;
import com.tf.drawing.DrawingLayer;
import com.tf.drawing.DrawingShape;
import com.tf.drawing.GroupShape;
import com.tf.io.XFile;
import com.tf.ole.compound.IStorage;
import com.tf.ole.compound.IStream;
import com.tf.ole.compound.OleStorage;
import com.tf.ole.property.SummaryInformation;

import javax.xml.parsers.SAXParserFactory;
import java.io.IOException;
import java.io.PrintStream;
import java.math.BigDecimal;
import java.time.LocalDate;
import java.util.Map;
import java.util.TreeMap;
import java.util.zip.ZipFile;

/**
 * The example: loads a file into a new workbook with the import filter of its extension and prints each
 * sheet's name, each non-empty cell as {@code A1<TAB>text}, then its drawing objects, charts and comments, and at
 * the end the workbook's title and creator. The loaded workbook becomes the active document,
 * shown by an editor whose drawing layer holds the active sheet's shapes.
 */
public final class Main {

    private Main() {
    }

    public static void main(String[] args) {
        System.exit(run(args, System.out, System.err));
    }

    /** Runs the example; returns the exit code. */
    public static int run(String[] args, PrintStream out, PrintStream err) {
        // One or two arguments only; the optional second is a password, passed on only by the .xls
        // and .nxl paths.
        if (args.length < 1 || args.length > 2) {
            err.println("usage: Main FILE [PASSWORD]");
            return 1;
        }
        XFile file = new XFile(args[0]);
        String name = file.getName().toLowerCase();
        // With no dot lastIndexOf gives -1, so the whole name becomes the extension; a file named
        // Data.CSV yields csv.
        String extension = name.substring(name.lastIndexOf('.') + 1);
        if (!file.isFile() || !file.canRead()) {
            err.println("cannot read " + file);
            return 1;
        }
        Workbook book = new Workbook();
        try {
            switch (extension) {
                case "csv":
                case "txt":
                    importText(book, file, "csv".equals(extension) ? Delimiters.COMMA : Delimiters.TAB);
                    break;
                case "xml":
                    importXml(book, file);
                    break;
                case "xls":
                    importXls(book, file, args.length > 1 ? args[1] : null);
                    break;
                case "nxl":
                    importNxl(book, file, args.length > 1 ? args[1] : null);
                    break;
                case "xlsx":
                    importXlsx(book, file);
                    break;
                default:
                    err.println("unknown file type: " + file.getName());
                    return 1;
            }
        } catch (Exception e) {
            err.println("cannot load " + file + ": " + e);
            return 1;
        }
        // The drawing layer is built from the shapes of whichever sheet the reader left active, so
        // this has to follow the load.
        book.setEditor(new Editor(new DrawingLayer(book.getActiveSheet().getShapes())));
        Document.setActive(book);
        print(book, out);
        return 0;
    }

    static void importText(Workbook book, XFile file, String delimiter) throws Exception {
        DelimitedFilterSettings settings = new DelimitedFilterSettings();
        settings.setFlag(true);
        // run passes COMMA for .csv and TAB for .txt, and the settings mirror that choice in their
        // tab and comma flags.
        settings.setTabDelimited(Delimiters.TAB.equals(delimiter));
        settings.setCommaDelimited(Delimiters.COMMA.equals(delimiter));
        TextImporter importer = new TextImporter(book, delimiter);
        // The context is set before doImport, giving the importer the file and a TextImportFilter
        // over the same book and settings.
        importer.setFilterContext(new FilterParams(file, null, new TextImportFilter(book, settings, file)));
        importer.doImport();
    }

    /** Loads an .xls file through XlsFilter; password opens an encrypted file, or is null. */
    static void importXls(Workbook book, XFile file, String password) throws Exception {
        // No data stream is opened for this path; XlsFilter gets only the file and the password
        // through its parameters.
        FilterParams params = new FilterParams(file, null, null);
        params.setPassword(password);
        XlsFilter filter = new XlsFilter(book);
        filter.setFilterParams(params);
        filter.load();
    }

    /**
     * Loads an .nxl file through NxlReader: the records of the "Workbook" stream of its OLE2 compound file;
     * password opens an encrypted file, or is null.
     */
    static void importNxl(Workbook book, XFile file, String password) throws Exception {
        // The data stream is opened up front because the compound file is read from
        // params.getDataStream() rather than from the file itself.
        FilterParams params = new FilterParams(file, LoaderUtil.openDataStream(file), null);
        params.setPassword(password);
        IStorage root = OleStorage.openStorage(params.getDataStream());
        IStream stream = root.getStream("Workbook");
        try {
            new NxlReader(book, root, stream, params).load();
        } finally {
            // The Workbook stream is closed even when loading throws.
            stream.close();
        }
    }

    /** Loads an .xlsx file through XlsxImporter; a zip that holds no workbook fails. */
    static void importXlsx(Workbook book, XFile file) throws Exception {
        // try-with-resources closes the zip whether parsePart succeeds, returns false or throws.
        try (ZipFile zipFile = new ZipFile(file)) {
            if (!new XlsxImporter(book, zipFile).parsePart()) {
                throw new IOException("not an .xlsx workbook");
            }
        }
    }

    static void importXml(Workbook book, XFile file) throws Exception {
        SAXParserFactory factory = SAXParserFactory.newInstance();
        factory.setNamespaceAware(true);
        // These three features turn off external general entities, external parameter entities and
        // loading of an external DTD, so the parser fetches nothing outside the given file.
        factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
        factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
        factory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
        factory.newSAXParser().parse(file, new SpreadsheetXmlHandler2(book));
    }

    static void print(Workbook book, PrintStream out) {
        // Sheets print in index order; within a row, columns come in ascending order because each
        // row is a TreeMap.
        for (int i = 0; i < book.getSheetCount(); i++) {
            Sheet sheet = book.getSheet(i);
            out.println(sheet.getName());
            for (Map.Entry<Integer, TreeMap<Integer, Cell>> row : sheet.getRows().entrySet()) {
                for (Map.Entry<Integer, Cell> cell : row.getValue().entrySet()) {
                    String text = text(book, cell.getValue());
                    if (text != null) {
                        // Row keys are zero based, so row key 4 prints as row 5; cells whose text
                        // is null are skipped.
                        out.println(CellPosition.columnName(cell.getKey()) + (row.getKey() + 1) + "\t" + text);
                    }
                }
            }
            if (sheet.getChart() != null) {
                out.println(sheet.getName() + "\tchart: " + sheet.getChart().getSummary());
            }
            for (int shape = 0; shape < sheet.getShapes().size(); shape++) {
                String line = drawingLine(sheet.getShapes().get(shape));
                if (line != null) {
                    out.println(line);
                }
            }
            for (CellComment comment : sheet.getCommentContainer().getComments()) {
                out.println(CellPosition.columnName(comment.getColumn()) + (comment.getRow() + 1) + "\tcomment: "
                        + comment.getAuthor() + ": " + comment.getText());
            }
        }
        SummaryInformation properties = book.getSummaryInformation();
        // Each closing line prints only when the summary information exists and that value is set.
        if (properties != null && properties.getTitle() != null) {
            out.println("title\t" + properties.getTitle());
        }
        if (properties != null && properties.getAuthor() != null) {
            out.println("creator\t" + properties.getAuthor());
        }
    }

    /** The text a cell shows: numbers in plain digits, dates as yyyy-mm-dd; null for an empty cell. */
    static String text(Workbook book, Cell cell) {
        Object value = cell.getValue();
        // Only Double values go through number formatting; other values print with toString, and a
        // null value counts as an empty cell.
        if (!(value instanceof Double)) {
            return value == null ? null : value.toString();
        }
        double number = (Double) value;
        // The cell's format index picks its CellFormat, whose format code picks the number format
        // string; a null string leaves the number printed plainly.
        CellFormat format = book.getXfTable().get(cell.getFormatIndex());
        String code = book.getNumberFormats().getFormat(format.getFormatCode());
        // Quoted literals and bracketed parts are stripped first, then any d or y in either case
        // marks a date: yyyy-mm-dd is a date, while "day"0 and [h]:mm are not.
        if (code != null && code.replaceAll("\"[^\"]*\"|\\[[^]]*]", "").matches("(?i).*[dy].*")) {
            // The fraction, a time of day, is dropped; floor moves a negative serial such as -0.5
            // back to -1 rather than up to 0.
            long serial = (long) Math.floor(number);
            if (book.getSettings().isDate1904()) {
                // In the 1904 system serial 0 is 1904-01-01 and serial 1 is 1904-01-02.
                return LocalDate.of(1904, 1, 1).plusDays(serial).toString();
            }
            // Serials below 61 get one extra day, so 1 gives 1900-01-01 and 59 gives 1900-02-28;
            // from 61 on it is 1899-12-30 plus the serial, so 61 gives 1900-03-01.
            return LocalDate.of(1899, 12, 30).plusDays(serial < 61 ? serial + 1 : serial).toString();
        }
        // BigDecimal.valueOf goes through Double.toString, and stripping zeros before printing
        // plainly turns 3.0 into 3, 1.50 into 1.5 and 1.0E20 into 100000000000000000000.
        return BigDecimal.valueOf(number).stripTrailingZeros().toPlainString();
    }

    /**
     * A drawing object as {@code @B2<TAB>KIND}, at its anchor's first cell, with {@code : } and its text where it
     * has one (a group: the count of its children; a chart: its summary); null for a shape without a cell anchor.
     */
    static String drawingLine(DrawingShape shape) {
        // Shapes with another kind of anchor, or none, print nothing.
        if (!(shape.getAnchor() instanceof CellAnchor)) {
            return null;
        }
        CellAnchor anchor = (CellAnchor) shape.getAnchor();
        String kind;
        String text = null;
        // Group and chart are tested before the shape type number, so their own kinds win whatever
        // type they carry.
        if (shape instanceof GroupShape) {
            kind = "group";
            text = String.valueOf(((GroupShape) shape).getChildCount());
        } else if (shape instanceof ChartObject) {
            kind = "chart";
            ChartModel chart = ((ChartObject) shape).getChart();
            text = chart == null ? null : chart.getSummary();
        } else if (shape.getShapeType() == 75) {
            kind = "picture";
        } else if (shape.getShapeType() == 202) {
            kind = "textbox";
        } else {
            kind = "shape";
        }
        // Textbox text fills in only when nothing was set, so a group's child count or a chart's
        // summary is never replaced, while a chart without a model can still show its textbox
        // text.
        if (text == null && shape.getClientTextbox() instanceof ClientTextbox) {
            text = ((ClientTextbox) shape.getClientTextbox()).getText();
        }
        // The row is shown one based, so an anchor whose first row key is 4 prints as row 5, and a
        // shape with no text prints just its kind.
        return "@" + CellPosition.columnName(anchor.getFirstColumn()) + (anchor.getFirstRow() + 1) + "\t" + kind
                + (text == null ? "" : ": " + text);
    }
}
