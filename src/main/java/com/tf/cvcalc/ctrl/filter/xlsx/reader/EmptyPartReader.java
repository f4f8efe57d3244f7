package com.tf.cvcalc.ctrl.filter.xlsx.reader;

import com.tf.cvcalc.ctrl.filter.xlsx.exception.XlsxIoException;

import java.util.zip.ZipFile;

/**
 * The reader of a diagram's quick style (diagramQuickStyle) part: a GenericPartReader, which reads nothing of it.
 */
public class EmptyPartReader extends GenericPartReader {

    public EmptyPartReader(XlsxPartReader parent, ZipFile zip, String partPath) throws XlsxIoException {
        super(parent, zip, partPath);
    }
}
