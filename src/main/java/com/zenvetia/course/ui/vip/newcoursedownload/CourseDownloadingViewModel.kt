/*
 * Keeps the courseware download screen's state in LiveData. load checks the network, sends the
 * request through HttpClient and passes the JSON on only when rs is 1. loadCoursewareList spreads
 * the result over the tab lists and marks files already on disk. onCoursewareClick starts a
 * download through DownloadCoursewareService or, on network type 2, parks it behind nonWifiTip
 * until startDownload is called. onDownloadSuccess marks the finished file in every tab.
 */
package com.zenvetia.course.ui.vip.newcoursedownload

import android.content.Intent
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.zenvetia.core.greendao.dao.DownloadCoursewareEntity
import com.zenvetia.core.greendao.entity.CoursewareEntity
import com.zenvetia.core.greendao.entity.CoursewareTypeEnum
import com.zenvetia.core.net.NetworkUtils
import com.zenvetia.core.net.http.HttpClient
import com.zenvetia.core.net.http.callback.JsonCallback
import com.zenvetia.core.utils.JsonUtil
import com.zenvetia.core.utils.LoginManager
import com.zenvetia.course.service.DownloadCoursewareService
import okhttp3.Call
import org.json.JSONObject
import java.io.File

class CourseDetail(val provinceId: Long?, val packageId: Long?)

/**
 * Loads a course's coursewares into five tab lists (all, then one per [CoursewareTypeEnum]) and downloads them through
 * [DownloadCoursewareService]; on mobile data a download waits in pendingCourseware until the user agrees.
 */
class CourseDownloadingViewModel : ViewModel() {
    val noResource = MutableLiveData<Boolean>()
    val loadFailed = MutableLiveData<Boolean>()
    val noNetwork = MutableLiveData<Boolean>()
    val pauseRefresh = MutableLiveData<Boolean>()
    val nonWifiTip = MutableLiveData<Boolean>()
    val showFloater = MutableLiveData<Boolean>()
    val firstTabList = MutableLiveData<ArrayList<CoursewareEntity>?>()
    val secondTabList = MutableLiveData<ArrayList<CoursewareEntity>?>()
    val thirdTabList = MutableLiveData<ArrayList<CoursewareEntity>?>()
    val fourthTabList = MutableLiveData<ArrayList<CoursewareEntity>?>()
    val fifthTabList = MutableLiveData<ArrayList<CoursewareEntity>?>()
    /**
     * These hold the parked download while the tip waits for an answer, and startDownload clears
     * them.
     */
    var pendingCourseware: CoursewareEntity? = null
    var pendingVodEntity: DownloadCoursewareEntity? = null

    private val app = LoginManager.getInstance().application
    /**
     * Index 0 is the all list and tab i + 1 holds CoursewareTypeEnum value i, so the enum may have
     * at most four values.
     */
    private val tabs = listOf(firstTabList, secondTabList, thirdTabList, fourthTabList, fifthTabList)

    fun setScrolling(scrolling: Boolean) {
        // Setting the value only on a change keeps observers from reacting to every scroll
        // callback that repeats the same value.
        if (pauseRefresh.value != scrolling) {
            pauseRefresh.value = scrolling
        }
    }

    fun loadCourseDetail(courseType: String?, courseId: Long?, callback: (CourseDetail?) -> Unit) {
        load("download/courseDetail", mapOf("courseType" to courseType, "courseId" to courseId)) {
            callback(JsonUtil.fromJson(it.getString("resultMessage"), CourseDetail::class.java))
        }
    }

    fun loadCoursewareList(courseId: Long?, packageId: Long?, courseType: String?) {
        load("download/coursewareList", mapOf("courseId" to courseId, "packageId" to packageId, "courseType" to courseType)) {
            val all = JsonUtil.fromJson(it.getString("resultMessage"), Array<CoursewareEntity>::class.java).toList()
            // localPath is set only when the file exists at localFile's path, and that is what
            // marks a courseware as downloaded.
            all.forEach { c -> c.localPath = localFile(c).takeIf { f -> f.exists() }?.path }
            noResource.value = all.isEmpty()
            firstTabList.value = ArrayList(all)
            // Each tab gets its own ArrayList but shares the CoursewareEntity objects with the
            // first tab; an empty result gives every tab an empty list.
            CoursewareTypeEnum.values().forEachIndexed { i, type ->
                tabs[i + 1].value = ArrayList(all.filter { c -> c.type == type.type })
            }
        }
    }

    fun onCoursewareClick(coursewareEntity: CoursewareEntity) {
        // A file already on disk, or a path the service is still running, is ignored, so a double
        // tap does not queue it twice.
        if (coursewareEntity.localPath != null || DownloadCoursewareService.RUNNING.contains(coursewareEntity.filePath)) {
            return
        }
        val download = DownloadCoursewareEntity(coursewareEntity.filePath, localFile(coursewareEntity).path)
        // Only type 2 parks the download and asks for confirmation; any other type starts it at
        // once.
        if (NetworkUtils.getNetworkType(app) == 2) {
            pendingCourseware = coursewareEntity
            pendingVodEntity = download
            nonWifiTip.value = true
        } else {
            startDownload(coursewareEntity, download)
        }
    }

    fun startDownload(c: CoursewareEntity, v: DownloadCoursewareEntity) {
        pendingCourseware = null
        pendingVodEntity = null
        // Clearing the parked values and the tip here covers both the direct start and the start
        // after the user agrees.
        nonWifiTip.value = false
        app.startService(Intent(app, DownloadCoursewareService::class.java).putExtra("intent_data_key", v))
        showFloater.value = true
    }

    fun onDownloadSuccess(entity: DownloadCoursewareEntity) {
        // Marking the entities in the first list marks them in every tab, since the tabs share the
        // objects. Reassigning each value then makes the observers redraw.
        firstTabList.value?.filter { it.filePath == entity.url }?.forEach { it.localPath = entity.localPath }
        tabs.forEach { it.value = it.value }
    }

    /**
     * The service writes downloads to this path and loadCoursewareList checks it, so one file name
     * always maps to one local file.
     */
    private fun localFile(c: CoursewareEntity) = File(app.filesDir, "courseware/" + c.fileName)

    private fun load(url: String, params: Map<String, Any?>, onLoaded: (JSONObject) -> Unit) {
        // Type 0 stops before any request is sent and sets only noNetwork.
        if (NetworkUtils.getNetworkType(app) == 0) {
            noNetwork.value = true
            return
        }
        val request = HttpClient.newRequest().url(url)
        params.forEach { (key, value) -> request.param(key, value) }
        request.build().execute(object : JsonCallback() {
            override fun onError(call: Call?, e: Exception?, id: Int) {
                loadFailed.value = true
            }

            override fun onResponse(response: JSONObject, id: Int) {
                // A reply whose rs is missing or not 1 counts as a failed load, because optInt
                // gives 0 for a missing key.
                if (response.optInt("rs") != 1) {
                    loadFailed.value = true
                } else {
                    noNetwork.value = false
                    loadFailed.value = false
                    onLoaded(response)
                }
            }
        })
    }
}
