package com.tf.cvcalc.ctrl.filter;

import com.tf.cvcalc.doc.HeaderFooter;
import com.tf.cvcalc.doc.HeaderFooterRun;
import com.tf.cvcalc.doc.Sheet;

import java.util.ArrayList;
import java.util.List;

/**
 * Parses the text of a page header or footer, with its &amp; codes (&amp;L, &amp;C, &amp;R for the parts,
 * &amp;P, &amp;N, &amp;D, &amp;T, &amp;F, &amp;A for the fields; the font codes are passed over), into the
 * header or footer of a sheet's page setup.
 */
public class HeaderFooterFormatter {

    private static final String FIELDS = "PNDTFA";

    private static final Object[] FIELD_RUNS = {HeaderFooterRun.PAGE_NUMBER, HeaderFooterRun.PAGE_COUNT,
        HeaderFooterRun.DATE, HeaderFooterRun.TIME, HeaderFooterRun.FILE_NAME, HeaderFooterRun.SHEET_NAME};

    private final Sheet sheet;
    private final int kind;

    /** kind: 0 for the header, 1 for the footer; features: the list the filter reports what it skips in. */
    public HeaderFooterFormatter(Sheet sheet, int kind, List features) {
        this.sheet = sheet;
        this.kind = kind;
    }

    public void parse(String text) {
        List<List<HeaderFooterRun>> parts = List.of(new ArrayList<>(), new ArrayList<>(), new ArrayList<>());
        List<HeaderFooterRun> part = parts.get(1);
        StringBuilder run = new StringBuilder();
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if (c != '&' || i + 1 == text.length()) {
                run.append(c);
                continue;
            }
            char code = Character.toUpperCase(text.charAt(++i));
            if (code == '&') {
                run.append('&');
                continue;
            }
            flush(run, part);
            if ("LCR".indexOf(code) >= 0) {
                part = parts.get("LCR".indexOf(code));
            } else if (FIELDS.indexOf(code) >= 0) {
                part.add(new HeaderFooterRun((short) 0, FIELD_RUNS[FIELDS.indexOf(code)]));
            } else if (code == '"') {
                int end = text.indexOf('"', i + 1);
                i = end < 0 ? text.length() : end;
            } else {
                while (Character.isDigit(code) && i + 1 < text.length() && Character.isDigit(text.charAt(i + 1))) {
                    i++;
                }
            }
        }
        flush(run, part);
        HeaderFooter headerFooter = new HeaderFooter(sheet.getBook());
        headerFooter.setLeft(parts.get(0).toArray(new HeaderFooterRun[0]));
        headerFooter.setCenter(parts.get(1).toArray(new HeaderFooterRun[0]));
        headerFooter.setRight(parts.get(2).toArray(new HeaderFooterRun[0]));
        if (kind == 0) {
            sheet.getPageSetup().setHeader(headerFooter);
        } else {
            sheet.getPageSetup().setFooter(headerFooter);
        }
    }

    private static void flush(StringBuilder run, List<HeaderFooterRun> part) {
        if (run.length() > 0) {
            part.add(new HeaderFooterRun((short) 0, run.toString()));
            run.setLength(0);
        }
    }

    /** Reads a header or footer text (the xlsx readers' name for {@link #parse(String)}). */
    public void parseFormatCodes(String text) {
        parse(text);
    }
}
