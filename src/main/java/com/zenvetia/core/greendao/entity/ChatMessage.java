/*
 * Adds nothing to IdEntity; an instance carries only the inherited id.
 */
package com.zenvetia.core.greendao.entity;

public class ChatMessage extends IdEntity {
}
