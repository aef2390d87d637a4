/*
 * Stand-in for the LiteOrm 1.9 library (com.litesuits.orm.LiteOrm): stores annotated beans in
 * SQLite through android.database.sqlite. Each bean class has a table (named by @Table, else by the
 * class), with a column per field; every value is bound to a ? placeholder. Write methods return
 * -1 when SQLite refuses the write.
 */
package com.litesuits.orm;

import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;
import android.util.Log;

import com.litesuits.orm.db.DataBaseConfig;
import com.litesuits.orm.db.TableManager;
import com.litesuits.orm.db.assit.QueryBuilder;
import com.litesuits.orm.db.assit.SQLiteHelper;
import com.litesuits.orm.db.assit.WhereBuilder;
import com.litesuits.orm.db.model.ColumnsValue;
import com.litesuits.orm.db.model.ConflictAlgorithm;
import com.litesuits.orm.db.model.EntityTable;
import com.litesuits.orm.db.model.Property;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.List;

/**
 * Each public method locks the instance, opens the writable database from the SQLiteHelper, and
 * has the TableManager create or widen the bean's table before touching it. It then builds SQL
 * with ? placeholders, binds each argument by its Java type and runs the statement. A single bean
 * is written through write, which leaves out the key column when the bean's key is unassigned and
 * then stores the new row id back into the bean. A collection is written in one transaction
 * through writeAll. Reads turn each cursor row back into a new bean through the table's
 * properties, skipping columns the cursor lacks. An SQLException in a write, update or delete is
 * logged and becomes -1, while reads let it propagate.
 */
public class LiteOrm {

    private static final String TAG = "LiteOrm";

    private final DataBaseConfig config;
    private final SQLiteHelper helper;
    private final TableManager tableManager;
    private boolean debugged;

    protected LiteOrm(DataBaseConfig config) {
        if (config == null || config.context == null) {
            throw new IllegalArgumentException("DataBaseConfig with a context is required");
        }
        this.config = config;
        this.debugged = config.debugged;
        this.helper = new SQLiteHelper(config.context, config.dbName, null, config.dbVersion,
                config.onUpdateListener);
        this.tableManager = new TableManager(debugged);
    }

    /** A new instance over the database the config names (plain fields only, no relations). */
    public static LiteOrm newSingleInstance(DataBaseConfig config) {
        return new LiteOrm(config);
    }

    /** This instance, which already stores beans field by field. */
    public LiteOrm single() {
        return this;
    }

    public void setDebugged(boolean debugged) {
        this.debugged = debugged;
        config.debugged = debugged;
        tableManager.setDebugged(debugged);
    }


    public TableManager getTableManager() {
        return tableManager;
    }

    // ---- writes ----

    /** Inserts the bean, or replaces the row with its key; returns the row id or -1. */
    public synchronized long save(Object entity) {
        if (entity == null) return -1;
        if (entity instanceof Collection) return save((Collection<?>) entity);
        try {
            return write(db(), entity, ConflictAlgorithm.Replace);
        } catch (SQLException e) {
            Log.e(TAG, "save failed", e);
            return -1;
        }
    }

    /** Saves every bean in one transaction; returns how many were saved, or -1 when none was. */
    public synchronized <T> int save(Collection<T> collection) {
        return writeAll(collection, ConflictAlgorithm.Replace);
    }

    /** Inserts the bean as a new row; returns the row id, or -1 (for instance when the key is taken). */
    public synchronized long insert(Object entity) {
        return insert(entity, ConflictAlgorithm.None);
    }

    public synchronized long insert(Object entity, ConflictAlgorithm conflictAlgorithm) {
        if (entity == null) return -1;
        if (entity instanceof Collection) return writeAll((Collection<?>) entity, conflictAlgorithm);
        try {
            return write(db(), entity, conflictAlgorithm == null ? ConflictAlgorithm.None : conflictAlgorithm);
        } catch (SQLException e) {
            Log.e(TAG, "insert failed", e);
            return -1;
        }
    }

    /** Sets the given columns on every row the condition matches; returns the number of rows, or -1. */
    public synchronized int update(WhereBuilder where, ColumnsValue columnsValue, ConflictAlgorithm conflictAlgorithm) {
        if (where == null || columnsValue == null || columnsValue.size() == 0) return -1;
        EntityTable table = EntityTable.of(where.getTableClass());
        SQLiteDatabase db = db();
        try {
            tableManager.checkOrCreateTable(db, table);
            ConflictAlgorithm conflict = conflictAlgorithm == null ? ConflictAlgorithm.None : conflictAlgorithm;
            StringBuilder sql = new StringBuilder("UPDATE").append(conflict.getAlgorithm())
                    .append(QueryBuilder.quote(table.name)).append(" SET ");
            List<Object> args = new ArrayList<>();
            for (int i = 0; i < columnsValue.size(); i++) {
                String column = columnsValue.columns[i];
                if (i > 0) sql.append(", ");
                sql.append(QueryBuilder.quote(column)).append(" = ?");
                Property property = propertyOf(table, column);
                Object value = columnsValue.getValue(i);
                args.add(property == null ? value : property.toSql(value));
            }
            sql.append(where.createWhereString());
            for (Object arg : where.getWhereArgs()) args.add(arg);
            return executeUpdateDelete(db, sql.toString(), args.toArray());
        } catch (SQLException e) {
            Log.e(TAG, "update failed", e);
            return -1;
        }
    }

    /** Deletes the bean's row, found by its key; returns the number of rows deleted, or -1. */
    public synchronized int delete(Object entity) {
        if (entity == null) return 0;
        if (entity instanceof Collection) {
            int count = 0;
            for (Object item : (Collection<?>) entity) {
                int deleted = delete(item);
                if (deleted > 0) count += deleted;
            }
            return count;
        }
        EntityTable table = EntityTable.of(entity.getClass());
        if (table.key == null) return 0;
        SQLiteDatabase db = db();
        try {
            tableManager.checkOrCreateTable(db, table);
            String sql = "DELETE FROM " + QueryBuilder.quote(table.name) + " WHERE "
                    + QueryBuilder.quote(table.key.column) + " = ?";
            return executeUpdateDelete(db, sql, new Object[]{table.key.getValue(entity)});
        } catch (SQLException e) {
            Log.e(TAG, "delete failed", e);
            return -1;
        }
    }

    /** Deletes every row of the class's table; returns the number of rows deleted, or -1. */
    public synchronized <T> int delete(Class<T> claxx) {
        return delete(WhereBuilder.create(claxx));
    }

    /** Deletes the rows the condition matches (all rows without one); returns their number, or -1. */
    public synchronized int delete(WhereBuilder where) {
        if (where == null) return -1;
        EntityTable table = EntityTable.of(where.getTableClass());
        SQLiteDatabase db = db();
        try {
            tableManager.checkOrCreateTable(db, table);
            String sql = "DELETE FROM " + QueryBuilder.quote(table.name) + where.createWhereString();
            return executeUpdateDelete(db, sql, where.getWhereArgs());
        } catch (SQLException e) {
            Log.e(TAG, "delete failed", e);
            return -1;
        }
    }

    // ---- reads ----

    /** Every stored bean of the class, in row order. */
    public synchronized <T> ArrayList<T> query(Class<T> claxx) {
        return query(new QueryBuilder<>(claxx));
    }

    public synchronized <T> ArrayList<T> query(QueryBuilder<T> builder) {
        EntityTable table = EntityTable.of(builder.getQueryClass());
        return query(table, builder.getQueryClass(), builder.createSql(table.name),
                builder.getWhereBuilder().transToStringArray());
    }

    /** The bean whose key is id, or null. */
    public synchronized <T> T queryById(long id, Class<T> claxx) {
        return queryById(String.valueOf(id), claxx);
    }

    public synchronized <T> T queryById(String id, Class<T> claxx) {
        EntityTable table = EntityTable.of(claxx);
        if (table.key == null || id == null) return null;
        String sql = "SELECT * FROM " + QueryBuilder.quote(table.name) + " WHERE "
                + QueryBuilder.quote(table.key.column) + " = ? LIMIT 1";
        ArrayList<T> list = query(table, claxx, sql, new String[]{id});
        return list.isEmpty() ? null : list.get(0);
    }

    // ---- helpers ----

    private SQLiteDatabase db() {
        return helper.getWritableDatabase();
    }

    private <T> ArrayList<T> query(EntityTable table, Class<T> claxx, String sql, String[] args) {
        SQLiteDatabase db = db();
        tableManager.checkOrCreateTable(db, table);
        if (debugged) Log.d(TAG, sql);
        ArrayList<T> list = new ArrayList<>();
        Cursor cursor = db.rawQuery(sql, args);
        try {
            List<Property> properties = table.allProperties();
            int[] indexes = new int[properties.size()];
            for (int i = 0; i < indexes.length; i++) {
                indexes[i] = cursor.getColumnIndex(properties.get(i).column);
            }
            while (cursor.moveToNext()) {
                Object entity = table.newInstance();
                for (int i = 0; i < indexes.length; i++) {
                    if (indexes[i] >= 0) properties.get(i).read(entity, cursor, indexes[i]);
                }
                list.add(claxx.cast(entity));
            }
        } finally {
            cursor.close();
        }
        return list;
    }

    private int writeAll(Collection<?> collection, ConflictAlgorithm conflict) {
        if (collection == null || collection.isEmpty()) return 0;
        SQLiteDatabase db = db();
        int count = 0;
        db.beginTransaction();
        try {
            for (Object entity : collection) {
                if (entity != null && write(db, entity, conflict) != -1) count++;
            }
            db.setTransactionSuccessful();
        } catch (SQLException e) {
            Log.e(TAG, "save failed", e);
            count = -1;
        } finally {
            db.endTransaction();
        }
        return count;
    }

    /** One INSERT; a new auto-increment key is written back into the bean. */
    private long write(SQLiteDatabase db, Object entity, ConflictAlgorithm conflict) {
        EntityTable table = EntityTable.of(entity.getClass());
        tableManager.checkOrCreateTable(db, table);
        boolean newKey = table.hasUnassignedKey(entity);
        List<Property> properties = newKey ? table.columns : table.allProperties();
        StringBuilder sql = new StringBuilder("INSERT").append(conflict.getAlgorithm()).append("INTO ")
                .append(QueryBuilder.quote(table.name));
        Object[] args = new Object[properties.size()];
        if (properties.isEmpty()) {
            sql.append(" DEFAULT VALUES");
        } else {
            StringBuilder marks = new StringBuilder();
            sql.append(" (");
            for (int i = 0; i < properties.size(); i++) {
                if (i > 0) {
                    sql.append(", ");
                    marks.append(", ");
                }
                sql.append(QueryBuilder.quote(properties.get(i).column));
                marks.append('?');
                args[i] = properties.get(i).getValue(entity);
            }
            sql.append(") VALUES (").append(marks).append(')');
        }
        if (debugged) Log.d(TAG, sql.toString());
        SQLiteStatement statement = db.compileStatement(sql.toString());
        try {
            bindAll(statement, args);
            long rowId = statement.executeInsert();
            if (rowId != -1 && newKey) table.key.setKey(entity, rowId);
            return rowId;
        } finally {
            statement.close();
        }
    }

    private int executeUpdateDelete(SQLiteDatabase db, String sql, Object[] args) {
        if (debugged) Log.d(TAG, sql);
        SQLiteStatement statement = db.compileStatement(sql);
        try {
            bindAll(statement, args);
            return statement.executeUpdateDelete();
        } finally {
            statement.close();
        }
    }

    private static Property propertyOf(EntityTable table, String column) {
        for (Property property : table.allProperties()) {
            if (property.column.equalsIgnoreCase(column)) return property;
        }
        return null;
    }

    private static void bindAll(SQLiteStatement statement, Object[] args) {
        if (args == null) return;
        for (int i = 0; i < args.length; i++) {
            bind(statement, i + 1, args[i]);
        }
    }

    private static void bind(SQLiteStatement statement, int index, Object value) {
        if (value == null) {
            statement.bindNull(index);
        } else if (value instanceof byte[]) {
            statement.bindBlob(index, (byte[]) value);
        } else if (value instanceof Float || value instanceof Double) {
            statement.bindDouble(index, ((Number) value).doubleValue());
        } else if (value instanceof Number) {
            statement.bindLong(index, ((Number) value).longValue());
        } else if (value instanceof Boolean) {
            statement.bindLong(index, ((Boolean) value) ? 1 : 0);
        } else if (value instanceof Date) {
            statement.bindLong(index, ((Date) value).getTime());
        } else {
            statement.bindString(index, value.toString());
        }
    }
}
