package com.tf.cvcalc.ctrl.filter.xlsx.reader;

import com.tf.cvcalc.ctrl.filter.xlsx.exception.XlsxIoException;
import com.tf.cvcalc.doc.Workbook;

import java.util.zip.ZipFile;

/**
 * The reader of a workbook's theme part, as the relationship factory names it: a DrawingPartReader.
 */
public class ThemeReader extends DrawingPartReader {

    public ThemeReader(XlsxPartReader parent, ZipFile zip, String partPath, Workbook book) throws XlsxIoException {
        super(parent, zip, partPath, book);
    }
}
