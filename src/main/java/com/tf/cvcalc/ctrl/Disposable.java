package com.tf.cvcalc.ctrl;

/**
 * Interface disposable
 *
 */
public interface Disposable
{
  /**
   * Releases the objects's resources.
   */
  public void dispose();
}
