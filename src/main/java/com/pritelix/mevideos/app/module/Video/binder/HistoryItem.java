/*
 * History entry stored by LiteOrm in the table "histroys": the content text plus an insert time in
 * milliseconds, with an auto-incremented id.
 */
package com.pritelix.mevideos.app.module.Video.binder;

import com.litesuits.orm.db.annotation.PrimaryKey;
import com.litesuits.orm.db.annotation.Table;
import com.litesuits.orm.db.enums.AssignType;

import java.io.Serializable;

@Table("histroys")
public class HistoryItem implements Serializable {
    @PrimaryKey(AssignType.AUTO_INCREMENT)
    private int id;
    public String content;
    public long insertTime;
    public static final String INSERTTIME = "insertTime";
    public HistoryItem(String content) {
        this.content = content;
        // Stamped with the current wall-clock time in milliseconds.
        this.insertTime = System.currentTimeMillis();
    }
    public HistoryItem(String content, long insertTime) {
        this.content = content;
        this.insertTime = insertTime;
    }

    @Override
    public boolean equals(Object obj) {
        // Equal when the content hash codes match, so two entries for "cats" are equal whatever
        // their insertTime.
        return this.hashCode() == obj.hashCode() ? true : false;
    }

    @Override
    public int hashCode() {
        // content must be non-null here.
        return content.hashCode();
    }
}
