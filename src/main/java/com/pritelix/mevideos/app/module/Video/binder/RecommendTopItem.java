/*
 * Carries no data; `RecommendTopBinder` takes it as its item type.
 */
package com.pritelix.mevideos.app.module.Video.binder;

public class RecommendTopItem {
}
