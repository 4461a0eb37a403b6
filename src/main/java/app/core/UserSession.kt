/*
 * Holds the state of one logged-in user, built from the login JSON. The constructor parses
 * profile, locale and location fields into plain fields and LiveData or ObservableValue holders,
 * and rebuilds the shared ApiService for the server named in that JSON. It then starts the
 * timeout, product, push-token and boost-status requests. Only one session is live at a time: init
 * closes the previous one kept in the companion's current, and close() undoes the setup in turn.
 * EventBus events for tokens, notifications and online state feed back into the session's holders,
 * and onChatMessage turns chat payloads into deduplicated status events and optional banners.
 */
package app.core

import android.app.ActivityManager
import android.content.Context
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.edit
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewModelScope
import app.api.ApiService
import app.api.CallHost
import app.api.IdProvider
import app.notification.model.StatusMessage
import app.notification.model.TokenRecord
import app.notification.model.NotificationItem
import app.notification.model.UserOfflineEvent
import app.notification.model.UserOnlineEvent
import app.chat.adapter.ChatItem
import app.profile.boost.BoostPromptItem
import app.profile.boost.ProfileItem
import app.base.viewmodel.ObservableValue
import app.base.viewmodel.ExtrasRegistry
import app.util.bindCall
import app.util.cancelCalls
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.messaging.FirebaseMessaging
import com.mivonia.community.MyApp
import com.mivonia.community.R
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import okhttp3.ResponseBody
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONObject
import retrofit2.Call
import androidx.core.content.ContextCompat
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * When realUserAuthKeyId is non-null it is used as authKey in place of the json "auth" value.
 */
class UserSession(
    val appContext: Context,
    json: JSONObject,
    realUserAuthKeyId: String?
) : CallHost, ViewModelStoreOwner {

    /**
     * Backs viewModelStore, so view models obtained through ViewModelProvider(this, ...) live
     * until close() clears this store.
     */
    val store = ViewModelStore()
    override val calls: List<Call<ResponseBody>> = ArrayList()

    /**
     * Held as the server's string; hasCreditsAtLeast parses it on every check.
     */
    @JvmField
    val credits = MutableLiveData<String>()
    @JvmField
    val language = MutableLiveData<String>()
    @JvmField
    val datePattern = MutableLiveData<String>()
    @JvmField
    val distanceUnit = MutableLiveData<String>()
    /**
     * Set in init from the user's tsep value: "." gives DOT_COMMA, anything else COMMA_DOT.
     */
    @JvmField
    val numberFormat = MutableLiveData<DecimalSeparator>()
    @JvmField
    var city = MutableLiveData<String>()
    /**
     * Last raw path accepted by setPicturePath, or empty; setPicturePath compares against it to
     * skip repeated posts.
     */
    @JvmField
    var picturePath: String = ""
    /**
     * Default until getRequestTimeout answers, after which init sets it to the server's value
     * times 1000.
     */
    var requestTimeoutMs: Long = 6000L
    val visible = true
    /**
     * Full thumbnail URL built from picturePath, or empty when there is no picture.
     */
    @JvmField
    val pictureUrl = MutableLiveData<String>()
    @JvmField
    val loading = ObservableValue(false)
    @JvmField
    val chatVisible = ObservableValue<Boolean?>(null)
    /**
     * updateChatHeader casts this value to a mutable list and changes it in place, so it must hold
     * an ArrayList.
     */
    val chatItems = ObservableValue<List<ChatItem>>(ArrayList())
    @JvmField val showBanner = MutableLiveData<Boolean>()
    @JvmField
    val hasUnread = MutableLiveData<Boolean>()
    @JvmField
    val isBusy = MutableLiveData<Boolean>()
    @JvmField
    val canSend = MutableLiveData<Boolean>()
    @JvmField
    val isReady = MutableLiveData<Boolean>()
    @JvmField
    val isSyncing = MutableLiveData<Boolean>()
    @JvmField
    val isPremium = MutableLiveData<Boolean>()
    @JvmField
    val isMuted = MutableLiveData<Boolean>()
    @JvmField
    val isOnline = MutableLiveData<Boolean>()
    val callbacks = mutableListOf<IdProvider>()
    /**
     * Keys of chat messages already handled, the sender id followed by the message id;
     * onChatMessage reads and writes it only under its lock.
     */
    val seenMessageIds = mutableListOf<String>()
    @JvmField
    val authKey: String
    /**
     * Built in init from the user's pictureChecked string.
     */
    @JvmField val pictureStatus: MutableLiveData<PictureCheckStatus>
    val userBoost: Boolean
    val viewModel: BoostStatusViewModel
    @JvmField
    val showReview: Boolean
    @JvmField
    var latitude: Double
    @JvmField
    var longitude: Double
    @JvmField
    val continent: String
    @JvmField
    val country: String
    @JvmField
    val userId: Int
    @JvmField val rdid: String
    @JvmField
    val pseudonym: String
    @JvmField
    val isMember: Boolean
    @JvmField
    val gender: Int
    @JvmField
    val isMale: Boolean
    @JvmField
    val altStoreUrl: String?
    @JvmField val blockList: VideoCallManager
    @JvmField
    val chatBannerEnabled: ObservableValue<Boolean>
    @JvmField
    val kissesBannerEnabled: ObservableValue<Boolean>
    @JvmField val openUnlock: ObservableValue<Boolean>
    @JvmField val activeUnlock: ObservableValue<Boolean>
    @JvmField
    val showNewFeatureEnabled: ObservableValue<Boolean>
    @JvmField
    val mainIcon: Int
    @JvmField
    val boostIcon: Int
    @JvmField
    val altIcon: Int
    @JvmField
    val miniIcon: Int
    @JvmField
    val altBoostIcon: Int
    /**
     * Created in init before the product requests, so collectSkus can fill its SKU lists.
     */
    @JvmField val billing: StoreProducts
    val socketClient: PusherClient

    /**
     * A null or non-numeric credits value counts as too few, so "12" passes for 10 but "abc" fails
     * for any amount.
     */
    fun hasCreditsAtLeast(amount: Int): Boolean {
        val creditsValue = credits.value?.toIntOrNull()
        return creditsValue != null && creditsValue >= amount
    }

    override val viewModelStore: ViewModelStore get() = store

    fun onChatMessage(json: JSONObject) {
        val messageId = json.get("id").toString()
        val userId = json.get("user") as Int
        // For user 7 and message 42 the key is "742".
        val key = "$userId$messageId"

        var shouldProcess = false
        // Checking and adding under one lock means two deliveries of the same message cannot both
        // set shouldProcess.
        synchronized(seenMessageIds) {
            if (!seenMessageIds.contains(key)) {
                seenMessageIds.add(key)
                shouldProcess = true
            }
        }
        if (!shouldProcess) return

        // Messages from a user for whom blockList.isInCallWith returns true are dropped before any
        // event is posted.
        if (blockList.isInCallWith(userId)) return
        // postValue lets this run off the main thread.
        hasUnread.postValue(true)
        val msgType = json.get("msgtype").toString()
        val messageText = json.get("msg").toString()
        // Read again as an Int for the event, so the id must be a JSON number here, while the key
        // above accepts any type.
        val messageId2 = json.get("id") as Int
        EventBus.getDefault().post(StatusMessage(userId, messageText, messageId2, msgType))

        // Everything above still runs when banners are off; only the banner notification is
        // skipped.
        if (!chatBannerEnabled.value!!) return
        // A banner needs sender name, message and picture, and only text and picture message types
        // produce one.
        if (!json.has("pseudonym") || !json.has("msg") || !json.has("pic")) return
        if (msgType != "txt" && msgType != "pic") return
        // Picture messages get a fixed string, while text messages insert the message body into
        // the formatted string.
        val text = if (msgType == "pic") {
            appContext.getString(R.string.notification_chat_message_pic)
        } else {
            appContext.getString(R.string.notification_chat_message, json.get("msg") as String)
        }
        EventBus.getDefault().post(
            NotificationItem(
                ChatActionType.CHAT, userId, json.get("pseudonym") as String, text, json.get("pic") as String
            )
        )
    }

    fun close() {
        store.clear()
        cancelCalls()
        // A new session's init calls close() on the old one before assigning itself, so this reset
        // never clears the new session.
        current = null
        EventBus.getDefault().unregister(this)
        NotificationManagerCompat.from(appContext).cancel(0)
        billing.end()
        socketClient.close()
        blockList.close()

        // The registry is shared by the whole app, so it is emptied while holding the map's own
        // lock.
        synchronized(ExtrasRegistry.extrasByUuid) {
            ExtrasRegistry.extrasByUuid.clear()
        }
    }

    /**
     * Showing the header removes every item with viewType 1. Hiding it puts a BoostPromptItem at
     * the front, but only when the list has a first item whose viewType is not 1.
     */
    fun updateChatHeader(visible: Boolean) {
        chatVisible.value = visible
        if (visible) {
            val items = chatItems.value as MutableList<ChatItem>
            items.removeAll { it.viewType == 1 }
            chatItems.value = ArrayList(items)
        } else {
            // An empty list gives null here, so nothing is inserted.
            val first = chatItems.value!!.getOrNull(0)
            if (first != null && first.viewType != 1) {
                val items = chatItems.value as ArrayList<ChatItem>
                items.add(0, BoostPromptItem())
                chatItems.value = items
            }
        }
    }
    /**
     * The pending token registration; a new registration cancels it first, so only the newest
     * token's reply reaches fcmToken.
     */
    var activeCall: Call<ResponseBody>? = null
    fun registerFcmToken(token: String) {
        activeCall?.cancel()
        activeCall =
            AppServices.service.registerToken(authKey, token, "ANDROID", 3).bindCall {
                // fcmToken is set only in the callback passed to bindCall, not when the call is
                // started.
                fcmToken.postValue(token)
            }
    }

    /**
     * EventBus delivers this on the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onNewFirebaseTokenEvent(event: TokenRecord) {
        registerFcmToken(event.token)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onNotificationEvent(event: NotificationItem) {
        // A null value is replaced by an empty list before the cast.
        if (notifications.value == null) notifications.value = ArrayList<NotificationItem>()
        val list = notifications.value as ArrayList<NotificationItem>
        list.add(event)
        // The same list is assigned back to notify observers of the change.
        notifications.value = list

        // The notification is taken down again after four seconds
        CoroutineScope(Job() + Dispatchers.Main).launch {
            delay(4000)
            if (notifications.value == null) notifications.value = ArrayList<NotificationItem>()
            val remaining = notifications.value as ArrayList<NotificationItem>
            // remove drops the first element equal to this event; if it is already gone the list
            // is reposted unchanged.
            remaining.remove(event)
            notifications.value = remaining
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUserCameOnlineEvent(event: UserOnlineEvent) {
        // Only ProfileItem rows whose age equals the event's value are touched, and each one's
        // boosted holder is set to true.
        chatItems.value!!.filterIsInstance<ProfileItem>().filter { it.age == event.value }
            .forEach {
                it.boosted.postValue(true)
            }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUserWentOfflineEvent(event: UserOfflineEvent) {
        // Mirror of onUserCameOnlineEvent, setting boosted to false on the same matching rows.
        chatItems.value!!.filterIsInstance<ProfileItem>().filter { it.age == event.value }
            .forEach {
                it.boosted.postValue(false)
            }
    }

    /**
     * Returns "." only for COMMA_DOT; a user whose tsep is "." gets DOT_COMMA and so ",".
     */
    fun decimalSeparator() = if (numberFormat.value == DecimalSeparator.COMMA_DOT) "." else ","

    fun setPicturePath(rawPath: String) {
        // Does nothing when the path is unchanged, so repeated calls post no new URL.
        if (this.picturePath != rawPath) {
            this.pictureUrl.postValue(
                if (rawPath.isBlank()) {
                    this.picturePath = ""
                    ""
                } else {
                    this.picturePath = rawPath
                    // A path "a.jpg" becomes the media_url string followed by
                    // "sdcontent/uploads/userphoto/thumb/a.jpg".
                    com.mivonia.community.MyApp.getInstance().getString(com.mivonia.community.R.string.media_url) + "sdcontent/uploads/userphoto/thumb/" + rawPath
                }
            )
        }
    }

    init {
        // Closing the old session before assigning current keeps a single live session, and the
        // old close() cannot null out this one.
        current?.close()
        current = this
        // Rebuilt for each login, so every later call through AppServices.service, including those
        // in this init, goes to the server named in this JSON.
        val apiBaseUrl = json.get("apiserver") as String
        AppServices.service = Retrofit.Builder()
            .baseUrl(apiBaseUrl)
            .addConverterFactory(GsonConverterFactory.create())
            .callbackExecutor(ContextCompat.getMainExecutor(appContext)) // replies on the main thread, as on Android
            .build()
            .create(ApiService::class.java)
        authKey = realUserAuthKeyId ?: json.get("auth") as String
        val user = json.get("user") as JSONObject
        val lang = user.get("lang") as String
        language.value = lang
        userBoost = json.get("userboost") as Boolean
        val pictureChecked =
            if (user.has("pictureChecked") && user.get("pictureChecked") is String) user.get(
                "pictureChecked"
            ) as String else null
        // "Pending" and "No" map to their states; a missing, non-string or any other value maps to
        // Yes.
        pictureStatus = MutableLiveData(
            when (pictureChecked) {
                "Pending" -> PictureCheckStatus.Pending
                "No" -> PictureCheckStatus.No
                else -> PictureCheckStatus.Yes
            }
        )

        // This works here because store is initialized above init.
        viewModel = ViewModelProvider(
            this, ViewModelFactory(this)
        )[BoostStatusViewModel::class.java]

        // ActivityManager.isUserAMonkey is true while the UI is driven by the monkey test tool,
        // and then the key and language are not saved.
        if (!ActivityManager.isUserAMonkey()) {
            val preferences = appContext.getSharedPreferences(
                "com.mivonia.community.account", Context.MODE_PRIVATE
            )
            preferences.edit {
                putString("AUTH_KEY", this@UserSession.authKey)
                putString("LANGUAGE", lang)
            }
        }
        // The auth key stays out of the crash report
        val reportedUser = JSONObject(json.toString())
        // Removing from the reparsed copy leaves json itself untouched; toString(1) indents the
        // reported object.
        reportedUser.remove("auth")
        FirebaseCrashlytics.getInstance().setCustomKey("user_object", reportedUser.toString(1))
        // Only a JSON boolean true turns this on.
        showReview = user.has("showreview") && user.get("showreview") == true
        datePattern.postValue(json.get("datepattern") as String)
        distanceUnit.postValue(user.get("milesorkm") as String)
        numberFormat.postValue(
            if (user.get("tsep") == ".") DecimalSeparator.DOT_COMMA else DecimalSeparator.COMMA_DOT
        )
        city.postValue(user.get("city") as String)
        latitude = user.get("latitude") as Double
        longitude = user.get("longitude") as Double
        continent = user.get("usercontinent") as String
        country = user.get("usercountry") as String
        userId = user.get("id") as Int
        FirebaseCrashlytics.getInstance().setUserId(userId.toString())
        rdid = user.get("rdid") as String
        credits.postValue(user.get("credits") as String)
        pseudonym = user.get("pseudonym") as String
        // Membership counts only when the value equals the number 1.
        isMember = user.get("membership") == 1
        gender = user.get("gender") as Int
        isMale = gender == 1
        altStoreUrl = if (user.has("altStore") && user.get("altStore") is String) user.get("altStore") as String else null
        blockList = VideoCallManager(MyApp.getInstance(), MyApp.getInstance(), this)
        // Settings file per userId, so toggles differ between accounts on one device; each toggle
        // defaults to true when unset.
        val preferences = appContext.getSharedPreferences(
            "com.mivonia.community.settings.$userId", Context.MODE_PRIVATE
        )
        chatBannerEnabled = ObservableValue(preferences.getBoolean("CHAT_BANNER", true))
        kissesBannerEnabled = ObservableValue(preferences.getBoolean("KISSES_BANNER", true))
        openUnlock = ObservableValue(preferences.getBoolean("OPEN_UNLOCK", true))
        activeUnlock = ObservableValue(preferences.getBoolean("ACTIVE_UNLOCK", true))
        showNewFeatureEnabled = ObservableValue(preferences.getBoolean("SHOW_NEW_FEATURE", true))

        // Male users get the daddy icons as main and the babe icons as alternate; everyone else
        // gets the reverse.
        if (isMale) {
            mainIcon = R.drawable.ic_daddy
            boostIcon = R.drawable.ic_daddy_boost
            altIcon = R.drawable.ic_babe
            miniIcon = R.drawable.ic_babe_mini
            altBoostIcon = R.drawable.ic_babe_boost
        } else {
            mainIcon = R.drawable.ic_babe
            boostIcon = R.drawable.ic_babe_boost
            altIcon = R.drawable.ic_daddy
            miniIcon = R.drawable.ic_daddy_mini
            altBoostIcon = R.drawable.ic_daddy_boost
        }

        // The initial empty picturePath makes setPicturePath post for any non-blank path; every
        // other case posts an empty URL.
        if (user.has("picture") && user.get("picture") is String) {
            val path = user.get("picture")
            if (path is String && path.isNotBlank()) setPicturePath(path)
            else {
                picturePath = ""
                pictureUrl.postValue("")
            }
        } else {
            picturePath = ""
            pictureUrl.postValue("")
        }

        // The data value may be a string or a number, so "10" or 10 both give 10000 ms.
        AppServices.service.getRequestTimeout().bindCall { json ->
            requestTimeoutMs =
                (if (json["data"] is String) json["data"].toString().toInt() else json["data"] as Int) * 1000L
        }

        billing = StoreProducts(appContext, this)
        // Counts down the three product requests below
        val count = Ref.IntRef().apply { element = 3 }
        AppServices.purchaseValidationService.fetchInAppSkus(if (isMale) "male" else "female").bindCall { json ->
            val data = json.getJSONArray("data")
            inAppProducts = List(data.length()) { data.getJSONObject(it) }
            // Each of the three callbacks stores its list, decrements, then calls collectSkus, and
            // only the one that brings the count to zero hands over the SKUs.
            count.element--
            collectSkus(count, this)
        }
        AppServices.purchaseValidationService.fetchConsumableSkus().bindCall { json ->
            val data = json.getJSONArray("data")
            consumableProducts = List(data.length()) { data.getJSONObject(it) }
            count.element--
            collectSkus(count, this)
        }
        AppServices.purchaseValidationService.fetchSubscriptionSkus(if (isMale) "male" else "female").bindCall { json ->
            val data = json.getJSONArray("data")
            subscriptionProducts = List(data.length()) { data.getJSONObject(it) }
            count.element--
            collectSkus(count, this)
        }
        socketClient = PusherClient(this)
        // A failed token fetch is ignored here; a later TokenRecord event still triggers
        // registration.
        FirebaseMessaging.getInstance().token.addOnCompleteListener { task ->
            if (task.isSuccessful) {
                val token = task.result
                registerFcmToken(token)
            }
        }
        // From here on the @Subscribe methods receive events until close() unregisters this
        // session.
        EventBus.getDefault().register(this)
        // Boost status is fetched once and then re-checked by the view model's loop; online users
        // load in viewModelScope, which ends when close() clears the store.
        viewModel.refreshBoostStatus()
        viewModel.startBoostCheckLoop()
        viewModel.viewModelScope.launch { viewModel.getOnlineUsers() }
    }

    /**
     * Kotlin runs property initializers in textual order, so these are assigned after the init
     * block has finished; code in init may use them only from callbacks that run later.
     */
    val notifications = MutableLiveData<List<NotificationItem>>(ArrayList<NotificationItem>())
    val fcmToken = ObservableValue<String?>(null)

    /**
     * Filled by the product callbacks in init; collectSkus skips any list that is still null.
     */
    var inAppProducts: List<JSONObject>? = null
    var consumableProducts: List<JSONObject>? = null
    var subscriptionProducts: List<JSONObject>? = null

    companion object {
        /**
         * The live session, set by init and cleared by close().
         */
        @JvmField
        var current: UserSession? = null

        // Hands the SKUs to the store once all three product requests have answered
        fun collectSkus(count: Ref.IntRef, session: UserSession) {
            // Calls that arrive before all three requests have answered do nothing.
            if (count.element == 0) {
                val allSkus = ArrayList<String>()
                val consumableSkuList = ArrayList<String>()
                val subscriptionSkuList = ArrayList<String>()

                // In-app and consumable IDs both go into allSkus and consumableSkuList, while
                // subscription IDs go only to subscriptionSkuList; two in-app, one consumable and
                // three subscription products give three entries in each list.
                if (session.inAppProducts != null) {
                    for (product in session.inAppProducts!!) {
                        allSkus.add(product["packageId"] as String)
                        consumableSkuList.add(product["packageId"] as String)
                    }
                }
                if (session.consumableProducts != null) {
                    for (product in session.consumableProducts!!) {
                        allSkus.add(product["packageId"] as String)
                        consumableSkuList.add(product["packageId"] as String)
                    }
                }
                if (session.subscriptionProducts != null) {
                    for (product in session.subscriptionProducts!!) {
                        subscriptionSkuList.add(product["packageId"] as String)
                    }
                }
                // The three lists are assigned before loadProducts runs, so the store loads with
                // the complete set.
                session.billing.apply {
                    inAppSkus = allSkus
                    consumableSkus = consumableSkuList
                    subscriptionSkus = subscriptionSkuList
                    loadProducts()
                }
            }
        }
    }
}
