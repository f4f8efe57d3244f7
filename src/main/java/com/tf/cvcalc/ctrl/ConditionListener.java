/*
 * Callback that receives the condition whose state changed during update().
 */
package com.tf.cvcalc.ctrl;

/**
 * A listener
 *
 */
public interface ConditionListener
{
  public void conditionChanged(ObservableCondition condition);
}
