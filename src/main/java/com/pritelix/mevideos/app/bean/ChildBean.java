/*
 * Plain data holder stored by the LiteOrm ORM and Serializable so it can be passed whole, for
 * example in an Intent or Bundle; it holds no logic beyond getters and setters.
 */
package com.pritelix.mevideos.app.bean;

import com.litesuits.orm.db.annotation.PrimaryKey;
import com.litesuits.orm.db.annotation.Table;
import com.litesuits.orm.db.enums.AssignType;

import java.io.Serializable;

/**
 * A child of a user, parsed from the children list and stored by the ORM in table child_message.
 * childrenId is the key and comes from the server, so saving the same child again replaces its row.
 */
@Table("child_message")
public class ChildBean implements Serializable {

    /**
     * With BY_MYSELF the ORM does not generate the key, so childrenId must be set before a child
     * is saved.
     */
    @PrimaryKey(AssignType.BY_MYSELF)
    private String childrenId;
    private String userId;
    private String nickname;
    private String headUrl;
    /**
     * Server date text; callers read the first ten characters as yyyy-MM-dd.
     */
    private String birthday;
    /**
     * An unset value reads as 0.
     */
    private int sex;

    public String getChildrenId() {
        return childrenId;
    }

    public void setChildrenId(String childrenId) {
        this.childrenId = childrenId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getHeadUrl() {
        return headUrl;
    }

    public void setHeadUrl(String headUrl) {
        this.headUrl = headUrl;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }
}
