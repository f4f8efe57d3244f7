package com.tf.cvcalc.ctrl.filter.xlsx.reader;

/**
 * Reader for a run's &lt;vertAlign&gt;: a {@link VertAlignHandler} under the name the reader registers.
 */
class RunVerticalAlignHandler extends VertAlignHandler {

    RunVerticalAlignHandler(SharedStringsHandler reader, SyntheticMarker access) {
        super(reader, access);
    }
}
