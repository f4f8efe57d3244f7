package com.tf.cvcalc.doc;

/**
 * A hyperlink over a range of cells: to a URL, a file or a place in the workbook, with its label and tooltip.
 */
public class Hyperlink {

    /** The kinds of link, as the importers pass them. */
    public static final int FILE = 21;
    public static final int URL = 23;
    public static final int LOCATION = 28;

    private final CellRange range;
    private final int type;
    private String address;
    private String location;
    private String label;
    private String tooltip;

    public Hyperlink(CellRange range, int type) {
        this.range = range;
        this.type = type;
    }

    public CellRange getRange() {
        return range;
    }

    public int getType() {
        return type;
    }

    /** The URL or file the link goes to, or null. */
    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    /** The place in the workbook (or in the file) the link goes to, such as Sheet2!A1, or null. */
    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getTooltip() {
        return tooltip;
    }

    public void setTooltip(String tooltip) {
        this.tooltip = tooltip;
    }
}
