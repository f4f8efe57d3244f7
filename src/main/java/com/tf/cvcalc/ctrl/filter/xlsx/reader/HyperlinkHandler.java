/*
 * Builds one Hyperlink from a hyperlink element's attributes and adds it to the sheet's hyperlink
 * list when the element ends. The ref attribute gives the covered cell range, and a location
 * attribute gives an internal link with an optional display label. An r:id attribute is resolved
 * through the context's relationships to an external target. Targets starting with mailto or http
 * become URL links, and anything else becomes a file link. Because r:id is handled after location,
 * an element that carries both ends up with the external link.
 */
package com.tf.cvcalc.ctrl.filter.xlsx.reader;

import java.net.URI;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

import com.tf.cvcalc.doc.CellRange;
import com.tf.cvcalc.doc.Hyperlink;
import com.tf.cvcalc.doc.ReferenceParser;
import com.tf.cvcalc.doc.util.CellPosition;

/**
 * hyperlink element를 분석하여 시트의 hyperlink 목록에 등록한다.<br><br>
 */
class HyperlinkHandler extends ElementHandler {
    
    private HyperlinkHandler(CellReaderContext cr) {
        super(cr);
        context = cr;
    }

    /** The constructor the worksheet reader's registration calls. */
    HyperlinkHandler(XlsxPartReader reader) {
        this((CellReaderContext) reader);
    }

    /**
     * Type codes passed to the Hyperlink constructor for file, URL and internal location links.
     */
    private static final int FILE_LINK_TYPE = 21;
    private static final int URL_LINK_TYPE = 23;
    private static final int LOCATION_LINK_TYPE = 28;

    /**
     * Link built by the current start element and added on its end, so it is held between the two
     * calls.
     */
    Hyperlink hyperlink = null;
    
    /**
     * Range parsed from the ref attribute and shared by the link and its label; it is cleared
     * after the link is added.
     */
    CellRange cellRange = null;

    final CellReaderContext context;

    /**
     * {@inheritDoc}
     */
    @Override
    public void startElement(String name, Attributes attributes) throws SAXException {

        String anchor = attributes.getValue("ref");
        if (anchor != null) {
            cellRange = new CellRange();
            // Parses the ref text into cellRange against the current sheet document.
            ReferenceParser.parseRange(context.document, cellRange, 0, 0, anchor, false);
            cellRange.getFirstRow();
            cellRange.getLastRow();
            cellRange.getFirstColumn();
            cellRange.getLastColumn();
        }

        // get internal link
        anchor = attributes.getValue("location");
        if (anchor != null) {

            hyperlink = new Hyperlink(cellRange, LOCATION_LINK_TYPE);
            hyperlink.setLocation(anchor.trim());
            
            String display = attributes.getValue("display");
            if (display != null) {
                hyperlink.setLabel(display.trim());
            }
        }

        // get external link
        anchor = attributes.getValue("r:id");
        if (anchor != null) {
            // Resolves the relationship id to the external target URI.
            URI target = this.context.relationships
                    .getByID(anchor).getTarget();

            // Only the prefix is checked, so both http and https targets become URL links with the
            // trimmed target as their address.
            if (target.toString().startsWith("mailto")) {
                hyperlink = new Hyperlink(cellRange, URL_LINK_TYPE);
                
                // The label is the reference of the range's first cell, qualified with the sheet
                // id.
                CellPosition cellid = context.document.getCellPosition(cellRange.getFirstRow(), cellRange.getFirstColumn());
                hyperlink.setLabel(cellid.toReference(context.document.getSheetId()));
                
                hyperlink.setUrlLink(true);
                hyperlink.setAddress(target.toString().trim());
                
            } else if (target.toString().startsWith("http")) {
                hyperlink = new Hyperlink(cellRange, URL_LINK_TYPE);
                
                CellPosition cellid = context.document.getCellPosition(cellRange.getFirstRow(), cellRange.getFirstColumn());
                hyperlink.setLabel(cellid.toReference(context.document.getSheetId()));
                
                hyperlink.setUrlLink(true);
                hyperlink.setAddress(target.toString().trim());
                
            } else {
                hyperlink = new Hyperlink(cellRange, FILE_LINK_TYPE);
                
                CellPosition cellid = context.document.getCellPosition(cellRange.getFirstRow(), cellRange.getFirstColumn());
                hyperlink.setLabel(cellid.toReference(context.document.getSheetId()));

                hyperlink.setUrlLink(false);
                String path = target.toString().trim();
                // Only encoded spaces are decoded; other percent escapes stay as they are.
                path = path.replaceAll("%20", " ");
                if (path.startsWith("file://")) {
                    hyperlink.setFileUrl(true);
                }
                if (path.startsWith("file:///")) {
                    path = path.substring("file:///".length());
                }

                // The cleaned path is stored both as path part 0 and as the target.
                hyperlink.setPathPart(0, path);
                hyperlink.setTarget(path);
            }
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void endElement(String name) throws SAXException {
        // An element that produced no link adds nothing.
        if (hyperlink == null)
            return;
        context.document.getHyperlinks().add(hyperlink);
        hyperlink = null;
        cellRange = null;
    }

}
