/*
 * Pages through the questions returned by AppServices.service.getMyQuestions into QuestionItem
 * rows and exposes them as ObservableValue fields with loading, more-pages and new-question flags.
 * It also sends answers back through addAnswer. Construction registers on the default EventBus and
 * loads the first page, and onCleared unregisters. Paging follows an offset over raw rows, and
 * resetQuestions bumps a generation counter so that callbacks from an earlier pass are ignored. A
 * successful answer is written into the item's reply and emitted over the block list's socket to
 * the user id in the response.
 */
package app.qna.unanswered

import app.base.viewmodel.BaseTracker
import app.base.viewmodel.ObservableValue
import app.core.AppServices
import app.core.UserSession
import app.notification.model.ReceivedQuestionEvent
import app.notification.model.ReloadBlockedUserEvent
import app.question.adapter.QuestionItem
import app.util.ViewUtils
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONArray
import org.json.JSONObject

class UnansweredViewModel(@JvmField val user: UserSession) : BaseTracker() {

    /**
     * Advances by every row received, parsed or not, and is sent as the offset of the next page.
     */
    private var offset = 0
    /**
     * Captured per request; a reset changes it, so that request's callbacks are skipped.
     */
    private var generation = 0

    @JvmField
    val hasNewQuestion = ObservableValue(false)
    @JvmField
    val canLoadMore = ObservableValue(true)
    @JvmField
    val isLoading = ObservableValue(false)
    @JvmField
    val questions = ObservableValue<List<QuestionItem>>(ArrayList())

    init {
        EventBus.getDefault().register(this)
        loadQuestions()
    }

    override fun onCleared() {
        EventBus.getDefault().unregister(this)
    }

    fun resetQuestions() {
        generation++
        offset = 0
        questions.setValue(ArrayList())
        canLoadMore.setValue(true)
        isLoading.setValue(false)
        hasNewQuestion.setValue(false)
        loadQuestions()
    }

    fun loadQuestions() {
        // Allows one request at a time and no more requests after an empty page has cleared
        // canLoadMore.
        if (!isLoading.getValue() && canLoadMore.getValue()) {
            isLoading.setValue(true)
            val requestGeneration = generation
            ViewUtils.rxToUI(this, AppServices.service.getMyQuestions(user.authKey, offset), { apiResponse ->
                if (requestGeneration != generation) return@rxToUI Unit
                val data = apiResponse["data"] as JSONArray
                if (data.length() == 0) {
                    canLoadMore.postValue(false)
                }

                val list = ArrayList<QuestionItem>()
                (0 until data.length()).forEach { i ->
                    val element = data[i] as JSONObject
                    var item: QuestionItem? = null

                    try {
                        val userPic = if (
                            element.has("picture") &&
                            element["picture"] is String &&
                            (element["picture"] as String).isNotBlank()
                        ) {
                            com.mivonia.community.MyApp.getInstance().getString(com.mivonia.community.R.string.cdn_url) + "content/uploads/userphoto/thumb/${element["picture"] as String}"
                        } else {
                            null
                        }

                        // Unlike the answered list, a missing or blank answered field yields an
                        // empty string here, not null.
                        val answer = if (
                            element.has("answered") &&
                            (element["answered"] as String).isNotBlank()
                        ) {
                            element["reply"] as String
                        } else {
                            ""
                        }

                        // Also requires id as a String; a row lacking it or holding another type
                        // throws and is dropped by the catch.
                        item = QuestionItem(
                            userPic,
                            element["pseudonym"] as String,
                            element["age"] as Int,
                            element["question"] as String,
                            element["rdid"] as String,
                            element["id"] as String,
                            answer
                        )
                    } catch (ex: Exception) {
                    }

                    item?.run { list.add(this) }
                }

                offset += data.length()
                if (list.size > 0) {
                    ViewUtils.list(questions, list)
                }
                // Cleared before the retry below, since loadQuestions returns at its guard while
                // isLoading is true.
                isLoading.setValue(false)

                // Nothing usable on this page: try the next one
                if (list.size == 0) {
                    loadQuestions()
                }
            }, { _, _ ->
                if (requestGeneration == generation) isLoading.setValue(false)
            })
        }
    }

    fun submitAnswer(item: QuestionItem, message: String) {
        // This call is not guarded by isLoading or generation, so it can overlap paging or a
        // reset. On failure the item's reply is posted as an empty string.
        ViewUtils.rxToUI(this, AppServices.service.addAnswer(user.authKey, item.rdId, item.questionId, message), {
            val data = it["data"] as JSONObject
            // Stores the answer text returned by the server, not the local message argument.
            item.reply.postValue(data["answer"] as String)
            // Addresses the socket action by the integer user id in the response data, marking it
            // as answered.
            user.blockList.socket.emit("action", JSONObject().apply {
                put("to", data["user"] as Int)
                put("action", "answered")
            })
        }, { _, _ ->
            item.reply.postValue("")
        })
    }

    /**
     * EventBus delivers this on the main thread, where resetQuestions clears and refetches from
     * offset 0.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onBlockedUserEvent(event: ReloadBlockedUserEvent) {
        resetQuestions()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceivedQuestionEvent(event: ReceivedQuestionEvent) {
        // Only raises the flag; no questions are fetched until resetQuestions runs.
        hasNewQuestion.setValue(true)
    }
}
