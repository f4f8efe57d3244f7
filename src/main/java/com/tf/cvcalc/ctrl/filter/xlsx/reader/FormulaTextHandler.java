package com.tf.cvcalc.ctrl.filter.xlsx.reader;

import com.tf.common.debug.DebugLog;
import com.tf.common.debug.LogCategory;
import com.tf.cvcalc.doc.chart.rec.LinkedDataRecord;
import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

class FormulaTextHandler extends XmlElementHandler {

    final ChartReader3 owner;

    FormulaTextHandler(ChartReader3 reader) {
        super(reader);
        owner = reader;
    }

    private String text;

    @Override
    public void startElement(String name, Attributes attributes) throws SAXException {
        text = "";
    }

    @Override
    public void endElement(String paramString) throws SAXException {
        LinkedDataRecord localRecord = new LinkedDataRecord(LinkedDataRecord.ROLE_VALUES);

        // the reference text stays with the record when the compiler cannot take it
        localRecord.setText(text);
        try {
            byte[] formulaData = owner.getFormulaBuilder().parseFormula("=" + text, owner.document.getBook(), true);
            localRecord.setData(formulaData);
            localRecord.setLength((short) formulaData.length);
        } catch (Exception localException) {
            DebugLog.logError(LogCategory.CALC, localException.getMessage(), localException);
        }

        localRecord.setKind(LinkedDataRecord.KIND_REFERENCE);

        if (owner.getParentName().equals("strRef")) {
            if ((owner.nameStack.size() > 4)
                    && (((String) owner.nameStack.elementAt(owner.nameStack.size() - 4)).equals("ser"))
                    && (owner.getGrandparentName().equals("tx"))) {
                localRecord.setRole(LinkedDataRecord.ROLE_TITLE);
                owner.chartDoc.getSeries(owner.chartDoc.getSeriesCount() - 1).setTitleRef(localRecord);
            } else if ((owner.getGrandparentName().equals("cat")) || (owner.getGrandparentName().equals("xVal"))) {
                localRecord.setRole(LinkedDataRecord.ROLE_CATEGORIES);
                owner.chartDoc.getSeries(owner.chartDoc.getSeriesCount() - 1).setCategoryRef(localRecord);

                owner.chartDoc.getSeries(owner.chartDoc.getSeriesCount() - 1).getCategoryRef().setFormat((short) 3);
            }

        } else if ((!owner.getGrandparentName().equals("plus")) && (!owner.getGrandparentName().equals("minus"))) {
            if ((!owner.getGrandparentName().equals("xVal")) && (!owner.getGrandparentName().equals("cat"))) {
                if (owner.getGrandparentName().equals("bubbleSize")) {
                    localRecord.setRole(LinkedDataRecord.ROLE_BUBBLE_SIZES);
                    owner.chartDoc.getSeries(owner.chartDoc.getSeriesCount() - 1).setBubbleSizeRef(localRecord);
                } else {
                    localRecord.setRole(LinkedDataRecord.ROLE_VALUES);

                    owner.chartDoc.getSeries(owner.chartDoc.getSeriesCount() - 1).setValueRef(localRecord);
                }
            } else {
                localRecord.setRole(LinkedDataRecord.ROLE_CATEGORIES);
                owner.chartDoc.getSeries(owner.chartDoc.getSeriesCount() - 1).setCategoryRef(localRecord);
            }
        }
    }

    @Override
    public void characters(String value) throws SAXException {
        text += value;
    }

}
