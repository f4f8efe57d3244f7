package com.tf.cvcalc.doc;

/**
 * The conditional formats of a sheet as the NXL reader names them ({@link ConditionalFormats}).
 */
public interface ConditionalFormatList {

    int size();

    ConditionalFormat get(int index);
}
