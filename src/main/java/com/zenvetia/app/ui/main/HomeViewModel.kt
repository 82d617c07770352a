/*
 * Loads the learn page from three endpoints in sequence and turns the answers into the card list
 * the home screen observes. The tasks answer fills the order, course shop and subject shop fields
 * and the subject. Then the mock exams and the study check-in are requested, and only the last
 * callback builds and publishes the list. Any failed request stops the chain and publishes its
 * message on error instead.
 */
package com.zenvetia.app.ui.main

import androidx.databinding.ObservableField
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.google.gson.Gson
import com.zenvetia.app.ui.learn.LearnTaskAdapter
import com.zenvetia.app.ui.learn.LearnTaskAdapter.Item
import com.zenvetia.core.greendao.entity.CourseShopEntity
import com.zenvetia.core.greendao.entity.LearnTaskEntity
import com.zenvetia.core.greendao.entity.LessonEntity
import com.zenvetia.core.greendao.entity.MockOrTikuEntity
import com.zenvetia.core.greendao.entity.OrderGoodsEntity
import com.zenvetia.core.greendao.entity.SubjectEntityNew
import com.zenvetia.core.greendao.entity.SubjectShopEntity
import com.zenvetia.core.net.http.HttpClient
import com.zenvetia.core.net.http.callback.JsonCallback
import okhttp3.Call
import org.json.JSONObject

/** The learn page of the signed-in user: the current order, course shop and subject, and the cards. */
class HomeViewModel : ViewModel() {
    val orderGoods = ObservableField<OrderGoodsEntity>()
    val courseShop = ObservableField<CourseShopEntity>()
    val subjectShop = ObservableField<SubjectShopEntity>()
    /**
     * A plain property, not observed. It is set from the tasks answer and read by the activity
     * when it creates an adapter.
     */
    var subject: SubjectEntityNew? = null
    val learnItems = MutableLiveData<List<Item>>()
    val error = MutableLiveData<String>()
    private val gson = Gson()

    /** Study check-in, unfinished tasks, lessons, mock exams, the course calendar and all courses, in this order. */
    fun loadLearnPage(userId: String?) {
        request("appServer/learn/tasks", userId) { tasks ->
            orderGoods.set(parse(tasks.getJSONObject("orderGoods"), OrderGoodsEntity::class.java))
            courseShop.set(parse(tasks.getJSONObject("courseShop"), CourseShopEntity::class.java))
            subjectShop.set(parse(tasks.getJSONObject("subjectShop"), SubjectShopEntity::class.java))
            subject = parse(tasks.getJSONObject("subject"), SubjectEntityNew::class.java)
            // Nested so the final callback holds all three answers; the requests run one after
            // another, never in parallel.
            request("appServer/learn/mockExams", userId) { mocks ->
                request("appServer/learn/studyPunch", userId) { punch ->
                    val items = mutableListOf(Item(LearnTaskAdapter.STUDY_PUNCH, parse(punch, MockOrTikuEntity::class.java)))
                    // Example: unFinishTaskNum 3 adds the unfinished card right after the check-in
                    // card, while 0 or less adds none.
                    val unfinished = LearnTaskEntity().apply { unFinishTaskNum = tasks.getInt("unFinishTaskNum") }
                    if (unfinished.unFinishTaskNum > 0) items.add(Item(LearnTaskAdapter.TASK_UNFINISHED, unfinished))
                    add(items, LearnTaskAdapter.LESSON, tasks, "list", LearnTaskEntity::class.java)
                    add(items, LearnTaskAdapter.MOCK_EXAM, mocks, "list", MockOrTikuEntity::class.java)
                    // The calendar card's data is the subject shop just set from the same tasks
                    // answer.
                    items.add(Item(LearnTaskAdapter.COURSE_CALENDAR, subjectShop.get()))
                    // The title card carries a new empty LessonEntity, not any server data.
                    items.add(Item(LearnTaskAdapter.ALL_COURSE_TITLE, LessonEntity()))
                    add(items, LearnTaskAdapter.ALL_COURSE, tasks, "subjects", SubjectShopEntity::class.java)
                    learnItems.value = items
                }
            }
        }
    }

    private fun <T> parse(json: JSONObject, type: Class<T>): T = gson.fromJson(json.toString(), type)

    /**
     * Appends one Item of the given kind for each object in the array under key, in array order;
     * an empty array adds nothing. Example: a list of two tasks adds two LESSON items.
     */
    private fun <T> add(items: MutableList<Item>, kind: Int, answer: JSONObject, key: String, type: Class<T>) {
        val list = answer.getJSONArray(key)
        for (i in 0 until list.length()) items.add(Item(kind, parse(list.getJSONObject(i), type)))
    }

    private fun request(url: String, userId: String?, onAnswer: (JSONObject) -> Unit) {
        HttpClient.newRequest().url(url).addParam("userId", userId).build().execute(object : JsonCallback() {
            override fun onResponse(response: JSONObject, id: Int) = onAnswer(response)

            override fun onError(call: Call?, e: Exception, id: Int) {
                // Only the error message is published; learnItems keeps its previous value.
                error.value = e.message
            }
        })
    }
}
