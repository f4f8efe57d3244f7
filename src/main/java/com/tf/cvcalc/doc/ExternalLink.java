package com.tf.cvcalc.doc;

/**
 * An external book as its link part names it: with its sheet names (paths) and its reference (link data).
 */
public class ExternalLink extends ExternalBook {

    public ExternalLink(Workbook owner, int sheetCount) {
        super(owner);
        setSheetCount(sheetCount);
    }

    /** The book's sheet names, as setSheetNames. */
    public void setPaths(String[] paths) {
        setSheetNames(paths);
    }

    /** Where the book is, as setReference. */
    public void setLinkData(BookReference linkData) {
        setReference(linkData);
    }
}
