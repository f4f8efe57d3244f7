package com.tf.drawing.filter;

import com.tf.common.imageutil.ImageData;
import com.tf.common.imageutil.util.ImageUtil;
import com.tf.cvcalc.ctrl.filter.ShapeRecordFilter;
import com.tf.drawing.BoundsRect;
import com.tf.drawing.ColorValue;
import com.tf.drawing.DrawingShape;
import com.tf.drawing.FillFormat;
import com.tf.drawing.GroupShape;
import com.tf.drawing.LineFormat;
import com.tf.drawing.RelativeBounds;
import com.thinkfree.io.StreamUtil;
import org.apache.poi.ddf.EscherBSERecord;
import org.apache.poi.ddf.EscherBlipRecord;
import org.apache.poi.ddf.EscherChildAnchorRecord;
import org.apache.poi.ddf.EscherClientAnchorRecord;
import org.apache.poi.ddf.EscherClientDataRecord;
import org.apache.poi.ddf.EscherContainerRecord;
import org.apache.poi.ddf.EscherRecord;
import org.apache.poi.ddf.EscherSpRecord;
import org.apache.poi.ddf.EscherSpgrRecord;
import org.apache.poi.ddf.EscherTextboxRecord;

import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Reads the escher records (the Office drawing format) of a drawing group or of a drawing. The pictures of a
 * drawing group's picture store go to the filter in their order; the shapes of a drawing become shapes of the
 * drawing model, each with its type, name, rotation and flips, fill, line and picture, and groups with their
 * children placed as shares of the group. What the document that holds the drawing adds to a shape (its anchor,
 * its object data and its text) the filter reads.
 */
public class EscherReader {

    private static final int ROTATION = 0x0004;
    private static final int PICTURE = 0x0104;
    private static final int FILL_TYPE = 0x0180;
    private static final int FILL_COLOR = 0x0181;
    private static final int FILL_BACK_COLOR = 0x0183;
    private static final int FILL_PICTURE = 0x0186;
    private static final int FILL_FLAGS = 0x01BF;
    private static final int LINE_COLOR = 0x01C0;
    private static final int LINE_WIDTH = 0x01CB;
    private static final int LINE_DASHING = 0x01CE;
    private static final int LINE_FLAGS = 0x01FF;
    private static final int NAME = 0x0380;
    private static final int SHAPE_FLAGS = 0x03BF;

    /** The flag of a boolean property and the bit that says the flag is set. */
    private static final int FILLED = 0x10;
    private static final int LINE = 0x08;
    private static final int HIDDEN = 0x02;
    private static final int USE_SHIFT = 16;

    private static final double EMUS_PER_POINT = 12700;

    private final ShapeRecordFilter filter;

    public EscherReader(ShapeRecordFilter filter) {
        this.filter = filter;
    }

    /**
     * Reads a drawing group (its pictures go into the target workbook through the filter) or a drawing (its
     * shapes go onto the sheet the filter is bound to).
     */
    public void parse(byte[] data, Object target) {
        EscherRecord root = new DrawingRecordReader(data).read();
        if (root.getRecordId() == EscherContainerRecord.DGG_CONTAINER) {
            EscherContainerRecord store = ((EscherContainerRecord) root)
                    .getChildById(EscherContainerRecord.BSTORE_CONTAINER);
            if (store != null) {
                for (EscherRecord entry : store) {
                    filter.addImage(target, readImage((EscherBSERecord) entry));
                }
            }
        } else if (root.getRecordId() == EscherContainerRecord.DG_CONTAINER) {
            EscherContainerRecord shapes = ((EscherContainerRecord) root)
                    .getChildById(EscherContainerRecord.SPGR_CONTAINER);
            if (shapes != null) {
                readGroup(shapes, null);
            }
        }
    }

    /** The picture of a picture store entry; null for an empty entry. */
    private static ImageData readImage(EscherBSERecord entry) {
        EscherBlipRecord blip = entry.getBlipRecord();
        if (blip == null) {
            return null;
        }
        byte[] bytes = blip.getPicturedata();
        return new ImageData(StreamUtil.wrap(bytes), ImageUtil.detectFormat(bytes));
    }

    /**
     * Reads the shapes of a group container into the group; the top group (the drawing's own) puts them on the
     * sheet. The first shape of a group container is the group itself, with the frame its children are placed in.
     */
    private void readGroup(EscherContainerRecord container, GroupShape group) {
        List<EscherContainerRecord> children = container.getChildContainers();
        EscherSpgrRecord frame = children.get(0).getChildById(EscherSpgrRecord.RECORD_ID);
        for (int i = 1; i < children.size(); i++) {
            EscherContainerRecord child = children.get(i);
            if (child.getRecordId() == EscherContainerRecord.SPGR_CONTAINER) {
                GroupShape childGroup = (GroupShape) readShape(child.getChildContainers().get(0), true, group, frame);
                readGroup(child, childGroup);
            } else if (child.getRecordId() == EscherContainerRecord.SP_CONTAINER) {
                readShape(child, false, group, frame);
            }
        }
    }

    private DrawingShape readShape(EscherContainerRecord container, boolean isGroup, GroupShape group,
            EscherSpgrRecord frame) {
        EscherSpRecord record = container.getChildById(EscherSpRecord.RECORD_ID);
        DrawingShape shape = filter.createShape(record.getShapeType(), isGroup,
                container.getChildById(EscherClientDataRecord.RECORD_ID) != null);
        shape.setFlipH((record.getFlags() & EscherSpRecord.FLAG_FLIPHORIZ) != 0);
        shape.setFlipV((record.getFlags() & EscherSpRecord.FLAG_FLIPVERT) != 0);
        readProperties(container, shape);

        EscherClientAnchorRecord anchor = container.getChildById(EscherClientAnchorRecord.RECORD_ID);
        EscherChildAnchorRecord childAnchor = container.getChildById(EscherChildAnchorRecord.RECORD_ID);
        if (anchor != null) {
            filter.setAnchor(shape, anchor.getRow1(), anchor.getDy1(), anchor.getCol1(), anchor.getDx1(),
                    anchor.getRow2(), anchor.getDy2(), anchor.getCol2(), anchor.getDx2());
        } else if (childAnchor != null && frame != null) {
            shape.setBounds(new RelativeBounds(toShares(childAnchor, frame)));
        }
        if (container.getChildById(EscherTextboxRecord.RECORD_ID) != null) {
            filter.readText(shape);
        }
        if (group != null) {
            group.addChild(shape);
        } else {
            filter.addShape(shape);
        }
        return shape;
    }

    /** A child's rectangle as shares of its group's frame. */
    private static BoundsRect toShares(EscherChildAnchorRecord anchor, EscherSpgrRecord frame) {
        double width = Math.max(1, frame.getRectX2() - frame.getRectX1());
        double height = Math.max(1, frame.getRectY2() - frame.getRectY1());
        BoundsRect rect = new BoundsRect();
        rect.setLeft((anchor.getDx1() - frame.getRectX1()) / width);
        rect.setTop((anchor.getDy1() - frame.getRectY1()) / height);
        rect.setRight((anchor.getDx2() - frame.getRectX1()) / width);
        rect.setBottom((anchor.getDy2() - frame.getRectY1()) / height);
        return rect;
    }

    /** Sets the shape's name, rotation, visibility, picture, fill and line from its property tables. */
    private void readProperties(EscherContainerRecord container, DrawingShape shape) {
        Map<Integer, Object> properties = new HashMap<>();
        DrawingPropertyUtils.collectProperties(container, properties);

        if (properties.get(NAME) instanceof byte[]) {
            String name = new String((byte[]) properties.get(NAME), StandardCharsets.UTF_16LE);
            shape.setName(name.indexOf('\0') < 0 ? name : name.substring(0, name.indexOf('\0')));
        }
        if (properties.containsKey(ROTATION)) {
            shape.setDirection((Integer) properties.get(ROTATION) / 65536.0);
        }
        Boolean hidden = flag(properties, SHAPE_FLAGS, HIDDEN);
        if (hidden != null) {
            shape.setHidden(hidden);
        }
        if (properties.containsKey(PICTURE)) {
            shape.getImageFormat().setImageIndex(filter.getImageIndex((Integer) properties.get(PICTURE)));
        }

        FillFormat fill = new FillFormat();
        Boolean filled = flag(properties, FILL_FLAGS, FILLED);
        if (filled != null) {
            fill.setEnabled(filled);
        }
        if (properties.containsKey(FILL_TYPE)) {
            fill.setFillType((Integer) properties.get(FILL_TYPE));
        }
        if (properties.containsKey(FILL_COLOR)) {
            fill.setColor(toColor((Integer) properties.get(FILL_COLOR)));
        }
        if (properties.containsKey(FILL_BACK_COLOR)) {
            fill.setBackColor(toColor((Integer) properties.get(FILL_BACK_COLOR)));
        }
        if (properties.containsKey(FILL_PICTURE)) {
            fill.setImageIndex(filter.getImageIndex((Integer) properties.get(FILL_PICTURE)));
        }
        shape.setFillFormat(fill);

        LineFormat line = new LineFormat();
        Boolean stroked = flag(properties, LINE_FLAGS, LINE);
        if (stroked != null) {
            line.setEnabled(stroked);
        }
        if (properties.containsKey(LINE_COLOR)) {
            line.setColor(toColor((Integer) properties.get(LINE_COLOR)));
        }
        if (properties.containsKey(LINE_WIDTH)) {
            line.setWidth((Integer) properties.get(LINE_WIDTH) / EMUS_PER_POINT);
        }
        if (properties.containsKey(LINE_DASHING)) {
            line.setDashStyle((Integer) properties.get(LINE_DASHING));
        }
        shape.setLineFormat(line);
    }

    /** A flag of a boolean property, or null when the property does not set it. */
    private static Boolean flag(Map<Integer, Object> properties, int number, int bit) {
        Object value = properties.get(number);
        if (!(value instanceof Integer) || ((Integer) value & bit << USE_SHIFT) == 0) {
            return null;
        }
        return ((Integer) value & bit) != 0;
    }

    /**
     * An escher colour: a scheme colour (an index into the document's palette) or a system colour by its
     * index, else the RGB value stored as blue, green, red.
     */
    private static ColorValue toColor(int color) {
        int kind = color >>> 24;
        if ((kind & 0x08) != 0) {
            return new ColorValue(ColorValue.SCHEME, color & 0xFFFF);
        } else if ((kind & 0x10) != 0) {
            return new ColorValue(ColorValue.SYSTEM, color & 0xFFFF);
        }
        return new ColorValue(ColorValue.RGB, (color & 0xFF) << 16 | color & 0xFF00 | color >> 16 & 0xFF);
    }
}
