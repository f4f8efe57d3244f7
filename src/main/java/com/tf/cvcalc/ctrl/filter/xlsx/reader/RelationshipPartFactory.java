/*
 * Maps a relationship's type URI to the reader for its target part and builds the target's path
 * inside the ZIP archive from the source part's base path. Unmatched types yield null, so callers
 * must expect no reader. Worksheet and chartsheet readers are built through protected methods that
 * a subclass can override. Styles, shared strings, VML, comments, external links and themes simply
 * prefix the base path. Drawings, charts, chart user shapes and diagram parts go through
 * resolvePath.
 */
package com.tf.cvcalc.ctrl.filter.xlsx.reader;

import com.tf.cvcalc.ctrl.filter.xlsx.exception.XlsxIoException;
import com.tf.cvcalc.doc.Sheet;
import com.tf.cvcalc.doc.Workbook;

import java.net.URI;
import java.util.zip.ZipFile;

public class RelationshipPartFactory {

    public RelationshipPartFactory() {
    }

    public XlsxPartReader createPart(Workbook workbook, XlsxPartReader partIn,
            ZipFile zipFileIn, URI typeIn, URI targetIn, Sheet sheet)
            throws XlsxIoException {
        // Type URIs are compared as exact strings, and typeIn must be non-null because toString is
        // called on it first.
        if (typeIn.toString().equals(
                "http://schemas.openxmlformats.org/officeDocument/2006/relationships/worksheet")) {
            final String prefix = partIn.getBasePath();
            // The target is taken as relative to the base path and appended, for example base xl/
            // plus worksheets/sheet1.xml gives xl/worksheets/sheet1.xml.
            return createWorksheetPart(partIn, zipFileIn, prefix
                    + targetIn.toString());
        } else if (typeIn.toString().equals(
                "http://schemas.openxmlformats.org/officeDocument/2006/relationships/chartsheet")) {
            final String prefix = partIn.getBasePath();
            return createChartSheetPart(partIn, zipFileIn, prefix
                    + targetIn.toString());
        } else if (typeIn.toString().equals(
                "http://schemas.openxmlformats.org/officeDocument/2006/relationships/styles")) {
            final String prefix = partIn.getBasePath();
            return new StyleSheetReader(workbook, partIn, zipFileIn, prefix
                    + targetIn.toString());
        } else if (typeIn
                .toString()
                .equals("http://schemas.openxmlformats.org/officeDocument/2006/relationships/sharedStrings")) {
            final String prefix = partIn.getBasePath();
            return new SharedStringsHandler(workbook, partIn, zipFileIn, prefix
                    + targetIn.toString());
        } else if (typeIn
                .toString()
                .equals("http://schemas.openxmlformats.org/officeDocument/2006/relationships/drawing")) {
            // Drawing targets go through resolvePath, which handles a target that starts with a
            // dot or with a slash.
            return new DrawingCellContext(partIn, zipFileIn, resolvePath(
                    partIn.getBasePath(), targetIn.toString()), sheet);

        } else if (typeIn.toString().equals(
                "http://schemas.openxmlformats.org/officeDocument/2006/relationships/chart")) {
            // The workbook comes from the sheet here, not from the workbook argument, so a chart
            // relationship needs a non-null sheet.
            return new ChartPartReader(sheet.getWorkbook(), partIn, zipFileIn,
                    resolvePath(partIn.getBasePath(), targetIn.toString()), sheet);

        } else if (typeIn
                .toString()
                .equals("http://schemas.openxmlformats.org/officeDocument/2006/relationships/vmlDrawing")) {

            final String prefix = partIn.getBasePath();
            return new VmlDrawingPart(partIn, zipFileIn, prefix
                    + targetIn.toString(), sheet);

        } else if (typeIn
                .toString()
                .equals("http://schemas.openxmlformats.org/officeDocument/2006/relationships/comments")) {

            final String prefix = partIn.getBasePath();
            return new ColumnReadContext(partIn, zipFileIn, prefix
                    + targetIn.toString(), sheet);
        } else if (typeIn
                .toString()
                .equals("http://schemas.openxmlformats.org/officeDocument/2006/relationships/externalLink")) {

            final String prefix = partIn.getBasePath();
            return new ExternalLinkReader(partIn, zipFileIn, prefix
                    + targetIn.toString(), sheet);
        } else if (typeIn
                .toString()
                .equals("http://schemas.openxmlformats.org/officeDocument/2006/relationships/theme")) {
            final String prefix = partIn.getBasePath();
            return new ThemeReader(partIn, zipFileIn, prefix
                    + targetIn.toString(), workbook);
        } else if (typeIn
                .toString()
                .equals("http://schemas.openxmlformats.org/officeDocument/2006/relationships/chartUserShapes")) {

            return new AnchorReadContext(partIn, zipFileIn, resolvePath(
                    partIn.getBasePath(), targetIn.toString()), sheet);

        } else if (typeIn.toString().equals(
                "http://schemas.openxmlformats.org/officeDocument/2006/relationships/diagramData")) {
            return new DiagramDataPart(partIn, zipFileIn, resolvePath(
                    partIn.getBasePath(), targetIn.toString()));

        } else if (typeIn
                .toString()
                .equals("http://schemas.openxmlformats.org/officeDocument/2006/relationships/diagramColors")) {
            // Diagram colors, quick style and layout parts each get a different reader class, all
            // built from the resolved path and without a sheet.
            return new SheetReaderImpl(partIn, zipFileIn, resolvePath(
                    partIn.getBasePath(), targetIn.toString()));

        } else if (typeIn
                .toString()
                .equals("http://schemas.openxmlformats.org/officeDocument/2006/relationships/diagramQuickStyle")) {
            return new EmptyPartReader(partIn, zipFileIn, resolvePath(
                    partIn.getBasePath(), targetIn.toString()));

        } else if (typeIn
                .toString()
                .equals("http://schemas.openxmlformats.org/officeDocument/2006/relationships/diagramLayout")) {
            return new ZipPartReader(partIn, zipFileIn, resolvePath(
                    partIn.getBasePath(), targetIn.toString()));
        }

        return null;
    }

    /**
     * Resolves a relationship target to an archive path. A target starting with a dot is taken as
     * ../name: its first two characters are dropped and the rest is appended to the top directory
     * of basePath. For example, base xl/worksheets/ with ../drawings/drawing1.xml gives
     * xl/drawings/drawing1.xml. Any other target loses only its first character, so
     * /xl/charts/chart1.xml becomes xl/charts/chart1.xml. An empty target makes charAt throw.
     */
    private String resolvePath(final String basePath, final String s) {
        if (s.charAt(0) == '.') {
            return getBaseDirectory(basePath) + s.substring(2);
        } else {
            return s.substring(1);
        }
    }

    /**
     * Returns the text before the first slash, for example xl for xl/worksheets/. A base path
     * without a slash makes substring throw, because indexOf returns -1.
     */
    private String getBaseDirectory(String basePath) {
        int i = basePath.indexOf("/");
        return basePath.substring(0, i);
    }

    /**
     * Overridable hook for worksheet readers; filePath has already been fully built by createPart.
     */
    protected CellReaderContext createWorksheetPart(final XlsxPartReader partIn,
            final ZipFile zipFileIn, final String filePath)
            throws XlsxIoException {
        return new CellReaderContext(partIn, zipFileIn, filePath);
    }

    protected ChartReader createChartSheetPart(final XlsxPartReader partIn,
            final ZipFile zipFileIn, final String filePath)
            throws XlsxIoException {
        return new ChartReader(partIn, zipFileIn, filePath);
    }

}
