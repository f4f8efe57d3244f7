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
    /** The child offset and extent of each open group, as FileTimes (created x, modified y, accessed cx, written cy). */
    protected Stack transformStack;

    protected com.tf.cvcalc.doc.Sheet document;

    protected com.tf.cvcalc.doc.chart.Chart chart;
    
    protected Hashtable elementsByName;
    protected Hashtable elementsById;
    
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
        childReaders = new ArrayList();
        helper = new DrawingReaderHelper(this);
        shapeStack = new Stack();
        transformStack = new Stack();
        elementsByName = new Hashtable();
        elementsById = new Hashtable();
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

            Object doc;
            if (parentReader instanceof WorksheetReader) {
                doc = ((WorksheetReader) parentReader).createSheetView(document);
            } else {
                doc = new com.tf.calc.doc.CalcChartDoc(document);
            }
            
            chart = (com.tf.cvcalc.doc.chart.Chart) doc;
            reader.setChartDoc((com.tf.cvcalc.doc.chart.Chart) doc);
            reader.setSheet((ChartObject) shape);
            reader.setShapeTree(themeHolder);

            TextFormat cellFormat = document.getCellFont(helper.fromRow, helper.fromCol);
            TextFormat modifiedFormat = new TextFormat(cellFormat.getFontName(), 10.0f, (byte) 0, false, false, (byte) 0, false, (byte) 0, cellFormat.getCharset());
            short defaultChartFontIndex = (short) document.getBook().getFontTable().getFontIndex(modifiedFormat);
            ((ChartModel) doc).getChartFormat().getTextProperties().setFontIndex(defaultChartFontIndex);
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
                fillFormat.setColor(new com.tf.drawing.ColorValue(color));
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
                fillFormat.setBackColor(new com.tf.drawing.ColorValue(color));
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
                        newColors[i] = new com.tf.drawing.ColorStop(new com.tf.drawing.ColorValue(color), e.getPosition());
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
        
        com.tf.drawing.ColorValue lineColor = XlsxReaderUtil.toDrawingColor(color, (Sheet) document);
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
    com.tf.drawing.GroupShape getCurrentGroupShape() {
    	if (shapeStack.isEmpty()) {
    		return null;
    	} else {
    		return (com.tf.drawing.GroupShape)shapeStack.lastElement();
    	}
    }

    public Sheet getDocument() {
        return document;
    }
    
    public DrawingReaderHelper getHelper() {
        return helper;
    }


    protected boolean parseBoolean(String value) {
        if( value == null || !(value.equals("true") || value.equals("on") || value.equals("1"))) {
            return false;
        }
        return true;
    }


    /** The transform of the group that holds the innermost open group, or null when that is at the top. */
    public FileTimes getGroupTransform() {
        if(this.transformStack.size() < 2)
            return null;
        return (FileTimes) this.transformStack.get(this.transformStack.size()-2);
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
    
}
