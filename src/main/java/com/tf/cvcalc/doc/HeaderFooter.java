package com.tf.cvcalc.doc;

/**
 * A page header or footer of a workbook's sheet: the runs of its left, centre and right parts.
 */
public class HeaderFooter {

    private final Workbook book;
    private HeaderFooterRun[] left;
    private HeaderFooterRun[] center;
    private HeaderFooterRun[] right;

    public HeaderFooter(Workbook book) {
        this.book = book;
    }

    public void setLeft(HeaderFooterRun[] left) {
        this.left = left;
    }

    public void setCenter(HeaderFooterRun[] center) {
        this.center = center;
    }

    public void setRight(HeaderFooterRun[] right) {
        this.right = right;
    }
}
