/*
 * Reads a worksheet's VML drawing part and turns its shapes into sheet drawings or cell comments.
 * Two handlers registered at construction drive parsing: a VmlShapeHandler for the VML namespace,
 * which gets this part as its VmlShapeHost, and a CellPositionReader for the Excel namespace,
 * which records a cell position. applyDrawingShape either adds a shape to the sheet or, when a
 * pending-comment list was supplied, builds comments from it. Image references are resolved
 * through the part's relationships and loaded from the same zip file.
 */
package com.tf.cvcalc.ctrl.filter.xlsx.reader;

import com.tf.common.debug.DebugLog;
import com.tf.common.debug.LogCategory;
import com.tf.common.imageutil.ImageData;
import com.tf.common.openxml.types.CT_Relationship;
import com.tf.cvcalc.ctrl.filter.xlsx.exception.XlsxIoException;
import com.thinkfree.io.StreamUtil;

import java.awt.Rectangle;
import java.awt.geom.Dimension2D;
import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;
import java.util.Stack;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class VmlDrawingPart extends XlsxPartReader implements com.tf.drawing.openxml.vml.im.VmlShapeHost {

    /** The drawing shape. */
    private com.tf.drawing.DrawingShape drawingShape;

    /**
     * Holds the TextRunInfo entries set through setPendingShapes before parsing. While this is
     * null, shapes are added as drawings, and entries that applyDrawingShape matches are removed
     * from the caller's own list.
     */
    private List pendingShapes;

    /** The shape stack. */
    private Stack shapeStack;

    /** The sheet location. */
    private CellPositionReader vmlShapeLookup;

    /**
     * The sheet whose drawing and comment containers receive the results, and whose book's image
     * table stores loaded images.
     */
    private com.tf.cvcalc.doc.Sheet sheetModel;

    /**
     * Instantiates a new VML drawing part.
     * 
     * @param parentPart
     *            the parent part
     * @param zipFile
     *            the zip file
     * @param entryName
     *            the entry name
     * @param sheet
     *            the sheet model
     */
    public VmlDrawingPart(XlsxPartReader parentPart, ZipFile zipFile,
            String entryName, com.tf.cvcalc.doc.Sheet sheet) throws XlsxIoException {
        super(parentPart, zipFile, entryName);
        // This must be assigned before initHandlers2, which passes sheetModel to the
        // VmlShapeHandler it builds.
        this.sheetModel = sheet;
        initHandlers2();
    }

    /**
     * Inits the handlers.
     */
    private void initHandlers2() {
        // internal handlers
        shapeStack = new Stack();
        registerHandler("urn:schemas-microsoft-com:vml", new VmlShapeHandler(this, shapeStack, sheetModel));
        vmlShapeLookup = new CellPositionReader();
        // The reader is kept in a field because applyDrawingShape later compares its row and
        // column with the pending entries.
        registerHandler("urn:schemas-microsoft-com:office:excel", vmlShapeLookup);
    }

    @Override
    protected void setPartPath(String entryName) throws XlsxIoException {
        // The base path is fixed, and only the file name is taken from entryName.
        basePath = "xl/drawings/";
        partName = com.tf.cvcalc.doc.util.PathUtil.getFileName(entryName);
        loadRelationships();
    }

    @Override
    protected void loadRelationships() throws XlsxIoException {
        // For example, partName vmlDrawing1.vml gives xl/drawings/_rels/vmlDrawing1.vml.rels.
        String relsPath = basePath + "_rels/" + partName + ".rels";

        ZipEntry entry = zipFile.getEntry(relsPath);
        // When there is no relationships file, this method leaves relationships as it was.
        if (entry != null) {
            RelationshipsPart relsPart = new RelationshipsPart(this, zipFile, relsPath, entry);
            relsPart.parsePart();
            relationships = relsPart.getRelationships();
        }
    }

    @Override
    protected void initHandlers() {
    }

    @Override
    protected XmlElementHandler createHandler(String namespace) {
        return null;
    }

    /**
     * Records the shape that applyDrawingShape will accept and that resolveFillImageId updates.
     */
    public void setDrawingShape(com.tf.drawing.DrawingShape shape, int shapeId) {
        this.drawingShape = shape;
    }

    public void applyDrawingShape(com.tf.drawing.DrawingShape shape) {
        // Any shape other than the one last passed to setDrawingShape is ignored.
        if (shape == this.drawingShape) {
            com.tf.drawing.Bounds anchor = shape.getBounds();
            com.tf.drawing.ImageFormat preserver = shape.getImageFormat();
            shape.getImageFormat().getImageIndex();

            // A shape with an image format and a non-negative image index is added as a drawing
            // even when pending comments exist.
            if (preserver != null && shape.getImageFormat().getImageIndex() >= 0) {
                shape.setContainer(sheetModel);
                shape.setFillFormat(shape.getFillFormat());
                shape.setLineFormat(shape.getLineFormat());
                sheetModel.getDrawingContainer().addShape(shape);
            } else if (pendingShapes == null) {
                if (shape.getShapeType() == 201 && !(shape instanceof com.tf.cvcalc.doc.ChartObject)) {
                    shape.setShapeType(1);
                }

                shape.getShapeType();
                shape.setContainer(sheetModel);
                shape.setFillFormat(shape.getFillFormat());
                shape.setLineFormat(shape.getLineFormat());
                sheetModel.getDrawingContainer().addShape(shape);
            } else {
                // e.g. comments
                for (int i = 0; i < pendingShapes.size(); i++) {
                    // Each entry is matched by cell, with its start read as the row and its end as
                    // the column; both must equal the position that the CellPositionReader
                    // recorded.
                    TextRunInfo newInfo = (TextRunInfo) pendingShapes.get(i);
                    vmlShapeLookup.getColumn();
                    vmlShapeLookup.getRow();

                    int vmlRow = newInfo.getStart();
                    int vmlCol = newInfo.getEnd();

                    if ((vmlShapeLookup.getColumn() == vmlCol) && (vmlShapeLookup.getRow() == vmlRow)) {
                        // A matching entry whose row is -1 creates no comment but is still removed
                        // from the list.
                        if (vmlRow != -1) {
                            com.tf.drawing.DrawingShape newShape = com.tf.cvcalc.doc.CommentShapeFactory.createShape(sheetModel);

                            // The comment id is built from the book and the new shape's id, so the
                            // shape has to be created first.
                            long note = com.tf.cvcalc.doc.util.CommentIdUtil.makeId(sheetModel.getBook(),
                                    (int) newShape.getShapeId());
                            com.tf.cvcalc.doc.CellComment comment = new com.tf.cvcalc.doc.CellComment(note, vmlRow,
                                    vmlCol, newInfo.getAuthor(), newShape);

                            String htmlString = newInfo.getName();
                            com.tf.cvcalc.base.text.TextRun[] textRuns = newInfo.getRuns();
                            newShape.setText(new com.tf.cvcalc.doc.CommentText(htmlString, textRuns));

                            // The comment shape takes its bounds, fill and line from the VML
                            // shape, and its text from the entry's name and runs.
                            newShape.setBounds(anchor);
                            newShape.setFillFormat(shape.getFillFormat());
                            newShape.setLineFormat(shape.getLineFormat());

                            sheetModel.getCommentContainer().addComment(comment);

                            com.tf.calc.doc.DocumentFlags.setFlag((byte) 2);

                            // A hidden VML shape gives a hidden comment shape and an invisible
                            // comment.
                            if (shape.isHidden()) {
                                comment.getShape().setHidden(true);
                                comment.setVisible(false);
                            } else {
                                comment.setVisible(true);
                            }
                        }
                        pendingShapes.remove(i);
                    }
                }
            }
        }
    }

    public void flushPending() {
    }

    /**
     * Resolve image id.
     * 
     * @param id
     *            the id
     * @return the image id
     */
    public int resolveImageId(String id) throws Throwable {
        // The target's first three characters are dropped and the rest is joined to xl/; for
        // example, ../media/image1.png becomes xl/media/image1.png. The method returns 0 when
        // loading fails.
        CT_Relationship relationship = relationships.getByID(id);
        String path = "xl/" + relationship.getTarget().toString().substring(3);
        ImageData imgData = loadImage2(path);
        int imgID = 0;

        if (imgData != null) {
            imgID = sheetModel.getBook().getImageTable().addImage(imgData);
        }

        return imgID;
    }

    public int resolveFillImageId(String id) {
        CT_Relationship relationship = relationships.getByID(id);
        // An unknown relationship id returns -1, as does an image that fails to load.
        if (relationship == null) {
            return -1;
        }

        // Only two characters are dropped here, so the leading slash is kept; for example,
        // ../media/image2.png becomes xl/media/image2.png.
        String path = "xl" + relationship.getTarget().toString().substring(2);
        ImageData imgData = loadImage2(path);

        if (imgData != null) {
            int imgID = sheetModel.getBook().getImageTable().addImage(imgData);
            // The index is also written into the current drawingShape, which lets
            // applyDrawingShape take its image branch, so setDrawingShape has to be called first.
            drawingShape.getImageFormat().setImageIndex(imgID);
            return imgID;
        }

        return -1;
    }

    /**
     * Returns null when the zip has no entry at path or when reading fails; errors are logged
     * rather than thrown.
     */
    private ImageData loadImage2(final String path) {
        ZipEntry entry = null;
        entry = zipFile.getEntry(path);

        if (entry != null) {
            InputStream inputStream = null;
            BufferedInputStream bis = null;
            ByteArrayOutputStream bos = null;
            ImageData imageData = null;

            try {
                inputStream = zipFile.getInputStream(entry);
                bis = new BufferedInputStream(inputStream);
                bos = new ByteArrayOutputStream(4096);

                byte[] buf = new byte[4096];
                int readSize;

                // Copies the whole entry into memory in 4096-byte chunks until read returns -1.
                while ((readSize = bis.read(buf, 0, buf.length)) > -1) {
                    bos.write(buf, 0, readSize);
                }

                byte byteArray[] = bos.toByteArray();
                StreamUtil imgBits = StreamUtil.fromBytes(byteArray);
                // The type stays -1 unless conversion is enabled; in that case it is detected from
                // the bytes and the data is converted before wrapping.
                int type = -1;
                if (com.tf.xcom.image.ImageConfig.isConversionEnabled()) {
                    type = com.tf.common.imageutil.util.ImageTypeUtil.detectType(byteArray);
                    imgBits = com.tf.xcom.image.ImageConverter.convert(imgBits, type);
                }
                return new ImageData(imgBits, type);

            } catch (IOException e) {
                DebugLog.error(LogCategory.CALC, e.getMessage(), e);
            } catch (Throwable e) {
                DebugLog.error(LogCategory.CALC, e.getMessage(), e);
            } finally {
                if (bis != null) {
                    try {
                        // Closing the buffered stream also closes the zip stream it wraps, and any
                        // close failure is ignored.
                        bis.close();
                    } catch (Exception e) {
                    }
                }

                if (bos != null) {
                    try {
                        bos.close();
                    } catch (Exception e) {
                    }
                }

                if (imageData != null) {
                    try {
                        imageData.release();
                        imageData = null;
                    } catch (Exception e) {
                    }
                }
            }

        }

        return null;
    }

    public com.tf.drawing.MediaObject createMedia(Rectangle rectangle, com.tf.drawing.MediaContainer mediaContainer) {
        return null;
    }

    public Dimension2D getImageSize(int i) {
        return null;
    }

    public List getPendingShapes() {
        return pendingShapes;
    }

    public void setPendingShapes(List pendingShapes) {
        this.pendingShapes = pendingShapes;
    }
}
