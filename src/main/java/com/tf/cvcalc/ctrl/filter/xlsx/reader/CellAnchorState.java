/*
 * Mutable holder for what is read about one anchored drawing object: its cell span and offsets,
 * position and extent, text, formula, style, lock and hide flags, and the shape built for it.
 * Readers fill the fields while an anchor is parsed and call reset to clear them before the next
 * one.
 */
package com.tf.cvcalc.ctrl.filter.xlsx.reader;

import com.tf.drawing.DrawingShape;

public class CellAnchorState
{
    // fields //
    final DrawingReaderBase owner;
    
    int styleId;
    String text;
    int cellIndex;
    int rowIndex;
    int columnIndex;
    int styleIndex;
    
    int columnStart;
    int rowStart;
    int columnEnd;
    int rowEnd;
    
    int startOffsetX, startOffsetY;
    int endOffsetX, endOffsetY;
    
    String formula;
    
    int locked;
    
    int hidden;
    
    double extentX;
    
    double offsetX;
    
    double offsetY;
    
    double extentY;
    
    DrawingShape shape;
    
    // constructors //
    public CellAnchorState(DrawingReaderBase owner)
    {
        this.owner = owner;
    }

    // methods //
    public void reset()
    {
        // Every field goes back to zero or null, so values from the previous anchor cannot leak
        // into an anchor that omits them.
        this.columnStart = 0;
        this.rowStart = 0;
        this.columnEnd = 0;
        this.rowEnd = 0;
        this.startOffsetX = 0;
        this.startOffsetY = 0;
        this.endOffsetX = 0;
        this.endOffsetY = 0;
        this.hidden = 0;
        this.locked = 0;
        this.text = null;
        this.styleId = 0;
        this.formula = null;
        this.extentX = 0;
        this.extentY = 0;
        this.offsetX = 0;
        this.offsetY = 0;
        this.rowIndex = 0;
        this.columnIndex = 0;
        this.cellIndex = 0;
        this.styleIndex = 0;
        this.shape = null;
    }
}
