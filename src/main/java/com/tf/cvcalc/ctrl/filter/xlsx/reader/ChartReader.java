/*
 * Reads a chart sheet's part (xl/chartsheets/sheetN.xml): like a worksheet's, without cells. The sheet it
 * reads into becomes a chart sheet (type 2), so the chart of its drawing (c:chart in the drawing's
 * graphic frame) becomes the sheet's chart (ContentFinishHandler).
 */
package com.tf.cvcalc.ctrl.filter.xlsx.reader;

import java.util.zip.ZipFile;

import com.tf.cvcalc.ctrl.filter.xlsx.exception.XlsxIoException;
import com.tf.cvcalc.doc.Sheet;

public class ChartReader extends WorksheetReader {

    public ChartReader(XlsxPartReader parent, ZipFile zipFile, String partPath) throws XlsxIoException {
        super(parent, zipFile, partPath);
    }

    @Override
    protected void setDocument(Sheet sheet) {
        super.setDocument(sheet);
        sheet.setSheetType((byte) 2);
    }
}
