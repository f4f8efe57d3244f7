/*
 * Singleton condition over the active document: true when there is no active document, or when
 * that document reports a count above zero.
 */
package com.tf.cvcalc.ctrl;

import com.tf.cvcalc.doc.Document;

/**
 * Conditions that determine whether a document is open.
 *
 */
public class DocumentOpenCondition extends ObservableCondition
{
  public static final ObservableCondition instance = new DocumentOpenCondition();

  private DocumentOpenCondition()
  {
  }

  public boolean evaluate()
  {
    Document doc = Document.getActive();
    if (doc == null) {
      return true;
    }
    return (doc.getCount() > 0);
  }
}
