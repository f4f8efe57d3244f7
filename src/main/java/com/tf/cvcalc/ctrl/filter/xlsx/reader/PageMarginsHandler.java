/*
 * For each of six margin attributes present on the element, parses the value as inches and
 * converts it with ScaleUtil.fromInches. The result is stored in the worksheet document's page
 * setup. Attributes that are absent leave the existing margin as it was.
 */
package com.tf.cvcalc.ctrl.filter.xlsx.reader;

import com.tf.cvcalc.base.util.ScaleUtil;
import com.tf.cvcalc.doc.PageSetup;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * Reads the page margins of a sheet (pageMargins), in inches, into its page setup in twips.
 */
public class PageMarginsHandler extends XmlElementHandler {

    final WorksheetReader context;

    protected PageMarginsHandler(WorksheetReader context) {
        super(context);
        this.context = context;
    }

    @Override
    public void startElement(String uri, Attributes attributes) throws SAXException {
        PageSetup pageSetup = context.document.getPageSetup();
        String value = attributes.getValue("left");
        // Each attribute is handled on its own, so left="0.7" by itself changes only the left
        // margin.
        if (value != null) {
            // A non-numeric value here throws NumberFormatException out of startElement; it is not
            // logged and skipped.
            pageSetup.setLeftMargin(ScaleUtil.fromInches(Double.parseDouble(value)));
        }
        value = attributes.getValue("right");
        if (value != null) {
            pageSetup.setRightMargin(ScaleUtil.fromInches(Double.parseDouble(value)));
        }
        value = attributes.getValue("top");
        if (value != null) {
            pageSetup.setTopMargin(ScaleUtil.fromInches(Double.parseDouble(value)));
        }
        value = attributes.getValue("bottom");
        if (value != null) {
            pageSetup.setBottomMargin(ScaleUtil.fromInches(Double.parseDouble(value)));
        }
        // Header and footer distances go through the same inch conversion as the four page
        // margins.
        value = attributes.getValue("header");
        if (value != null) {
            pageSetup.setHeaderMargin(ScaleUtil.fromInches(Double.parseDouble(value)));
        }
        value = attributes.getValue("footer");
        if (value != null) {
            pageSetup.setFooterMargin(ScaleUtil.fromInches(Double.parseDouble(value)));
        }
    }
}
