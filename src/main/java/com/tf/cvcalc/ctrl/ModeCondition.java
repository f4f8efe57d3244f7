/*
 * Unlike its sibling conditions this is not a singleton, so each instance keeps its own state and
 * listeners; a missing editor counts as false.
 */
package com.tf.cvcalc.ctrl;

import com.tf.cvcalc.doc.Document;
import com.tf.cvcalc.doc.Editor;

/**
 * True while the drawing layer of the active editor is in edit mode 2.
 */
public class ModeCondition extends ObservableCondition
{
  /** {@inheritDoc} */
  public boolean evaluate()
  {
    Document doc = Document.getActive();
    Editor editor = doc == null ? null : doc.getEditor();
    if (editor != null) {
      if (editor.getView().getController().getDrawingLayer().getEditMode() == 2) {
        return true;
      }
    }
    return false;
  }
}
