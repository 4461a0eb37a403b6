/*
 * Pages through the user's sent questions from AppServices.service.getSentQuestions and exposes
 * the parsed AnswerItem rows as ObservableValue fields, alongside loading, more-pages and
 * new-answer flags. Construction registers on the default EventBus and starts the first load, and
 * onCleared unregisters. loadAnswers moves a row offset forward page by page. resetAnswers bumps a
 * generation counter so that responses from an earlier pass are ignored. A blocked-user reload
 * event triggers a full reset, while a received-answer event only raises hasNewAnswer.
 */
package app.qna.answered

import app.base.viewmodel.BaseTracker
import app.base.viewmodel.ObservableValue
import app.core.AppServices
import app.core.UserSession
import app.notification.model.ReceivedAnswerEvent
import app.notification.model.ReloadBlockedUserEvent
import app.profile.answer.AnswerItem
import app.util.ViewUtils
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONArray
import org.json.JSONObject

class AnsweredViewModel(private val user: UserSession) : BaseTracker() {

    /**
     * Counts every raw row received, including rows dropped while parsing, so it is the server
     * offset of the next page.
     */
    private var offset = 0
    /**
     * Incremented by each reset; every request captures it, and its callbacks do nothing once it
     * has changed.
     */
    private var generation = 0

    @JvmField
    val hasNewAnswer = ObservableValue(false)
    @JvmField
    val canLoadMore = ObservableValue(true)
    @JvmField
    val isLoading = ObservableValue(false)
    @JvmField
    val answers = ObservableValue<List<AnswerItem>>(ArrayList())

    init {
        EventBus.getDefault().register(this)
        loadAnswers()
    }

    override fun onCleared() {
        EventBus.getDefault().unregister(this)
    }

    fun resetAnswers() {
        generation++
        offset = 0
        answers.setValue(ArrayList())
        canLoadMore.setValue(true)
        isLoading.setValue(false)
        hasNewAnswer.setValue(false)
        loadAnswers()
    }

    fun loadAnswers() {
        // Keeps at most one request in flight, and stops paging once an empty page has cleared
        // canLoadMore.
        if (!isLoading.getValue() && canLoadMore.getValue()) {
            isLoading.setValue(true)
            val requestGeneration = generation
            ViewUtils.rxToUI(this, AppServices.service.getSentQuestions(user.authKey, offset), { apiResponse ->
                if (requestGeneration != generation) return@rxToUI Unit
                val data = apiResponse["data"] as JSONArray
                if (data.length() == 0) {
                    canLoadMore.postValue(false)
                }

                val list = ArrayList<AnswerItem>()
                (0 until data.length()).forEach { i ->
                    val element = data[i] as JSONObject
                    var item: AnswerItem? = null

                    // JSONObject.get throws for an absent key, so "answered" is read only when
                    // present; any mistyped row is dropped.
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

                        // The reply text is used only when answered is a non-blank string;
                        // otherwise answer stays null.
                        val answer = if (
                            element.has("answered") &&
                            (element["answered"] as String).isNotBlank()
                        ) {
                            element["reply"] as String
                        } else {
                            null
                        }

                        item = AnswerItem(
                            userPic,
                            element["pseudonym"] as String,
                            element["age"] as Int,
                            element["question"] as String,
                            element["rdid"] as String,
                            answer,
                            if (element.has("answered")) element["answered"] as String else ""
                        )
                    } catch (ex: Exception) {
                    }

                    item?.run { list.add(this) }
                }

                // Example: a page of 20 rows with 3 malformed gives offset += 20, while 17 items
                // go to ViewUtils.list.
                offset += data.length()
                if (list.size > 0) {
                    ViewUtils.list(answers, list)
                }
                // Must be cleared before the retry below, or loadAnswers would return at its guard
                // without requesting.
                isLoading.setValue(false)

                // Nothing usable on this page: try the next one
                if (list.size == 0) {
                    loadAnswers()
                }
            }, { _, _ ->
                if (requestGeneration == generation) isLoading.setValue(false)
            })
        }
    }

    /**
     * EventBus delivers this on the main thread, so the resets in resetAnswers run there.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onBlockedUserEvent(event: ReloadBlockedUserEvent) {
        resetAnswers()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceivedAnswerEvent(event: ReceivedAnswerEvent) {
        // Only flags the new answer; the list is not refetched until resetAnswers runs.
        hasNewAnswer.setValue(true)
    }
}
