package com.tf.cvcalc.ctrl.filter.xlsx.reader;

import com.tf.cvcalc.ctrl.filter.xlsx.exception.XlsxIoException;
import com.tf.cvcalc.doc.Workbook;
import com.tf.cvcalc.doc.formula.FormulaParser;

import java.util.zip.ZipFile;

import org.xml.sax.Attributes;

/**
 * The reader of the workbook part (xl/workbook.xml) as the importer makes it and its element handlers know it:
 * a {@link WorkbookPartReader} whose workbook its handlers also reach as {@code book} and {@code document}.
 */
public class ShapeReadContext extends WorkbookPartReader {

    final Workbook book;
    final Workbook document;
    /**
     * The sheet a workbook element's handler brings up to date, as they name it; none while the workbook part is
     * read (the sheets' parts are read after it).
     */
    com.tf.cvcalc.doc.Sheet sheet;

    public ShapeReadContext(Workbook aBook, XlsxPartReader aParentReader, ZipFile zipFile, String path)
            throws XlsxIoException {
        super(aBook, aParentReader, zipFile, path);
        book = aBook;
        document = aBook;
    }

    /** The formula compiler of the workbook's defined names. */
    FormulaParser getFormulaParser() {
        return getFormulaContext();
    }

    /** The default column width of the first sheet, in pixels. */
    public int getDefaultColumnWidth() {
        return workbook.getSheet(0).getColumnInfos().getDefaultWidth();
    }

    /** The default row height of the first sheet, in twips. */
    public int getDefaultRowHeight() {
        return workbook.getSheet(0).getRowHeight(-1);
    }

    /** The flags of the default row: none of them is read from the file. */
    public int getDefaultFlags() {
        return 0;
    }

    static WorksheetReader createSheetReader(ShapeReadContext reader, Workbook workbook, Attributes attributes) {
        return loadSheetReaderFor(reader, workbook, attributes);
    }
}
