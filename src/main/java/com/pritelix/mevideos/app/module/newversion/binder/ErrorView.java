/*
 * Empty item type that ErrorBinder renders as an error row.
 */
package com.pritelix.mevideos.app.module.newversion.binder;

public class ErrorView {
}
