/*
 * Pairs an integer id with a name string as a value type.
 */
package com.zenvetia.app.ui.contacts

data class UserName(val id: Int, val name: String)
