package com.tf.cvcalc.ctrl.filter.xlsx;

import com.tf.common.imageutil.ImageData;
import com.tf.cvcalc.ctrl.filter.xlsx.reader.ShapeTypeResolver;
import com.tf.cvcalc.ctrl.filter.xlsx.reader.XlsxPartReader;
import com.tf.cvcalc.ctrl.filter.xlsx.reader.XlsxReaderUtil;
import com.tf.cvcalc.doc.Workbook;
import com.tf.drawing.openxml.drawingml.im.DrawingHost;

import java.awt.Color;
import java.util.List;

/**
 * The workbook a DrawingML part of an .xlsx package is imported into: a picture's image is read from the media
 * part its relationship in the part points to and kept in the workbook's image store, preset geometries get
 * the drawing layer's shape types, and the theme's colours go to the workbook's palette.
 */
public class SheetDrawingContext implements DrawingHost {

    private final XlsxPartReader reader;
    private final Workbook book;
    private final ShapeTypeResolver shapeTypes = new ShapeTypeResolver();

    public SheetDrawingContext(XlsxPartReader reader, Workbook book) {
        this.reader = reader;
        this.book = book;
    }

    /** The image of a relationship of the part, added to the workbook's image store; null when it cannot be read. */
    @Override
    public ImageData loadImage(String relationId) {
        if (reader.getRelationships() == null) {
            return null;
        }
        ImageData image = XlsxReaderUtil.loadRelatedImage(relationId, reader.getRelationships(), reader.getZipFile());
        if (image != null) {
            book.getImageStore().add(image);
        }
        return image;
    }

    @Override
    public int getShapeType(String preset) {
        return shapeTypes.getShapeType(preset);
    }

    @Override
    public void setThemeColors(List<Color> colors) {
        book.getPalette().setThemeColors(colors);
    }
}
