/*
 * Stand-in for the AdvancedLuban 1.3.x library: the callbacks of a one-image compression, all on
 * the main thread.
 */
package me.shaohui.advancedluban;

import java.io.File;

public interface OnCompressListener {

    void onStart();

    void onSuccess(File file);

    void onError(Throwable e);
}
