package com.tf.cvcalc.ctrl.filter.xlsx.reader;

/**
 * Reader for &lt;si&gt;, a shared string item: a {@link TextBodyHandler} under the name the reader registers.
 */
class SharedStringItemHandler extends TextBodyHandler {

    SharedStringItemHandler(SharedStringsHandler reader, SyntheticMarker access) {
        super(reader, null);
    }
}
