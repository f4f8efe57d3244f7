package com.tf.common.imageutil;

import com.thinkfree.io.StreamUtil;

/**
 * An image's data and its format, as the workbook's image store keeps it.
 */
public class ImageData {

    private StreamUtil content;
    private final int type;

    /** An image without data, for a picture whose image could not be read. */
    public ImageData() {
        this(null, -1);
    }

    /** @param type the format, one of the ImageUtil constants, or -1 when it is not known */
    public ImageData(StreamUtil content, int type) {
        this.content = content;
        this.type = type;
    }

    /** The image's bytes, or null when it has none. */
    public byte[] getBytes() {
        return content == null ? null : content.getBytes();
    }

    public int getType() {
        return type;
    }

    /** Lets go of the bytes once the image is no longer shown. */
    public void release() {
        content = null;
    }

    /** Called when the reader is done with the image; the store keeps its data. */
    public void recycle() {
    }
}
