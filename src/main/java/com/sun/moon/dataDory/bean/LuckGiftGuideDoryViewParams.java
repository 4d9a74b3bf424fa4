/*
 * A mutable box of four ints: x, y, with and height, each with a getter and setter. Nothing checks
 * that the sizes are positive or that the position lies on screen.
 */
package com.sun.moon.dataDory.bean;

/*幸运礼物引导：礼物按钮在屏幕上的位置和大小*/
public class LuckGiftGuideDoryViewParams extends BaseDoryBean {
    private int x;
    private int y;
    private int with;
    private int height;

    public int getX() {
        return x;
    }

    public void setX(int x) {
        this.x = x;
    }

    public int getY() {
        return y;
    }

    public void setY(int y) {
        this.y = y;
    }

    public int getWith() {
        return with;
    }

    public void setWith(int with) {
        this.with = with;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }
}
