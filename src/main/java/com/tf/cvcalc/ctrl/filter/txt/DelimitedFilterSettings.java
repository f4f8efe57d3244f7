/*
 * Extends the shared filter options with delimiter choices and quoting for character-separated
 * text files. The import filter tests each character against every enabled delimiter, so several
 * may be active together. Tab delimiting is on by default and the text qualifier defaults to a
 * double quote.
 */
package com.tf.cvcalc.ctrl.filter.txt;

/**
 * This class contains specific information for loading text files that are
 * delineated with some usual characters such as comma, semicolon, etc.
 */
public class DelimitedFilterSettings extends FilterSettings {

    /**
     * On by default, so a file splits at tabs unless this is turned off.
     */
    private boolean tabDelimited = true;
    private boolean semicolonDelimited;
    private boolean commaDelimited;
    private boolean spaceDelimited;
    private boolean consecutiveDelimiters;
    /**
     * The import filter reads only the first character of this string, and null disables it.
     */
    private String otherDelimiter;
    /**
     * When true, the import filter drops a delimiter that repeats the character just before it
     * instead of making an empty cell, so "a,,b" fills two columns rather than three.
     */
    private boolean mergeRepeated;
    /**
     * Only the first character is used. Null turns off quoting, and inside quotes a doubled
     * qualifier becomes one literal qualifier.
     */
    private String textQualifier = "\"";

    public boolean isTabDelimited() {
        return tabDelimited;
    }

    public void setTabDelimited(boolean tabDelimited) {
        this.tabDelimited = tabDelimited;
    }

    public boolean isSemicolonDelimited() {
        return semicolonDelimited;
    }

    public void setSemicolonDelimited(boolean semicolonDelimited) {
        this.semicolonDelimited = semicolonDelimited;
    }

    public boolean isCommaDelimited() {
        return commaDelimited;
    }

    public void setCommaDelimited(boolean commaDelimited) {
        this.commaDelimited = commaDelimited;
    }

    public boolean isSpaceDelimited() {
        return spaceDelimited;
    }

    public void setSpaceDelimited(boolean spaceDelimited) {
        this.spaceDelimited = spaceDelimited;
    }

    public boolean isConsecutiveDelimiters() {
        return consecutiveDelimiters;
    }

    public void setConsecutiveDelimiters(boolean consecutiveDelimiters) {
        this.consecutiveDelimiters = consecutiveDelimiters;
    }

    public String getOtherDelimiter() {
        return otherDelimiter;
    }

    public void setOtherDelimiter(String otherDelimiter) {
        this.otherDelimiter = otherDelimiter;
    }

    public boolean isMergeRepeated() {
        return mergeRepeated;
    }

    public void setMergeRepeated(boolean mergeRepeated) {
        this.mergeRepeated = mergeRepeated;
    }

    public String getTextQualifier() {
        return textQualifier;
    }

    public void setTextQualifier(String textQualifier) {
        this.textQualifier = textQualifier;
    }
}
