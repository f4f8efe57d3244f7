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

    // the xlsx hyperlink reader's names

    private boolean urlLink;
    private boolean fileUrl;

    /** Whether the link goes to a URL (else to a file). */
    public void setUrlLink(boolean urlLink) {
        this.urlLink = urlLink;
    }

    /** Whether the file is given as a file: URL. */
    public void setFileUrl(boolean fileUrl) {
        this.fileUrl = fileUrl;
    }

    /** The part of the file path at an index; the whole path is part 0, the link's address. */
    public void setPathPart(int index, String part) {
        if (index == 0) {
            setAddress(part);
        }
    }

    public void setTarget(String target) {
        setAddress(target);
    }
}
