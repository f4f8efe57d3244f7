/*
 * Keeps a cached boolean for each condition and tells registered listeners when a fresh evaluation
 * changes it. Subclasses supply evaluate(), callers invoke update() to re-evaluate, and getState()
 * returns the value from the last update.
 */
package com.tf.cvcalc.ctrl;

import java.util.ArrayList;

/**
 * An abstract condition class.
 */
public abstract class ObservableCondition
{

  /**
   * Starts true, so the first update notifies listeners only if evaluate returns false.
   */
  protected boolean state = true;

  /**
   * Just return the state
   */
  public boolean getState()
  {
    return state;
  }

  /**
   * Should determine the real state of the condition.
   */
  protected abstract boolean evaluate();

  protected ArrayList listeners = new ArrayList();

  /**
   * Add listener.
   */
  public void addListener(ConditionListener listener)
  {
    synchronized (listeners) {
      listeners.add(listener);
    }
  }

  /**
   * Remove listener
   */
  public void removeListener(ConditionListener listener)
  {
    synchronized (listeners) {
      listeners.remove(listener);
    }
  }

  /**
   * Update the real state and notify listeners if changes occured.
   */
  public void update()
  {
    boolean oldState = getState();
    state = evaluate();
    if (oldState != state) {
      // Listeners run one after another in list order while the lock on the list is held.
      synchronized (listeners){
        ArrayList snapshot = new ArrayList(listeners);
        final int count = snapshot.size();
        for (int i = 0; i < count; i++) {
          ConditionListener listener = (ConditionListener)snapshot.get(i);
          listener.conditionChanged(this);
        }
      }
    }
  }

  public String getClassName()
  {
    return this.getClass().getName();
  }

}
