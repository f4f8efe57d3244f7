package com.tf.cvcalc.doc.filter;

import com.tf.cvcalc.ctrl.filter.SheetLoader;
import com.tf.io.DataStream;
import com.tf.io.XFile;

/**
 * What a filter is given to load: the file or its bytes, and the loader that writes the content into a sheet.
 */
public class FilterParams {

    private final XFile source;
    private final DataStream dataStream;
    private final SheetLoader contentHandler;

    public FilterParams(XFile source, DataStream dataStream, SheetLoader contentHandler) {
        this.source = source;
        this.dataStream = dataStream;
        this.contentHandler = contentHandler;
    }

    public XFile getSource() {
        return source;
    }

    public DataStream getDataStream() {
        return dataStream;
    }

    public SheetLoader getContentHandler() {
        return contentHandler;
    }
}
