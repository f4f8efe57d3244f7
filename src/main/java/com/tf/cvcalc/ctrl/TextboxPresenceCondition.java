/*
 * Singleton condition that inspects the drawing layer of the active document's editor and looks
 * for a shape carrying a client textbox.
 */
package com.tf.cvcalc.ctrl;

import com.tf.cvcalc.doc.Document;
import com.tf.cvcalc.doc.Editor;
import com.tf.drawing.IShapeList;

/**
 * True when there is no editor, no shapes, or a shape with a client textbox.
 */
public class TextboxPresenceCondition extends ObservableCondition
{
  public static final TextboxPresenceCondition instance = new TextboxPresenceCondition();

  private TextboxPresenceCondition()
  {
  }

  protected boolean evaluate()
  {
    Document doc = Document.getActive();
    Editor editor = doc == null ? null : doc.getEditor();
    // A missing editor or view falls to the else branch and yields true.
    if (editor != null && editor.getView() != null) {
      IShapeList shapelist = editor.getView().getController().getDrawingLayer().getShapeList();
      if (shapelist.size() <= 0) {
        return true;
      }
      IShapeList paints = shapelist.getPaintList();
      // Scans the paint list rather than the shape list, and the first shape with a client textbox
      // ends the scan.
      for (int i = 0, count = paints.getCount(); i < count; i++) {
        if (paints.get(i).getClientTextbox() != null) {
          return true;
        }
      }
    } else {
      return true;
    }
    return false;
  }
}
