package com.tf.cvcalc.doc;

import com.tf.drawing.DrawingLayer;

/**
 * Stand-in for the host program's editor window of a document: its view, whose controller holds the drawing
 * layer of the sheet on show. The window's painting and input handling belong to the host and are not here.
 */
public class Editor {

    private final View view;

    public Editor(DrawingLayer drawingLayer) {
        view = new View(new Controller(drawingLayer));
    }

    public View getView() {
        return view;
    }

    /** The editor's view of the sheet on show. */
    public static class View {

        private final Controller controller;

        View(Controller controller) {
            this.controller = controller;
        }

        public Controller getController() {
            return controller;
        }
    }

    /** Takes the view's input; holds its drawing layer. */
    public static class Controller {

        private final DrawingLayer drawingLayer;

        Controller(DrawingLayer drawingLayer) {
            this.drawingLayer = drawingLayer;
        }

        public DrawingLayer getDrawingLayer() {
            return drawingLayer;
        }
    }
}
