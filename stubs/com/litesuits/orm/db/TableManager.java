/*
 * Stand-in for the LiteOrm 1.9 library: makes sure the table of a bean class exists with a column
 * for each of its fields before the class is read or written (CREATE TABLE, or ALTER TABLE ADD
 * COLUMN for fields added since), and remembers which tables it has checked.
 */
package com.litesuits.orm.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.litesuits.orm.db.assit.QueryBuilder;
import com.litesuits.orm.db.enums.AssignType;
import com.litesuits.orm.db.model.EntityTable;
import com.litesuits.orm.db.model.Property;

import java.util.HashSet;
import java.util.Set;

public class TableManager {

    private static final String TAG = "LiteOrm";

    private final Set<String> checkedTables = new HashSet<>();
    private boolean debugged;

    public TableManager(boolean debugged) {
        this.debugged = debugged;
    }

    public void setDebugged(boolean debugged) {
        this.debugged = debugged;
    }

    /** Creates the table of this class, or adds the columns it lacks, once per table. */
    public synchronized void checkOrCreateTable(SQLiteDatabase db, EntityTable table) {
        if (checkedTables.contains(table.name)) return;
        if (table.allProperties().isEmpty()) {
            throw new IllegalArgumentException(table.claxx.getName() + " has no field to store");
        }
        Set<String> existing = existingColumns(db, table.name);
        if (existing.isEmpty()) {
            StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS ")
                    .append(QueryBuilder.quote(table.name)).append(" (");
            boolean first = true;
            if (table.key != null) {
                sql.append(QueryBuilder.quote(table.key.column)).append(' ').append(table.key.sqlType())
                        .append(" PRIMARY KEY");
                if (table.keyAssign == AssignType.AUTO_INCREMENT) sql.append(" AUTOINCREMENT");
                first = false;
            }
            for (Property property : table.columns) {
                if (!first) sql.append(", ");
                sql.append(QueryBuilder.quote(property.column)).append(' ').append(property.sqlType());
                first = false;
            }
            sql.append(')');
            exec(db, sql.toString());
        } else {
            for (Property property : table.allProperties()) {
                if (!existing.contains(property.column.toLowerCase())) {
                    exec(db, "ALTER TABLE " + QueryBuilder.quote(table.name) + " ADD COLUMN "
                            + QueryBuilder.quote(property.column) + " " + property.sqlType());
                }
            }
        }
        checkedTables.add(table.name);
    }

    /** Forgets which tables were checked, so each is checked again on its next use. */
    public synchronized void clearSqlTable() {
        checkedTables.clear();
    }

    private void exec(SQLiteDatabase db, String sql) {
        if (debugged) Log.d(TAG, sql);
        db.execSQL(sql);
    }

    private static Set<String> existingColumns(SQLiteDatabase db, String tableName) {
        Set<String> columns = new HashSet<>();
        Cursor cursor = db.rawQuery("PRAGMA table_info(" + QueryBuilder.quote(tableName) + ")", null);
        try {
            int nameIndex = cursor.getColumnIndex("name");
            while (cursor.moveToNext()) {
                columns.add(cursor.getString(nameIndex).toLowerCase());
            }
        } finally {
            cursor.close();
        }
        return columns;
    }
}
