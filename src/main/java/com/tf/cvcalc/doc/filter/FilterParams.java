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
    private String entryName;
    private String password;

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

    /** The name of the file, or null when only its bytes are given. */
    public String getFileName() {
        return source == null ? null : source.getPath();
    }

    /** The name of the entry to load from a zip file, or null. */
    public String getEntryName() {
        return entryName;
    }

    public void setEntryName(String entryName) {
        this.entryName = entryName;
    }

    /** The password that opens an encrypted file, or null when the caller gave none. */
    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    /** The file to load, as getSource. */
    public XFile getFile() {
        return source;
    }

    /** The path of the file to load, as getFileName(). */
    public String getFilePath() {
        return getFileName();
    }
}
