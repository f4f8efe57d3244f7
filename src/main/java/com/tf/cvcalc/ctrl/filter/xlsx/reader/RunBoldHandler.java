package com.tf.cvcalc.ctrl.filter.xlsx.reader;

/**
 * Reader for a run's &lt;b&gt;: a {@link SharedStringsFlagHandler} under the name the reader registers.
 */
class RunBoldHandler extends SharedStringsFlagHandler {

    RunBoldHandler(SharedStringsHandler reader, SyntheticMarker access) {
        super(reader, null);
    }
}
