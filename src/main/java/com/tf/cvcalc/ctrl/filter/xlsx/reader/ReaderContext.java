package com.tf.cvcalc.ctrl.filter.xlsx.reader;

import java.util.zip.ZipFile;

import com.tf.cvcalc.ctrl.filter.xlsx.exception.XlsxIoException;

/**
 * A part reader as the theme part's handlers name their owner: {@link ChartContext} is one.
 */
public abstract class ReaderContext extends XlsxPartReader {

    protected ReaderContext(XlsxPartReader parent, ZipFile zipFile, String partPath) throws XlsxIoException {
        super(parent, zipFile, partPath);
    }
}
