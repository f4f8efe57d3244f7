/*
 * Reads a diagram data part with a single registered handler, the one for its dataModel root.
 * Every flag and index it is given is forwarded to the parent reader instead of being kept here.
 */
package com.tf.cvcalc.ctrl.filter.xlsx.reader;

import com.tf.cvcalc.ctrl.filter.xlsx.exception.XlsxIoException;

import java.util.zip.ZipFile;

public class DiagramDataPart extends XlsxPartReader {

    public DiagramDataPart(XlsxPartReader parent, ZipFile zipFile,
            String partName) throws XlsxIoException {
        super(parent, zipFile, partName);
    }

    @Override
    protected XmlElementHandler createHandler(String name) {
        return null;
    }

    @Override
    protected void initHandlers() {
        handlerCache.put("dataModel", new FixedCodeHandler(this, null));
    }

    @Override
    public void setFlag(int flag) {
        parentReader.setFlag(flag);
    }

    @Override
    public void setIndex(int index) {
        parentReader.setIndex(index);
    }
}
