/*
 * Stand-in for the LiteOrm 1.9 library: a SELECT over one bean class with an optional condition,
 * ordering and limit. Condition values use ? placeholders and are bound when the query runs.
 */
package com.litesuits.orm.db.assit;

public class QueryBuilder<T> {

    private final Class<T> queryClass;
    private final WhereBuilder whereBuilder;
    private final StringBuilder orderBy = new StringBuilder();
    private int limitStart = -1;
    private int limitLength = -1;

    public QueryBuilder(Class<T> queryClass) {
        this.queryClass = queryClass;
        this.whereBuilder = new WhereBuilder(queryClass);
    }

    public QueryBuilder<T> where(String where, Object... whereArgs) {
        whereBuilder.where(where, whereArgs);
        return this;
    }

    public QueryBuilder<T> appendOrderAscBy(String column) {
        return appendOrder(column, " ASC");
    }

    public QueryBuilder<T> appendOrderDescBy(String column) {
        return appendOrder(column, " DESC");
    }

    private QueryBuilder<T> appendOrder(String column, String direction) {
        if (column != null && column.trim().length() > 0) {
            if (orderBy.length() > 0) orderBy.append(", ");
            orderBy.append(quote(column.trim())).append(direction);
        }
        return this;
    }

    /** Rows from start (0 = first), at most length of them. */
    public QueryBuilder<T> limit(int start, int length) {
        this.limitStart = Math.max(0, start);
        this.limitLength = length;
        return this;
    }

    public Class<T> getQueryClass() {
        return queryClass;
    }

    public WhereBuilder getWhereBuilder() {
        return whereBuilder;
    }

    /** The SELECT text for the given table; the values come from getWhereBuilder(). */
    public String createSql(String tableName) {
        StringBuilder sql = new StringBuilder("SELECT * FROM ").append(quote(tableName));
        sql.append(whereBuilder.createWhereString());
        if (orderBy.length() > 0) sql.append(" ORDER BY ").append(orderBy);
        if (limitLength >= 0) {
            sql.append(" LIMIT ").append(limitLength).append(" OFFSET ").append(limitStart);
        }
        return sql.toString();
    }

    /** An identifier (table or column name) in double quotes. */
    public static String quote(String identifier) {
        return "\"" + identifier.replace("\"", "\"\"") + "\"";
    }
}
