/*
 * Stand-in for the LiteOrm 1.9 library: where the database lives and how it is opened.
 */
package com.litesuits.orm.db;

import android.content.Context;

import com.litesuits.orm.db.assit.SQLiteHelper;

public class DataBaseConfig {

    public static final String DEFAULT_DB_NAME = "liteorm.db";
    public static final int DEFAULT_DB_VERSION = 1;

    public Context context;
    /** Logs every statement when true. */
    public boolean debugged = false;
    public String dbName = DEFAULT_DB_NAME;
    public int dbVersion = DEFAULT_DB_VERSION;
    public SQLiteHelper.OnUpdateListener onUpdateListener;

    public DataBaseConfig(Context context, String dbName) {
        this.context = context != null && context.getApplicationContext() != null
                ? context.getApplicationContext() : context;
        if (dbName != null && dbName.trim().length() > 0) this.dbName = dbName;
    }
}
