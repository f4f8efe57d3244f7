/*
 * A part reader that registers no handlers and returns null for every path. Handler lookup
 * therefore never yields a handler, and its work is whatever the XlsxPartReader constructor does
 * with the zip file and path.
 */
package com.tf.cvcalc.ctrl.filter.xlsx.reader;

import java.util.zip.ZipFile;

import com.tf.cvcalc.ctrl.filter.xlsx.exception.XlsxIoException;

/**
 * handler를 만들지 않는 {@link XlsxPartReader}의 구현체 <br><br>
 */
public class ZipPartReader extends XlsxPartReader {

	public ZipPartReader(XlsxPartReader segment, ZipFile zipFile, String path) throws XlsxIoException {
		super(segment, zipFile, path);
	}

	@Override
	protected ElementHandler createHandler(String path) {
		return null;
	}

	@Override
	protected void initHandlers() {
		
	}
}
