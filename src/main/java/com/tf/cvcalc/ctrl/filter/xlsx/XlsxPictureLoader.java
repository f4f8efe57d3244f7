package com.tf.cvcalc.ctrl.filter.xlsx;

import com.tf.common.imageutil.ImageData;
import com.tf.common.openxml.types.CT_Relationships;
import com.tf.cvcalc.ctrl.filter.xlsx.reader.XlsxPartReader;
import com.tf.cvcalc.ctrl.filter.xlsx.reader.XlsxReaderUtil;
import com.tf.cvcalc.doc.Workbook;

/**
 * Loads the pictures a part refers to (a:blip r:embed) into the workbook's image store.
 */
public class XlsxPictureLoader {

    private final XlsxPartReader part;

    private final Workbook workbook;

    public XlsxPictureLoader(XlsxPartReader part, Workbook workbook) {
        this.part = part;
        this.workbook = workbook;
    }

    /**
     * @param relationId the id of the picture's relationship in the part
     * @return the picture's index in the image store, or -1 when it cannot be read
     */
    public int load(String relationId) {
        CT_Relationships relationships = part.getRelationships();
        if (relationships == null || relationId == null) {
            return -1;
        }
        ImageData image = XlsxReaderUtil.loadRelatedImage(relationId, relationships, part.getZipFile());
        return image == null ? -1 : workbook.getImageStore().add(image);
    }
}
