package com.tf.cvcalc.ctrl.filter;

import com.tf.common.imageutil.ImageData;
import com.tf.cvcalc.base.util.ScaleUtil;
import com.tf.cvcalc.doc.AnchorBounds;
import com.tf.cvcalc.doc.CellAnchor;
import com.tf.cvcalc.doc.CellComment;
import com.tf.cvcalc.doc.ChartObject;
import com.tf.cvcalc.doc.Sheet;
import com.tf.cvcalc.doc.Workbook;
import com.tf.cvcalc.doc.filter.ObjectInfo;
import com.tf.cvcalc.doc.util.ShapeProperties;
import com.tf.drawing.DrawingShape;
import com.tf.drawing.GroupShape;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Queue;

/**
 * What a workbook adds to the shapes of its drawings, for the escher reader: the pictures of the drawing group
 * by their index in its picture store, and for the drawing of a sheet the cell anchors, the objects of the OBJ
 * records (matched to the shapes that have object data, in their order), the texts of the TXO records and the
 * notes of the cells.
 */
public class ShapeRecordFilter {

    /** The workbook's image index of each entry of the drawing group's picture store; -1 for an empty one. */
    private final List<Integer> imageIndexes = new ArrayList<>();

    private Sheet sheet;

    private Map<?, ?> textObjects;

    private Map<?, ?> objectsById;

    private Map<?, ?> objectInfos;

    private Queue<?> objectIds;

    /** The OBJ id of the shape being read, or -1 when it has no object data. */
    private int objectId;

    /**
     * Reads the drawing of this sheet next, with the texts (TXO), the objects made of OBJ records (charts,
     * drop-downs) and what the OBJ records say (ObjectInfo), each by OBJ id, and the OBJ ids in record order.
     */
    public void bindSheet(Sheet sheet, Map<?, ?> textObjects, Map<?, ?> objectsById, Map<?, ?> objectInfos,
            Queue<?> objectIds) {
        this.sheet = sheet;
        this.textObjects = textObjects;
        this.objectsById = objectsById;
        this.objectInfos = objectInfos;
        this.objectIds = objectIds;
    }

    /** Reads the drawing of this sheet next, as bindSheet (the NXL reader's name). */
    public void init(Sheet sheet, Map<?, ?> textObjects, Map<?, ?> objectsById, Map<?, ?> objectInfos,
            Queue<?> objectIds) {
        bindSheet(sheet, textObjects, objectsById, objectInfos, objectIds);
    }

    /** Keeps the next picture of the drawing group's store in the target workbook's images; null when empty. */
    public void addImage(Object target, ImageData image) {
        imageIndexes.add(image == null ? -1 : ((Workbook) target).getImageStore().add(image));
    }

    /** The workbook's image index of the picture at an index of the picture store, counted from 1; -1 if none. */
    public int getImageIndex(int storeIndex) {
        return storeIndex > 0 && storeIndex <= imageIndexes.size() ? imageIndexes.get(storeIndex - 1) : -1;
    }

    /**
     * The shape for an escher shape: the object that its OBJ record made (a chart), else a new group or a new
     * shape of its type. A shape with object data takes the next OBJ id.
     */
    public DrawingShape createShape(int shapeType, boolean group, boolean hasObject) {
        objectId = hasObject && !objectIds.isEmpty() ? ((Number) objectIds.poll()).intValue() : -1;
        DrawingShape shape = (DrawingShape) objectsById.get(objectId);
        if (shape == null) {
            shape = group ? new GroupShape() : sheet.createShape(shapeType, false, false);
        }
        ObjectInfo info = (ObjectInfo) objectInfos.get(objectId);
        if (info != null) {
            shape.setLocked(info.isLocked());
        }
        return shape;
    }

    /**
     * Anchors a top-level shape to its cells. The offsets into the cells, in 1/256 of the row's height and
     * 1/1024 of the column's width, become view units.
     */
    public void setAnchor(DrawingShape shape, int row1, int dy1, int column1, int dx1, int row2, int dy2,
            int column2, int dx2) {
        shape.setBounds(new AnchorBounds(new CellAnchor(row1, rowOffset(row1, dy1), column1,
                columnOffset(column1, dx1), row2, rowOffset(row2, dy2), column2, columnOffset(column2, dx2))));
    }

    private int rowOffset(int row, int offset) {
        return (int) Math.round(ScaleUtil.toViewY(sheet.getRowHeight(row)) * offset / 256);
    }

    private int columnOffset(int column, int offset) {
        return Math.round(sheet.getColumnWidth(column) * offset / 1024f);
    }

    /** Gives the shape the text of its TXO record. */
    public void readText(DrawingShape shape) {
        Object text = textObjects.get(objectId);
        if (text != null) {
            shape.setClientTextbox(text);
        }
    }

    /**
     * Puts a top-level shape on the sheet, named after the object it shows (see ShapeProperties.OBJECT_NAME);
     * the shape of a note goes to the comment of its cell instead.
     */
    public void addShape(DrawingShape shape) {
        ObjectInfo info = (ObjectInfo) objectInfos.get(objectId);
        int type = info == null ? -1 : info.getType();
        if (type == ObjectInfo.NOTE) {
            for (CellComment comment : sheet.getCommentContainer().getComments()) {
                if (comment.getId() == objectId) {
                    comment.setShape(shape);
                }
            }
            return;
        }
        String storageId = info == null || info.getData() == null ? null
                : new TagStreamParser(info.getData()).getStorageId();
        if (storageId != null) {
            shape.setProperty(ShapeProperties.OBJECT_NAME, "MBD" + storageId);
        } else if (shape instanceof ChartObject && type != ObjectInfo.CHART) {
            shape.setProperty(ShapeProperties.OBJECT_NAME, ObjectInfo.getPlaceholderName());
        } else {
            shape.setProperty(ShapeProperties.OBJECT_NAME, Objects.toString(shape.getName(), ""));
        }
        shape.setContainer(sheet);
        sheet.getShapes().add(shape);
    }
}
