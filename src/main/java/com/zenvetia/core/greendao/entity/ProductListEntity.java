/*
 * Points-mall product data. Most fields have only getters, which leaves reflection as the only way
 * to fill them. button, isUse and myItemId also have setters, so those three can be changed after
 * the object is filled. All int fields start at 0, and the strings start as null.
 */
package com.zenvetia.core.greendao.entity;

/** A points-mall product as the server lists it; an owned one also carries myItemId and isUse. */
public class ProductListEntity {
    private int prodId;
    private String prodName;
    private int prodPrice;
    /**
     * prodPrice is an int while prodFee and prodRealInventory are strings, kept as given without
     * any conversion here.
     */
    private String prodFee;
    private String prodDeactivateTime;
    private String validDay;
    private int button;
    private int isOffSale;
    private int isUse;
    private int myItemId;
    private String prodRealInventory;
    private String prodThumbImage;

    public int getProdId() {
        return prodId;
    }

    public String getProdName() {
        return prodName;
    }

    public int getProdPrice() {
        return prodPrice;
    }

    public String getProdFee() {
        return prodFee;
    }

    public String getProdDeactivateTime() {
        return prodDeactivateTime;
    }

    public String getValidDay() {
        return validDay;
    }

    public int getButton() {
        return button;
    }

    /**
     * Replaces the button code in place, with no check on its range.
     */
    public void setButton(int button) {
        this.button = button;
    }

    public int getIsOffSale() {
        return isOffSale;
    }

    public int getIsUse() {
        return isUse;
    }

    public void setIsUse(int isUse) {
        this.isUse = isUse;
    }

    public int getMyItemId() {
        return myItemId;
    }

    public void setMyItemId(int myItemId) {
        this.myItemId = myItemId;
    }

    public String getProdRealInventory() {
        return prodRealInventory;
    }

    public String getProdThumbImage() {
        return prodThumbImage;
    }
}
