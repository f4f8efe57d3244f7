/*
 * Translates parsed DrawingML elements of a spreadsheet drawing into the sheet reader's current
 * shape. Each element name passed to handleElement selects one branch, which reads that element's
 * model and writes fills, lines, effects, bounds, connectors, text or WordArt onto the shape the
 * sheet reader returns. All shared state lives in the sheet reader reached through
 * ShapePropertyTagHandler.getSheetReader: the current shape and group, the shape and transform
 * stacks, the shape id map, the pending connectors and the current record. A group's picture xfrm
 * must be handled before its children, because applyTransform stores the group's child offset and
 * extent on the top transformStack entry and child bounds are then computed as fractions of those
 * values. Text bodies go either through applyWordArt, when some run carries effect properties, or
 * through applyPlainText, which builds a ClientTextbox with font runs.
 */
package com.tf.cvcalc.ctrl.filter.xlsx.reader;

import java.awt.Color;
import java.awt.Insets;
import java.awt.Rectangle;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import com.tf.cvcalc.base.format.FontTable;
import com.tf.cvcalc.base.text.FormatRun;
import com.tf.cvcalc.doc.ClientTextbox;
import com.tf.cvcalc.doc.Sheet;
import com.tf.cvcalc.doc.SheetShape;
import com.tf.drawing.BoundsRect;
import com.tf.drawing.ColorStop;
import com.tf.drawing.ConnectorRule;
import com.tf.drawing.DrawingShape;
import com.tf.drawing.FillFormat;
import com.tf.drawing.GroupShape;
import com.tf.common.imageutil.ImageData;
import com.tf.drawing.LineFormat;
import com.tf.drawing.RelativeBounds;
import com.tf.drawing.ShadowFormat;
import com.tf.drawing.ShapeColor;
import com.tf.drawing.ShapeContainer;
import com.tf.drawing.SimpleShape;
import com.tf.drawing.TextFormat;
import com.tf.drawing.WordArtFormat;
import com.tf.drawing.openxml.drawingml.defaultImpl.ShapeBounds;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.ColorConverter;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.elementholder.model.ConnectorPropertiesHolder;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.elementholder.model.TextBodyHolder;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.elementholder.model.TransformHolder;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.picture.context.PictureContext;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.picture.context.ResolvedColor;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.picture.context.ShadowContext;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.picture.model.BlipModel;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.picture.model.EffectListModel;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.picture.model.GradientFillModel;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.picture.model.LineModel;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.picture.model.PictureTransformModel;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.picture.model.ShapePropertiesModel;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.picture.model.SourceRectModel;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.picture.model.StyleModel;
import com.tf.drawing.openxml.drawingml.defaultImpl.model.BlipFill;
import com.tf.drawing.openxml.drawingml.defaultImpl.model.Connection;
import com.tf.drawing.openxml.drawingml.defaultImpl.model.ConnectorProperties;
import com.tf.drawing.openxml.drawingml.defaultImpl.model.CustomDash;
import com.tf.drawing.openxml.drawingml.defaultImpl.model.EffectDag;
import com.tf.drawing.openxml.drawingml.defaultImpl.model.EffectHolder;
import com.tf.drawing.openxml.drawingml.defaultImpl.model.EffectList;
import com.tf.drawing.openxml.drawingml.defaultImpl.model.FillHolder;
import com.tf.drawing.openxml.drawingml.defaultImpl.model.GradientFill;
import com.tf.drawing.openxml.drawingml.defaultImpl.model.GradientStop;
import com.tf.drawing.openxml.drawingml.defaultImpl.model.GroupFill;
import com.tf.drawing.openxml.drawingml.defaultImpl.model.GroupTransform;
import com.tf.drawing.openxml.drawingml.defaultImpl.model.InnerShadowEffect;
import com.tf.drawing.openxml.drawingml.defaultImpl.model.LineBreak;
import com.tf.drawing.openxml.drawingml.defaultImpl.model.LineDashHolder;
import com.tf.drawing.openxml.drawingml.defaultImpl.model.LineFillHolder;
import com.tf.drawing.openxml.drawingml.defaultImpl.model.LinearShade;
import com.tf.drawing.openxml.drawingml.defaultImpl.model.NoAutofit;
import com.tf.drawing.openxml.drawingml.defaultImpl.model.NoFill;
import com.tf.drawing.openxml.drawingml.defaultImpl.model.NormalAutofit;
import com.tf.drawing.openxml.drawingml.defaultImpl.model.OuterShadowEffect;
import com.tf.drawing.openxml.drawingml.defaultImpl.model.Paragraph;
import com.tf.drawing.openxml.drawingml.defaultImpl.model.PathShade;
import com.tf.drawing.openxml.drawingml.defaultImpl.model.PatternFill;
import com.tf.drawing.openxml.drawingml.defaultImpl.model.PresetDash;
import com.tf.drawing.openxml.drawingml.defaultImpl.model.RunHolder;
import com.tf.drawing.openxml.drawingml.defaultImpl.model.RunProperties;
import com.tf.drawing.openxml.drawingml.defaultImpl.model.ShapeAutofit;
import com.tf.drawing.openxml.drawingml.defaultImpl.model.SolidFill;
import com.tf.drawing.openxml.drawingml.defaultImpl.model.TextBody;
import com.tf.drawing.openxml.drawingml.defaultImpl.model.TextField;
import com.tf.drawing.openxml.drawingml.defaultImpl.model.TextRun;
import com.tf.drawing.openxml.drawingml.defaultImpl.model.Transform2D;
import com.tf.drawing.openxml.drawingml.im.ModelHandler;
import com.tf.drawing.openxml.drawingml.im.TagHandler;
import com.tf.drawing.openxml.drawingml.im.taghandlers.PictureXfrmTagHandler;
import com.tf.drawing.openxml.drawingml.simpletypes.PresetLineDashVal;
import com.tf.drawing.openxml.drawingml.simpletypes.TextAlignType;
import com.tf.drawing.openxml.drawingml.simpletypes.TextShapeType;
import com.tf.drawing.openxml.vml.im.LengthUnit;
import com.tf.drawing.openxml.vml.im.UnitConverter;
import com.tf.drawing.util.RotationUtil;

/** 
 * This class handles the parsing of a shapes elements inside a picture tag.
 */
public class ShapeTagHandler extends TagHandler {

	/**
	 * The handler this one was built with. It gives access to the sheet reader through the static
	 * getSheetReader, to a context that creates shape property models, and to the factory passed
	 * to color and font conversion.
	 */
	private ShapePropertyTagHandler reader = null;
	
	/**
	 * The same handler is passed to the TagHandler superclass and also kept here, so both use one
	 * reader.
	 */
	public ShapeTagHandler(ShapePropertyTagHandler reader){
		super(reader);
		
		this.reader = reader;
	}
	
	/**
	 * Dispatches on the element's local name, which arrives as templateUri. The model of
	 * currentTag is cast to the type that name implies, so a model of another type throws
	 * ClassCastException. Names that match no branch are ignored without error.
	 */
	public void handleElement(String templateUri, ModelHandler currentTag) {

	    String localName = templateUri;
        // An empty name throws StringIndexOutOfBoundsException here, before any branch runs.
        char ch = localName.charAt(0);
        // Names whose first character code is below 109 are tested only in this group: blip,
        // cNvCxnSpPr, effectLst, ext, gradFill and ln. A name such as xfrm starts with a higher
        // code and goes straight to the chain below. A name in this range that matches none of the
        // six does nothing.
        if ( ch<109 ) {
        	if(localName.equals("blip")) {
        		ImageData ndImage;
        		BlipModel blipModel = (BlipModel) currentTag.getModel();
        		
        		// Falls back to an empty ImageData, so the shape always receives a non-null image
        		// even when the blip resolved none.
        		ndImage = blipModel.getBlip().getImageData();
        		
        		if (ndImage == null) {
        			ndImage = new ImageData();
        		}
        		
        		// The image is set before the fill and line are replaced. Both replacements are
        		// new formats marked invisible, not edits of the shape's existing formats.
        		ShapePropertyTagHandler.getSheetReader(reader).getCurrentShape().setImageData(ndImage);
        		FillFormat fillFormat = new FillFormat(false);
        		//if there is a picture, be sure to remove the fillformat
        		fillFormat.setVisible(false);
        		ShapePropertyTagHandler.getSheetReader(reader).getCurrentShape().setFillFormat(fillFormat);
        		LineFormat lineFormat = new LineFormat(false);
        		//if there is a picture, be sure to remove the lineformat
        		lineFormat.setVisible(false);
        		ShapePropertyTagHandler.getSheetReader(reader).getCurrentShape().setLineFormat(lineFormat);
        	} else if(localName.equals("cNvCxnSpPr")) { //cNvCxnSpPr - Application-Wide Shape Connection Definitions
        		// The connector rule built from this element replaces any connector already on the
        		// current record.
        		applyConnections(currentTag);
        	} else if(localName.equals("effectLst")) { //effectLst - Effect Container
        		// Effects go to the current shape. For a group, applyEffects walks its children
        		// and applies the same context to each SimpleShape.
        		EffectListModel pEffects = (EffectListModel)currentTag.getModel();
        		PictureContext picContext = pEffects.getPictureContext();
        		applyEffects(ShapePropertyTagHandler.getSheetReader(reader).getCurrentShape(), picContext);
        	} else if(localName.equals("ext")){ // ext - Extension List with Required Namespace
        		// nothing to apply
        	} else if(localName.equals("gradFill")) { //gradFill - Gradient Fill Properties
        		GradientFillModel gradModel = (GradientFillModel)currentTag.getModel();
        		
        		// The gradient context builds a complete FillFormat, which replaces any fill
        		// already on the shape.
        		ShapePropertyTagHandler.getSheetReader(reader).getCurrentShape().setFillFormat(gradModel.getGradientContext().toFillFormat());
        	} else if(localName.equals("ln")) { //ln - Outline
        		
        		LineModel line = (LineModel)currentTag.getModel();
        		
        		// Wraps the outline in a fresh shape properties model, so the line is applied
        		// through the same picture context path used for full shape properties. The
        		// current shape is cast to SimpleShape, so an ln element while a group shape is
        		// current throws ClassCastException.
        		ShapePropertiesModel lineContext = (ShapePropertiesModel)(Object)reader.context.createShapePropertiesModel();
        		lineContext.setLine(line);
        		
        		SimpleShape lineFormat = (SimpleShape)ShapePropertyTagHandler.getSheetReader(reader).getCurrentShape();
        		
        		lineContext.getPictureContext().applyFormatTo(lineFormat);
        	}
        } else if(localName.equals("off") || localName.equals("picLocks")
        		|| localName.equals("scene3d") || localName.equals("sp3d")) { //sp3d - 3D Properties 
        	// nothing to apply
        } else if(localName.equals("spPr")) { //spPr - Shape Properties
        	applyShapeProperties(currentTag);
        } else if(localName.equals("srcRect")) { //srcRect - Source Rectangle
        	BoundsRect rect = ((SourceRectModel)currentTag.getModel()).getRect();
        	
        	// Expects the current shape to already have a blip format, and writes the cropping
        	// rectangle into it unchanged.
        	ShapePropertyTagHandler.getSheetReader(reader).getCurrentShape().getBlipFormat().setSourceRect(rect);
        } else if(localName.equals("stretch")) { //stretch - Stretch
        	// nothing to apply
        } else if(localName.equals("style")) { //style - Shape Style
        	// The style map is handed to the sheet reader, which applies it; nothing here reads
        	// its keys.
        	HashMap hm = ((StyleModel)currentTag.getModel()).getStyleMap();
        	
        	ShapePropertyTagHandler.getSheetReader(reader).applyStyle(hm);
        } else if(localName.equals("txBody")) { //txBody - Text Body
        	
        	applyTextBody(currentTag);
        } else if(localName.equals("xfrm")) { //xfrm - 2D Transform for Individual Objects
        	
        	applyTransform(currentTag);
        }
        	
	}

	/**
	 * Apply the passed picture context to the shape
	 * 
	 * @param format
	 *            - The shape
	 * @param pContext
	 *            - The picture context
	 */
	private void applyEffects(DrawingShape format, PictureContext pContext) {
		// Recursion follows nested groups to any depth, so every SimpleShape leaf gets the same
		// context. A shape that is neither SimpleShape nor GroupShape is left unchanged.
		if(format instanceof SimpleShape) {
			SimpleShape lineFormat = (SimpleShape)format;
			
			pContext.applyFormatTo(lineFormat);
		}
		else if(format instanceof GroupShape) {
			GroupShape container = (GroupShape)format;
			// The child count is read once before the loop, so children added while it runs are
			// not visited.
			int total = container.getChildList().getCount();
			
			for(int i = 0; i < total; i++) {
				applyEffects(container.getChild(i), pContext);
			}
		}
	}

	/**
	 * Applies an spPr element to the current shape in a fixed order. The pending fill, line and
	 * shadow contexts move to the sheet reader, the rotation is stored, and group-relative bounds
	 * are set when a group is open. Then the rest of the context is applied, a plain white fill is
	 * rewritten, and a blip reference finally turns the shape into a picture.
	 */
	private void applyShapeProperties(ModelHandler currentTag) {
		
		DrawingShape currentShape = ShapePropertyTagHandler.getSheetReader(reader).getCurrentShape();
		ShapeBounds pictureBounds;
		PictureContext pictureContext;
		Double directionD;
		BoundsRect newAnchor;
		boolean deferFlipFlag = false;
		
		// A shape that enters as a picture is set back to type 75 at the end, whatever applyTo
		// below sets.
		if(currentShape.getShapeType() == 75) {//75 means picture
			deferFlipFlag = true;
		}
		
		// The fill, line and shadow contexts are stored with the sheet reader and then cleared
		// from the picture context. As a result, the applyTo call further down runs without them.
		ShapePropertiesModel opcs = (ShapePropertiesModel)currentTag.getModel();
		pictureContext = opcs.getPictureContext();
		
		//hand the pending contexts over to the reader
		ShapePropertyTagHandler.getSheetReader(reader).storeContext(pictureContext.getFillContext());
		ShapePropertyTagHandler.getSheetReader(reader).storeContext(pictureContext.getLineContext());
		ShapePropertyTagHandler.getSheetReader(reader).storeContext(pictureContext.getShadowContext());
		
		//the reader owns them now
		pictureContext.setFillContext(null);
		pictureContext.setLineContext(null);
		pictureContext.setShadowContext(null);
		
		// An absent direction counts as 0.0 degrees, so the shape's previous direction is always
		// overwritten here.
		if(pictureContext.getDirection() != null) {
			directionD = pictureContext.getDirection().doubleValue();
		} else {
			directionD = 0.0;
		}
		
		currentShape.setDirection(directionD.doubleValue());
		
		//inside a group the bounds are relative to the group's child offset and extent
		if(ShapePropertyTagHandler.getSheetReader(reader).getCurrentGroupShape() != null) {
			// The context's bounds are cast to ShapeBounds to read their exact double coordinates.
			pictureBounds = (ShapeBounds)pictureContext.getBounds();
			newAnchor = new BoundsRect();
		
			// The top transformStack entry holds the open group's child offset in created and
			// modified and its child extent in accessed and written, as stored by applyTransform.
			// Each value is passed through UnitConverter.parse as an EMU length.
			double groupXo = UnitConverter.parse(
					Long.toString(((FileTimes)ShapePropertyTagHandler.getSheetReader(reader).transformStack.peek()).created),
					LengthUnit.emu);
			double groupYo = UnitConverter.parse(
					Long.toString(((FileTimes)ShapePropertyTagHandler.getSheetReader(reader).transformStack.peek()).modified),
					LengthUnit.emu);
			double groupSx = UnitConverter.parse(
					Long.toString(((FileTimes)ShapePropertyTagHandler.getSheetReader(reader).transformStack.peek()).accessed),
					LengthUnit.emu);
			double groupSy = UnitConverter.parse(
					Long.toString(((FileTimes)ShapePropertyTagHandler.getSheetReader(reader).transformStack.peek()).written),
					LengthUnit.emu);
			
			// When RotationUtil reports no swap, the exact double coordinates are mapped directly.
			// Otherwise an integer Rectangle is built, swapped, and then mapped.
			if(RotationUtil.needsBoundsSwap(directionD.doubleValue()) == false) {
				//set bounds
				double top = (pictureBounds.getExactY() - groupYo) / groupSy;
				// Each edge becomes a fraction of the group's child space: the edge minus the
				// child offset, divided by the child extent. The division is in double, so a zero
				// child extent gives infinite or NaN edges rather than an exception.
				double bottom = ((pictureBounds.getExactY() + pictureBounds.getExactHeight()) - groupYo) / groupSy;
				double left = (pictureBounds.getExactX() - groupXo) / groupSx;
				double right = ((pictureBounds.getExactX() + pictureBounds.getExactWidth()) - groupXo) / groupSx;
				
				newAnchor.setTop(top);
				newAnchor.setBottom(bottom);
				newAnchor.setLeft(left);
				newAnchor.setRight(right);
				currentShape.setBounds(new RelativeBounds(newAnchor));
			}
			else{
				//rotate bounds for shape
				Rectangle bounds = new Rectangle(pictureBounds.getX(), 
						pictureBounds.getY(), 
						pictureBounds.getWidth(), 
						pictureBounds.getHeight());
				// The swapped rectangle is mapped with the same formula, so a rotated shape is
				// anchored by its swapped box.
				RotationUtil.swapBounds(bounds);
				
				//set bounds
				double top = (bounds.getY() - groupYo) / groupSy;
				double bottom = ((bounds.getY() + bounds.getHeight()) - groupYo) / groupSy;
				double left = (bounds.getX() - groupXo) / groupSx;
				double right = ((bounds.getX() + bounds.getWidth()) - groupXo) / groupSx;
				
				newAnchor.setTop(top);
				newAnchor.setBottom(bottom);
				newAnchor.setLeft(left);
				newAnchor.setRight(right);
				currentShape.setBounds(new RelativeBounds(newAnchor));
			}
		}
		
		// The transform format is cleared first, so applyTo runs without a transform in this
		// context.
		pictureContext.setTransformFormat(null);
		// The current shape must be a SheetShape; any other DrawingShape throws ClassCastException
		// here.
		pictureContext.applyTo((SheetShape)currentShape);

		// a plain white fill color is replaced by color type 8, index 65
		if (currentShape.getFillFormat() != null && currentShape.getFillFormat().getForeColor() != null
				&& currentShape.getFillFormat().getForeColor().getColorType() == 0
				&& currentShape.getFillFormat().getForeColor().getRgb() == 0xFFFFFF) {
			// Only a fill whose fore color has color type 0 and RGB exactly 0xFFFFFF qualifies. A
			// fill format that reports isDefault is replaced by a new FillFormat carrying the
			// color; any other fill format is edited in place.
			ShapeColor fillColor = new ShapeColor(Color.WHITE);
			fillColor.setColorType(8);
			fillColor.setColorIndex(65);
			if(currentShape.getFillFormat().isDefault()) {
				FillFormat fillFormat = new FillFormat(false);
				fillFormat.setForeColor(fillColor);
				currentShape.setFillFormat(fillFormat);
			} else {
				currentShape.getFillFormat().setForeColor(fillColor);
			}
		}

		if (pictureContext.getBlipFill() != null) {
			// A null or negative embed id is ignored. For embed id 3, the reader's image relation
			// id becomes rId3 and the shape becomes type 75.
			if (pictureContext.getBlipFill().getEmbedId() != null
					&& pictureContext.getBlipFill().getEmbedId() >= 0) {
				ShapePropertyTagHandler.getSheetReader(reader).setImageRelationId("rId"
						+ pictureContext.getBlipFill().getEmbedId());
				currentShape.setShapeType(75); //75 = picture
			}
		}
		
		// Restores type 75 for shapes that entered as pictures, even if applyTo changed the type.
		if(deferFlipFlag) {
			currentShape.setShapeType(75);
		}
		
	}

	/**
	 * Process the connection shape style information and set these information
	 * to the shape.
	 * 
	 * @param currentTag
	 *            The Elementholder with the shape properties
	 */
	private void applyConnections(ModelHandler currentTag) {
		// Builds one ConnectorRule for the current shape, keyed by its shape id, and resolves each
		// end separately. The rule is attached to the current record at the end, whether or not
		// either end was present.
		ConnectorProperties gcProps = null;
		Connection start;
		Connection end;

		gcProps = (ConnectorProperties) ((ConnectorPropertiesHolder) currentTag.getModel())
				.getProperties();

		DrawingShape format = ShapePropertyTagHandler.getSheetReader(reader).getCurrentShape();
		ConnectorRule mspConnector = new ConnectorRule((int) format.getShapeId());

		start = gcProps.getStartConnection();
		if (start != null) {
			int startSpaId;
			// When the referenced id is already in shapeIds, the mapped Long is used. Otherwise
			// the raw id from the file is kept and the rule is put into pendingConnectors under
			// that id. A second put with the same id replaces the earlier rule.
			if (ShapePropertyTagHandler.getSheetReader(reader).shapeIds
					.containsKey(start.getShape().getValue().intValue())) {
				startSpaId = ((Long) ShapePropertyTagHandler.getSheetReader(reader).shapeIds
						.get(start.getShape().getValue().intValue()))
						.intValue();
			} else {
				startSpaId = start.getShape().getValue();
				ShapePropertyTagHandler.getSheetReader(reader).pendingConnectors.put(startSpaId,
						mspConnector);
			}
			// The mapped Long was narrowed with intValue, so an id above Integer.MAX_VALUE loses
			// its high bits before being widened back to long here.
			mspConnector.setStartShapeId((long) startSpaId);
			mspConnector.setStartSite(start.getIndex().intValue());
		}

		// The end connection mirrors the start. If both ends point to shapes not yet in shapeIds,
		// the same rule is stored under both ids.
		end = gcProps.getEndConnection();
		if (end != null) {
			int endSpaId;
			if (ShapePropertyTagHandler.getSheetReader(reader).shapeIds
					.containsKey(end.getShape().getValue().intValue())) {
				endSpaId = ((Long) ShapePropertyTagHandler.getSheetReader(reader).shapeIds
						.get(end.getShape().getValue().intValue()))
						.intValue();
			} else {
				endSpaId = end.getShape().getValue();
				ShapePropertyTagHandler.getSheetReader(reader).pendingConnectors.put(endSpaId,
						mspConnector);
			}
			mspConnector.setEndShapeId((long) endSpaId);
			mspConnector.setEndSite(end.getIndex().intValue());
		}

		// Overwrites any connector already on the current record.
		ShapePropertyTagHandler.getSheetReader(reader).getCurrentRecord().connector = mspConnector;
	}
	
	/**
	 * Process the Transform and apply the shape positions,
	 * shape width, and anchor positions for this shape.
	 * 
	 * @param currentTag The shape tag to process
	 */
	private void applyTransform(ModelHandler currentTag) {
		// Falls back to the current group shape when no plain shape is current.
		DrawingShape currentShape = ShapePropertyTagHandler.getSheetReader(reader).getCurrentShape();
		if(currentShape == null) {
			currentShape = ShapePropertyTagHandler.getSheetReader(reader).getCurrentGroupShape();
		}
		int anchorX;
		int anchorHeight;
		int anchorY;
		int anchorWidth;
		BoundsRect newAnchor;
		float scale;
		Rectangle bounds;
		
		// A PictureXfrmTagHandler carries a group transform with a child offset and extent. Any
		// other tag is read as a plain Transform2D.
		if((Object)currentTag instanceof PictureXfrmTagHandler) {
			PictureTransformModel pictureModel = (PictureTransformModel)currentTag.getModel();
			// The child offset x and y and child extent cx and cy are written into created,
			// modified, accessed and written of the top transformStack entry. That entry must
			// already exist, and shapes handled afterwards read their group space from it.
			GroupTransform xfrm = (GroupTransform)pictureModel.getTransform();
			
			// keep the child offset and extent of the group
			((FileTimes)ShapePropertyTagHandler.getSheetReader(reader).transformStack.peek()).created = xfrm.getChildOffset().getX().getValue();
			((FileTimes)ShapePropertyTagHandler.getSheetReader(reader).transformStack.peek()).modified = xfrm.getChildOffset().getY().getValue();
			((FileTimes)ShapePropertyTagHandler.getSheetReader(reader).transformStack.peek()).accessed = xfrm.getChildExtent().getCx().getValue();
			((FileTimes)ShapePropertyTagHandler.getSheetReader(reader).transformStack.peek()).written = xfrm.getChildExtent().getCy().getValue();
			
			//set the flip flag
			if (xfrm.getFlipH() != null) {
				// Flip and rotation change only when the attribute is present; otherwise the shape
				// keeps its current values.
				currentShape.setFlipH(xfrm.getFlipH().booleanValue());
			}
			
			if (xfrm.getFlipV() != null) {
				currentShape.setFlipV(xfrm.getFlipV().booleanValue());
			}
			
			//set the rotation angle
			if(xfrm.getRotation() != null) {
				currentShape.setDirection(xfrm.getRotation().toDegrees());
			}
			
			// With more than one entry on shapeStack, the group is anchored relative to the values
			// getGroupTransform returns. Example: with offset x 1000 and extent cx 4000 there, a
			// shape offset x of 2000 with extent 1000 gives left (2000-1000)/4000 = 0.25 and right
			// (3000-1000)/4000 = 0.5.
			if(ShapePropertyTagHandler.getSheetReader(reader).shapeStack.size() > 1) {
				newAnchor = new BoundsRect();
				//be sure that this shape is inside any group shape
				double groupXo = 
					ShapePropertyTagHandler.getSheetReader(reader).getGroupTransform().created;
				double groupYo = ShapePropertyTagHandler.getSheetReader(reader).getGroupTransform().modified;
				double groupSx = ShapePropertyTagHandler.getSheetReader(reader).getGroupTransform().accessed;
				double groupSy = ShapePropertyTagHandler.getSheetReader(reader).getGroupTransform().written;
				
				//set bounds
				double top = (xfrm.getOffset().getY().getValue() - groupYo) / groupSy;
				// Bottom and right add the extent to the offset before subtracting the group
				// offset, so each pair of edges spans exactly the shape's extent scaled by the
				// group's.
				double bottom = ((xfrm.getOffset().getY().getValue() + xfrm.getExtent().getCy().getValue()) - groupYo) / groupSy;
				double left = (xfrm.getOffset().getX().getValue() - groupXo) / groupSx;
				double right = ((xfrm.getOffset().getX().getValue() + xfrm.getExtent().getCx().getValue()) - groupXo) / groupSx;
				
				newAnchor.setTop(top);
				newAnchor.setBottom(bottom);
				newAnchor.setLeft(left);
				newAnchor.setRight(right);
				currentShape.setBounds(new RelativeBounds(newAnchor));
			} else if (currentShape.getBounds() == null
					&& xfrm.getExtent() != null
					&& xfrm.getOffset() != null) {

				// A top-level shape gets absolute bounds only if it has none yet. Each EMU value
				// is narrowed to int, converted to pixels and multiplied by the sheet scale, and
				// the result is cast to int, dropping fractions.
				scale = ShapePropertyTagHandler.getSheetReader(reader).getSheet().getScale();
				
				anchorX = (int) (UnitConverter.parseToPixels(
						Integer.toString(xfrm.getOffset().getX()
							.getValue().intValue()), LengthUnit.emu) * scale);
				
				anchorY = (int) (UnitConverter.parseToPixels(
						Integer.toString(xfrm.getOffset().getY()
							.getValue().intValue()), LengthUnit.emu) * scale);
				
				anchorWidth = (int) (UnitConverter.parseToPixels(
							Integer.toString(xfrm.getExtent()
								.getCx().getValue().intValue()), LengthUnit.emu) * scale);
				
				anchorHeight = (int) (UnitConverter.parseToPixels(
							Integer.toString(xfrm.getExtent()
								.getCy().getValue().intValue()), LengthUnit.emu) * scale);
			
				bounds = new Rectangle(anchorX, anchorY, anchorWidth, anchorHeight);
				// The sheet turns the pixel rectangle into the shape's bounds.
				currentShape.setBounds(ShapePropertyTagHandler.getSheetReader(reader).getSheet().toShapeBounds(bounds));
			}
		} else {
			
			// The model is cast through TransformHolder to Transform2D, so any other tag that
			// reaches this branch must carry that model type.
			Transform2D xfrmLocation = (Transform2D)((TransformHolder)currentTag.getModel()).getTransform();
			
			if (xfrmLocation.getFlipH() != null) {
				currentShape.setFlipH(xfrmLocation.getFlipH().booleanValue());
			}
			
			if (xfrmLocation.getFlipV() != null) {
				currentShape.setFlipV(xfrmLocation.getFlipV().booleanValue());
			}
			
			if(xfrmLocation.getRotation() != null) {
				currentShape.setDirection(xfrmLocation.getRotation().toDegrees());
			}
			
			// With any entry on shapeStack, the shape is placed inside the group whose child
			// offset and extent sit on top of transformStack, using the stored values without
			// UnitConverter.parse. Example: offset y 500 and extent cy 1500 in a group with child
			// y 0 and cy 2000 give top 0.25 and bottom 1.0.
			if(ShapePropertyTagHandler.getSheetReader(reader).shapeStack.size() > 0) {
				newAnchor = new BoundsRect();
				
				//be sure that this shape is inside any group shape
				double groupXo = ((FileTimes)ShapePropertyTagHandler.getSheetReader(reader).transformStack.peek()).created;
				double groupYo = ((FileTimes)ShapePropertyTagHandler.getSheetReader(reader).transformStack.peek()).modified;
				double groupSx = ((FileTimes)ShapePropertyTagHandler.getSheetReader(reader).transformStack.peek()).accessed;
				double groupSy = ((FileTimes)ShapePropertyTagHandler.getSheetReader(reader).transformStack.peek()).written;
				
				//set bounds
				double top = (xfrmLocation.getOffset().getY().getValue() - groupYo) / groupSy;
				// As in the picture branch, a zero child extent yields infinite or NaN edges,
				// since the arithmetic is in double.
				double bottom = ((xfrmLocation.getOffset().getY().getValue() + xfrmLocation.getExtent().getCy().getValue()) - groupYo) / groupSy;
				double left = (xfrmLocation.getOffset().getX().getValue() - groupXo) / groupSx;
				double right = ((xfrmLocation.getOffset().getX().getValue() + xfrmLocation.getExtent().getCx().getValue()) - groupXo) / groupSx;
				
				newAnchor.setTop(top);
				newAnchor.setBottom(bottom);
				newAnchor.setLeft(left);
				newAnchor.setRight(right);
				currentShape.setBounds(new RelativeBounds(newAnchor));
			} else if (currentShape.getBounds() == null
					&& xfrmLocation.getExtent() != null
					&& xfrmLocation.getOffset() != null) {

				// Unlike the picture branch, these pixel values are not multiplied by the sheet
				// scale before the int cast.
				anchorX = (int) UnitConverter.parseToPixels(Integer.toString(xfrmLocation
						.getOffset().getX().getValue().intValue()), LengthUnit.emu);

				anchorY = (int) UnitConverter.parseToPixels(Integer.toString(xfrmLocation
						.getOffset().getY().getValue().intValue()), LengthUnit.emu);

				anchorWidth = (int) UnitConverter.parseToPixels(Integer.toString(xfrmLocation
						.getExtent().getCx().getValue().intValue()), LengthUnit.emu);

				anchorHeight = (int) UnitConverter.parseToPixels(Integer.toString(xfrmLocation
						.getExtent().getCy().getValue().intValue()), LengthUnit.emu);
			
				// The rectangle is built as x, y, width, height, and the sheet converts it to
				// shape bounds.
				bounds = new Rectangle(anchorX, anchorY, anchorWidth, anchorHeight);
				currentShape.setBounds(ShapePropertyTagHandler.getSheetReader(reader).getSheet().toShapeBounds(bounds));
			}
		}
	}

	/**
	 * Find the first text run which has text and run-properties with an
	 * effect list. In this case we have to deal with word_art
	 * 
	 * @param textModel
	 *            The text model
	 * @return The relevant text run
	 */
	private TextRun findTextParagraph(TextBody textModel) {
		// Scans paragraphs and then their runs in order, and returns the first TextRun that has
		// text, properties and effect properties. A null result means the body has no such run and
		// is handled as plain text.
		for (Iterator it = textModel.getParagraphs(); it.hasNext();) {
			Paragraph par = (Paragraph) it.next();
			for (Iterator runIt = par.getRuns(); runIt.hasNext();) {
				RunHolder theRun = (RunHolder) runIt
						.next();
				if (theRun.getRun() instanceof TextRun) {
					TextRun textRun = (TextRun) theRun.getRun();
					if (textRun.getText() != null && textRun.getProperties() != null
							&& textRun.getProperties().getEffectProperties() != null) {
						return textRun;
					}
				}
			}
		}

		return null;
	}

	/**
	 * Process the text and applies it to the shape
	 * 
	 * @param textElement
	 *            Elementholder with the textmodel.
	 */
	private void applyTextBody(ModelHandler textElement) {
		// The cell format from the sheet reader is passed on as the fallback for runs without
		// their own font properties.
		TextBody textModel = (TextBody) ((TextBodyHolder) textElement.getModel())
				.getTextBody();
		TextRun wordArtTextRun = findTextParagraph(textModel);
		com.tf.cvcalc.base.format.TextFormat currentCellFormat = ShapePropertyTagHandler.getSheetReader(reader).getCellFormat();

		// A single run with effect properties anywhere in the body makes the whole body WordArt.
		if (wordArtTextRun != null) {
			applyWordArt(textModel, wordArtTextRun, currentCellFormat);
		} else {
			applyPlainText(textModel, currentCellFormat);
		}
	}
	
	/**
	 * Process the text and applies it to the shape as a non
	 * word art process.
	 * 
	 * @param textModel
	 *            Model that holds the text and style information.
	 * @param currentCellFormat
	 *            Style information to apply to the text if no style information
	 *            is set.
	 */
	private void applyPlainText(TextBody textModel, com.tf.cvcalc.base.format.TextFormat currentCellFormat){
		Iterator paraIt;
		Iterator runIt;
		com.tf.cvcalc.base.format.TextFormat cellFormat;
		TextRun textRun;
		TextField simpleTextRun;
		Paragraph para;
		int index;
		// paraFlags starts at the value also assigned for left alignment, and anchorFlags at the
		// value for top. Each changes only when the body or a paragraph states otherwise.
		int paraFlags = 0x00800000;
		int anchorFlags = 0x00000000;
		StringBuilder textBuffer = new StringBuilder();
		DrawingShape currentShape = ShapePropertyTagHandler.getSheetReader(reader).getCurrentShape();
		ClientTextbox clientTextBox;
		FormatRun runInfo;
		// Collects one FormatRun per TextRun, holding the run's start offset in textBuffer and its
		// font table index.
		List runInfoList = new ArrayList(4);
		Sheet tfSheet = ShapePropertyTagHandler.getSheetReader(reader).getSheet();
		FontTable fmt = tfSheet.getBook().getFontTable();
		
		paraIt = textModel.getParagraphs();

		// Process the text body information
		if (textModel.getBodyProperties() != null) {
			// Fetch anchor information
			if (textModel.getBodyProperties().getAnchor() != null) {
				// The anchor is matched by enum constant name. Any name other than the five listed
				// keeps 0.
				if (textModel.getBodyProperties().getAnchor().name().equals("b")) {
					anchorFlags = 0x00100000;
				} else if (textModel.getBodyProperties().getAnchor().name().equals("ctr")) {
					anchorFlags = 0x00080000;
				} else if (textModel.getBodyProperties().getAnchor().name().equals("dist")) {
					anchorFlags = 0x00400000;
				} else if (textModel.getBodyProperties().getAnchor().name().equals("just")) {
					anchorFlags = 0x00200000;
				} else if (textModel.getBodyProperties().getAnchor().name().equals("t")) {
					anchorFlags = 0x00000000;
				}
			}
			
			// Fetch autofit information
			TextFormat textFormat;
			
			// An absent or default text format is replaced by a new one instead of being edited.
			if (currentShape.getTextFormat() == null||
					currentShape.getTextFormat().isDefault()) {
				textFormat = new TextFormat(false);
			} else {
				textFormat = currentShape.getTextFormat();
			}
			
			// Normal and shape autofit both turn autofit on, and noAutofit turns it off. With no
			// autofit element, the flag stays as it was.
			if(textModel.getBodyProperties().getAutofit() != null) {
				if(textModel.getBodyProperties().getAutofit().getValue() instanceof NormalAutofit) {
					textFormat.setAutoFit(true);
				} else if(textModel.getBodyProperties().getAutofit().getValue() instanceof ShapeAutofit) {
					textFormat.setAutoFit(true);
				} else if(textModel.getBodyProperties().getAutofit().getValue() instanceof NoAutofit) {
					textFormat.setAutoFit(false);
				}
			}
			
			// With no inset given, the default insets are used. Once any one side is given, sides
			// not given fall back to 72 for top and bottom and 143 for left and right. Given sides
			// are divided by 639 with integer division: 91440 gives 143 and 45720 gives 71.
			if(textModel.getBodyProperties().getBottomInset() == null &&
					textModel.getBodyProperties().getTopInset() == null &&
					textModel.getBodyProperties().getLeftInset() == null &&
					textModel.getBodyProperties().getRightInset() == null) {
				textFormat.setDefaultInsets(true);
			} else {
				textFormat.setDefaultInsets(false);
				int iTop = 72;
			    int iBottom = 72;
			    int iLeft = 143;
			    int iRight = 143;

			    if (textModel.getBodyProperties().getBottomInset() != null) {
			        iBottom = textModel.getBodyProperties().getBottomInset().getValue() / 639;
			    }
			    
			    if (textModel.getBodyProperties().getTopInset() != null) {
			        iTop = textModel.getBodyProperties().getTopInset().getValue() / 639;
			    }
			    
			    if (textModel.getBodyProperties().getRightInset() != null) {
			        iRight = textModel.getBodyProperties().getRightInset().getValue() / 639;
			    }
			    
			    if (textModel.getBodyProperties().getLeftInset() != null) {
			        iLeft = textModel.getBodyProperties().getLeftInset().getValue() / 639;
			    }
			    
			    // java.awt.Insets takes top, left, bottom, right in that order.
			    textFormat.setInsets(new Insets(iTop, iLeft, iBottom, iRight));
			}
			
			// The text format is set only when the body has properties; without them the shape
			// keeps its existing one.
			currentShape.setTextFormat(textFormat);
		}

		// Text already in the shape's textbox is kept at the start of the buffer, and new
		// paragraphs are appended after it.
		clientTextBox = (ClientTextbox) ShapePropertyTagHandler.getSheetReader(reader).getCurrentShape()
				.getClientTextbox();
		if (clientTextBox != null) {
			if (clientTextBox.getText() != null
					&& clientTextBox.getText().length() > 0) {
				// we have already a textbox: keep it simple & append a new
				// paragraph
				textBuffer.append(clientTextBox.getText());
			}
		}

		while (paraIt.hasNext()) {
			para = (Paragraph) paraIt.next();

			// A newline separates each paragraph from the text before it, including old textbox
			// text. No newline is added before the first paragraph of an empty box.
			if (textBuffer.length() > 0) {
				textBuffer.append('\n');
			}
			// Each paragraph with an alignment overwrites paraFlags, so the box ends with the flag
			// of the last aligned paragraph; a paragraph without one keeps the previous value.
			// just and justLow share one flag, as do dist and thaiDist.
			if(para.getProperties() != null) {
				if(para.getProperties().getAlignment() != null) {
					if( para.getProperties().getAlignment().compareTo(TextAlignType.ctr) == 0) {
						paraFlags = 0x01000000;
					} else if(para.getProperties().getAlignment().compareTo(TextAlignType.dist) == 0) {
						paraFlags = 0x20000000;
					} else if(para.getProperties().getAlignment().compareTo(TextAlignType.just) == 0) {
						paraFlags = 0x08000000;
					} else if(para.getProperties().getAlignment().compareTo(TextAlignType.justLow) == 0) {
						paraFlags = 0x08000000;
					} else if(para.getProperties().getAlignment().compareTo(TextAlignType.l) == 0) {
						paraFlags = 0x00800000;
					} else if(para.getProperties().getAlignment().compareTo(TextAlignType.r) == 0) {
						paraFlags = 0x02000000;
					} else if(para.getProperties().getAlignment().compareTo(TextAlignType.thaiDist) == 0) {
						paraFlags = 0x20000000;
					}
				}
			}

			runIt = para.getRuns();
			while (runIt.hasNext()) {
				// process the text runs of the paragraph
				RunHolder textElement = (RunHolder) runIt
						.next();

				// Fields and line breaks add text but no FormatRun, so their characters take the
				// font of the run before them.
				if (textElement.getRun() instanceof TextField) {
					simpleTextRun = (TextField) textElement
							.getRun();
					textBuffer.append(simpleTextRun.getText());
				} else if (textElement.getRun() instanceof LineBreak) {
					textBuffer.append("\n");
				} else if (textElement.getRun() instanceof TextRun) {
					textRun = (TextRun) textElement.getRun();
					// create the correct run-property
					if (textRun.getProperties() != null) {
						// Runs with properties get a font built from those properties against the
						// cell format. Runs without get the cell's font name, size, color and
						// charset, with the other style arguments set to false or zero.
						cellFormat = XlsxReaderUtil
							.createFontInfo(tfSheet, textRun.getProperties(),
								reader.factory, currentCellFormat,
								false,
								false);
					} else {
						cellFormat = new com.tf.cvcalc.base.format.TextFormat(currentCellFormat.getFontName(),
								currentCellFormat.getFontSize(), currentCellFormat
									.getFontColor(), false, false,
								(byte) 0, false,
								(byte) 0,
								currentCellFormat.getCharset());
					}
					// The font table returns an index for the format, and the run starts at the
					// current buffer length. That length is cast to short, so a start past 32767
					// wraps to a negative value. Example: after the text Total and a newline, the
					// next run starts at 6.
					index = fmt.getFontIndex(cellFormat);
					runInfo = new FormatRun(
							(short) textBuffer.length(), (short) index);
					runInfoList.add(runInfo);
					textBuffer.append(textRun.getText());
				}
			}
		}

		// An empty buffer leaves the shape untouched: no textbox is created and no flags are set.
		if (textBuffer.length() == 0) {
			// no text
		} else {
			// we've some text
			if (clientTextBox == null) {
				clientTextBox = new ClientTextbox();
				ShapePropertyTagHandler.getSheetReader(reader).getCurrentShape()
						.setClientTextbox(clientTextBox);
			}
			
			// The combined old and new text replaces the box's text, and the paragraph and anchor
			// flags overwrite those already on the box.
			clientTextBox.setText(textBuffer.toString());
			clientTextBox.setParagraphFlags(paraFlags);
			clientTextBox.setAnchorFlags(anchorFlags);

			// apply the collected runs
			if (runInfoList.size() > 0) {
				// we've at least one run-property
				FormatRun[] array;
				// New runs are appended after any existing format runs. Because the old text stays
				// at the start of the buffer, the new offsets already point past it. Example: two
				// old runs and three new ones give an array of five, old ones first.
				if (clientTextBox.getFormatRuns() == null
						|| clientTextBox.getFormatRuns().length == 0) {
					array = new FormatRun[runInfoList.size()];
					for (int i = 0; i < runInfoList.size(); i++) {
						array[i] = (FormatRun) runInfoList
								.get(i);
					}
				} else {
					// index is reused as the write position. After copying the old runs it equals
					// their count, so new runs continue from there.
					array = new FormatRun[runInfoList.size()
							+ clientTextBox
									.getFormatRuns().length];
					for (index = 0; index < clientTextBox
							.getFormatRuns().length; index++) {
						array[index] = clientTextBox
								.getFormatRuns()[index];
					}

					for (int i = 0; i < runInfoList.size(); i++) {
						array[index++] = (FormatRun) runInfoList
								.get(i);
					}
				}
				clientTextBox.setFormatRuns(array);
			}
		}
	
	}
	
	/**
	 * Apply the fill of a line to the line format
	 * 
	 * @param format
	 *            - The line format
	 * @param fillModel
	 *            - The fill format model
	 */
	private void applyLineFill(LineFormat format,
			LineFillHolder fillModel) {
		// Only solid and gradient fills change the line; any other fill type leaves it as it is.
		Object fillType = fillModel.getFill();
		if(fillType instanceof SolidFill) {
			SolidFill solidFill = null;
			ResolvedColor modelColor = null;
			
			solidFill = (SolidFill)fillType;
			modelColor = ColorConverter.convert(
					solidFill.getColor(),
					reader.factory);
			
			format.setColor(modelColor.getColor());
			// Alpha is scaled from 0 to 255 down to 0.0 to 1.0; an alpha of 128 gives about 0.502.
			format.setOpacity(modelColor.getAlpha() / 255.0);
		} else if(fillType instanceof GradientFill) {
			Iterator stops = null;
			GradientFill gradientFill = (GradientFill)fillType;
			GradientStop stop = null;
			ResolvedColor modelColor = null;
			stops = gradientFill.getStopList().getStops();
			// A gradient line takes only the color and opacity of its first stop. Later stops are
			// skipped, and an empty stop list leaves the line unchanged.
			if(stops.hasNext()) {
				stop = (GradientStop)stops.next();
				modelColor = ColorConverter.convert(
						stop.getColor(),
						reader.factory);
				format.setColor(modelColor.getColor());
				format.setOpacity(modelColor.getAlpha() / 255.0);
			}
		}
	}
	
	/**
	 * Apply the line dash to the format
	 * 
	 * @param format
	 *            - The format.
	 * @param dashHolder
	 *            - The dash information
	 */
	private void applyLineDash(LineFormat format,
			LineDashHolder dashHolder) {
		// Maps each preset dash to a numeric dash style. An unlisted preset leaves the style
		// unchanged, and any custom dash gets 6, the same value as the dash preset.
		Object dashModel = dashHolder.getDash();
		if(dashModel instanceof PresetDash) {
			PresetDash dashInst = (PresetDash)dashModel;
			PresetLineDashVal val = dashInst.getValue();
			
			if(val.compareTo(PresetLineDashVal.dash) == 0) {
				format.setDashStyle(6);
			} else if(val.compareTo(PresetLineDashVal.dashDot) == 0) {
				format.setDashStyle(8);
			} else if(val.compareTo(PresetLineDashVal.dot) == 0) {
				format.setDashStyle(5);
			} else if(val.compareTo(PresetLineDashVal.sysDash) == 0) {
				format.setDashStyle(1);
			} else if(val.compareTo(PresetLineDashVal.sysDot) == 0) {
				format.setDashStyle(2);
			} else if(val.compareTo(PresetLineDashVal.sysDashDot) == 0) {
				format.setDashStyle(3);
			} else if(val.compareTo(PresetLineDashVal.sysDashDotDot) == 0) {
				format.setDashStyle(4);
			} else if(val.compareTo(PresetLineDashVal.lgDash) == 0) {
				format.setDashStyle(7);
			} else if(val.compareTo(PresetLineDashVal.lgDashDot) == 0) {
				format.setDashStyle(9);
			} else if(val.compareTo(PresetLineDashVal.lgDashDotDot) == 0) {
				format.setDashStyle(10);
			}
		} else if (dashModel instanceof CustomDash) {
    		format.setDashStyle(6);
		}
	}
	
	/**
	 * Apply the fill format to a shape
	 * 
	 * @param format
	 *            - The format
	 * @param fillModel
	 *            - The fill format model
	 */
	private void applyFillFormat(FillFormat format,
			FillHolder fillModel) {
		// NoFill hides the fill, and solid and gradient fills set a fill type and make it visible.
		// Group, pattern and blip fills leave the format exactly as the caller built it.
		Object fillType = fillModel.getFill();
		if (fillType instanceof NoFill) {
			format.setVisible(false);
		} else if (fillType instanceof SolidFill) {// fill with solid color
			SolidFill solidFill = null;
			ResolvedColor modelColor = null;

			solidFill = (SolidFill) fillType;
			modelColor = ColorConverter.convert(solidFill.getColor(),
							reader.factory);
			
			// A solid fill uses only the RGB of the resolved color, with fill type 0; its alpha is
			// not carried over.
			format.setColor(modelColor.getRgb());
			format.setFillType(0);
			format.setVisible(true);
		} else if (fillType instanceof GradientFill) {
			ColorStop instantiatedStop = null;
			GradientStop stop = null;
			ResolvedColor modelColor = null;
			Iterator stopIt = null;
			List stopList = null;
			int stopCount = 0;
			GradientFill gradientFill = (GradientFill) fillType;

			// Only a linear shade's angle is read, converted to degrees. Without a shade or an
			// angle, the format keeps its current angle.
			if (gradientFill.getShade() != null) {
				if (gradientFill.getShade().getValue() instanceof LinearShade) {
					LinearShade linearFill = (LinearShade) gradientFill
							.getShade().getValue();
					if (linearFill.getAngle() != null) {
						format
								.setAngle(linearFill.getAngle().getValue().toDegrees());
						
					}
				} else if (gradientFill.getShade().getValue() instanceof PathShade) {
					// path shades are not applied
				}
			}
			// Each stop becomes a ColorStop of RGB and position, in file order.
			stopIt = gradientFill.getStopList().getStops();
			stopList = new ArrayList();
			while (stopIt.hasNext()) {
				stop = (GradientStop) stopIt.next();
				modelColor = ColorConverter.convert(stop.getColor(),
								reader.factory);
				instantiatedStop = new ColorStop(modelColor
						.getRgb(), stop.getPosition().getValue().toFloat());
				stopList.add(instantiatedStop);
			}

			// Color stops and the shade type are set only when at least one stop exists. Fill type
			// 7 and visibility are set even for a gradient with no stops.
			if (stopList.size() > 0) {
				stopCount = stopList.size();
				ColorStop[] colorStops = new ColorStop[stopCount];
				for (int i = 0; i < stopCount; i++) {
					colorStops[i] = (ColorStop) stopList
							.get(i);
				}
				format.setColorStops(colorStops);
				format.setShadeType(1073741827);
			}
			format.setFillType(7);
			format.setVisible(true);
		} else if (fillType instanceof GroupFill) {
			// not applied
		} else if (fillType instanceof PatternFill) {
			// not applied
		} else if (fillType instanceof BlipFill) {
			// not applied
		}
	}
	
	/**
	 * Create a shadow format from the corresponding outer shadow effect model
	 * 
	 * @param inGradStopModel incoming model
	 * @return The instantiated shadow format
	 */
	private ShadowFormat createGradientStop(OuterShadowEffect inGradStopModel) {
		// Copies an outer shadow's color, opacity and each optional value that is present into a
		// ShadowContext, then builds the ShadowFormat from it. Optional values that are absent
		// stay unset.
		ShadowContext gradientStopObj = new ShadowContext();
		ResolvedColor modelColor = null;

		modelColor = ColorConverter.convert(inGradStopModel.getColor(),
						reader.factory);
		gradientStopObj.setColor(modelColor.getRgb());
		// An alpha of 255 gives opacity 1.0 and an alpha of 0 gives 0.0.
		gradientStopObj.setOpacity(Double.valueOf(modelColor.getAlpha() / 255.0)); // alpha ranges from 0.0 to
													// 1.0

		if (inGradStopModel.getAlignment() != null) {
			gradientStopObj.setAlignment(inGradStopModel.getAlignment().toString());
		}

		if (inGradStopModel.getBlurRadius() != null) {
			gradientStopObj.setBlurRadius(Double.valueOf(inGradStopModel.getBlurRadius().toDouble()));
		}

		if (inGradStopModel.getDistance() != null) {
			gradientStopObj.setDistance(inGradStopModel.getDistance().getValue());
		}

		if (inGradStopModel.getScaleX() != null) {
			gradientStopObj.setScaleX(inGradStopModel.getScaleX().toPercent());
		}

		if (inGradStopModel.getScaleY() != null) {
			gradientStopObj.setScaleY(inGradStopModel.getScaleY().toPercent());
		}

		if (inGradStopModel.getSkewX() != null) {
			gradientStopObj.setSkewX(Float.valueOf(inGradStopModel.getSkewX().toFloat()));
		}

		if (inGradStopModel.getSkewY() != null) {
			gradientStopObj.setSkewY(Float.valueOf(inGradStopModel.getSkewY().toFloat()));
		}
		// build turns the collected values into the ShadowFormat that applyWordArt sets on the
		// shape.
		return gradientStopObj.build();
	}

	/**
	 * Create a shadow format from the corresponding inner shadow effect model
	 * 
	 * @param inGradStopModel
	 *            incoming model
	 * @return The instantiated shadow format
	 */
	private ShadowFormat createColorEffect(InnerShadowEffect inGradStopModel) {
		// Inner shadows carry only blur, distance and direction; alignment, scale and skew are not
		// read for them.
		ShadowContext gradientStopObj = new ShadowContext();
		ResolvedColor modelColor = null;
		
		modelColor = ColorConverter.convert(inGradStopModel.getColor(),
						reader.factory);
		gradientStopObj.setColor(modelColor.getRgb());
		gradientStopObj.setOpacity(Double.valueOf(modelColor.getAlpha() / 255.0)); // alpha ranges from 0.0 to 1.0

		if (inGradStopModel.getBlurRadius() != null) {
			gradientStopObj.setBlurRadius(Double.valueOf(inGradStopModel.getBlurRadius().toDouble()));
		}

		if (inGradStopModel.getDistance() != null) {
			gradientStopObj.setDistance(inGradStopModel.getDistance().getValue());
		}

		if (inGradStopModel.getDirection() != null) {
			gradientStopObj.setDirection(inGradStopModel.getDirection());
		}

		// As with outer shadows, values that are absent stay unset before build.
		return gradientStopObj.build();
	}

	/**
	 * Renders the whole text body as one WordArt on the current shape, styled by the given run.
	 * Text from every run is joined, and the font and weight come from the given run's properties.
	 * That run's line and fill replace the shape's, the warp preset picks the shape type, and its
	 * effects set the shadow.
	 */
	private void applyWordArt(TextBody textModel, TextRun textRun, com.tf.cvcalc.base.format.TextFormat currentCellFormat) {
		int fontSize;
		TextRun lastRun;
		Iterator paraIt;
		Iterator runIt;
		TextField simpleRun;
		String textToRender;
		WordArtFormat textFormat;
		RunProperties props;
		DrawingShape format;
		
		// Runs returned by findTextParagraph always pass this check.
		if (textRun.getProperties().getEffectProperties() == null) {
			return;
		}

		props = textRun.getProperties();
		
		// The current shape is cast to ShapeContainer and made non-editable, so a shape of another
		// type throws ClassCastException.
		format = ShapePropertyTagHandler.getSheetReader(reader).getCurrentShape();
		((ShapeContainer)format).setTextEditable(false);
		// apply the font information
		textFormat = new WordArtFormat( false);

		// Text from all paragraphs is concatenated with no separator between paragraphs; only line
		// break runs add newlines. Example: paragraphs Hello and World give HelloWorld.
		paraIt = textModel.getParagraphs();
		textToRender = "";
		
		// collect the text of all runs
		while (paraIt.hasNext()) {
			Paragraph para = (Paragraph) paraIt.next();
			runIt = para.getRuns();
			while (runIt.hasNext()) {
				RunHolder run = (RunHolder) runIt.next();
				if (run.getRun() instanceof TextField) {
					simpleRun = (TextField) run.getRun();
					textToRender += simpleRun.getText();
				} else if(run.getRun() instanceof LineBreak) {
				    textToRender += "\n";
				} else if (run.getRun() instanceof TextRun) {
					lastRun = (TextRun) run.getRun();
					textToRender += lastRun.getText();
				}
			}
		}

		textFormat.setText(textToRender);
		
		if (textRun.getProperties().getSize() != null) {
			// The size is divided by 100 with integer division: 2400 gives 24 and 1150 gives 11.
			// Without a size, the cell's font size is used.
			fontSize = textRun.getProperties().getSize().getValue().intValue() / 100;
			textFormat.setFontSize(fontSize);
		} else {
			textFormat.setFontSize(currentCellFormat.getFontSize());
		}

		// A language other than en-US prefers the complex script font, then East Asian, then
		// Latin, then the theme font for that language, then the cell's font. For en-US or no
		// language, the Latin font is used only if it has a font set; otherwise the en-US theme
		// font, then the cell's font.
		if(props.getLanguage() != null && !((Object) props.getLanguage()).equals("en-US")) {
			if(props.getComplexScriptFont() != null) {
				textFormat.setFontName(props.getComplexScriptFont().getFont().getTypeface());
			} else if(props.getEastAsianFont() != null) {
				textFormat.setFontName(props.getEastAsianFont().getFont().getTypeface());
			} else if(props.getLatinFont() != null) {
				textFormat.setFontName(props.getLatinFont().getFont().getTypeface());
			} else if (ShapePropertyTagHandler.getSheetReader(reader).getThemeFonts() != null) {
				textFormat.setFontName(XlsxReaderUtil
								.getFontForLanguage(props.getLanguage(),
									ShapePropertyTagHandler.getSheetReader(reader).getThemeFonts()));
			} else {
				// get default one
				textFormat.setFontName(currentCellFormat.getFontName());
			}
		} else {
			if(props.getLatinFont() != null && props.getLatinFont().getFont() != null) {
				textFormat.setFontName(props.getLatinFont().getFont().getTypeface());
			} else if (ShapePropertyTagHandler.getSheetReader(reader).getThemeFonts() != null) {
				textFormat.setFontName(XlsxReaderUtil
								.getFontForLanguage("en-US",
									ShapePropertyTagHandler.getSheetReader(reader).getThemeFonts()));
			} else {
				// get default one
				textFormat.setFontName(currentCellFormat.getFontName());
			}			
		}
		
		// Bold and italic are set only when the run states them; otherwise the WordArtFormat keeps
		// its initial values.
		if(props.getBold() != null){
			textFormat.setBold(props.getBold().booleanValue());
		}
		
		if(props.getItalic() != null){
			textFormat.setItalic(props.getItalic());
		}

		// The WordArt always fits the shape and runs horizontally.
		textFormat.setFitShape(true);
		textFormat.setVertical(false);

		// apply style information or construct something equivalent
		if(props.getLine() != null) {
			// A line width of exactly 0 EMU hides the shape's existing line instead of building a
			// new one. This path requires the shape to already have a line format.
			if(props.getLine().getWidth() != null &&
					props.getLine().getWidth().getValue().getEmu().doubleValue() == 0.0) {
				format.getLineFormat().setVisible( false);
			} else {
				// Otherwise a new line format replaces the shape's. It is made visible even when
				// no fill, dash or width is given.
				LineFormat lineFormat = new LineFormat(false);
				
				if(props.getLine().getFill() != null) {
					applyLineFill(lineFormat, props.getLine().getFill());
				}
				
				if(props.getLine().getDash() != null) {
					applyLineDash(lineFormat, props.getLine().getDash());
				}
				
				if(props.getLine().getWidth() != null) {
					// Width is EMU divided by 12700: 25400 EMU gives 2.0 and 9525 gives 0.75.
					lineFormat.setWidth((props.getLine().getWidth().getValue().getEmu().doubleValue() / 12700.0));
				}

				lineFormat.setVisible(true);
				format.setLineFormat(lineFormat);
			}
		}
		
		// A fill on the run becomes the shape's fill; without one the shape keeps its own.
		if(props.getFill() != null){
			FillFormat fillFormat = new FillFormat(false);
			
			applyFillFormat(fillFormat,
					props.getFill());
			
			format.setFillFormat(fillFormat);
		}

		// translate the word art to a corresponding shape type
		applyWarpPreset(textModel, format);
		// applyWarpPreset has already set the shape type. The text path is then cleared and the
		// WordArt format attached.
		format.setTextPath(null);
		// finally add the text information to the shape
		format.setWordArtFormat(textFormat);
		// text shadow
		if (props.getEffectProperties().getValue() instanceof EffectList) {
			// In an effect list, an outer shadow takes precedence over an inner one; other effects
			// are not read.
			EffectList txtEffectLst = (EffectList) props.getEffectProperties().getValue();
			if (txtEffectLst.getOuterShadow() != null) {
				format.setShadowFormat(createGradientStop(txtEffectLst.getOuterShadow()));
			} else if (txtEffectLst.getInnerShadow() != null) {
				format.setShadowFormat(createColorEffect(txtEffectLst.getInnerShadow()));
			}
		} else if (props.getEffectProperties().getValue() instanceof EffectDag) {
			// In an effect DAG, every shadow effect is applied in order, so the last one replaces
			// any earlier one. Effects of other kinds are skipped.
			EffectDag txGlowEffectLst = (EffectDag) props.getEffectProperties().getValue();			
			Iterator it = txGlowEffectLst.getEffects();
			while (it.hasNext()) {	
				Object scRgbClr = ((EffectHolder)it.next()).getEffect();
				if (scRgbClr instanceof OuterShadowEffect) {
					OuterShadowEffect gradClr = (OuterShadowEffect) scRgbClr;
					format.setShadowFormat(createGradientStop(gradClr));
				} else if (scRgbClr instanceof InnerShadowEffect) {
					InnerShadowEffect rgbClr = (InnerShadowEffect) scRgbClr;
					format.setShadowFormat(createColorEffect(rgbClr));
				}
			}			
		}
	}
	
	/**
	 * Apply the model specifying the preset geometry for word art texts to the
	 * corresponding ShapeType (format)
	 * 
	 * @param textModel
	 * 		  Word art elements and its geometries
	 * @param format
	 *        The corresponding shape format container
	 */
	private void applyWarpPreset(TextBody textModel, DrawingShape format) {
		
		// Without body properties, a text warp or a preset, the shape gets type 136, the same
		// value used for textPlain.
		if(textModel.getBodyProperties() != null &&
				textModel.getBodyProperties().getTextWarp() != null &&
				textModel.getBodyProperties().getTextWarp().getPreset() != null) {
			
			TextShapeType prst = textModel.getBodyProperties().getTextWarp().getPreset();
			// Each warp preset maps to one numeric shape type. Presets not listed fall to the
			// final else and also get 136.
			if(prst.compareTo(TextShapeType.textArchDown) == 0) {
				format.setShapeType(145);
			} else if(prst.compareTo(TextShapeType.textArchDownPour) == 0) {
				format.setShapeType(149);
			} else if(prst.compareTo(TextShapeType.textArchUp) == 0) {
				format.setShapeType(144);
			} else if(prst.compareTo(TextShapeType.textArchUpPour) == 0) {
				format.setShapeType(148);
			} else if(prst.compareTo(TextShapeType.textButton) == 0) {
				format.setShapeType(147);
			} else if(prst.compareTo(TextShapeType.textButtonPour) == 0) {
				format.setShapeType(151);
			} else if(prst.compareTo(TextShapeType.textCanDown) == 0) {
				format.setShapeType(175);
			} else if(prst.compareTo(TextShapeType.textCanUp) == 0) {
				format.setShapeType(174);
			} else if(prst.compareTo(TextShapeType.textCascadeDown) == 0) {
				format.setShapeType(155);
			} else if(prst.compareTo(TextShapeType.textCascadeUp) == 0) {
				format.setShapeType(154);
			} else if(prst.compareTo(TextShapeType.textChevron) == 0) {
				format.setShapeType(140);
			} else if(prst.compareTo(TextShapeType.textChevronInverted) == 0) {
				format.setShapeType(141);
			} else if(prst.compareTo(TextShapeType.textCircle) == 0) {
				format.setShapeType(146);
			} else if(prst.compareTo(TextShapeType.textCirclePour) == 0) {
				format.setShapeType(150);
			} else if(prst.compareTo(TextShapeType.textCurveDown) == 0) {
				format.setShapeType(153);
			} else if(prst.compareTo(TextShapeType.textCurveUp) == 0) {
				format.setShapeType(152);
			} else if(prst.compareTo(TextShapeType.textDeflate) == 0) {
				format.setShapeType(161);
			} else if(prst.compareTo(TextShapeType.textDeflateBottom) == 0) {
				format.setShapeType(163);
			} else if(prst.compareTo(TextShapeType.textDeflateInflate) == 0) {
				format.setShapeType(166);
			} else if(prst.compareTo(TextShapeType.textDeflateInflateDeflate) == 0) {
				format.setShapeType(167);
			} else if(prst.compareTo(TextShapeType.textDeflateTop) == 0) {
				format.setShapeType(165);
			} else if(prst.compareTo(TextShapeType.textFadeDown) == 0) {
				format.setShapeType(171);
			} else if(prst.compareTo(TextShapeType.textFadeLeft) == 0) {
				format.setShapeType(169);
			} else if(prst.compareTo(TextShapeType.textFadeRight) == 0) {
				format.setShapeType(168);
			} else if(prst.compareTo(TextShapeType.textFadeUp) == 0) {
				format.setShapeType(170);
			} else if(prst.compareTo(TextShapeType.textInflate) == 0) {
				format.setShapeType(160);
			} else if(prst.compareTo(TextShapeType.textInflateBottom) == 0) {
				format.setShapeType(162);
			} else if(prst.compareTo(TextShapeType.textInflateTop) == 0) {
				format.setShapeType(164);
			} else if(prst.compareTo(TextShapeType.textNoShape) == 0) {
				// textNoShape maps to 24, the only value here outside the 136 to 175 range used by
				// the other presets.
				format.setShapeType(24);
			} else if(prst.compareTo(TextShapeType.textPlain) == 0) {
				format.setShapeType(136);
			} else if(prst.compareTo(TextShapeType.textRingInside) == 0) {
				format.setShapeType(142);
			} else if(prst.compareTo(TextShapeType.textRingOutside) == 0) {
				format.setShapeType(143);
			} else if(prst.compareTo(TextShapeType.textSlantDown) == 0) {
				format.setShapeType(173);
			} else if(prst.compareTo(TextShapeType.textStop) == 0) {
				format.setShapeType(137);
			} else if(prst.compareTo(TextShapeType.textTriangle) == 0) {
				format.setShapeType(138);
			} else if(prst.compareTo(TextShapeType.textTriangleInverted) == 0) {
				format.setShapeType(139);
			} else if(prst.compareTo(TextShapeType.textWave1) == 0) {
				format.setShapeType(156);
			} else if(prst.compareTo(TextShapeType.textWave2) == 0) {
				format.setShapeType(157);
			} else if(prst.compareTo(TextShapeType.textDoubleWave1) == 0) {
				format.setShapeType(158);
			} else if(prst.compareTo(TextShapeType.textWave4) == 0) {
				format.setShapeType(159);
			}
			else{
				// An unlisted preset is treated like textPlain.
				format.setShapeType(136);
			}
		}
		else {
			// With no preset, the shape is treated as plain WordArt text.
			format.setShapeType(136);
		}
	}

}
