/*
 * Marker type of a second constructor of some of the style sheet reader's handlers (the first commit's name); it
 * carries nothing, callers pass null.
 */
package com.tf.cvcalc.ctrl.filter.xlsx.reader;

final class StyleSheetReaderAccess {

    private StyleSheetReaderAccess() {
    }
}
