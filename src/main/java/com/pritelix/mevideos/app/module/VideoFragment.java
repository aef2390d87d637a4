/*
 * Fragment on the shared base fragment that inflates R.layout.fragment_video and adds no
 * child-view setup of its own.
 */
package com.pritelix.mevideos.app.module;

import android.view.View;

import com.pritelix.mevideos.app.R;
import com.ft.core.module.BaseFragment;

public class VideoFragment extends BaseFragment{


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_video;
    }

    @Override
    protected void initChildView(View view) {

    }
}
