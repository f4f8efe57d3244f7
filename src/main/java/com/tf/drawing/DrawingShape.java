package com.tf.drawing;

/**
 * A shape of a sheet: its anchor and its client text box, if it has one.
 */
public class DrawingShape implements DrawingItem {

    private Anchor anchor;
    private Object clientTextbox;

    @Override
    public Anchor getAnchor() {
        return anchor;
    }

    public void setAnchor(Anchor anchor) {
        this.anchor = anchor;
    }

    public Object getClientTextbox() {
        return clientTextbox;
    }

    public void setClientTextbox(Object clientTextbox) {
        this.clientTextbox = clientTextbox;
    }
}
