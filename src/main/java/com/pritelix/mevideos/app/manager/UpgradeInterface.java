/*
 * Declares init with a Context and View, checkVersion, and unInit for implementers.
 */
package com.pritelix.mevideos.app.manager;

import android.content.Context;
import android.view.View;

public interface UpgradeInterface {

    void init(Context context,View view);
    void checkVersion();
    void unInit();
}
