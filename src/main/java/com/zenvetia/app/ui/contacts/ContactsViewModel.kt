/*
 * Reads the phone's contacts, uploads them and loads the friend list, publishing each outcome
 * through its own LiveData. loadContacts fills localContacts from the contacts provider.
 * submitContacts sends a list to the server and reports SUCCESS, NODATA or FAIL through
 * loadResult. loadFriendList fills friendList, or sets it to null on failure. The three share no
 * state and may be called in any order.
 */
package com.zenvetia.app.ui.contacts

import android.app.Application
import android.provider.ContactsContract.CommonDataKinds.Phone

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.zenvetia.core.greendao.entity.MyfriendEntity
import com.zenvetia.core.net.http.HttpClient
import com.zenvetia.core.net.http.callback.JsonCallback
import com.zenvetia.core.utils.AccountUtils
import com.zenvetia.core.utils.JsonUtil
import okhttp3.Call
import org.json.JSONArray
import org.json.JSONObject

class ContactsViewModel(application: Application) : AndroidViewModel(application) {

    /**
     * NODATA means the upload answered but carried no info entries.
     */
    enum class LoadResult { SUCCESS, NODATA, FAIL }

    /** Each contact is its name and its phone number. */
    private val localContacts = MutableLiveData<List<Pair<String, String>>?>()
    private val loadResult = MutableLiveData<LoadResult>()
    private val friendList = MutableLiveData<List<MyfriendEntity>?>()

    fun getLocalContacts(): LiveData<List<Pair<String, String>>?> = localContacts

    fun getLoadResult(): LiveData<LoadResult> = loadResult

    fun getFriendList(): LiveData<List<MyfriendEntity>?> = friendList

    /**
     * The query runs on the calling thread, and the method assigns value, so it must be called on
     * the main thread. A null cursor skips the loop, so observers still receive an empty list.
     */
    fun loadContacts() {
        val list = ArrayList<Pair<String, String>>()
        getApplication<Application>().contentResolver.query(Phone.CONTENT_URI,
                arrayOf(Phone.DISPLAY_NAME, Phone.NUMBER), null, null, null)?.use {
            while (it.moveToNext()) {
                // The indexes follow the projection: 0 is DISPLAY_NAME and 1 is NUMBER.
                list.add(Pair(it.getString(0), it.getString(1)))
            }
        }
        localContacts.value = list
    }

    fun submitContacts(list: List<Pair<String, String>>) {
        val contacts = JSONArray()
        // For example, the list [("Ann", "123")] becomes [{"name":"Ann","mobile":"123"}], which is
        // sent as one string parameter.
        list.forEach { contacts.put(JSONObject().put("name", it.first).put("mobile", it.second)) }
        val requestBuilder = HttpClient.newRequest()
        requestBuilder.url("contacts/upload")
        requestBuilder.addParam("userId", AccountUtils.getUserId(getApplication()))
        requestBuilder.addParam("contacts", contacts.toString())
        requestBuilder.build().execute(object : JsonCallback() {
            override fun onError(call: Call, e: Exception, id: Int) {
                loadResult.value = LoadResult.FAIL
            }

            override fun onResponse(response: JSONObject, id: Int) {
                val resp = JsonUtil.fromJson(response.toString(), FriendsInfoResp::class.java)
                // A null parse result or an empty info counts as NODATA, not FAIL.
                loadResult.value = if (resp?.info.isNullOrEmpty()) LoadResult.NODATA else LoadResult.SUCCESS
            }
        })
    }

    fun loadFriendList() {
        val requestBuilder = HttpClient.newRequest()
        requestBuilder.url("contacts/friends")
        requestBuilder.addParam("userId", AccountUtils.getUserId(getApplication()))
        requestBuilder.build().execute(object : JsonCallback() {
            override fun onError(call: Call, e: Exception, id: Int) {
                friendList.value = null
            }

            override fun onResponse(response: JSONObject, id: Int) {
                // optString gives "" when resultMessage is missing. The friends arrive as a JSON
                // array held inside that string.
                friendList.value = JsonUtil.fromJson(response.optString("resultMessage"),
                        Array<MyfriendEntity>::class.java)?.toList()
            }
        })
    }
}
