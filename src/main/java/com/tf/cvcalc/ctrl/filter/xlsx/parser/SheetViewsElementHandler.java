/*
 * A TagHandler for the sheetViews tag, bound to an XlsxSheetParser, whose start callback looks up
 * seventeen view attributes one after another and discards each value. Nothing in the owner or the
 * document changes.
 */
package com.tf.cvcalc.ctrl.filter.xlsx.parser;

import org.xml.sax.Attributes;

import com.tf.common.openxml.TagHandler;

class SheetViewsElementHandler
    extends TagHandler {
    final XlsxSheetParser owner;

    public SheetViewsElementHandler(XlsxSheetParser xmlsheetparser) {
        super(new String[] {"sheetViews"});
        owner = xmlsheetparser;
    }
    
    @Override
    public void onStartElement(String s, Attributes attributes) {
        // the sheet view attributes are read but not applied
        attributes.getValue("rightToLeft");
        // Attributes.getValue returns null for an absent attribute and has no side effect here, so
        // which attributes the XML carries makes no difference.
        attributes.getValue("showFormulas");
        attributes.getValue("showGridLines");
        attributes.getValue("showOutlineSymb");
        attributes.getValue("showRowColHeaders");
        attributes.getValue("showRuler");
        attributes.getValue("showWhiteSpace");
        attributes.getValue("showZeros");
        // tabSelected and topLeftCell are applied to the Sheet only by SheetViewHandler, on the
        // WorksheetParser path.
        attributes.getValue("tabSelected");
        attributes.getValue("topLeftCell");
        attributes.getValue("view");
        attributes.getValue("windowProtection");
        attributes.getValue("workbookViewId");
        attributes.getValue("zoomScale");
        attributes.getValue("zoomScaleNormal");
        attributes.getValue("zoomScalePageLayoutView");
        attributes.getValue("zoomScaleSheetLayoutView");
    }
}
