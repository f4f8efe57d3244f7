package com.tf.cvcalc.doc;

/**
 * The options of a workbook (window, calculation, date system) and its document properties.
 */
public class WorkbookSettings {

    private boolean showHorizontalScroll;
    private boolean showVerticalScroll;
    private boolean showTabs;
    private boolean date1904;
    private boolean precisionAsDisplayed;
    private boolean iterationEnabled;
    private short iterationCount;
    private double maxChange;
    private boolean recalcBeforeSave;
    private boolean a1Reference;
    private byte calcMode;
    private short hideObjects;
    private boolean readOnlyRecommended;
    private int bookExtOptions;
    private String userName;
    private String author;
    private String category;
    private String description;
    private String keywords;
    private String title;

    public WorkbookSettings() {
        reset();
    }

    /** Sets the window and calculation options back to their defaults; the document properties stay. */
    public void reset() {
        showHorizontalScroll = true;
        showVerticalScroll = true;
        showTabs = true;
        date1904 = false;
        precisionAsDisplayed = false;
        iterationEnabled = false;
        iterationCount = 100;
        maxChange = 0.001;
        recalcBeforeSave = true;
        a1Reference = true;
        calcMode = 1;
        hideObjects = 0;
        readOnlyRecommended = false;
        bookExtOptions = 0;
        userName = null;
    }

    public void setShowHorizontalScroll(boolean showHorizontalScroll) {
        this.showHorizontalScroll = showHorizontalScroll;
    }

    public void setShowVerticalScroll(boolean showVerticalScroll) {
        this.showVerticalScroll = showVerticalScroll;
    }

    public void setShowTabs(boolean showTabs) {
        this.showTabs = showTabs;
    }

    public boolean isDate1904() {
        return date1904;
    }

    public void setDate1904(boolean date1904) {
        this.date1904 = date1904;
    }

    public void setPrecisionAsDisplayed(boolean precisionAsDisplayed) {
        this.precisionAsDisplayed = precisionAsDisplayed;
    }

    public void setIterationEnabled(boolean iterationEnabled) {
        this.iterationEnabled = iterationEnabled;
    }

    public void setIterationCount(short iterationCount) {
        this.iterationCount = iterationCount;
    }

    public void setMaxChange(double maxChange) {
        this.maxChange = maxChange;
    }

    public void setRecalcBeforeSave(boolean recalcBeforeSave) {
        this.recalcBeforeSave = recalcBeforeSave;
    }

    /** Whether cell references show in A1 style, else in R1C1 style. */
    public boolean isA1Reference() {
        return a1Reference;
    }

    public void setA1Reference(boolean a1Reference) {
        this.a1Reference = a1Reference;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setKeywords(String keywords) {
        this.keywords = keywords;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /** 0 manual, 1 automatic, 2 automatic except tables. */
    public void setCalcMode(byte calcMode) {
        this.calcMode = calcMode;
    }

    /** How drawing objects show: 0 all, 16 as placeholders, 32 hidden. */
    public void setHideObjects(short hideObjects) {
        this.hideObjects = hideObjects;
    }

    public void setReadOnlyRecommended(boolean readOnlyRecommended) {
        this.readOnlyRecommended = readOnlyRecommended;
    }

    /** The flags of the file's workbook extension record. */
    public void setBookExtOptions(int bookExtOptions) {
        this.bookExtOptions = bookExtOptions;
    }

    /** The name of the user who last saved the file. */
    public void setUserName(String userName) {
        this.userName = userName;
    }

    /** How objects show (the xlsx reader's name for {@link #setHideObjects(short)}): 0 all, 16 placeholders, 32 none. */
    public void setObjectDisplay(short objectDisplay) {
        setHideObjects(objectDisplay);
    }

    /** As setIterationEnabled. */
    public void setIteration(boolean iterationEnabled) {
        setIterationEnabled(iterationEnabled);
    }

    /** Whether formulas refer to cells in R1C1 style, the opposite of setA1Reference. */
    public void setR1C1Mode(boolean r1c1) {
        setA1Reference(!r1c1);
    }

    /** As setShowHorizontalScroll. */
    public void setShowHorizontalScrollBar(boolean showHorizontalScroll) {
        setShowHorizontalScroll(showHorizontalScroll);
    }

    /** As setShowVerticalScroll. */
    public void setShowVerticalScrollBar(boolean showVerticalScroll) {
        setShowVerticalScroll(showVerticalScroll);
    }

    /** As setShowTabs. */
    public void setShowSheetTabs(boolean showTabs) {
        setShowTabs(showTabs);
    }
}
