/*
 * Tests that .xlsx charts are read into the workbook model. Each test loads a workbook through
 * XlsxImporter, either from a test resource or from an edited copy of charts.xlsx. It then checks
 * where the charts are anchored, their summaries, their series references and cached values, and
 * how axes are linked to chart groups. The helpers turn a sheet's shapes into "column,row summary"
 * strings or fetch a single chart.
 */
package com.tf.cvcalc.ctrl.filter.xlsx;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;

import com.tf.cvcalc.ctrl.filter.xlsx.reader.XlsxImporter;
import com.tf.cvcalc.doc.CellAnchor;
import com.tf.cvcalc.doc.ChartObject;
import com.tf.cvcalc.doc.Sheet;
import com.tf.cvcalc.doc.Workbook;
import com.tf.cvcalc.doc.chart.Chart;
import com.tf.cvcalc.doc.chart.ChartDataSource;
import com.tf.cvcalc.doc.chart.ChartDocument;
import com.tf.cvcalc.doc.chart.ChartSeries;

import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipOutputStream;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * .xlsx charts. charts.xlsx: Sheet1 (A1:C5) with a clustered column chart of two series at E2 and a pie
 * chart at E19, and a chart sheet Chart1 with a line chart of two series. charts-lo.xlsx: the same file as
 * LibreOffice writes it back (no chart sheets in LibreOffice: Chart1 becomes a worksheet with its chart at A1).
 * combo-chart.xlsx: a column chart with a line on a secondary axis group, and one with a line on its own axes.
 */
class XlsxChartTest {

    /**
     * JUnit gives each test a fresh directory, deleted after the test; withColumnChart writes its
     * edited copy there.
     */
    @TempDir
    Path dir;

    private static Workbook load(String name) throws Exception {
        // The leading slash makes the resource name absolute, so it is looked up at the classpath
        // root rather than in this class's package.
        return load(Path.of(XlsxChartTest.class.getResource("/" + name).getPath()));
    }

    private static Workbook load(Path file) throws Exception {
        Workbook book = new Workbook();
        // Try-with-resources closes the zip whether parsePart returns or throws, so the importer
        // has to read every part it needs within that call.
        try (ZipFile zip = new ZipFile(file.toFile())) {
            new XlsxImporter(book, zip).parsePart();
        }
        return book;
    }

    /** charts.xlsx with each pair of texts replaced in the column chart's part. */
    private Path withColumnChart(String... replacements) throws Exception {
        // Every call writes to the same edited.xlsx, so a second call in one test would overwrite
        // the first copy.
        Path file = dir.resolve("edited.xlsx");
        try (ZipFile zip = new ZipFile(XlsxChartTest.class.getResource("/charts.xlsx").getPath());
                ZipOutputStream out = new ZipOutputStream(new FileOutputStream(file.toFile()))) {
            for (ZipEntry entry : Collections.list(zip.entries())) {
                String text = new String(zip.getInputStream(entry).readAllBytes(), StandardCharsets.UTF_8);
                // The replacements come in pairs, old text then new, and are applied in order;
                // each replace changes every occurrence, so ("clustered", "standard") rewrites all
                // of them. The entry-name test sits in the loop condition, so every other entry is
                // copied unchanged.
                for (int i = 0; entry.getName().equals("xl/charts/chart1.xml") && i < replacements.length; i += 2) {
                    text = text.replace(replacements[i], replacements[i + 1]);
                }
                out.putNextEntry(new ZipEntry(entry.getName()));
                out.write(text.getBytes(StandardCharsets.UTF_8));
            }
        }
        return file;
    }

    private static List<String> charts(Sheet sheet) {
        List<String> charts = new ArrayList<>();
        for (int i = 0; i < sheet.getShapes().size(); i++) {
            // Every shape is cast to ChartObject and its anchor to CellAnchor, so a sheet holding
            // any other kind of shape makes this helper throw ClassCastException.
            ChartObject shape = (ChartObject) sheet.getShapes().get(i);
            CellAnchor anchor = (CellAnchor) shape.getAnchor();
            // Column and row are zero-based: a chart anchored at E2 gives "4,1".
            charts.add(anchor.getFirstColumn() + "," + anchor.getFirstRow() + " " + shape.getChart().getSummary());
        }
        return charts;
    }

    private static Chart chart(Sheet sheet, int index) {
        return (Chart) ((ChartObject) sheet.getShapes().get(index)).getChart();
    }

    @Test
    void chartsLandOnTheirSheetsAndTheChartSheet() throws Exception {
        Workbook book = load("charts.xlsx");
        // The pie chart sits at E19, which gives "4,18".
        assertEquals(List.of("4,1 column, 2 series, Sheet1!$B$2:$B$5", "4,18 pie, 1 series, Sheet1!$B$2:$B$5"),
                charts(book.getSheet(0)));

        Sheet chartSheet = book.getSheet(1);
        assertEquals("Chart1", chartSheet.getName());
        assertEquals(2, chartSheet.getSheetType());
        assertEquals("line, 2 series, Sheet1!$B$2:$B$5", chartSheet.getChart().getSummary());
    }

    @Test
    void seriesReferencesAndCachedValuesGoIntoTheModel() throws Exception {
        Chart column = chart(load("charts.xlsx").getSheet(0), 0);
        ChartSeries second = column.getSeries(1);
        // no c:txPr on the chart space: the default text takes the automatic colour
        assertEquals(true, column.getDefaultText().getTextProperties().getTextRecord().isAutoColor());
        assertEquals("Sheet1!$C$1", second.getTitleRef().getText());
        assertEquals("Sheet1!$A$2:$A$5", second.getCategoryRef().getText());
        assertEquals("Sheet1!$C$2:$C$5", second.getValueRef().getText());
        // compiled by the formula compiler: 2-byte length, then a reference-class tArea3d
        assertEquals(0x3B, second.getValueRef().getData()[2]);
        assertEquals("Costs", second.getNameText().getText());

        ChartDataSource cache = column.getDataSource();
        assertEquals(45.0, cache.getEntry(ChartDataSource.VALUES, 3, 1).getValue());
        assertEquals("West", cache.getEntry(ChartDataSource.CATEGORIES, 3, 1).getValue());
        assertEquals("Sales and costs", column.getTitle().getSeriesText().getText());
        assertNotNull(column.getLegend());
    }

    @Test
    void axisIdsLinkAxesToTheirChartGroups() throws Exception {
        Chart column = chart(load("charts.xlsx").getSheet(0), 0);
        ChartDocument axes = column.getAxisGroup(0);
        // The axes are paired by id: the category axis's cross-axis id, 50010002, is the value
        // axis's own id.
        assertEquals(50010001, axes.getCategoryAxis().getAxisId());
        assertEquals(50010002, axes.getCategoryAxis().getCrossAxisId());
        assertEquals(50010002, axes.getValueAxis().getAxisId());
        assertEquals(50.0, axes.getValueAxis().getValueRange().getMaximum());
        assertEquals(2, axes.getValueAxis().getTick().getMajorTick());

        Sheet sheet = load("combo-chart.xlsx").getSheet(0);
        Chart secondary = chart(sheet, 0);
        // In the first combo chart the line sits on a secondary axis group. That makes two axis
        // groups, with series 1 in group 1, whose value axis has id 2002 and whose chart group is
        // the line.
        assertEquals(2, secondary.getAxisGroups().size());
        assertEquals(1, secondary.getSeries(1).getAxisGroupIndex());
        assertEquals(2002, secondary.getAxisGroup(1).getValueAxis().getAxisId());
        assertEquals("line", secondary.getAxisGroup(1).getChartGroup(0).getChartType().getTypeName());

        Chart shared = chart(sheet, 1);
        // The second combo chart shares its axes, so both chart groups sit in the one axis group
        // and series 1 stays in group 0.
        assertEquals(1, shared.getAxisGroups().size());
        assertEquals(2, shared.getAxisGroup(0).getChartGroups().size());
        assertEquals(0, shared.getSeries(1).getAxisGroupIndex());
    }

    @Test
    void libreOfficeChartsLoad() throws Exception {
        Workbook book = load("charts-lo.xlsx");
        assertEquals(List.of("4,1 column, 2 series, Sheet1!$B$2:$B$5", "4,18 pie, 1 series, Sheet1!$B$2:$B$5"),
                charts(book.getSheet(0)));
        // LibreOffice turned Chart1 into a worksheet, so its chart is an ordinary shape at A1,
        // which gives "0,0".
        assertEquals(List.of("0,0 line, 2 series, Sheet1!$B$2:$B$5"), charts(book.getSheet(1)));
        // c:varyColors val="0" on the column chart, "1" on the pie
        assertEquals(List.of(false, true), List.of(chart(book.getSheet(0), 0).getChartGroup(0).getChartFormat()
                .isVaryColors(), chart(book.getSheet(0), 1).getChartGroup(0).getChartFormat().isVaryColors()));
    }

    @Test
    void aSeriesAxisTakesItsOwnOrientation() throws Exception {
        // The edits turn the bar chart into a 3-D bar chart with a view3D and standard grouping,
        // and give it a third axis id. They also add a series axis after the value axis, with
        // maxMin orientation, that crosses the value axis.
        Chart chart = chart(load(withColumnChart("<c:barChart>", "<c:view3D><c:rotX val=\"15\"/></c:view3D><c:bar3DChart>",
                "clustered", "standard", "</c:barChart>", "<c:axId val=\"50010003\"/></c:bar3DChart>",
                "</c:valAx>", "</c:valAx><c:serAx><c:axId val=\"50010003\"/><c:scaling><c:orientation val=\"maxMin\"/>"
                        + "</c:scaling><c:delete val=\"0\"/><c:axPos val=\"b\"/><c:crossAx val=\"50010002\"/></c:serAx>"))
                .getSheet(0), 0);
        // Only the series axis is reversed by its maxMin orientation; the category axis keeps the
        // orientation written for it.
        assertEquals(true, chart.getAxisGroup(0).getSeriesAxis().getCategoryScale().isReversed());
        assertEquals(false, chart.getAxisGroup(0).getCategoryAxis().getCategoryScale().isReversed());
    }
}
