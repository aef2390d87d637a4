/*
 * Category record stored in a LiteOrm table named newcate. It holds a category id, name and url
 * from the data, plus an auto-incremented local row id. A nested SubCateListBean holds a
 * sub-category id, name, parent id and a flag, but the outer class never refers to it.
 */
package com.pritelix.mevideos.app.bean.http;

import com.litesuits.orm.db.annotation.PrimaryKey;
import com.litesuits.orm.db.annotation.Table;
import com.litesuits.orm.db.enums.AssignType;

import java.io.Serializable;

/**
 * Description: 可以发布逻辑的分类
 */
@Table("newcate")
public class InterestCatesBean implements Serializable{

    /**
     * LiteOrm assigns this key on insert. It has no getter or setter, so it stays 0 in objects
     * built in code, and it is separate from newCateId.
     */
    @PrimaryKey(AssignType.AUTO_INCREMENT)
    private long id;

    /**
     * Category id carried in the data, distinct from the database key id above.
     */
    private int newCateId;
    private String newCateName;
    private String newCateUrl;

    public int getNewCateId() {
        return newCateId;
    }

    public void setNewCateId(int newCateId) {
        this.newCateId = newCateId;
    }

    public String getNewCateName() {
        return newCateName;
    }

    public void setNewCateName(String newCateName) {
        this.newCateName = newCateName;
    }

    public String getNewCateUrl() {
        return newCateUrl;
    }

    public void setNewCateUrl(String newCateUrl) {
        this.newCateUrl = newCateUrl;
    }

    public static class SubCateListBean {

        private int cateId;
        private int cateSubId;
        private String cateSubName;
        /**
         * Flag read through isStats; false until set.
         */
        private boolean stats;

        public int getCateId() {
            return cateId;
        }

        public void setCateId(int cateId) {
            this.cateId = cateId;
        }

        public int getCateSubId() {
            return cateSubId;
        }

        public void setCateSubId(int cateSubId) {
            this.cateSubId = cateSubId;
        }

        public String getCateSubName() {
            return cateSubName;
        }

        public void setCateSubName(String cateSubName) {
            this.cateSubName = cateSubName;
        }

        public boolean isStats() {
            return stats;
        }

        public void setStats(boolean stats) {
            this.stats = stats;
        }
    }
}
