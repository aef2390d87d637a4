/*
 * Stand-in for the MagicIndicator 1.5.x library (net.lucode.hackware.magicindicator.buildins.
 * commonnavigator.abs.IMeasurablePagerTitleView): a title that can say where its content (the
 * text) sits across its own bounds, so an indicator can match the text width.
 */
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

/**
 * The library's interface also has getContentTop and getContentBottom.
 */
public interface IMeasurablePagerTitleView extends IPagerTitleView {

    int getContentLeft();

    int getContentRight();
}
