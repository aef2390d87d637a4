/*
 * Defers a subclass's loadData until its view exists and the page is marked visible, in whichever
 * order those arrive. Both flags are cleared after loading, so data loads once per view creation.
 * getContent returns the search text when the host is SearchActivity and null otherwise.
 */
package com.pritelix.mevideos.app.module.Video.fragment;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.pritelix.mevideos.app.MainActivity;
import com.pritelix.mevideos.app.module.Video.activity.SearchActivity;
import com.ft.core.module.BaseFragment;

public abstract class BaseLazyFragment extends BaseFragment {

    private boolean mIsUIVisible;
    private boolean mIsViewCreated;

    private String  mTextviewContent;
    private MainActivity mMainActivity;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mIsViewCreated = true;
        // Covers the case where the visible hint arrived before the view was created.
        lazyLoad();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            mIsUIVisible = true;
            lazyLoad();
        } else {
            mIsUIVisible = false;
        }
    }

    // Loads data only once both the view exists and the page is visible
    private void lazyLoad() {
        // Example: hint true first sets mIsUIVisible, this check fails; onViewCreated then sets
        // mIsViewCreated and loading runs.
        if (mIsViewCreated && mIsUIVisible) {
            loadData();
            // Clearing both flags stops later visibility toggles from reloading until a new view
            // is created.
            mIsViewCreated = false;
            mIsUIVisible = false;
            return;
        }
    }

    public String getContent() {
        AppCompatActivity appCompatActivity = (AppCompatActivity) getActivity();
        // The instanceof test also rejects null, so a detached fragment gets null.
        if (appCompatActivity != null && appCompatActivity instanceof SearchActivity) {
            SearchActivity activity = (SearchActivity) getActivity();
            if (activity != null) {
                return activity.getSearchContent();
            }
        }

        return null;

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After the view is recreated, loading waits for a fresh visible hint, since mIsUIVisible
        // is false here.
        mIsViewCreated = false;
        mIsUIVisible = false;
    }

    protected abstract void loadData();
}
