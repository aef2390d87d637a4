/*
 * Stand-in for the LiteOrm 1.9 library: the columns an update sets and the values it sets them to.
 */
package com.litesuits.orm.db.model;

public class ColumnsValue {

    public final String[] columns;
    private final Object[] values;

    public ColumnsValue(String[] columns, Object[] values) {
        if (columns == null || values == null || columns.length != values.length) {
            throw new IllegalArgumentException("columns and values must be given in pairs");
        }
        this.columns = columns;
        this.values = values;
    }

    public Object getValue(int index) {
        return values[index];
    }

    public int size() {
        return columns.length;
    }
}
