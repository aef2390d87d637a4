/*
 * Empty item type bound by FocusRecommandUserBinder; it carries no data.
 */
package com.pritelix.mevideos.app.module.newversion.binder;

public class FocusRecommandView {

}
