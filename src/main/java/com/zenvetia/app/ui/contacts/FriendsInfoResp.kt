/*
 * Response wrapper whose info list of FriendsInfo entries may be null.
 */
package com.zenvetia.app.ui.contacts

data class FriendsInfoResp(val info: List<FriendsInfo>?)
