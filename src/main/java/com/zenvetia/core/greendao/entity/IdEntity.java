/*
 * Base of the entities that need a database id, held as a nullable Long that stays null until
 * setId is called.
 */
package com.zenvetia.core.greendao.entity;

/** An entity whose table holds only its id. */
public class IdEntity {
    private Long id;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }
}
