package com.tf.drawing;

import com.tf.common.imageutil.ImageData;

import java.util.HashMap;
import java.util.Map;

/**
 * A shape of a sheet: its type (the drawing layer's numbers: 1 rectangle, 75 picture, 201 chart frame, 202
 * text box ...), its anchor and bounds, its formats (fill, line, effect, shadow, text), its rotation and flips,
 * its picture and its client text box, if it has them. A shape inside a group has the group as its parent;
 * a top-level shape has the sheet as its container.
 */
public class DrawingShape implements DrawingItem, Shape, DrawingNode, DrawingObject {

    private Anchor anchor;
    private Object clientTextbox;
    private int shapeType;
    private long shapeId;
    private String name;
    private boolean hidden;
    private Bounds bounds;
    private ShapeContainer parent;
    private DrawingContainer container;
    private FillFormat fillFormat;
    private LineFormat lineFormat;
    private EffectFormat effectFormat;
    private ShadowFormat shadowFormat;
    private TextFormat textFormat;
    private WordArtFormat wordArtFormat;
    private Object textPath;
    private double direction;
    private boolean flipH;
    private boolean flipV;
    private ImageFormat imageFormat;
    private ImageData imageData;
    private Object geometry;
    private long startConnectionId;
    private long endConnectionId;
    private boolean locked;
    private final Map<Object, Object> properties = new HashMap<>();

    public DrawingShape() {
    }

    public DrawingShape(int shapeType) {
        this.shapeType = shapeType;
    }

    /** The anchor that places the shape on its sheet; for a cell-anchored shape, its bounds. */
    @Override
    public Anchor getAnchor() {
        return anchor;
    }

    public void setAnchor(Anchor anchor) {
        this.anchor = anchor;
    }

    public Object getClientTextbox() {
        return clientTextbox;
    }

    public void setClientTextbox(Object clientTextbox) {
        this.clientTextbox = clientTextbox;
    }

    public int getShapeType() {
        return shapeType;
    }

    public void setShapeType(int shapeType) {
        this.shapeType = shapeType;
    }

    public long getShapeId() {
        return shapeId;
    }

    public void setShapeId(long shapeId) {
        this.shapeId = shapeId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isHidden() {
        return hidden;
    }

    public void setHidden(boolean hidden) {
        this.hidden = hidden;
    }

    /** The shape's position and size: on its sheet, or relative to its group. */
    public Bounds getBounds() {
        return bounds;
    }

    /** Sets the bounds; bounds that are also an anchor (a cell anchor) become the shape's anchor. */
    public void setBounds(Bounds bounds) {
        this.bounds = bounds;
        if (bounds instanceof Anchor) {
            anchor = (Anchor) bounds;
        }
    }

    /** The group that holds the shape, or null for a top-level shape. */
    public ShapeContainer getParent() {
        return parent;
    }

    public void setParent(ShapeContainer parent) {
        this.parent = parent;
    }

    /** The sheet (or other container) a top-level shape lies on. */
    public DrawingContainer getContainer() {
        return container;
    }

    public void setContainer(DrawingContainer container) {
        this.container = container;
    }

    /** Sets the sheet a top-level shape lies on, as setContainer. */
    public void setDocument(DrawingContainer document) {
        setContainer(document);
    }

    /** Where the shape's scheme colours are looked up: its sheet, reached through its groups; null if none. */
    public ColorContext getColorContext() {
        if (parent != null) {
            return parent.getColorContext();
        }
        return container instanceof ColorContext ? (ColorContext) container : null;
    }

    public FillFormat getFillFormat() {
        return fillFormat;
    }

    public void setFillFormat(FillFormat fillFormat) {
        this.fillFormat = fillFormat;
    }

    public LineFormat getLineFormat() {
        return lineFormat;
    }

    public void setLineFormat(LineFormat lineFormat) {
        this.lineFormat = lineFormat;
    }

    public EffectFormat getEffectFormat() {
        return effectFormat;
    }

    public void setEffectFormat(EffectFormat effectFormat) {
        this.effectFormat = effectFormat;
    }

    public ShadowFormat getShadowFormat() {
        return shadowFormat;
    }

    public void setShadowFormat(ShadowFormat shadowFormat) {
        this.shadowFormat = shadowFormat;
    }

    public TextFormat getTextFormat() {
        return textFormat;
    }

    public void setTextFormat(TextFormat textFormat) {
        this.textFormat = textFormat;
    }

    public WordArtFormat getWordArtFormat() {
        return wordArtFormat;
    }

    public void setWordArtFormat(WordArtFormat wordArtFormat) {
        this.wordArtFormat = wordArtFormat;
    }

    /** The path the shape's text follows, for word art; null for none. */
    public void setTextPath(Object textPath) {
        this.textPath = textPath;
    }

    /** The rotation in degrees, clockwise. */
    public double getDirection() {
        return direction;
    }

    public void setDirection(double direction) {
        this.direction = direction;
    }

    public boolean isFlipH() {
        return flipH;
    }

    public void setFlipH(boolean flipH) {
        this.flipH = flipH;
    }

    public boolean isFlipV() {
        return flipV;
    }

    public void setFlipV(boolean flipV) {
        this.flipV = flipV;
    }

    /** The picture's format: its image store index and the part of the image shown; made on first use. */
    public ImageFormat getImageFormat() {
        if (imageFormat == null) {
            imageFormat = new ImageFormat();
        }
        return imageFormat;
    }

    /** The picture's format, as getImageFormat. */
    /** The shape's image, as getImageFormat (the .xlsx chart reader's name). */
    public ImageFormat getImageRef() {
        return getImageFormat();
    }

    public ImageFormat getBlipFormat() {
        return getImageFormat();
    }

    /** The picture's format, as getImageFormat. */
    public ImageFormat getBlipInfo() {
        return getImageFormat();
    }

    public void setImageFormat(ImageFormat imageFormat) {
        this.imageFormat = imageFormat;
    }

    /** The picture's image, or null. */
    public ImageData getImageData() {
        return imageData;
    }

    public void setImageData(ImageData imageData) {
        this.imageData = imageData;
    }

    /** What gives the shape its outline on the sheet, such as a chart's body; null for a plain shape. */
    public Object getGeometry() {
        return geometry;
    }

    public void setGeometry(Object geometry) {
        this.geometry = geometry;
    }

    /** The id of the shape a connector starts at. */
    public long getStartConnectionId() {
        return startConnectionId;
    }

    public void setStartConnectionId(long id) {
        startConnectionId = id;
    }

    public long getEndConnectionId() {
        return endConnectionId;
    }

    public void setEndConnectionId(long id) {
        endConnectionId = id;
    }

    /** Whether the shape is locked when its sheet is protected. */
    public void setLocked(boolean locked) {
        this.locked = locked;
    }

    /** A property the shape's document keeps on it, by key; null when not set. */
    @Override
    public Object getProperty(Object key) {
        return properties.get(key);
    }

    public void setProperty(Object key, Object value) {
        properties.put(key, value);
    }

    /** Called when the bounds are set; the shape keeps nothing that depends on them. */
    public void update() {
    }

    /** Sets the shape's text (a doc.ClientTextbox), as setClientTextbox. */
    public void setText(Object text) {
        setClientTextbox(text);
    }

    // The names an earlier drawing reader gives the shape's parts.
    /** Sets the sheet the shape lies on, as setContainer. */
    public void setOwnerDocument(DrawingContainer document) {
        setContainer(document);
    }

    public void setSheet(DrawingContainer sheet) {
        setContainer(sheet);
    }

    /** The shape's id, as getShapeId() (what connections name it by). */
    public long getData() {
        return getShapeId();
    }
}
