package com.tf.cvcalc.ctrl.filter.xlsx.reader;

import java.util.zip.ZipFile;

import com.tf.cvcalc.ctrl.filter.xlsx.exception.XlsxIoException;

/**
 * The reader of a part beside the chart (its theme) as the theme part's handlers name their owner:
 * {@link ChartContext} is one.
 */
public abstract class AuxiliaryPartReader extends ReaderContext {

    protected AuxiliaryPartReader(XlsxPartReader parent, ZipFile zipFile, String partPath) throws XlsxIoException {
        super(parent, zipFile, partPath);
    }
}
