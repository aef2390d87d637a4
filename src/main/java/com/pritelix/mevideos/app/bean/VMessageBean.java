/*
 * Holds a per-user record that LiteOrm maps to the v_message table, keyed by userId. It has a type
 * number, free-text information, name and number fields for a person and an institution, a
 * mailbox, an accessory string, a list of strings, and a higher id and name. Every member is a
 * plain accessor pair, and nothing checks or links the values.
 */
package com.pritelix.mevideos.app.bean;

import com.litesuits.orm.db.annotation.PrimaryKey;
import com.litesuits.orm.db.annotation.Table;
import com.litesuits.orm.db.enums.AssignType;

import java.io.Serializable;
import java.util.List;

@Table("v_message")
public class VMessageBean implements Serializable {

    /**
     * The app assigns this key rather than LiteOrm, and an unset userId stays 0.
     */
    @PrimaryKey(AssignType.BY_MYSELF)
    private int userId;

    /**
     * A raw int with no mapping in this class. It is 0 until set.
     */
    private int type;

    private String information;

    private String userrealname;

    private String userNumber;

    private String institutionname;

    private String institutionNumber;

    private String mailbox;

    private String accessory;

    /**
     * The getter returns the stored list itself. Java serialization of this bean also needs the
     * list's runtime class to be Serializable.
     */
    private List<String> list;

    /**
     * higherId is a String while userId is an int, and nothing relates higherId or higherName to
     * any other record.
     */
    private String higherId;

    private String higherName;

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getInformation() {
        return information;
    }

    public void setInformation(String information) {
        this.information = information;
    }

    public String getUserNumber() {
        return userNumber;
    }

    public void setUserNumber(String userNumber) {
        this.userNumber = userNumber;
    }

    public String getAccessory() {
        return accessory;
    }

    public void setAccessory(String accessory) {
        this.accessory = accessory;
    }

    public String getInstitutionname() {
        return institutionname;
    }

    public void setInstitutionname(String institutionname) {
        this.institutionname = institutionname;
    }

    public String getInstitutionNumber() {
        return institutionNumber;
    }

    public void setInstitutionNumber(String institutionNumber) {
        this.institutionNumber = institutionNumber;
    }

    public String getMailbox() {
        return mailbox;
    }

    public void setMailbox(String mailbox) {
        this.mailbox = mailbox;
    }

    public String getUserrealname() {
        return userrealname;
    }

    public void setUserrealname(String userrealname) {
        this.userrealname = userrealname;
    }

    public List<String> getList() {
        return list;
    }

    public void setList(List<String> list) {
        this.list = list;
    }

    public String getHigherId() {
        return higherId;
    }

    public void setHigherId(String higherId) {
        this.higherId = higherId;
    }

    public String getHigherName() {
        return higherName;
    }

    public void setHigherName(String higherName) {
        this.higherName = higherName;
    }
}
