package com.tf.cvcalc.ctrl.filter.xlsx.reader;

import java.util.zip.ZipFile;

import com.tf.cvcalc.ctrl.filter.xlsx.SheetDrawingContext;
import com.tf.cvcalc.ctrl.filter.xlsx.exception.XlsxIoException;
import com.tf.cvcalc.doc.ChartObject;
import com.tf.cvcalc.doc.Sheet;
import com.tf.drawing.BoundsRect;
import com.tf.drawing.DrawingShape;
import com.tf.drawing.GroupShape;
import com.tf.drawing.RelativeBounds;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.ImportHandler;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.ShapeTree;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.picture.PictureDataReader;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.picture.PictureImporter;

/**
 * Reads the user shapes of a chart (a chartDrawing part): shapes anchored by their corners as shares of the
 * chart (relSizeAnchor) or by a corner and a size (absSizeAnchor). The shapes are read as on a sheet's drawing,
 * their DrawingML properties through the same shape property handler, and go into the chart's shape tree,
 * placed relative to the chart.
 */
public class AnchorReadContext extends DrawingReaderBase {

    /** The chart the shapes lie on. */
    protected com.tf.cvcalc.doc.chart.Chart chartDoc;

    /** The chart's frame on the sheet. */
    protected ChartObject sheet;

    /** Where the shapes go: the chart's shape tree. */
    protected ShapeTree shapeTree = new ShapeTree();

    /** The chart's height and width in pixels, the sizes an absolute size is a share of. */
    protected int baseHeight;
    protected int baseWidth;

    public AnchorReadContext(XlsxPartReader parent, ZipFile zip, String partPath, Sheet doc) throws XlsxIoException {
        super(parent, zip, partPath, doc);
        ShapePropertyTagHandler shapeProperties = new ShapePropertyTagHandler(
                new PictureImporter(new PictureDataReader(), new SheetDrawingContext(this, document.getBook())),
                null, new ImportHandler());
        shapeProperties.setSheetReader(this);
        registerHandler("http://schemas.openxmlformats.org/drawingml/2006/main", shapeProperties);
    }

    @Override
    public String getMainNamespace() {
        return "http://schemas.openxmlformats.org/drawingml/2006/chartDrawing";
    }

    @Override
    protected void initHandlers() {
        handlerCache.put("userShapes", new IgnoredChartUserShapesHandler(this, null));
        handlerCache.put("relSizeAnchor", new ActionHandler(this, null));
        handlerCache.put("absSizeAnchor", new ActionHandler(this, null));
        handlerCache.put("from", new EmptyHandlerC(this, null));
        handlerCache.put("to", new PassiveElementHandler(this, null));
        handlerCache.put("x", new AnchorValueHandler(this, null));
        handlerCache.put("y", new AnchorValueHandler(this, null));
        handlerCache.put("ext", new AbsSizeAnchorHandler(this));
        handlerCache.put("sp", new UserShapeHandler(this));
        handlerCache.put("cxnSp", new UserShapeHandler(this));
        handlerCache.put("pic", new ShapeTextHandler2(this, null));
        handlerCache.put("graphicFrame", new UserShapeHandler(this));
        handlerCache.put("grpSp", new UserShapeHandler(this));
        handlerCache.put("nvSpPr", new AnchorIgnoreHandler(this, null));
        handlerCache.put("cNvSpPr", new NoopBvHandler(this, null));
        handlerCache.put("nvPicPr", new AnchorIgnoreHandler(this, null));
        handlerCache.put("cNvPicPr", new NoopBvHandler(this, null));
        handlerCache.put("nvGrpSpPr", new NoopBvGroupHandler(this, null));
        handlerCache.put("cNvGrpSpPr", new NoopBvGroupHandler(this, null));
        handlerCache.put("grpSpPr", new ReaderNoOpHandler(this, null));
        handlerCache.put("nvCxnSpPr", new IgnoredAnchorElementHandler(this));
        handlerCache.put("nvGraphicFramePr", new IgnoredAnchorElementHandler(this));
        handlerCache.put("cNvGraphicFramePr", new IgnoredAnchorElementHandler(this));
        handlerCache.put("cNvCxnSpPr", new DrawingMlHandler(this));
        handlerCache.put("blipFill", new FillFormatHandler(this, null));
        handlerCache.put("spPr", new DrawingLineHandler(this));
        handlerCache.put("style", new DrawingMlHandler(this));
        handlerCache.put("txBody", new DrawingMLDelegateHandler(this));
        handlerCache.put("xfrm", new DrawingMlHandler(this));
    }

    @Override
    protected XmlElementHandler createHandler(String name) {
        return null;
    }

    public void setChartDoc(com.tf.cvcalc.doc.chart.Chart chartDoc) {
        this.chartDoc = chartDoc;
    }

    public void setSheet(ChartObject sheet) {
        this.sheet = sheet;
    }

    /** Takes the chart's shape tree, which the shapes go into. */
    public void setSheetModel(ShapeTree shapeTree) {
        this.shapeTree = shapeTree;
    }

    public ShapeTree getShapeTree() {
        return shapeTree;
    }

    public void setBaseHeight(int baseHeight) {
        this.baseHeight = baseHeight;
    }

    public void setBaseWidth(int baseWidth) {
        this.baseWidth = baseWidth;
    }

    /**
     * Starts a shape of a type: inside a group it becomes the group's child, else it gets the bounds of its
     * anchor and goes into the shape tree.
     */
    private void addShape(int type) {
        styleRefs = null;
        lineContext = null;
        fillContext = null;
        defaultFormat = document.getCellFont(0, 0);
        shape = document.createShape(type, false, true);
        shape.setShapeId(document.nextShapeId());
        if (getParentName().equals("grpSp")) {
            ((GroupShape) shapeStack.peek()).addChild(shape);
        } else {
            applyAnchor(this, getParentName(), shape);
            shapeTree.getShapes().add(shape);
        }
    }

    /**
     * Gives a shape the bounds of its anchor relative to the chart: the corners of a relSizeAnchor, or the
     * corner and the size of an absSizeAnchor as shares of the chart's size.
     */
    static void applyAnchor(AnchorReadContext reader, String anchorName, DrawingShape shape) {
        DrawingReaderHelper anchor = reader.helper;
        BoundsRect rect = new BoundsRect();
        rect.setLeft(anchor.relFromX);
        rect.setTop(anchor.relFromY);
        if (anchorName.equals("absSizeAnchor")) {
            rect.setRight(anchor.relFromX + (reader.baseWidth == 0 ? 0 : (double) anchor.width / reader.baseWidth));
            rect.setBottom(anchor.relFromY + (reader.baseHeight == 0 ? 0 : (double) anchor.height / reader.baseHeight));
        } else {
            rect.setRight(anchor.relToX);
            rect.setBottom(anchor.relToY);
        }
        shape.setBounds(new RelativeBounds(rect));
    }

    static void invokeAddShape(AnchorReadContext reader, int type) {
        reader.addShape(type);
    }

    /** A group starts: it becomes the open group's child, or is anchored into the shape tree. */
    void startGroup(GroupShape group) {
        group.setShapeId(document.nextShapeId());
        if (shapeStack.isEmpty()) {
            applyAnchor(this, getParentName(), group);
            shapeTree.getShapes().add(group);
        } else {
            ((GroupShape) shapeStack.peek()).addChild(group);
        }
        shapeStack.push(group);
        transformStack.push(new FileTimes(this));
    }
}
