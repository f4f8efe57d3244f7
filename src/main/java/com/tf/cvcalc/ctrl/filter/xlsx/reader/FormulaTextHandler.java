/*
 * Turns the text of a chart formula element into a linked data record and attaches it to the last
 * series. Characters build up the text between start and end. At the end, the text is compiled
 * with a leading equals sign against the workbook model. The element name and its ancestors then
 * pick the record's role: title, categories, bubble sizes or values.
 */
package com.tf.cvcalc.ctrl.filter.xlsx.reader;

import com.tf.common.debug.DebugLog;
import com.tf.common.debug.LogCategory;
import com.tf.cvcalc.doc.chart.rec.LinkedDataRecord;
import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

class FormulaTextHandler extends XmlElementHandler {

    final ChartReader3 owner;

    // The reader registers it by its own type (the private constructor's accessor).
    FormulaTextHandler(XlsxPartReader reader) {
        this((ChartReader3) reader);
    }

    private FormulaTextHandler(ChartReader3 reader) {
        super(reader);
        owner = reader;
    }

    /**
     * Reset to empty at each start, so characters from an earlier element are not kept.
     */
    private String text;

    @Override
    public void startElement(String name, Attributes attributes) throws SAXException {
        text = "";
    }

    @Override
    public void endElement(String paramString) throws SAXException {
        LinkedDataRecord localRecord = new LinkedDataRecord(LinkedDataRecord.ROLE_VALUES);
        // the reference as the part writes it (Sheet1!$B$2:$B$5), kept beside its compiled form
        localRecord.setText(text);

        byte[] formulaData = null;
        try {
            // If compiling throws, the error is logged and the record is attached to no series.
            formulaData = owner.getFormulaBuilder().parseFormula("=" + text, owner.document.getWorkbookModel(), true);
        } catch (Exception localException) {
            DebugLog.error(LogCategory.CALC, localException.getMessage(), localException);
            return;
        }

        localRecord.setData(formulaData);
        // The length is the compiled byte count, narrowed to short.
        localRecord.setLength((short) formulaData.length);
        localRecord.setKind(LinkedDataRecord.KIND_REFERENCE);

        // Every target below is the last series, at index count minus one. Under strRef, an
        // ancestor four names up the stack equal to ser, with tx as parent, makes a series title.
        // A cat or xVal parent makes categories with format 3. Any other strRef parent attaches
        // nothing.
        if (owner.getElementName().equals("strRef")) {
            if ((owner.nameStack.size() > 4)
                    && (((String) owner.nameStack.elementAt(owner.nameStack.size() - 4)).equals("ser"))
                    && (owner.getParentElementName().equals("tx"))) {
                localRecord.setRole(LinkedDataRecord.ROLE_TITLE);
                owner.chartDoc.getSeriesAt(owner.chartDoc.getSeriesCount() - 1).setTitle(localRecord);
            } else if ((owner.getParentElementName().equals("cat")) || (owner.getParentElementName().equals("xVal"))) {
                localRecord.setRole(LinkedDataRecord.ROLE_CATEGORIES);
                owner.chartDoc.getSeriesAt(owner.chartDoc.getSeriesCount() - 1).setCategoryRef(localRecord);

                owner.chartDoc.getSeriesAt(owner.chartDoc.getSeriesCount() - 1).getCategoryRef().setFormat((short) 3);
            }

        } else if ((!owner.getParentElementName().equals("plus")) && (!owner.getParentElementName().equals("minus"))) {
            if ((!owner.getParentElementName().equals("xVal")) && (!owner.getParentElementName().equals("cat"))) {
                if (owner.getParentElementName().equals("bubbleSize")) {
                    localRecord.setRole(LinkedDataRecord.ROLE_BUBBLE_SIZES);
                    owner.chartDoc.getSeriesAt(owner.chartDoc.getSeriesCount() - 1).setBubbleSizeRef(localRecord);
                } else {
                    localRecord.setRole(LinkedDataRecord.ROLE_VALUES);

                    owner.chartDoc.getSeriesAt(owner.chartDoc.getSeriesCount() - 1).setValueRef(localRecord);
                }
            } else {
                localRecord.setRole(LinkedDataRecord.ROLE_CATEGORIES);
                owner.chartDoc.getSeriesAt(owner.chartDoc.getSeriesCount() - 1).setCategoryRef(localRecord);
            }
        }
    }

    @Override
    public void characters(String value) throws SAXException {
        // Appending handles text that arrives in several chunks; for example, Sheet1!$B then $2
        // join to Sheet1!$B$2.
        text += value;
    }

}
