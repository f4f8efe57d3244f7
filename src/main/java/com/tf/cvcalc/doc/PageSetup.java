package com.tf.cvcalc.doc;

/**
 * How a sheet is printed: paper, scaling, orientation, margins, header and footer.
 */
public class PageSetup {

    private short paperSize = 1;
    private int scale = 100;
    private boolean fitToPage;
    private short fitWidth = 1;
    private short fitHeight = 1;
    private boolean leftToRight;
    private boolean printGridlines;
    private boolean landscape;
    private boolean horizontallyCentered;
    private boolean verticallyCentered;
    private HeaderFooter header;
    private HeaderFooter footer;
    private double headerMargin;
    private double footerMargin;
    private double topMargin;
    private double bottomMargin;
    private double leftMargin;
    private double rightMargin;

    public void setPaperSize(short paperSize) {
        this.paperSize = paperSize;
    }

    public void setScale(int scale) {
        this.scale = scale;
    }

    public void setFitToPage(boolean fitToPage) {
        this.fitToPage = fitToPage;
    }

    public void setFitWidth(short fitWidth) {
        this.fitWidth = fitWidth;
    }

    public void setFitHeight(short fitHeight) {
        this.fitHeight = fitHeight;
    }

    public void setLeftToRight(boolean leftToRight) {
        this.leftToRight = leftToRight;
    }

    public void setPrintGridlines(boolean printGridlines) {
        this.printGridlines = printGridlines;
    }

    public void setLandscape(boolean landscape) {
        this.landscape = landscape;
    }

    public void setHorizontallyCentered(boolean horizontallyCentered) {
        this.horizontallyCentered = horizontallyCentered;
    }

    public void setVerticallyCentered(boolean verticallyCentered) {
        this.verticallyCentered = verticallyCentered;
    }

    public void setHeader(HeaderFooter header) {
        this.header = header;
    }

    public void setFooter(HeaderFooter footer) {
        this.footer = footer;
    }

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
}
