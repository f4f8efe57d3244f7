package com.tf.cvcalc.ctrl.filter.xlsx.reader;

/**
 * Hands a connector's non-visual properties (cNvCxnSpPr) to the DrawingML handler, which reads the shapes it joins.
 */
class ConnectorNonVisualPropsHandler extends DrawingMLHandler {

    ConnectorNonVisualPropsHandler(DrawingCellContext owner) {
        super(owner);
    }
}
