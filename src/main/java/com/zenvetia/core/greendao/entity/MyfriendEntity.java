/*
 * Read-only friend data: every field is private with a getter and no setter or constructor, so
 * values come in only by reflection, as JSON parsing does.
 */
package com.zenvetia.core.greendao.entity;

public class MyfriendEntity {
    private int userId;
    private int isVip;
    private String userNickName;
    private String signature;
    private int relation;
    private String userImg;

    public int getUserId() {
        return userId;
    }

    public int getIsVip() {
        return isVip;
    }

    public String getUserNickName() {
        return userNickName;
    }

    public String getSignature() {
        return signature;
    }

    public int getRelation() {
        return relation;
    }

    public String getUserImg() {
        return userImg;
    }
}
