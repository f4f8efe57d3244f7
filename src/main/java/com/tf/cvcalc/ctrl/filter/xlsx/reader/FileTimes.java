/*
 * Holds four timestamps as long values: created, modified, accessed and written, next to the
 * drawing reader that owns them.
 */
package com.tf.cvcalc.ctrl.filter.xlsx.reader;

public class FileTimes
{
    // fields //
    final DrawingReaderBase owner;
    
    long created;
    
    long modified;
    
    long accessed;
    
    long written;

    // constructors //
    protected FileTimes(DrawingReaderBase owner)
    {
        this.owner = owner;
    }
}
