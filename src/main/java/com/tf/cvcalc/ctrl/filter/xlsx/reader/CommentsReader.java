package com.tf.cvcalc.ctrl.filter.xlsx.reader;

import java.util.List;
import java.util.zip.ZipFile;

import com.tf.cvcalc.ctrl.filter.xlsx.exception.XlsxIoException;

/**
 * A reader of a sheet's comments part (ColumnReadContext): it gives the comments it read.
 */
public abstract class CommentsReader extends XlsxPartReader {

    protected CommentsReader(XlsxPartReader parent, ZipFile zipFile, String partPath) throws XlsxIoException {
        super(parent, zipFile, partPath);
    }

    /** The comments read, each a {@link TextRunInfo}. */
    protected abstract List getComments();
}
