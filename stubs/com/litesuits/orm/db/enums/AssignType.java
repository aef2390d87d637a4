/*
 * Stand-in for the LiteOrm 1.9 library: who assigns a primary key.
 */
package com.litesuits.orm.db.enums;

public enum AssignType {
    /** The app sets the key before saving; saving again with the same key replaces the row. */
    BY_MYSELF,
    /** SQLite numbers the row on insert and the number is written back into the bean. */
    AUTO_INCREMENT
}
