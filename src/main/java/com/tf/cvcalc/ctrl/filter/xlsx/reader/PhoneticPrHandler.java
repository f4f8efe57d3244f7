package com.tf.cvcalc.ctrl.filter.xlsx.reader;

/**
 * Reader for a worksheet's \&lt;phoneticPr\&gt;: the phonetic settings are not kept.
 */
class PhoneticPrHandler extends IgnoredElementHandlerF {

    PhoneticPrHandler(CellReaderContext reader) {
        super(reader, null);
    }
}
