package com.tf.cvcalc.ctrl.filter.xlsx.reader;

/**
 * Reader for &lt;phoneticPr&gt; of a shared string: the phonetic settings are not kept.
 */
class IgnoredPhoneticHandler extends IgnoredSharedStringsElementHandler {

    IgnoredPhoneticHandler(SharedStringsHandler reader, SyntheticMarker access) {
        super(reader);
    }
}
