package com.tf.cvcalc.doc;

/**
 * The options of a workbook (window, calculation, date system) and its document properties.
 */
public class WorkbookSettings {

    private boolean showHorizontalScroll = true;
    private boolean showVerticalScroll = true;
    private boolean showTabs = true;
    private boolean date1904;
    private boolean precisionAsDisplayed;
    private boolean iterationEnabled;
    private short iterationCount = 100;
    private double maxChange = 0.001;
    private boolean recalcBeforeSave = true;
    private boolean a1Reference = true;
    private String author;
    private String category;
    private String description;
    private String keywords;
    private String title;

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
}
