package com.tf.cvcalc.ctrl.filter.xlsx.reader;

/**
 * Reads a picture's fill (blipFill) of a sheet's drawing: nothing, its blip and stretch are read as DrawingML.
 */
class FillFormatReader extends DrawingCellNoopHandler {

    FillFormatReader(DrawingCellContext owner, SyntheticMarker marker) {
        super(owner);
    }
}
