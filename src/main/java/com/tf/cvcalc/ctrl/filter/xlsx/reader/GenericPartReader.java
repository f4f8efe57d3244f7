package com.tf.cvcalc.ctrl.filter.xlsx.reader;

import com.tf.cvcalc.ctrl.filter.xlsx.exception.XlsxIoException;

import java.util.zip.ZipFile;

/**
 * Reads a diagram's colour or quick-style part, whose content the sheet does not keep: its root elements
 * go to handlers that ignore them.
 */
public class GenericPartReader extends XlsxPartReader {

    public GenericPartReader(XlsxPartReader parent, ZipFile zipFile, String partName) throws XlsxIoException {
        super(parent, zipFile, partName);
    }

    @Override
    protected void initHandlers() {
        handlerCache.put("colorsDef", new IgnoringGenericHandler(this, null));
        handlerCache.put("styleDef", new IgnoringGenericHandlerB(this, null));
    }

    @Override
    protected XmlElementHandler createHandler(String name) {
        return null;
    }
}
