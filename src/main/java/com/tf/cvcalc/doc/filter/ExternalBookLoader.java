package com.tf.cvcalc.doc.filter;

import com.tf.cvcalc.ctrl.filter.xls.XlsFilter;
import com.tf.cvcalc.doc.ExternalBook;
import com.tf.cvcalc.doc.Workbook;
import com.tf.io.XFile;

import java.io.File;

/**
 * Loads the workbook that an external book of a workbook names, so that its sheets are known.
 */
public final class ExternalBookLoader {

    private ExternalBookLoader() {
    }

    /**
     * The .xls workbook at the book's path; a relative path is read from the folder of the document context (the
     * file of the workbook that refers to it), or from the working folder when that is not known.
     */
    public static Workbook load(XFile documentContext, ExternalBook book) throws Exception {
        File file = new File(book.getPath());
        if (!file.isAbsolute() && documentContext != null) {
            file = new File(documentContext.getAbsoluteFile().getParentFile(), book.getPath());
        }
        Workbook workbook = new Workbook();
        XlsFilter filter = new XlsFilter(workbook);
        filter.setFilterParams(new FilterParams(new XFile(file.getPath()), null, null));
        filter.load();
        return workbook;
    }
}
