/*
 * Holds a sheet's print settings as plain fields that start at fixed defaults and change only
 * through their setters; nothing here checks a value or ties one field to another. Each
 * reader-named setter near the end forwards to one main setter, so both names write the same field
 * and the later call wins. Only the margins and the paper size can be read back.
 */
package com.tf.cvcalc.doc;

/**
 * How a sheet is printed: paper, scaling, orientation, margins, header and footer.
 */
public class PageSetup {

    /** The paper sizes a page setup knows. */
    public static final PaperSize[] PAPER_SIZES = {
        new PaperSize(1, 215.9, 279.4), new PaperSize(2, 215.9, 279.4), new PaperSize(3, 279.4, 431.8),
        new PaperSize(4, 431.8, 279.4), new PaperSize(5, 215.9, 355.6), new PaperSize(6, 139.7, 215.9),
        new PaperSize(7, 184.15, 266.7), new PaperSize(8, 297, 420), new PaperSize(9, 210, 297),
        new PaperSize(10, 210, 297), new PaperSize(11, 148, 210), new PaperSize(12, 250, 353),
        new PaperSize(13, 176, 250), new PaperSize(14, 215.9, 330.2)
    };

    /**
     * Starts at 1 and is stored as given; nothing here looks the code up in PAPER_SIZES, so an
     * unknown code is kept as it is.
     */
    private short paperSize = 1;
    /**
     * The scale is a percentage, 100 by default, and no range is enforced here.
     */
    private int scale = 100;
    /**
     * Kept apart from scale: setting fitToPage leaves scale as it was, and setting the scale
     * leaves this flag alone.
     */
    private boolean fitToPage;
    /**
     * Pages across and down start at 1 each; setFitToWidth and setFitToHeight write these same two
     * fields.
     */
    private short fitWidth = 1;
    private short fitHeight = 1;
    private boolean leftToRight;
    private boolean printGridlines;
    private boolean landscape;
    private boolean horizontallyCentered;
    private boolean verticallyCentered;
    private HeaderFooter header;
    private HeaderFooter footer;
    /**
     * All six margins start at 0.0 and are stored with no unit conversion, so every caller must
     * pass the same unit for the values to agree.
     */
    private double headerMargin;
    private double footerMargin;
    private double topMargin;
    private double bottomMargin;
    private double leftMargin;
    private double rightMargin;
    private boolean printHeadings;
    private boolean printerDataValid;
    private boolean blackAndWhite;
    private boolean draft;
    /**
     * -1 marks automatic numbering, so a stored 0 is a real first page number and not an unset
     * value.
     */
    private short firstPageNumber = -1;
    /**
     * Both modes hold the flag values listed on their setters; for example
     * setErrorsPrintMode((short) 2048) stores 2048, meaning errors print as --, and any other
     * value is kept unchecked.
     */
    private short commentsPrintMode;
    private short errorsPrintMode;
    /**
     * Both resolutions stay 0 until set; setHorizontalDpi and setVerticalDpi write these same
     * fields.
     */
    private short horizontalResolution;
    private short verticalResolution;
    /**
     * One copy unless a caller sets more; zero or a negative count is stored as given.
     */
    private short copies = 1;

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

    public short getPaperSize() {
        return paperSize;
    }

    public void setPrintHeadings(boolean printHeadings) {
        this.printHeadings = printHeadings;
    }

    /** Whether the paper size, scale, orientation, resolution and copies were set for a printer. */
    public void setPrinterDataValid(boolean printerDataValid) {
        // Only the flag is stored; setting it true does not fill in or check the printer-related
        // fields it describes.
        this.printerDataValid = printerDataValid;
    }

    public void setBlackAndWhite(boolean blackAndWhite) {
        this.blackAndWhite = blackAndWhite;
    }

    public void setDraft(boolean draft) {
        this.draft = draft;
    }

    /** The number of the first page, or -1 for automatic. */
    public void setFirstPageNumber(short firstPageNumber) {
        this.firstPageNumber = firstPageNumber;
    }

    /** 0 comments are not printed, 4096 as shown on the sheet, 8192 at the end of the sheet. */
    public void setCommentsPrintMode(short commentsPrintMode) {
        this.commentsPrintMode = commentsPrintMode;
    }

    /** 0 errors are printed as shown, 1024 blank, 2048 as --, 3072 as #N/A. */
    public void setErrorsPrintMode(short errorsPrintMode) {
        this.errorsPrintMode = errorsPrintMode;
    }

    public void setHorizontalResolution(short horizontalResolution) {
        this.horizontalResolution = horizontalResolution;
    }

    public void setVerticalResolution(short verticalResolution) {
        this.verticalResolution = verticalResolution;
    }

    public void setCopies(short copies) {
        this.copies = copies;
    }

    /** As setPrinterDataValid. */
    public void setValid(boolean printerDataValid) {
        // Goes through setPrinterDataValid rather than the field, so an override of the main
        // setter also covers this name.
        setPrinterDataValid(printerDataValid);
    }

    /** As setCommentsPrintMode. */
    public void setCommentsMode(short commentsPrintMode) {
        setCommentsPrintMode(commentsPrintMode);
    }

    /** As setErrorsPrintMode. */
    public void setPrintErrors(short errorsPrintMode) {
        setErrorsPrintMode(errorsPrintMode);
    }

    // the xlsx page setup readers' names for members above

    public void setFitToWidth(short pages) {
        setFitWidth(pages);
    }

    public void setFitToHeight(short pages) {
        setFitHeight(pages);
    }

    public void setHorizontalDpi(short dpi) {
        setHorizontalResolution(dpi);
    }

    public void setVerticalDpi(short dpi) {
        setVerticalResolution(dpi);
    }

    /** Whether the gridlines are printed (printOptions gridLines). */
    public void setShowGridLines(boolean printGridlines) {
        // Writes the same field as setPrintGridlines, so when both names are called the later
        // value is the one kept.
        setPrintGridlines(printGridlines);
    }

    /** Whether the row and column headings are printed (printOptions headings). */
    public void setShowHeadings(boolean printHeadings) {
        // Writes the same field as setPrintHeadings; like the other aliases it keeps no separate
        // state.
        setPrintHeadings(printHeadings);
    }
}
