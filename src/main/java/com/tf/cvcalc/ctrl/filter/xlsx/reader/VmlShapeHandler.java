/*
 * Extends the VML shape parser so that, after the base class parses a shape, its width, height,
 * margin-left and margin-top style values are converted to points and turned into a cell anchor on
 * the given sheet. Each edge becomes a row or column index plus an offset inside that cell. The
 * offset is scaled to 1024ths of the column width or 256ths of the row height. The resulting
 * AnchorRange is wrapped in a WorkbookUtil, set as the shape's bounds, and the shape is then
 * updated.
 */
package com.tf.cvcalc.ctrl.filter.xlsx.reader;

import java.util.HashMap;
import java.util.Stack;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

import com.tf.cvcalc.doc.AnchorRange;
import com.tf.cvcalc.doc.Sheet;
import com.tf.cvcalc.doc.WorkbookUtil;
import com.tf.drawing.openxml.vml.im.VmlReader;
import com.tf.drawing.openxml.vml.im.VmlShapeTypeHandler;
import com.tf.drawing.openxml.vml.im.VmlUnits;

/**
 * XLSX 문서를 읽었을 때, VML문서의 Shape Style에서
 * margin properties를 분석하여 그 결과를 shape의 setBounds(WorkbookUtil)
 * 함수로 저장한다.<br><br>
 */
public class VmlShapeHandler extends VmlShapeTypeHandler {
    
    /**
     * Sheet whose row heights and column widths form the grid that the shape is anchored to.
     */
    private Sheet sheet;
    
    public VmlShapeHandler(VmlReader source, Stack formatTop, Sheet sheet) {
        super(source, formatTop);
        this.sheet = sheet;
    }
    
    @Override
    protected void parseShape(Attributes attributes,
            HashMap shapeStyleMap, boolean isPict)
            throws SAXException {
        // Runs after the base parse, so the bounds are set on the shape that getShape() returns at
        // that point.
        super.parseShape(attributes, shapeStyleMap, isPict);
        this.applyShapeBounds(attributes, shapeStyleMap);
    }
    
    /**
     * VML에서의 key:value파싱을 통해서 얻은 map 정보들에서 bounds 정보를 셋팅한다.<br><br>
     * @param shapeStyleMap
     */
	private void applyShapeBounds(Attributes attributes,
			HashMap shapeStyleMap) {
		
		this.getShape().getFillFormat();
		// Shapes without an id get no bounds; the method returns before any anchor is built.
		String id = attributes.getValue("id");
		if (id == null) {
			return;
		}
		
		// All anchor parts default to zero, so a missing margin-left or margin-top leaves that
		// axis at cell 0 with offset 0.
		int startRow = 0;
		int endRow = 0;
		int endRowOffset = 0;
		int startRowOffset = 0;
		int startColumn = 0;
		int endColumn = 0;
		int endColumnOffset = 0;
		int startColumnOffset = 0;
		short width = 0;
		short height = 0;
		int[] rowCol = null;
		
		// Width and height are converted to points and cast to short. When absent they stay 0,
		// which makes the end edge equal to the start edge.
		if (shapeStyleMap.containsKey("width")) {
			width = (short) VmlUnits.convert(
					((String)shapeStyleMap.get("width")).toLowerCase(), com.tf.drawing.openxml.vml.im.VmlUnit.pt);
		}
		if (shapeStyleMap.containsKey("height")) {
			height = (short) VmlUnits.convert(
					((String)shapeStyleMap.get("height")).toLowerCase(), com.tf.drawing.openxml.vml.im.VmlUnit.pt);
		}
		
		if (shapeStyleMap.containsKey("margin-left")) {
			short marginLeft = (short) VmlUnits.convert(
					((String)shapeStyleMap.get("margin-left")).toLowerCase(), com.tf.drawing.openxml.vml.im.VmlUnit.pt);
			rowCol = new int[2];
			// Fills rowCol from the point position; only rowCol[0] is read, as the column index. A
			// new array is made for each lookup.
			WorkbookUtil.findColumn(sheet, sheet.getSheetIndex(), 0, marginLeft, rowCol);
			
			startColumn = rowCol[0];
			
			// Left 멤버는 대상 Cell에서의 상대적인 비율로 설정한다. (1024 단위)
			if (startColumn != 0) {
				int snapLeft = 0;
				// Sums the widths of all columns before startColumn to find where that column
				// begins.
				for (int i = 0; i < startColumn; i++) {
					snapLeft += sheet.getColumns().getWidth(i, sheet.getSheetIndex());
				}
				snapLeft = marginLeft - snapLeft;
				
				int columnWidth = getSheetSize(startColumn, false);
				if (columnWidth != 0) {
				    // Offset is the distance into the column as a share of 1024. For example, with
				    // marginLeft 70, preceding widths summing to 64 and a column width of 48, the
				    // offset is (70-64)*1024/48 = 128. A zero width leaves the offset at 0 instead
				    // of dividing by zero.
				    startColumnOffset = snapLeft * 1024 / columnWidth;
				}
			} else { // 0번째의 column이면
				int columnWidth = getSheetSize(startColumn, false);
				if (columnWidth != 0) {
				    // No column precedes column 0, so marginLeft itself is the distance into the
				    // cell.
				    startColumnOffset = marginLeft * 1024 / columnWidth;
				}
			}
			
			// margin-left에 width를 더하여 shape의 오른쪽 끝 위치를 구한다.
			short marginRight = (short) (marginLeft + width);
			// The right edge is located the same way as the left edge, using margin-left plus
			// width.
			rowCol = new int[2];
			WorkbookUtil.findColumn(sheet, sheet.getSheetIndex(), 0, marginRight, rowCol);
			
			endColumn = rowCol[0];
			
			// Right 멤버는 대상 Cell에서의 상대적인 비율로 설정한다. (1024 단위)
			if (endColumn != 0) {
				int snapRight = 0;
				for (int i = 0; i < endColumn; i++) {
					snapRight += sheet.getColumns().getWidth(i, sheet.getSheetIndex());
				}
				snapRight = marginRight - snapRight;
				
				int columnWidth = getSheetSize(endColumn, false);
				if (columnWidth != 0) {
				    // Same 1024 scaling as the start offset, but measured within the end column.
				    endColumnOffset = snapRight * 1024 / columnWidth;
				}
			} else { // 0번째의 column이면
				int columnWidth = getSheetSize(endColumn, false);
				if (columnWidth != 0) {
				    endColumnOffset = marginRight * 1024 / columnWidth;
				}
			}
		}
		
		if (shapeStyleMap.containsKey("margin-top")) {
			short marginTop = (short) VmlUnits.convert(
					((String)shapeStyleMap.get("margin-top")).toLowerCase(), com.tf.drawing.openxml.vml.im.VmlUnit.pt);
			rowCol = new int[2];
			// Rows follow the same scheme as columns, using row heights and a 256 scale.
			WorkbookUtil.findRow(sheet, sheet.getSheetIndex(), 0, marginTop, rowCol);
			startRow = rowCol[0];
			
			// top 멤버는 대상 Cell에서의 상대적인 비율로 설정한다. (256 단위)
			if (startRow != 0) { // row 가 0번째가 아니면
				int snapTop = 0;
				for (int i = 0; i < startRow; i++) {
					snapTop += sheet.getRowHeight(i, sheet.getSheetIndex());
				}
				snapTop = marginTop - snapTop;
				
				int rowHeight = getSheetSize(startRow, true);
				if (rowHeight != 0) {
				    // For example, with marginTop 35, rows above summing to 30 and a row height of
				    // 20, the offset is (35-30)*256/20 = 64.
				    startRowOffset = snapTop * 256 / rowHeight;
				} 
			} else { // 0번째의 row이면
				int rowHeight = getSheetSize(startRow, true);
				if (rowHeight != 0) {
				    startRowOffset = marginTop * 256 / rowHeight;
				}
			}
			
			// margin-top에 height를 더하여 shape의 아래쪽 끝 위치를 구한다.
			short marginBottom = (short) (marginTop + height);
			rowCol = new int[2];
			// The bottom edge is margin-top plus height, looked up like the top edge.
			WorkbookUtil.findRow(sheet, sheet.getSheetIndex(), 0, marginBottom, rowCol);
			endRow = rowCol[0];
			
			// bottom 멤버는 대상 Cell에서의 상대적인 비율로 설정한다. (256 단위)
			if (endRow != 0) { // row 가 0번째가 아니면
				int snapBottom = 0;
				for (int i = 0; i < endRow; i++) {
					snapBottom += sheet.getRowHeight(i, sheet.getSheetIndex());
				}
				snapBottom = marginBottom - snapBottom;
				
				int rowHeight = getSheetSize(endRow, true);
				if (rowHeight != 0) {
				    // Same 256 scaling as the start offset, but measured within the end row.
				    endRowOffset = snapBottom * 256 / rowHeight;
				}
			} else { // 0번째의 row이면
				int rowHeight = getSheetSize(endRow, true);
				if (rowHeight != 0) {
				    endRowOffset = marginBottom * 256 / rowHeight;
				}
			}
		}

		// The argument order is start row, its offset, start column, its offset, and then the same
		// four values for the end.
		AnchorRange anchor = new AnchorRange(startRow, startRowOffset, startColumn, startColumnOffset, endRow, endRowOffset, endColumn, endColumnOffset);
		WorkbookUtil bounds = new WorkbookUtil(anchor);
		getShape().setBounds(bounds);

		// update comes after setBounds, so it acts on the newly set bounds.
		getShape().update();
	}

    /**
     * 시트에서 행의 높이 또는 열의 너비를 얻는 함수.
     * 
     * @param cell 행 또는 열의 index
     * @param isHeight 높이의 경우 true
     * 
     * @return 행의 높이 또는 열의 너비
     */
    private int getSheetSize(int cell, boolean isHeight) {
        if (isHeight) {
            return sheet.getRowHeight(cell, sheet.getSheetIndex());
        } else {
            return sheet.getColumns().getWidth(cell, sheet.getSheetIndex());
        }
    }
	
}
