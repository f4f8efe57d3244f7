package com.tf.cvcalc.doc;

/**
 * How a sheet is printed: its margins (in twips), orientation and paper size.
 */
public class PageSetup {

    private double headerMargin;
    private double footerMargin;
    private double topMargin;
    private double bottomMargin;
    private double leftMargin;
    private double rightMargin;
    private boolean landscape;
    private short paperSize;

    public double getHeaderMargin() {
        return headerMargin;
    }

    public void setHeaderMargin(double headerMargin) {
        this.headerMargin = headerMargin;
    }

    public double getFooterMargin() {
        return footerMargin;
    }

    public void setFooterMargin(double footerMargin) {
        this.footerMargin = footerMargin;
    }

    public double getTopMargin() {
        return topMargin;
    }

    public void setTopMargin(double topMargin) {
        this.topMargin = topMargin;
    }

    public double getBottomMargin() {
        return bottomMargin;
    }

    public void setBottomMargin(double bottomMargin) {
        this.bottomMargin = bottomMargin;
    }

    public double getLeftMargin() {
        return leftMargin;
    }

    public void setLeftMargin(double leftMargin) {
        this.leftMargin = leftMargin;
    }

    public double getRightMargin() {
        return rightMargin;
    }

    public void setRightMargin(double rightMargin) {
        this.rightMargin = rightMargin;
    }

    public void setLandscape(boolean landscape) {
        this.landscape = landscape;
    }

    public void setPaperSize(short paperSize) {
        this.paperSize = paperSize;
    }
}
