/*
 * Each request sets loadingState to true, and either answer sets it back to false. Success parses
 * the whole response with Gson into courseDirectoryData, and failure sets errorState. Observers
 * read the three LiveData fields directly.
 */
package com.zenvetia.app.ui.learn

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.google.gson.Gson
import com.zenvetia.core.bean.CourseDirectoryMainBean
import com.zenvetia.core.net.ApiUrls
import com.zenvetia.core.net.http.HttpClient
import com.zenvetia.core.net.http.callback.JsonCallback
import okhttp3.Call
import org.json.JSONObject

/** Loads the course directory of an order's subject from the course server. */
class CourseDirectoryViewModel : ViewModel() {
    val courseDirectoryData = MutableLiveData<CourseDirectoryMainBean?>()
    val loadingState = MutableLiveData<Boolean>()
    val errorState = MutableLiveData<Boolean>()

    fun requestCourseDirectory(ordSerialNo: String?, subjectId: Long?) {
        loadingState.value = true
        // The path adds its own slash after getIpCourseEnv, and both IDs may be null.
        HttpClient.newRequest().url(ApiUrls.getIpCourseEnv() + "/directory").param("ordSerialNo", ordSerialNo)
            .param("subjectId", subjectId).build().execute(object : JsonCallback() {
                override fun onResponse(response: JSONObject, id: Int) {
                    loadingState.value = false
                    // The whole response, not just its resultMessage, is mapped onto
                    // CourseDirectoryMainBean.
                    courseDirectoryData.value = Gson().fromJson(response.toString(), CourseDirectoryMainBean::class.java)
                }

                override fun onError(call: Call?, e: Exception, id: Int) {
                    loadingState.value = false
                    // errorState is set only here, so observers learn of a failure when it becomes
                    // true.
                    errorState.value = true
                }
            })
    }
}
