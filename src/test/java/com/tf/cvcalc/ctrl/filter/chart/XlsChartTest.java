package com.tf.cvcalc.ctrl.filter.chart;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import com.tf.cvcalc.ctrl.filter.xls.XlsFilter;
import com.tf.cvcalc.doc.CellAnchor;
import com.tf.cvcalc.doc.ChartObject;
import com.tf.cvcalc.doc.Sheet;
import com.tf.cvcalc.doc.SheetRangeRef;
import com.tf.cvcalc.doc.Workbook;
import com.tf.cvcalc.doc.chart.Chart;
import com.tf.cvcalc.doc.chart.ChartSeries;
import com.tf.cvcalc.doc.filter.FilterParams;
import com.tf.io.XFile;
import com.tf.ole.compound.IStream;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.junit.jupiter.api.Test;

/**
 * .xls charts: charts.xls, written by LibreOffice, holds Sheet1 (A1:C5) with a column chart of two series
 * at E2 and a pie chart at E15, and a chart sheet Chart1 with a line chart of two series.
 */
class XlsChartTest {

    @Test
    void chartsLandOnTheirSheetsWithTheirSeries() throws Exception {
        Workbook book = new Workbook();
        XlsFilter filter = new XlsFilter(book);
        filter.setFilterParams(new FilterParams(new XFile(getClass().getResource("/charts.xls").getPath()), null, null));
        filter.load();

        List<String> charts = new ArrayList<>();
        for (int i = 0; i < book.getSheet(0).getShapes().size(); i++) {
            ChartObject shape = (ChartObject) book.getSheet(0).getShapes().get(i);
            CellAnchor anchor = (CellAnchor) shape.getAnchor();
            charts.add(anchor.getFirstColumn() + "," + anchor.getFirstRow() + " " + shape.getChart().getSummary());
        }
        assertEquals(List.of("4,1 column, 2 series, Sheet1!$B$2:$B$5", "4,14 pie, 1 series, Sheet1!$B$2:$B$5"), charts);

        Chart column = (Chart) ((ChartObject) book.getSheet(0).getShapes().get(0)).getChart();
        ChartSeries second = column.getSeries(1);
        assertEquals("Sheet1!$C$1", second.getTitleRef().getText());
        assertEquals("Sheet1!$C$2:$C$5", second.getValueRef().getText());
        assertEquals("Sheet1!$A$2:$A$5", second.getCategoryRef().getText());

        Sheet chartSheet = book.getSheet(1);
        assertEquals("Chart1", chartSheet.getName());
        assertEquals(2, chartSheet.getSheetType());
        assertEquals("line, 2 series, Sheet1!$B$2:$B$5", chartSheet.getChart().getSummary());
    }

    /**
     * A chart substream read from the parent's stream: the reader stops at the chart's EOF, so the record after
     * it (here a NUMBER of the sheet) is left for the sheet; a relative reference to a sheet whose name needs
     * quotes keeps its text.
     */
    @Test
    void chartEndsAtItsEofAndKeepsItsReferenceText() throws Exception {
        Workbook book = new Workbook();
        book.setSheetName(1, "My Data");
        int internal = book.getExternalBooks().getInternalBookIndex();
        book.getSheetRefTable().register(new SheetRangeRef(internal, 0, 0));
        book.getSheetRefTable().register(new SheetRangeRef(internal, 1, 1));

        ByteArrayOutputStream chart = new ByteArrayOutputStream();
        record(chart, 0x1003, 1, 0, 1, 0, 4, 0, 4, 0, 1, 0, 0, 0); // SERIES
        record(chart, 0x1033); // BEGIN
        // AI: values, a reference of 11 bytes: tArea3d, sheet 1, rows 2-5, column B, relative
        record(chart, 0x1051, 1, 2, 0, 0, 0, 0, 11, 0, 0x3B, 1, 0, 1, 0, 4, 0, 1, 0xC0, 1, 0xC0);
        record(chart, 0x1034); // END
        record(chart, 0x1041, new int[18]); // AXISPARENT
        record(chart, 0x1033);
        record(chart, 0x1014, new int[20]); // CHARTFORMAT
        record(chart, 0x1033);
        record(chart, 0x1017, 0, 0, 150, 0, 0, 0); // BAR
        record(chart, 0x1034);
        record(chart, 0x1034);
        record(chart, 0x000A); // EOF
        int end = chart.size();
        record(chart, 0x0203, new int[14]); // NUMBER, the sheet's next record
        byte[] bytes = chart.toByteArray();
        int[] position = {0};
        IStream stream = new IStream() {
            public int read(byte[] b, int off, int len) {
                int n = Math.min(len, bytes.length - position[0]);
                if (n <= 0) {
                    return -1;
                }
                System.arraycopy(bytes, position[0], b, off, n);
                position[0] += n;
                return n;
            }

            public void skip(int n) {
                position[0] += n;
            }

            public int getPosition() {
                return position[0];
            }

            public int getLength() {
                return bytes.length;
            }

            public void close() {
            }
        };

        Chart read = new ChartBiffReader(book.getSheet(0), new HashMap(), false).readChart(stream, null);

        assertEquals("column, 1 series, 'My Data'!B2:B5", read.getSummary());
        assertNull(read.getSeries(0).getTitleRef());
        assertEquals(end, stream.getPosition());
    }

    private static void record(ByteArrayOutputStream out, int type, int... body) {
        out.write(type);
        out.write(type >> 8);
        out.write(body.length);
        out.write(body.length >> 8);
        for (int b : body) {
            out.write(b);
        }
    }
}
