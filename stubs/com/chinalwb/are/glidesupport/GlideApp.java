/*
 * Stand-in for the ARE (Android Rich text Editor, chinalwb) 0.1.x library: GlideApp, the Glide 4
 * entry point ARE generates for itself. Every with(...) hands on to Glide 4.8's Glide.with(...)
 * and wraps the RequestManager it returns in GlideRequests, whose builders add the option methods
 * (placeholder, override, transform...) that the generated API offers.
 */
package com.chinalwb.are.glidesupport;

import android.app.Activity;
import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

import com.bumptech.glide.Glide;

/**
 * Each with(...) wraps the RequestManager from Glide.with in a new GlideRequests, whereas Glide's
 * generated GlideApp casts that result directly, because its GlideRequests is a RequestManager
 * subclass.
 */
public final class GlideApp {

    private GlideApp() {
    }

    public static GlideRequests with(Context context) {
        return new GlideRequests(Glide.with(context), context);
    }

    public static GlideRequests with(Activity activity) {
        return new GlideRequests(Glide.with(activity), activity);
    }

    public static GlideRequests with(FragmentActivity activity) {
        return new GlideRequests(Glide.with(activity), activity);
    }

    public static GlideRequests with(Fragment fragment) {
        return new GlideRequests(Glide.with(fragment), fragment.getActivity());
    }
}
