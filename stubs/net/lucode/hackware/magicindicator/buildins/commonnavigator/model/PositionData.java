/*
 * Stand-in for the MagicIndicator 1.5.x library (net.lucode.hackware.magicindicator.buildins.
 * commonnavigator.model.PositionData): where one title sits across the navigator, both its
 * whole box and the box of its content (the text).
 */
package net.lucode.hackware.magicindicator.buildins.commonnavigator.model;

/**
 * Unlike the library's class, only horizontal edges are kept here, with no top, bottom or height.
 */
public class PositionData {
    public int mLeft;
    public int mRight;
    public int mContentLeft;
    public int mContentRight;

    public int width() {
        return mRight - mLeft;
    }

    public int horizontalCenter() {
        return mLeft + width() / 2;
    }
}
