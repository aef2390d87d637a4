/*
 * Callbacks for a view to show loading, no-data and network-error states.
 */
package com.pritelix.mevideos.app.module.Video.fragment;

public interface IBaseLoad {

    void showLoading();

    void hideLoading();

    void showNoData();

    void showNetError();
}
