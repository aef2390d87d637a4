/*
 * Wraps a single lazily built LiteOrm instance for the app database and offers generic save, query
 * and delete helpers plus a history query. Every DAO in this package reaches the database through
 * newInstance().getLiteOrm(), so the first newInstance call is what opens the database.
 */
package com.pritelix.mevideos.app.db;

import com.pritelix.mevideos.app.VideoApplication;
import com.pritelix.mevideos.app.module.Video.binder.HistoryItem;
import com.litesuits.orm.LiteOrm;
import com.litesuits.orm.db.DataBaseConfig;
import com.litesuits.orm.db.assit.QueryBuilder;

import java.util.ArrayList;
import java.util.List;

public class DbUtils {
    /**
     * Passed to DataBaseConfig as the schema version; no update listener is set.
     */
    public static final int DB_VERSION = 1;
    private static DbUtils dbHelper;
    private static LiteOrm liteOrm;

    private DbUtils() {

    }

    /**
     * 获取DbUtils单例，首次调用时初始化liteOrm
     */
    public static DbUtils newInstance() {
        // The LiteOrm is created only on this first call, so getLiteOrm returns null unless
        // newInstance has run before it.
        if (dbHelper == null) {
            dbHelper = new DbUtils();
            initLiteOrm();
        }
        return dbHelper;
    }

    /**
     * 初始化liteOrm
     */
    private static void initLiteOrm() {
        DataBaseConfig config = new DataBaseConfig(VideoApplication.getAppContext(), "mevideos.db");
        config.debugged = true; // open the log
        config.dbVersion = DB_VERSION; // set database version
        config.onUpdateListener = null; // set database update listener
        liteOrm = LiteOrm.newSingleInstance(config);
        liteOrm.setDebugged(true);
    }

    /**
     * 清除所有表的数据
     */
    public void clearAllTabls() {
        getLiteOrm().getTableManager().clearSqlTable();
    }

    /**
     * 获取liteOrm,单例
     */
    public LiteOrm getLiteOrm() {
        return liteOrm;
    }

    /**
     * 保存很多数据
     */
    public <T> void save(List<T> list) {
        getLiteOrm().save(list);
    }

    /**
     * Loads the row by id first and deletes the loaded object; an unknown id or a null class
     * deletes nothing.
     */
    public <T> void delete(int id, Class<T> clazz) {
        if (clazz == null) {
            return;
        }
        T item = getLiteOrm().queryById(id, clazz);
        if (item != null) {
            getLiteOrm().delete(item);
        }
    }

    /**
     * 插入一条记录
     */
    public <T> long insert(HistoryItem t) {
        // A null item returns 0 without reaching the database; otherwise the ORM insert result is
        // returned.
        if (t == null) {
            return 0;
        }
        return getLiteOrm().insert(t);
    }

    /**
     * 查询所有
     */
    public <T> List<T> queryAll(Class<T> clazz) {
        // A null class gives null rather than an empty list, so callers must check for it.
        if (clazz == null) {
            return null;
        }
        return getLiteOrm().query(clazz);
    }

    /**
     * 按时间降序查出十条历史记录
     */
    public ArrayList<HistoryItem> queryAllByTimeAsc() {
        // limit(0, 10) starts at offset 0 and takes at most 10 rows, and insertTime is sorted
        // descending, so the newest history item comes first.
        QueryBuilder<HistoryItem> qb =
                new QueryBuilder<HistoryItem>(HistoryItem.class).limit(0, 10).appendOrderDescBy("insertTime");

        ArrayList<HistoryItem> messages = getLiteOrm().query(qb);
        return messages;
    }

    /**
     * @param t
     * @description: 删除该条记录
     */

    public int deleteById(HistoryItem t) {
        return getLiteOrm().delete(t);
    }

    /**
     * @description: 不清除任何表，固定返回1
     */
    public int clearTables() {
        return 1;
    }
}
