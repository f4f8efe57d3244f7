/*
 * Fallback DrawingML tag handler. It logs every start tag as having no handler, ignores end tags,
 * and returns itself for any child, so a whole unhandled subtree is absorbed. The zip file and
 * drawing reader set through the setters are stored but not read here.
 */
package com.tf.cvcalc.ctrl.filter.xlsx.reader;

import java.util.zip.ZipFile;

import org.xml.sax.Attributes;

import com.tf.common.debug.DebugLog;
import com.tf.common.debug.LogCategory;
import com.tf.drawing.openxml.drawingml.im.DrawingMLHandlerContext;
import com.tf.drawing.openxml.drawingml.im.DrawingMLTagHandler;

public class DrawingContentHandler extends DrawingMLTagHandler
{

	ZipFile zipFile;

	DrawingCellContext drawingReader;

	public DrawingContentHandler(DrawingMLHandlerContext handler)
	{
		super(handler);
	}

	public void setZipFile(ZipFile zFile)
	{
		zipFile = zFile;
	}

	public void setDrawingReader(DrawingCellContext reader)
	{
		drawingReader = reader;
	}

	@Override
	public void startElement(String tag, Attributes attrs)
	{
		DebugLog.logMessage(LogCategory.CALC,tag + " handler doesn't exist.");
	}

	@Override
	public void endElement(String arg0)
	{
	}

	public DrawingMLTagHandler getChildHandler(String str)
	{
		return this;
	}
}
