package com.tf.cvcalc.ctrl.filter.xlsx.reader;

/**
 * The transform of an open group of a chart's user shapes, as their group handler names it: {@link FileTimes}.
 */
class AnchorReadState extends FileTimes {

    AnchorReadState(AnchorReadContext owner) {
        super(owner);
    }
}
