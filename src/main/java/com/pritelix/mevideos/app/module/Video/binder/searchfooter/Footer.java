/*
 * Empty marker type; FooterViewBinder binds items of this class.
 */
package com.pritelix.mevideos.app.module.Video.binder.searchfooter;

public class Footer {
}
