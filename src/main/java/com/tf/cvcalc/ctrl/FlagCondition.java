/*
 * Singleton whose condition is the inverse of a settable flag; setFlag alone changes no state
 * until update() is called.
 */
package com.tf.cvcalc.ctrl;

/**
 * A boolean flag.
 *
 */
public class FlagCondition extends ObservableCondition
{
  public static final FlagCondition instance = new FlagCondition();

  private boolean flag;

  private FlagCondition()
  {
  }

  public boolean evaluate()
  {
    return !flag;
  }

  public boolean getFlag()
  {
    return flag;
  }

  public void setFlag(boolean flag)
  {
    this.flag = flag;
  }
}
