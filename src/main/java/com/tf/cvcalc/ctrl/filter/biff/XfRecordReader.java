package com.tf.cvcalc.ctrl.filter.biff;

import com.tf.cvcalc.ctrl.filter.workbook.NxlRecordReader;

import java.util.Map;

/**
 * An XF record of an NXL workbook, read as XlsFilter reads it.
 */
public class XfRecordReader extends XfRecord {

    public XfRecordReader(NxlRecordReader reader, Map formats, int index) {
        super(reader.getRecordInput(), formats, index);
    }
}
