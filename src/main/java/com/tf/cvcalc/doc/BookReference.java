package com.tf.cvcalc.doc;

/**
 * Where an external book is: its path (name), the sheet names when known, its index and the kind of link.
 */
public class BookReference {

    private String name;
    private final String[] sheetNames;
    private final int index;
    private final int type;

    public BookReference(String name, String[] sheetNames, int index, int type) {
        this.name = name;
        this.sheetNames = sheetNames;
        this.index = index;
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
