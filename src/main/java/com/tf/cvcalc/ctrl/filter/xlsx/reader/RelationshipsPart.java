/*
 * Reads a relationships part straight from a given zip entry of the package, opening that entry as
 * its stream and loading no relationships of its own. Only the Relationships and Relationship
 * elements get handlers, registered in initHandlers, because createHandler returns null for every
 * other name. The parsed CT_Relationships is kept in a single field, written by both the static
 * and the instance setter.
 */
package com.tf.cvcalc.ctrl.filter.xlsx.reader;

import com.tf.common.openxml.types.CT_Relationships;
import com.tf.cvcalc.ctrl.filter.xlsx.exception.XlsxIoException;

import java.io.IOException;
import java.io.InputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class RelationshipsPart extends XlsxPartReader {

	public RelationshipsPart(XlsxPartReader parentPart, ZipFile xlsxFile, String id, ZipEntry entry) throws XlsxIoException {
		super(parentPart, xlsxFile, id);
		// openPartStream passes this entry to ZipFile.getInputStream, which throws
		// NullPointerException if it is null.
		this.entry = entry;
	}

	@Override
	protected void loadRelationships() { // do nothing
	}

	@Override
	protected void initHandlers() {
		handlerCache.put("Relationships", new RelationshipsHandler(this, null));
		handlerCache.put("Relationship", new RelationshipHandler(this, null));
	}

	@Override
	protected XmlElementHandler createHandler(String expandedname) {
		return null;
	}
	
	@Override
	protected InputStream openPartStream() throws IOException {
		return zipFile.getInputStream(entry);
	}
	
	private CT_Relationships relationships;
	private ZipEntry entry;
	
	public CT_Relationships getRelationships() {
		return this.relationships;
	}
	
	@Override
	public String getMainNamespace() {
		return "http://schemas.openxmlformats.org/package/2006/relationships";
	}

	/**
	 * Returns the value it stored so a caller can assign and use it in one expression.
	 * relationshipsOf, getRelationshipsOf and getRelationships all read this same field.
	 */
	static CT_Relationships setRelationships(RelationshipsPart part, CT_Relationships relationships) {
		part.relationships = relationships;
		return relationships;
	}

	static ZipEntry getEntry(RelationshipsPart part) {
		return part.entry;
	}

	static CT_Relationships relationshipsOf(RelationshipsPart part) {
		return part.relationships;
	}

	/** The relationships read (the relationships handler's names for the accessors above). */
	void setRelationships(CT_Relationships relationships) {
		this.relationships = relationships;
	}

	/** The zip entry of the relationships part, whose name locates the part the relationships belong to. */
	ZipEntry getSource() {
		return entry;
	}

	static CT_Relationships getRelationshipsOf(RelationshipsPart part) {
		return part.relationships;
	}
}
