/*
 * An eagerly created singleton with no members apart from its instance accessor.
 */
package com.pritelix.mevideos.app.utils;

public class FTViewUtils {
    private static final FTViewUtils ourInstance = new FTViewUtils();

    public static FTViewUtils getInstance() {
        return ourInstance;
    }

    private FTViewUtils() {
    }
}
