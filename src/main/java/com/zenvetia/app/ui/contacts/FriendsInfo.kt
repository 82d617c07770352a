/*
 * An empty class with no fields or behaviour.
 */
package com.zenvetia.app.ui.contacts

class FriendsInfo
