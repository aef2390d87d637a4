/*
 * Fragments supply a layout id and a setup method. onCreateView builds the root once and stores it
 * in view, and later calls hand back that same root. activity is captured on attach for the
 * keyboard helper.
 */
package com.ft.core.module;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.pritelix.mevideos.app.utils.AppUtils;

import butterknife.ButterKnife;

/**
 * Base of the app's fragments: inflates getLayoutId(), binds it with ButterKnife (when the
 * fragment has a generated ViewBinder) and hands the root view to initChildView, all in
 * onCreateView. A fragment whose view is created again (a pager page that went off-screen) gets
 * back the view it built, so initChildView and a page's first load run once.
 * {@link #activity} is the host activity from attach on.
 */
public abstract class BaseFragment extends Fragment {

    /**
     * The host activity, set in onAttach.
     */
    protected FragmentActivity activity;

    /**
     * This is the root built on the first onCreateView. It is kept for the fragment's lifetime and
     * returned again on later calls.
     */
    private View view;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // After super.onAttach the fragment is attached, so getActivity returns the host.
        activity = getActivity();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // A reused root skips inflate, bind and initChildView, so fields bound earlier still point
        // at its views and no setup runs twice.
        if (view != null) {
            return view;
        }
        int layoutId = getLayoutId();
        if (layoutId != 0) {
            // attachToRoot is false because the fragment manager adds the returned view to the
            // container itself.
            view = inflater.inflate(layoutId, container, false);
        } else {
            // A fragment without a layout still gets an (empty) root view.
            view = new FrameLayout(inflater.getContext());
        }
        ButterKnife.bind(this, view);
        initChildView(view);
        return view;
    }

    /**
     * Layout resource of the fragment; 0 gives an empty view.
     */
    protected abstract int getLayoutId();

    /**
     * Looks up views in the freshly inflated root and sets them up.
     */
    protected abstract void initChildView(View view);

    /**
     * Hides the soft keyboard.
     */
    protected void hintKeyboard() {
        if (activity == null) {
            return;
        }
        View focus = activity.getCurrentFocus();
        // With no focused view in the activity, the fragment's root is passed instead.
        AppUtils.hidekeyboard(activity, focus != null ? focus : getView());
    }
}
