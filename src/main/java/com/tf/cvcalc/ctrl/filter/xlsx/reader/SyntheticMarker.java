/*
 * An empty class whose instances are passed to the handlers' two-argument constructors, which
 * ignore them.
 */
package com.tf.cvcalc.ctrl.filter.xlsx.reader;

class SyntheticMarker {
    SyntheticMarker() {
        super();
    }
}
