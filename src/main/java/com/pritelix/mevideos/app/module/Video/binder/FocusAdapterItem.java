/*
 * Declares an empty public class with only the implicit default constructor.
 */
package com.pritelix.mevideos.app.module.Video.binder;

public class FocusAdapterItem {
}
