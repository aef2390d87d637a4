/*
 * Fragment on the shared base fragment that reports layout id 0 and adds no child-view setup.
 */
package com.pritelix.mevideos.app.module.Video;

import android.view.View;

import com.ft.core.module.BaseFragment;

public class FocusFragment extends BaseFragment{

    @Override
    protected int getLayoutId() {
        return 0;
    }

    @Override
    protected void initChildView(View view) {

    }
}
