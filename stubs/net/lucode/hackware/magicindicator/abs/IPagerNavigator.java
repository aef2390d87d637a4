/*
 * Stand-in for the MagicIndicator 1.5.x library (net.lucode.hackware.magicindicator.abs.
 * IPagerNavigator): what a MagicIndicator shows and forwards the pager's movement to.
 */
package net.lucode.hackware.magicindicator.abs;

/**
 * The library's interface also declares notifyDataSetChanged.
 */
public interface IPagerNavigator {

    void onAttachToMagicIndicator();

    void onDetachFromMagicIndicator();

    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    void onPageSelected(int position);

    void onPageScrollStateChanged(int state);
}
