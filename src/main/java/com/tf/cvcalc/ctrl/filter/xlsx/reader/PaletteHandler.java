/*
 * Rebuilds the workbook's indexed color palette from an indexedColors element. startElement gives
 * the style sheet reader a fresh fontNames map, which holds hex color strings keyed by the decimal
 * palette index. endElement writes every present entry into the document's FormatBuilder and then
 * commits it.
 */
package com.tf.cvcalc.ctrl.filter.xlsx.reader;

import com.tf.cvcalc.base.format.FormatBuilder;
import com.tf.cvcalc.ctrl.filter.FilterConstants;

import java.util.HashMap;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * Reader for &lt;indexedColors&gt; within the styleSheet.xml
 * 
 * @see XmlElementHandler stack based SAX reader
 */
class PaletteHandler extends XmlElementHandler {

    final StyleSheetReader reader;

    private PaletteHandler(final StyleSheetReader contextIn) {
        super(contextIn);
        this.reader = contextIn;
    }

    @Override
    public void startElement(final String uriIn,
            final Attributes attributesIn) throws SAXException {
        // Replacing the map discards the entries of any earlier element, so each indexedColors
        // element starts empty.
        reader.fontNames = new HashMap<String, String>();
    }

    @Override
    public void endElement(final String uriIn) throws SAXException {
        // All the callback elements were read.
        if (null != reader.fontNames) {
            final FormatBuilder fb = StyleSheetReader
                    .getDocument(reader).getFormatBuilder();
            String str;
            String localName;

            // Palette indexes 8 through 63 are visited. i - 8 picks the matching slot of
            // FilterConstants.FUNCTION_CODE_MAP_A, and that entry, masked with 0xFF, becomes the
            // color index passed to setColor.
            for (byte i = 8; i <= 63; i++) {
                try {
                    // hexadecimal color value of palette index i
                    str = (String) reader.fontNames.get("" + i);
                    // Missing indexes are skipped; a stored value such as FF0000 is parsed in base
                    // 16 to 16711680.
                    if (null != str) {
                        localName = "" + (0xFF & FilterConstants.FUNCTION_CODE_MAP_A[i - 8]); // make
                                                                                              // it
                                                                                              // positive
                        fb.setColor((byte) (0xFF & Integer
                                .parseInt(localName)), Integer
                                .parseInt(str, 16));
                    }
                } catch (final Exception e) {
                    // A failure for one index, such as a value that is not hexadecimal, skips only
                    // that index.
                    continue;
                }
            }
            // Committing once after the loop applies all colors together; the reader's counter is
            // then reset to 0.
            fb.commit();
            StyleSheetReader.setCounter(reader, 0);
        }
    }

    PaletteHandler(final StyleSheetReader contextIn, final SyntheticMarker access) {
        this(contextIn);
    }

}
