/*
 * Empty item type for the list's bottom row, rendered by ButtomLoadBinder; all instances hash
 * alike, so any two compare equal.
 */
package com.pritelix.mevideos.app.module.newversion.binder;

import java.util.Random;

public class BottomLoadView {
    private int random = new Random().nextInt();

    @Override
    public int hashCode() {
        return "sunday".hashCode();
    }

    @Override
    public boolean equals(Object obj) {
        return this.hashCode() == obj.hashCode();
    }
}
