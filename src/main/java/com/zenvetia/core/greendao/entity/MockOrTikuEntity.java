/*
 * Wraps the card's parameters in params, which is null until filled.
 */
package com.zenvetia.core.greendao.entity;

/** A mock exam or the study check-in card of the learn page. */
public class MockOrTikuEntity {
    public MockOrTikuParamEntity params;
}
