/*
 * Maps one hint word to a row of a local table through LiteOrm annotations; content holds the
 * stored text.
 */
package com.pritelix.mevideos.app.module.Video.binder;

import com.litesuits.orm.db.annotation.PrimaryKey;
import com.litesuits.orm.db.annotation.Table;
import com.litesuits.orm.db.enums.AssignType;

/**
 * One search hint word stored on the device (table search_tips); TipsDao replaces the whole table
 * with each new list. id is assigned by the database.
 */
@Table("search_tips")
public class Tips {

    @PrimaryKey(AssignType.AUTO_INCREMENT)
    private long id;
    public String content;

    public Tips() {
    }

    /**
     * Leaves id at 0; the database assigns the row its id when it is saved.
     */
    public Tips(String content) {
        this.content = content;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }
}
