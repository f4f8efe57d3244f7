package com.tf.drawing;

/**
 * The position and size of a drawing item.
 */
public interface Bounds {

    void setX(int x);

    void setY(int y);

    void setWidth(int width);

    void setHeight(int height);

    void setBounds(Bounds bounds);

    boolean contains(Bounds bounds);

    int getX();

    int getY();

    int getWidth();

    int getHeight();
}
