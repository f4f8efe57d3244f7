package com.tf.cvcalc.ctrl.filter.xlsx.reader;

import com.tf.cvcalc.ctrl.filter.xlsx.exception.XlsxIoException;
import com.tf.cvcalc.doc.Sheet;

import java.util.zip.ZipFile;

/**
 * The reader of a sheet's drawing part, as DrawingCellContext extends it: a DrawingReaderBase.
 */
public abstract class AbstractDrawingReader extends DrawingReaderBase {

    protected AbstractDrawingReader(XlsxPartReader parent, ZipFile zip, String partPath, Sheet sheet) throws XlsxIoException {
        super(parent, zip, partPath, sheet);
    }
}
