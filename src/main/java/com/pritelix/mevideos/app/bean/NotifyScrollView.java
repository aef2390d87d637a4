/*
 * Bundles three flags that are always passed together through the one constructor. The fields are
 * public and non-final, so receivers can change them after construction.
 */
package com.pritelix.mevideos.app.bean;

public class NotifyScrollView {

    public boolean isToMain;
    public boolean isShowRefreshView;
    public boolean isMoveToTopPosition;

    public NotifyScrollView(boolean isToMain,boolean isShowRefreshView,boolean isMoveToTopPosition){
        this.isToMain = isToMain;
        this.isShowRefreshView = isShowRefreshView;
        this.isMoveToTopPosition = isMoveToTopPosition;
    }
}
