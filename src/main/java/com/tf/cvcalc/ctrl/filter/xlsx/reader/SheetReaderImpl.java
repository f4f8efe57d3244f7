package com.tf.cvcalc.ctrl.filter.xlsx.reader;

import com.tf.cvcalc.ctrl.filter.xlsx.exception.XlsxIoException;

import java.util.zip.ZipFile;

/**
 * The reader of a diagram's colours (diagramColors) part: a GenericPartReader, which reads nothing of it.
 */
public class SheetReaderImpl extends GenericPartReader {

    public SheetReaderImpl(XlsxPartReader parent, ZipFile zip, String partPath) throws XlsxIoException {
        super(parent, zip, partPath);
    }
}
