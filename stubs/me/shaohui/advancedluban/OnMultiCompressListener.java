/*
 * Stand-in for the AdvancedLuban 1.3.x library: the callbacks of a many-image compression, all on
 * the main thread. onSuccess gets the compressed files in the order of the inputs.
 */
package me.shaohui.advancedluban;

import java.io.File;
import java.util.List;

public interface OnMultiCompressListener {

    void onStart();

    void onSuccess(List<File> fileList);

    void onError(Throwable e);
}
