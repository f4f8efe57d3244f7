package com.tf.ole.property;

import org.apache.poi.hpsf.PropertySetFactory;
import org.apache.poi.poifs.filesystem.DirectoryEntry;

/**
 * The property sets of a storage: its summary information and its document summary information, read by
 * Apache POI's HPSF.
 */
public class PropertySetStorage {

    private final DirectoryEntry directory;

    public PropertySetStorage(DirectoryEntry directory) {
        this.directory = directory;
    }

    /** The summary information; throws when the storage holds none or it cannot be read. */
    public SummaryInformation getSummaryInformation() throws Exception {
        org.apache.poi.hpsf.SummaryInformation set = (org.apache.poi.hpsf.SummaryInformation) PropertySetFactory
                .create(directory, org.apache.poi.hpsf.SummaryInformation.DEFAULT_STREAM_NAME);
        SummaryInformation info = new SummaryInformation();
        info.setCodePage(set.getFirstSection().getCodepage());
        info.setTitle(set.getTitle());
        info.setAuthor(set.getAuthor());
        return info;
    }

    /** The document summary information; throws when the storage holds none or it cannot be read. */
    public DocumentSummaryInformation getDocumentSummaryInformation() throws Exception {
        org.apache.poi.hpsf.DocumentSummaryInformation set = (org.apache.poi.hpsf.DocumentSummaryInformation) PropertySetFactory
                .create(directory, org.apache.poi.hpsf.DocumentSummaryInformation.DEFAULT_STREAM_NAME);
        DocumentSummaryInformation info = new DocumentSummaryInformation();
        info.setCodePage(set.getFirstSection().getCodepage());
        info.setCompany(set.getCompany());
        info.setManager(set.getManager());
        return info;
    }
}
