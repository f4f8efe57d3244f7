/*
 * Copies the attributes of a worksheet pageSetup element into the document's PageSetup object,
 * which is fetched once when the handler is constructed. Each attribute is applied only when
 * present, except paperSize, which is set to 1 when absent. Numeric values go through
 * Short.parseShort, so non-numeric or out-of-range text throws NumberFormatException out of
 * startElement and leaves the remaining attributes unapplied.
 */
package com.tf.cvcalc.ctrl.filter.xlsx.reader;

import com.tf.cvcalc.doc.PageSetup;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * pageSetup 핸들러
 */
public class PageSetupHandler2 extends XmlElementHandler {
	
	final WorksheetReader context;
	protected PageSetupHandler2(WorksheetReader context) {
		super(context);
		this.context = context;
		// The same PageSetup object is reused for every startElement call on this handler.
		this.pageSetup = context.document.getPageSetup();
	}
	PageSetup pageSetup;
	

    @Override
    public void startElement(String uri, Attributes attributes) throws SAXException {
        String paperSize = null;
        paperSize = attributes.getValue("paperSize");
        if (paperSize != null) {
            short paperSize2 = Short.parseShort(paperSize);
            pageSetup.setPaperSize(paperSize2);
        } else {
            pageSetup.setPaperSize((short) 1);
        }
        
        String scale = attributes.getValue("scale");
        if (scale != null) {
            short s = Short.parseShort(scale);
            // A zero or negative scale is replaced with 100, so scale=0 is stored as 100 while
            // scale=75 is kept.
            if (s <= 0) {
                s = 100;
            }
            pageSetup.setScale(s);
        }
        
        String fitToWidth = attributes.getValue("fitToWidth");
        if (fitToWidth != null) {
            short s = Short.parseShort(fitToWidth);
            pageSetup.setFitToWidth(s);
        }
        
        String fitToHeight = attributes.getValue("fitToHeight");
        if (fitToHeight != null) {
            short s = Short.parseShort(fitToHeight);
            pageSetup.setFitToHeight(s);
        }
        
        String orientation = attributes.getValue("orientation");
        if (orientation != null) {
            // Only portrait and default count as portrait; any other value, including unexpected
            // text, sets landscape.
            if (orientation.equals("portrait") || orientation.equals("default")) {
                pageSetup.setLandscape(false);
            } else {
                pageSetup.setLandscape(true);
            }
        }
        String horizontalDpi = attributes.getValue("horizontalDpi");
        if (horizontalDpi != null) {
            // Values of four or more characters are cut to their first four, so 12000 becomes 1200
            // and stays inside the short range, while text such as 600.0 becomes 600. and still
            // fails to parse.
            if (horizontalDpi.length() >= 4 ) {
                horizontalDpi = horizontalDpi.substring(0, 4);
            }
            short s = Short.parseShort(horizontalDpi);
            pageSetup.setHorizontalDpi(s);
        }
        
        String verticalDpi = attributes.getValue("verticalDpi");
        if (verticalDpi != null) {
            // The same four-character cut as horizontalDpi applies here.
            if (verticalDpi.length() >= 4 ) {
                verticalDpi = verticalDpi.substring(0, 4);
            }
            short s = Short.parseShort(verticalDpi);
            pageSetup.setVerticalDpi(s);
        }
        
        String copies = attributes.getValue("copies");
        if (copies != null) {
            short s = Short.parseShort(copies);
            pageSetup.setCopies(s);
        }
        
        String blackAndWhite = attributes.getValue("blackAndWhite");
        if (blackAndWhite != null) {
            pageSetup.setBlackAndWhite(XlsxReaderUtil.parseBoolean(blackAndWhite));
        }
        
    }

	@Override
	public void endElement(String paramString) throws SAXException {
	}
}
