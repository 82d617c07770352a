/*
 * Holds the signed-in user's profile and account data, with read-only getters over private fields
 * that deserialization fills. Each getter returns its field as stored: the string fields and
 * classNameList are null when the answer lacks them, while vip stays false and orderSum 0.
 * getClassNameList returns the list itself rather than a copy, so a change made through it changes
 * this user.
 */
package com.zenvetia.core.greendao.entity;

import java.util.List;

/** The signed-in user as the server returns it. */
public class User {
    private String userID;
    private String userAuth;
    private String userIMID;
    private String phoneNumber;
    private String address;
    private String birthday;
    private String sex;
    private String nickName;
    private String userName;
    private String signature;
    private String avatar;
    private boolean vip;
    private List<String> classNameList;
    private int orderSum;

    public String getUserID() {
        return userID;
    }

    public String getUserAuth() {
        return userAuth;
    }

    public String getUserIMID() {
        return userIMID;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public String getAddress() {
        return address;
    }

    public String getBirthday() {
        return birthday;
    }

    public String getSex() {
        return sex;
    }

    public String getNickName() {
        return nickName;
    }

    public String getUserName() {
        return userName;
    }

    public String getSignature() {
        return signature;
    }

    public String getAvatar() {
        return avatar;
    }

    public boolean isVip() {
        return vip;
    }

    public List<String> getClassNameList() {
        return classNameList;
    }

    public int getOrderSum() {
        return orderSum;
    }
}
