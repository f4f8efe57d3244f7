/*
 * When a pageSetup element starts, copies its orientation and paper size into the sheet's
 * PageSetup.
 */
package com.tf.cvcalc.ctrl.filter.xlsx.parser;

import com.tf.cvcalc.ctrl.filter.xlsx.reader.ReaderTask;
import com.tf.cvcalc.doc.PageSetup;

class PageSetupHandler2 extends ReaderTask {
    final WorksheetParser parser;

    PageSetupHandler2(WorksheetParser worksheetparser) {
        super();
        parser = worksheetparser;
    }

    @Override
    public void onStart() {
        PageSetup pagesetup = WorksheetParser.getSheet(parser).getPageSetup();
        String s = parser.getAttribute("orientation");
        String s1 = parser.getAttribute("paperSize");
        // Any orientation other than exactly "landscape", including a missing one, sets landscape
        // to false.
        boolean landscape = "landscape".equals(s);
        // A missing paperSize defaults to 1; the parsed int is then cast to short, so values
        // outside the short range wrap.
        int i = s1 == null ? 1 : Integer.parseInt(s1);
        pagesetup.setLandscape(landscape);
        pagesetup.setPaperSize((short)i);
    }
}
