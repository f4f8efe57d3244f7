package com.tf.drawing.openxml.drawingml.defaultImpl.model;

/**
 * A picture fill: the number of its image's relationship id (rIdN).
 */
public class BlipFill {

    private Blip blip;
    private Integer embedId;

    public Blip getBlip() {
        return blip;
    }

    public void setBlip(Blip blip) {
        this.blip = blip;
    }

    public Integer getEmbedId() {
        return embedId;
    }

    public void setEmbedId(Integer embedId) {
        this.embedId = embedId;
    }
}
