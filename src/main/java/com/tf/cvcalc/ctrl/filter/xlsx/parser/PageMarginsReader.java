/*
 * On start, reads the six margin attributes of the current element as inches and writes them to
 * the current sheet's PageSetup after conversion with ScaleUtil.fromInches. All six must be
 * present: a missing one makes Double.parseDouble throw.
 */
package com.tf.cvcalc.ctrl.filter.xlsx.parser;

import com.tf.cvcalc.base.util.ScaleUtil;
import com.tf.cvcalc.ctrl.filter.xlsx.reader.ReaderTask;
import com.tf.cvcalc.doc.PageSetup;

class PageMarginsReader extends ReaderTask {

    final WorksheetParser model;
    
    private PageMarginsReader(WorksheetParser p) {
        this.model = p;
    }

    @Override
    public void onStart() {
        PageSetup pageSetup = WorksheetParser.getSheet(model).getPageSetup();
        
        double header = Double.parseDouble(model.getAttribute("header"));
        double footer = Double.parseDouble(model.getAttribute("footer"));
        double top = Double.parseDouble(model.getAttribute("top"));
        double bottom = Double.parseDouble(model.getAttribute("bottom"));
        double left = Double.parseDouble(model.getAttribute("left"));
        double right = Double.parseDouble(model.getAttribute("right"));
        
        // All parses come before any setter, so a bad value throws before any margin changes.
        pageSetup.setHeaderMargin(ScaleUtil.fromInches(header));
        pageSetup.setFooterMargin(ScaleUtil.fromInches(footer));
        pageSetup.setTopMargin(ScaleUtil.fromInches(top));
        pageSetup.setBottomMargin(ScaleUtil.fromInches(bottom));
        pageSetup.setLeftMargin(ScaleUtil.fromInches(left));
        pageSetup.setRightMargin(ScaleUtil.fromInches(right));
    }

    PageMarginsReader(WorksheetParser p, CellParseHelper token) {
        this(p);
    }

}
