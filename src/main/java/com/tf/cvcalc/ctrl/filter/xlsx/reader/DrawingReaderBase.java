package com.tf.cvcalc.ctrl.filter.xlsx.reader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Stack;
import java.util.zip.ZipFile;

import com.tf.common.debug.DebugLog;
import com.tf.common.debug.LogCategory;
import com.tf.cvcalc.base.format.TextFormat;
import com.tf.cvcalc.ctrl.filter.xlsx.exception.XlsxIoException;
import com.tf.cvcalc.doc.ChartContent;
import com.tf.cvcalc.doc.ChartModel;
import com.tf.cvcalc.doc.ChartObject;
import com.tf.cvcalc.doc.Sheet;
import com.tf.drawing.StyleRef;
import com.tf.drawing.openxml.drawingml.defaultImpl.OpenXmlColor;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.picture.context.EffectStyleContext;

public abstract class DrawingReaderBase extends XlsxPartReader {

    protected Stack shapeStack;
    protected com.tf.drawing.DrawingShape shape;
    protected ArrayList childReaders;
    protected DrawingReaderHelper helper;
    /** The anchor being read, as the anchor handlers name it: helper. */
    protected DrawingReaderHelper anchor;
    protected DrawingReaderHelper cell;
    protected DrawingReaderHelper shapeInfo;
    /** The shape whose non-visual properties are read: the shape, or the group that has just started. */
    protected com.tf.drawing.DrawingShape currentShape;
    protected Stack parentStack;
    /** The child offsets and extents of the open groups (FileTimes: created x, modified y, accessed cx, written cy). */
    protected Stack transformStack;

    protected com.tf.cvcalc.doc.Sheet document;
    /** The sheet, as the shape handlers name it: document. */
    protected com.tf.cvcalc.doc.Sheet sheet;
    protected com.tf.cvcalc.doc.Sheet drawing;
    /** The handlers of whole namespaces, as the anchor handlers name them: namespaceHandlers. */
    protected java.util.Map<String, com.tf.common.openxml.XmlContentHandler> handlers;

    protected com.tf.cvcalc.doc.chart.Chart chart;
    
    protected Hashtable elementsByName;
    protected Hashtable elementsById;
    /** The ids of the shapes read, by their id in the file: elementsByName. */
    protected Hashtable shapeIds;
    /** The connector rules waiting for a shape, by its id in the file: elementsById. */
    protected Hashtable pendingConnectors;
    
    protected com.tf.drawing.openxml.drawingml.defaultImpl.im.ChartSettings themeHolder;
    protected HashMap styleRefs;
    /** The font of the cell the shape is anchored at: the default font of the shape's text. */
    protected TextFormat defaultFormat;
    /** The relationship id of the image of the shape's picture fill, applied when the shape ends. */
    protected String imageRelationId;
    protected com.tf.drawing.openxml.drawingml.defaultImpl.im.picture.context.LineStyleContext lineContext;
    protected com.tf.drawing.openxml.drawingml.defaultImpl.im.picture.context.FillStyleContext fillContext;
    protected com.tf.drawing.openxml.drawingml.defaultImpl.im.picture.context.EffectStyleContext effectContext;
    
    public DrawingReaderBase(XlsxPartReader parent, ZipFile zip, String uri, Sheet doc) throws XlsxIoException {
        super(parent, zip, uri);
        document = (Sheet) doc;
        sheet = document;
        drawing = document;
        handlers = namespaceHandlers;
        childReaders = new ArrayList();
        helper = new DrawingReaderHelper(this);
        anchor = helper;
        cell = helper;
        shapeInfo = helper;
        shapeStack = new Stack();
        parentStack = new Stack();
        elementsByName = new Hashtable();
        elementsById = new Hashtable();
        transformStack = parentStack;
        shapeIds = elementsByName;
        pendingConnectors = elementsById;
        drawingSheet = document;
        stateStack = transformStack;
        containerStack = shapeStack;
        connectors = connectorMap = connections = elementsById;
        cellValues = elementsByName;
        shapeMap = new Hashtable();
        shapesByKey = new Hashtable();
        state = shapeProps = anchorState = helper;
        host = this;
    }

    @Override
    public boolean parsePart() {
        boolean result = super.parsePart();
        for(int i = 0; i < childReaders.size(); i++) {
            XlsxPartReader reader = (XlsxPartReader) childReaders.get(i);
            result &= reader.parsePart();
        }
        
        return result;
    }

    com.tf.cvcalc.doc.chart.Chart getChart() {
        return chart;
    }

    public void applyFormat(String id) {
        XlsxReaderUtil.loadImageIndex(id, this.relationships,
                this.zipFile, this.shape, this.document.getBook());
    }
    
    public void loadChart(String uri) {
        try {
            ChartReader3 reader = (ChartReader3) loadRelatedPart(null, uri, document);
            // the chart part reads its user shapes through the same factory
            reader.setState(getState());

            Object doc;
            if (parentReader instanceof WorksheetReader) {
                doc = ((WorksheetReader) parentReader).createSheetView(document);
            } else {
                doc = new com.tf.cvcalc.doc.chart.Chart(document);
            }
            
            chart = (com.tf.cvcalc.doc.chart.Chart) doc;
            reader.setChartDoc((com.tf.cvcalc.doc.chart.Chart) doc);
            reader.setSheet((ChartObject) shape);
            reader.setShapeTree(new com.tf.drawing.openxml.drawingml.defaultImpl.im.ShapeTree());

            TextFormat cellFormat = document.getCellFont(helper.fromRow, helper.fromCol);
            TextFormat modifiedFormat = new TextFormat(cellFormat.getFontName(), 10.0f, (byte) 0, false, false, (byte) 0, false, (byte) 0, cellFormat.getCharset());
            short defaultChartFontIndex = (short) document.getBook().getFontTable().getFontIndex(modifiedFormat);
            ((com.tf.cvcalc.doc.chart.Chart) doc).setDefaultFontIndex(defaultChartFontIndex);
            childReaders.add(reader);

            ((ChartObject) shape).setChart((ChartContent) doc);

            ((ChartModel) doc).setAnchor(shape.getAnchor());
        } catch(XlsxIoException e) {
            DebugLog.logError(LogCategory.CALC, e.getMessage(), e);
        }
    }
    
    /**
     * apply style reference, which is extracted from 'lnRef', 'fillRef', 'effectRef' tag.
     */
    protected void applyStyleRefs() {
        if (com.tf.drawing.util.ShapeTypeUtil.ignoresStyleRefs(shape.getShapeType())) {
            return;
        }
        
        // fill
        com.tf.drawing.FillFormat fillFormat = shape.getFillFormat();
        if (fillFormat == null || fillFormat.isDefault()) {
            fillFormat = new com.tf.drawing.FillFormat(false);
            shape.setFillFormat(fillFormat);
        }
        if (styleRefs != null && styleRefs.containsKey(com.tf.drawing.StyleRefKey.fillRef)) {
            StyleRef styleRef = (StyleRef) styleRefs.get(com.tf.drawing.StyleRefKey.fillRef);            
            OpenXmlColor color = styleRef.getColor();
            
            if (themeHolder != null) {
                int index = styleRef.getIndex();
                themeHolder.getFillStyle(index).applyTo(fillFormat);
            }
            applyFillRef(fillFormat, color);
            
            //apply fill context
            if (fillContext != null) {
                fillContext.applyTo(fillFormat);
            }
            
            shape.setFillFormat(fillFormat);
        } else if (fillContext != null){
            shape.setFillFormat(fillContext.getFillFormat());
        } else {
            fillFormat.setEnabled(false);
            shape.setFillFormat(fillFormat);
        }
        
        //line
        com.tf.drawing.LineFormat lineFormat = shape.getLineFormat();
        if (lineFormat == null || lineFormat.isDefault()) {
            lineFormat = new com.tf.drawing.LineFormat(false);
            shape.setLineFormat(lineFormat);
        }
        if (styleRefs != null && styleRefs.containsKey(com.tf.drawing.StyleRefKey.lnRef)) {
            StyleRef styleRef = (StyleRef) styleRefs.get(com.tf.drawing.StyleRefKey.lnRef);            
            OpenXmlColor color = styleRef.getColor();
            
            if (themeHolder != null) {
                int index = styleRef.getIndex();
                themeHolder.getLineStyle(index).applyTo(lineFormat);
            }
            applyLineRef(lineFormat, color);
            
            //apply line context
            if (this.lineContext != null) {
                lineContext.applyTo(lineFormat);
            }
            
            shape.setLineFormat(lineFormat);
        } else if (lineContext != null){
            shape.setLineFormat(lineContext.getLineFormat());
        } else {
            lineFormat.setEnabled(false);
            shape.setLineFormat(lineFormat);
        }
        
        com.tf.drawing.EffectFormat effectFormat = shape.getEffectFormat();
        if (effectFormat == null || effectFormat.isDefault()) {
            effectFormat = new com.tf.drawing.EffectFormat(false);
            shape.setEffectFormat(effectFormat);
        }
        if (styleRefs != null && styleRefs.containsKey(com.tf.drawing.StyleRefKey.effectRef)) {
            StyleRef styleRef = (StyleRef) styleRefs.get(com.tf.drawing.StyleRefKey.effectRef);            
            
            if (themeHolder != null) {
                int index = styleRef.getIndex();
                EffectStyleContext effectContext = themeHolder.getEffectStyle(index);
                if (effectContext != null) {
                    shape.setEffectFormat(effectContext.getEffectFormat());
                }
            }
            
            //apply effect context
            if (this.effectContext != null) {
                shape.setEffectFormat(this.effectContext.getEffectFormat());
            }
        } else if (this.effectContext != null){
            shape.setEffectFormat(this.effectContext.getEffectFormat());
        } else {
            effectFormat.setEnabled(false);
            shape.setEffectFormat(effectFormat);
        }
    }
    
    private void applyFillRef(com.tf.drawing.FillFormat fillFormat, OpenXmlColor color) {
        if (color == null) {
            return;
        }
        
        if (fillFormat.getColor().getType() == -1) {
            if (fillFormat.getColor() instanceof OpenXmlColor) {
                OpenXmlColor colorc = new OpenXmlColor();
                colorc.setColorType(8);
                colorc.setValue(color.getValue());
                colorc.setModifiers(((OpenXmlColor) fillFormat.getColor()).getModifiers());
                fillFormat.setColor(colorc);
            } else {
                fillFormat.setColor(new com.tf.drawing.DrawingColor(color));
            }
        }
        
        if (fillFormat.getBackColor().getType() == -1) {
            if (fillFormat.getBackColor() instanceof OpenXmlColor) {
                OpenXmlColor colorc = new OpenXmlColor();
                colorc.setColorType(8);
                colorc.setValue(color.getValue());
                colorc.setModifiers(((OpenXmlColor) fillFormat.getBackColor()).getModifiers());
                fillFormat.setBackColor(colorc);
            } else {
                fillFormat.setBackColor(new com.tf.drawing.DrawingColor(color));
            }
        }
        
        if (fillFormat.getColorStops() != null) {
            com.tf.drawing.ColorStop[] colors = fillFormat.getColorStops();
            fillFormat.removeProperty(com.tf.drawing.FillFormat.COLOR_STOPS);
            com.tf.drawing.ColorStop[] newColors = new com.tf.drawing.ColorStop[colors.length];
            for (int i = 0; i < colors.length; i++) {
                com.tf.drawing.ColorStop e = colors[i];
                if (e.getColor().getType() == -1) {
                    if (e.getColor() instanceof OpenXmlColor) {
                        OpenXmlColor colorc = new OpenXmlColor();
                        colorc.setColorType(8);
                        colorc.setValue(color.getValue());
                        colorc.setModifiers(((OpenXmlColor) e.getColor()).getModifiers());
                        newColors[i] = new com.tf.drawing.ColorStop(colorc, e.getPosition());
                    } else {
                        newColors[i] = new com.tf.drawing.ColorStop(new com.tf.drawing.DrawingColor(color), e.getPosition());
                    }
                } else {
                    newColors[i] = new com.tf.drawing.ColorStop(e.getColor(), e.getPosition());
                }
            }
            
            fillFormat.setColorStops(newColors);
        }
    }
    
    private void applyLineRef(com.tf.drawing.LineFormat lineFormat, OpenXmlColor color) {
        if (color == null) {
            return;
        }
        
        com.tf.drawing.DrawingColor lineColor = XlsxReaderUtil.toDrawingColor(color, (Sheet) document);
        if (lineFormat.getColor().getType() == -1) {
            lineFormat.setColor(lineColor);
        }
        if (lineFormat.getBackColor().getType() == -1) {
            lineFormat.setBackColor(lineColor);
        }
    }
    
    @Override
    public String getMainNamespace() {
        return null; 
    }
    
    public void setDocument(Sheet doc) {
        this.document = doc;
        this.sheet = doc;
        this.drawing = doc;
        this.drawingSheet = doc;
    }
    
    public void setShape(com.tf.drawing.DrawingShape shape) {
        this.shape = shape;
    }
    
    com.tf.drawing.DrawingShape getShape() {
        return shape;
    }
    
    /** The shape being read, or null between shapes (as while a group's own properties are read). */
    com.tf.drawing.DrawingShape getCurrentShape() {
        return shape;
    }

    /** The innermost open group, or null outside groups. */
    com.tf.drawing.DrawingShape getCurrentGroupShape() {
    	if (shapeStack.isEmpty()) {
    		return null;
    	} else {
    		return (com.tf.drawing.DrawingShape)shapeStack.lastElement();
    	}
    }

    public Sheet getDocument() {
        return document;
    }
    
    public DrawingReaderHelper getHelper() {
        return helper;
    }


    /** Whether an attribute value is true, as parseBoolean. */
    protected boolean toBoolean(String value) {
        return parseBoolean(value);
    }

    protected boolean parseBoolean(String value) {
        if( value == null || !(value.equals("true") || value.equals("on") || value.equals("1"))) {
            return false;
        }
        return true;
    }


    public FileTimes getParent() {
        if(this.parentStack.size() < 2)
            return null;
        return (FileTimes) this.parentStack.get(this.parentStack.size()-2);
    }


    /** The transform of the group that holds the innermost open group, as getParent. */
    public FileTimes getGroupTransform() {
        return getParent();
    }

    @Override
    public void setFlag(int flag) {
        this.parentReader.setFlag(flag);
    }


    @Override
    public void setIndex(int index) {
        this.parentReader.setIndex(index);
    }


    public void setThemeHolder(
            com.tf.drawing.openxml.drawingml.defaultImpl.im.ChartSettings context) {
        themeHolder = context;
    }
    
    public com.tf.drawing.openxml.drawingml.defaultImpl.im.ChartSettings getThemeHolder() {
        return themeHolder;
    }

    public void setStyleRefs(HashMap styleRefs) {
        this.styleRefs = styleRefs;
    }

    /** Takes a shape's style: its references to the theme's styles. */
    public void applyStyle(HashMap styleRefs) {
        setStyleRefs(styleRefs);
    }

    /** The default font of the text of the shape being read. */
    public TextFormat getCellFormat() {
        return defaultFormat;
    }

    /** Notes the image of the shape's picture fill, by its relationship id. */
    public void setImageRelationId(String relationId) {
        imageRelationId = relationId;
    }

    /** Takes the workbook's theme. */
    public void setDrawing(com.tf.drawing.openxml.drawingml.defaultImpl.im.ChartSettings theme) {
        setThemeHolder(theme);
    }

    /** The theme, whose fonts the shapes' text falls back to: getThemeHolder. */
    public com.tf.drawing.openxml.drawingml.defaultImpl.im.ChartSettings getThemeFonts() {
        return themeHolder;
    }

    /** The sheet the shapes are read for: getDocument. */
    public Sheet getSheet() {
        return document;
    }

    /** The anchor and ids of the shape being read: getHelper. */
    public DrawingReaderHelper getCurrentRecord() {
        return helper;
    }

    /** Keeps the fill a shape's properties gave, for the shape's end. */
    public void storeContext(com.tf.drawing.openxml.drawingml.defaultImpl.im.picture.context.FillStyleContext context) {
        setFillContext(context);
    }

    /** Keeps the line a shape's properties gave, for the shape's end. */
    public void storeContext(com.tf.drawing.openxml.drawingml.defaultImpl.im.picture.context.LineStyleContext context) {
        setLineContext(context);
    }

    /** Keeps the effects a shape's properties gave, for the shape's end. */
    public void storeContext(com.tf.drawing.openxml.drawingml.defaultImpl.im.picture.context.EffectStyleContext context) {
        setEffectContext(context);
    }

    /**
     * A shape's elements have been read: it gets the theme styles its style refers to (or its own fill, line
     * and effects) and the image of its picture fill.
     */
    protected void endShape() {
        applyStyleRefs();
        if (imageRelationId != null) {
            applyFormat(imageRelationId);
            imageRelationId = null;
        }
    }

    /** The part's path is set: initPart. */
    @Override
    protected void setPartPath(String partPath) throws XlsxIoException {
        initPart(partPath);
    }

    /** Sets the part's folder and name from its path and reads its relationships. */
    protected void initPart(String partPath) throws XlsxIoException {
        super.setPartPath(partPath);
    }

    /** Reads the part's relationships. */
    protected void readPart() throws XlsxIoException {
        loadRelationships();
    }

    /** The handlers of the part's elements go into handlerCache: registerElementHandlers. */
    @Override
    protected void initHandlers() {
        registerElementHandlers();
    }

    protected void registerElementHandlers() {
    }

    /** The handler of an element registerElementHandlers did not register: createChildHandler. */
    @Override
    protected XmlElementHandler createHandler(String name) {
        return createChildHandler(name);
    }

    protected XmlElementHandler createChildHandler(String name) {
        return null;
    }

    /** The element that holds the one being handled, as the anchor handlers name it: getParentName. */
    public String getCurrentElement() {
        return getParentName();
    }

    /** The parent of the element being handled: getParentName. */
    public String getParentTag() {
        return getParentName();
    }

    /** The namespace of the part's root element: getMainNamespace. */
    public String getNamespaceUri() {
        return getMainNamespace();
    }
    
    public TextFormat getDefaultFormat() {
        return defaultFormat;
    }

    public void setLineContext(
            com.tf.drawing.openxml.drawingml.defaultImpl.im.picture.context.LineStyleContext lineContext) {
        this.lineContext = lineContext;
    }
    
    public void setFillContext(
            com.tf.drawing.openxml.drawingml.defaultImpl.im.picture.context.FillStyleContext fillContext) {
        this.fillContext = fillContext;
    }
    
    public void setEffectContext(
            com.tf.drawing.openxml.drawingml.defaultImpl.im.picture.context.EffectStyleContext effectContext) {
        this.effectContext = effectContext;
    }

    /*
     * The names the handlers of an earlier drawing reader give the reader's state: the objects above, and the
     * shapes read by their id in the file.
     */
    /** The sheet the shapes go on: document. */
    protected Sheet drawingSheet;
    /** The transforms of the open groups: transformStack. */
    protected Stack stateStack;
    /** The open groups: shapeStack. */
    protected Stack containerStack;
    /** The connector rules waiting for a shape, by its id in the file: elementsById. */
    protected Hashtable connectors;
    protected Hashtable connectorMap;
    protected Hashtable connections;
    /** The ids of the shapes read, by their id in the file: elementsByName. */
    protected Hashtable cellValues;
    /** The shapes read, by their id in the file. */
    protected Hashtable shapeMap;
    /** The shapes whose connections name a shape by its id in the file. */
    protected Hashtable shapesByKey;
    /** The anchor and ids of the shape being read: helper. */
    protected DrawingReaderHelper state;
    protected DrawingReaderHelper shapeProps;
    protected DrawingReaderHelper anchorState;
    /** The reader as the host of its shapes: it gives the sheet and its column widths. */
    protected DrawingReaderBase host;
    /** The reader while a picture handler builds its shape (getShape()), else null. */
    protected DrawingReaderBase shapeBuilder;

    /** The sheet the shapes are read for, as the host names it: document. */
    Sheet getCurrentSheet() {
        return document;
    }

    /** The width of a column of a sheet, in pixels (the one unit the model gives widths in). */
    int getColumnWidth(int column, Sheet sheet, boolean pixels) {
        return sheet.getColumnWidth(column);
    }

    /** Forgets the anchor and ids read, for the next shape: the helper's reset. */
    void resetCell() {
        helper.reset();
    }

    /** Every handler sees the anchor's values under all their names (see DrawingReaderHelper.sync()). */
    @Override
    public void dispatchStart(String namespace, String localName, org.xml.sax.Attributes attributes)
            throws org.xml.sax.SAXException {
        helper.sync();
        super.dispatchStart(namespace, localName, attributes);
        helper.sync();
    }

    @Override
    public void dispatchEnd(String namespace, String localName) throws org.xml.sax.SAXException {
        helper.sync();
        super.dispatchEnd(namespace, localName);
        helper.sync();
    }

    @Override
    public void dispatchText(String text) throws org.xml.sax.SAXException {
        helper.sync();
        super.dispatchText(text);
        helper.sync();
    }
}
