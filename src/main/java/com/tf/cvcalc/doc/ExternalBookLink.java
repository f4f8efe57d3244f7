package com.tf.cvcalc.doc;

/**
 * The reference of an external book as its link part gives it: path, sheet names, index and kind of link.
 */
public class ExternalBookLink extends BookReference {

    public ExternalBookLink(String name, String[] sheetNames, int index, int type) {
        super(name, sheetNames, index, type);
    }
}
