/*
 * Stand-in for the LiteOrm 1.9 library: the WHERE clause of a delete or update on one bean class.
 * The clause uses ? placeholders; the values are kept apart and bound when the statement runs.
 */
package com.litesuits.orm.db.assit;

public class WhereBuilder {

    private final Class<?> tableClass;
    private String where;
    private Object[] whereArgs;

    public WhereBuilder(Class<?> tableClass) {
        this.tableClass = tableClass;
    }

    public static WhereBuilder create(Class<?> tableClass) {
        return new WhereBuilder(tableClass);
    }

    /** Sets the condition, e.g. where("userId = ?", id); with no condition every row matches. */
    public WhereBuilder where(String where, Object... whereArgs) {
        this.where = where;
        this.whereArgs = whereArgs;
        return this;
    }

    public Class<?> getTableClass() {
        return tableClass;
    }

    public Object[] getWhereArgs() {
        return whereArgs == null ? new Object[0] : whereArgs;
    }

    /** " WHERE ..." for the SQL text, or an empty string when there is no condition. */
    public String createWhereString() {
        return where == null || where.trim().length() == 0 ? "" : " WHERE " + where;
    }

    /** The values as strings, for a query (booleans as 1 and 0). */
    public String[] transToStringArray() {
        Object[] args = getWhereArgs();
        String[] strings = new String[args.length];
        for (int i = 0; i < args.length; i++) {
            Object arg = args[i];
            if (arg instanceof Boolean) {
                strings[i] = ((Boolean) arg) ? "1" : "0";
            } else if (arg instanceof java.util.Date) {
                strings[i] = String.valueOf(((java.util.Date) arg).getTime());
            } else {
                strings[i] = arg == null ? null : String.valueOf(arg);
            }
        }
        return strings;
    }
}
