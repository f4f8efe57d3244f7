/*
 * Copies a sheetView element's attributes onto the worksheet document held by the WorksheetReader:
 * tab selection, grid-line color, top-left visible cell, display flags and zoom. All the work
 * happens in startElement. An absent attribute leaves its setting alone, except the top-left cell,
 * which is reset to row 0 and column 0.
 */
package com.tf.cvcalc.ctrl.filter.xlsx.reader;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

import com.tf.cvcalc.doc.CellRange;
import com.tf.cvcalc.doc.ReferenceParser;
import com.tf.cvcalc.doc.filter.ColorIndexConverter;

public class SheetViewHandler2 extends XmlElementHandler {

    protected SheetViewHandler2(WorksheetReader workSheetReader) {
        super(workSheetReader);
        this.sheet = workSheetReader;
    }

    @Override
    public void startElement(String qualifiedName, Attributes attributes)
            throws SAXException {

        CellRange activeCell = null;

        // get the tab-selected state
        String value = attributes.getValue("tabSelected");
        if (value != null) {
            boolean activeFlag = XlsxReaderUtil.parseBoolean(value);
            sheet.document.setSelected(activeFlag);
        }

        if ((value = attributes.getValue("defaultGridColor")) != null) {
        }

        if ((value = attributes.getValue("colorId")) != null) {
            // colorId must be an integer, or parseInt throws NumberFormatException out of the
            // handler; the index passes through ColorIndexConverter before being stored as a byte.
            int colorIndex = Integer.parseInt(value);
            ColorIndexConverter iFilter = new ColorIndexConverter(true);
            byte colorIndex_conv = iFilter.convert(colorIndex);
            sheet.document.setGridLineColor(colorIndex_conv);
        }

        // get the location of the top left visible cell
        String topLeftCellRef = attributes.getValue("topLeftCell");

        CellRange bounds = new CellRange();

        if (topLeftCellRef != null) {
            // A reference such as C5 is parsed into bounds, and only its first row and first
            // column are kept.
            ReferenceParser.parse(sheet.document, bounds, 0, 0, topLeftCellRef, false);
            sheet.document.setTopRow(bounds.getFirstRow());
            sheet.document.setLeftColumn(bounds.getFirstColumn());
        }
        else {

            // Without topLeftCell the view starts at the origin, overwriting any position the
            // document already held.
            sheet.document.setTopRow(0);
            sheet.document.setLeftColumn(0);
        }

        // showing flags
        if ((value = attributes.getValue("showFormulas")) != null) {
            // Each show flag is set only when its attribute is present, so otherwise the document
            // keeps its current value.
            boolean flag = XlsxReaderUtil.parseBoolean(value);
            sheet.document.setShowFormulas(flag);
        }

        if ((value = attributes.getValue("showRowColHeaders")) != null) {
            boolean flag = XlsxReaderUtil.parseBoolean(value);
            sheet.document.setShowRowColHeaders(flag);
        }

        if ((value = attributes.getValue("showZeros")) != null) {
            boolean flag = XlsxReaderUtil.parseBoolean(value);
            sheet.document.setShowZeros(flag);
        }

        if ((value = attributes.getValue("showOutlineSymbols")) != null) {
            boolean flag = XlsxReaderUtil.parseBoolean(value);
            sheet.document.setShowOutlineSymbols(flag);
        }

        if ((value = attributes.getValue("showGridLines")) != null) {
            boolean flag = XlsxReaderUtil.parseBoolean(value);
            sheet.document.setShowGridLines(flag);
        }

        // layout mode and scaling
        if ((value = attributes.getValue("view")) != null && value.equals("pageBreakPreview")) {
            // In page break preview the zoom comes from zoomScale divided by 100, so 85 becomes
            // 0.85. With no zoomScale the zoom is 1.0.
            String scale = attributes.getValue("zoomScale");
            sheet.document.setPageBreakPreview(true);
            if (scale != null) {
                sheet.document.setZoom(Float.parseFloat(scale) / 100.0f);
            } else if (scale == null) {
                sheet.document.setZoom(1.0f);
            }
        } else {
            // Every other view uses zoomScaleNormal instead, and the zoom stays as it was when
            // that attribute is missing; Float.parseFloat throws on non-numeric text.
            if ((value = attributes.getValue("zoomScaleNormal")) != null) {
                sheet.document.setZoom(Float.parseFloat(value) / 100.0f);
            }
        }

        if ((value = attributes.getValue("zoomScaleSheetLayoutView")) != null) {
        }

        // we can ignore this one
        if ((value = attributes.getValue("workbookViewId")) != null) {
        }
    }

    @Override
    public void endElement(String qualifiedName) throws SAXException {

    }

    final WorksheetReader sheet;
}
