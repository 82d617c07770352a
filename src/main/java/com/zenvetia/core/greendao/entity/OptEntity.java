/*
 * Its skip fields are the arguments that ActivityRouter.openSkipTarget takes, with pagePath used
 * either as a web address or as a route path.
 */
package com.zenvetia.core.greendao.entity;

/** An operation slot (banner) and the target a tap on it opens. */
public class OptEntity {
    public String infoImage;
    public String skipType;
    public String skipName;
    public String skipId;
    public String pagePath;
    public String originalId;
}
