/*
 * Keeps one socket.io connection for chat and video-call signalling, plus the state of at most one
 * current call and a list of online user ids. Construction loads the online ids, builds the socket
 * with one listener for each server event and only then connects. createVideoCall creates a call,
 * and acceptVideoCall, cancelVideoCall or denyVideoCall then emits an "acceptcall" message
 * carrying the matching type. endCall clears the call, stops ringing and vibration and removes
 * notification 0. Changes of call state are published on EventBus as an ActionHolder.
 */
package app.core

import android.content.Context
import android.media.MediaPlayer
import android.os.Vibrator
import androidx.core.app.NotificationManagerCompat
import app.api.CallHost
import app.core.AppServices.service
import app.notification.model.ActionHolder
import app.notification.model.ChatEvent
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.mivonia.community.MyApp
import com.mivonia.community.R
import io.socket.client.IO
import io.socket.client.Socket
import okhttp3.ResponseBody
import org.greenrobot.eventbus.EventBus
import org.json.JSONArray
import org.json.JSONObject
import retrofit2.Call

class VideoCallManager(
    @JvmField
    val context: Context,
    @JvmField
    val app: MyApp,
    @JvmField
    val user: UserSession
) : CallHost {

    companion object {
        /**
         * Read from string resources once, when the companion is first loaded; since it is a var,
         * it can be replaced before a manager is built, because the socket reads it at
         * construction.
         */
        var SOCKET_URL = MyApp.getInstance().getString(R.string.websocket_url)
    }

    /**
     * createVideoCall sets accepted to true; the cancel, deny and accept paths act only while it
     * is true.
     */
    class CallInfo(
        @JvmField
        val userId: Int,
        @JvmField
        val roomName: String,
        val pseudonym: String,
        val pic: String,
        @JvmField
        var accepted: Boolean,
        val isCaller: Boolean
    )

    /**
     * Null when there is no call; createVideoCall refuses to replace a non-null value, and endCall
     * resets it.
     */
    @JvmField
    var currentCall: CallInfo? = null

    var ringtonePlayer: MediaPlayer? = null
    var vibrator: Vibrator? = null

    /**
     * The latest online-ids request, kept so the next loadOnlineUsers can cancel it; the success
     * handler clears it.
     */
    var pendingOnlineRequest: Call<ResponseBody>? = null
    override val calls = mutableListOf<Call<ResponseBody>>()

    /**
     * loadOnlineUsers replaces the whole list rather than editing it, so isOnlineUser sees either
     * the old list or the new one.
     */
    var onlineUserIds = mutableListOf<Int>()

    /**
     * Kotlin runs initializers in declaration order, so the fields above are set here while socket
     * below is not yet built; loadOnlineUsers does not touch the socket.
     */
    init {
        // initially get online users
        loadOnlineUsers()
    }

    // create socket
    @JvmField val socket: Socket = IO.socket(SOCKET_URL, IO.Options().apply {
        // forceNew gives this manager its own connection instead of a shared one, and only the
        // WebSocket transport is allowed, with no polling fallback.
        forceNew = true
        transports = arrayOf("websocket")
    }).apply {
        // Each listener receives this manager so it can reach its state and socket; connect_error
        // instead uses a shared instance that has no manager.
        on("connect", ConnectListener(this@VideoCallManager))
        on("actionforme", ActionForMeListener(this@VideoCallManager))
        on("acceptcall", AcceptCallListener(this@VideoCallManager))
        on("initcall", InitCallListener(this@VideoCallManager))
        on("messageread", MessageReadListener(this@VideoCallManager))
        on("chatmyself", ChatMyselfListener(this@VideoCallManager))
        on("chat", ChatListener(this@VideoCallManager))
        on("typing", TypingListener(this@VideoCallManager))
        on("visited", VisitedListener(this@VideoCallManager))
        on("action", ActionListener(this@VideoCallManager))
        on("kissed", KissedListener(this@VideoCallManager))
        on("deletemsg", DeleteMessageListener(this@VideoCallManager))
        on("disconnect", DisconnectListener(this@VideoCallManager))
        on("error", SocketErrorListener(this@VideoCallManager))
        on("connect_error", ConnectErrorListener.INSTANCE)
    }

    /**
     * Connecting only after every handler is registered means no event, connect included, can
     * arrive before its listener exists.
     */
    init {
        // connect socket
        socket.connect()
    }

    fun postCallState() {
        // currentCall is null when idle, so subscribers also learn when a call has ended.
        EventBus.getDefault().post(ActionHolder(currentCall))
    }

    // start the accepted video call on both sides
    fun acceptVideoCall() {
        console("acceptVideoCall $currentCall")

        // get active activity
        val activity = app.getCurrentActivity()
        // Without a current activity the call cannot be shown, so it is ended instead of accepted.
        if (activity == null) {
            endCall()
        } else {
            currentCall?.let {
                if (it.accepted) {
                    // send the "start" call message
                    sendCallMessage(it.userId, "start")

                    // close all modals on his device
                    sendCloseModals(it)

                    // send accept to device
                    val data = JSONObject().apply {
                        put("to", it.userId)
                        put("room", it.roomName)
                        put("type", "accept")
                    }
                    // The ack handler gets the call, this manager and the activity, so it can
                    // continue once the server answers.
                    socket.emit("acceptcall", data, AcceptCallAck(it, this, activity))
                }
            }
        }

        // remove alerts
        NotificationManagerCompat.from(context).cancel(0)
    }

    // send cancel to the other side and end the call
    fun cancelVideoCall() {
        console("cancelVideoCall $currentCall")

        // With no call, or a call not accepted, nothing is sent and the call stays as it is.
        currentCall?.let {
            if (it.accepted) {
                // send cancel to device
                val data = JSONObject().apply {
                    put("to", it.userId)
                    put("room", it.roomName)
                    put("type", "cancel")
                }
                // Unlike deny, cancel does not close the peer's modals.
                socket.emit("acceptcall", data, CancelCallAck.INSTANCE)
                endCall()
            }
        }
    }

    // send deny to the other side and end the call
    fun denyVideoCall() {
        console("denyVideoCall $currentCall")

        // The notification cancel and postCallState after this block run even when there is no
        // call, so listeners get the state in every case.
        currentCall?.let {
            if (it.accepted) {
                // close all modals on his device
                sendCloseModals(it)

                // send deny to device
                val data = JSONObject().apply {
                    put("to", it.userId)
                    put("room", it.roomName)
                    put("type", "deny")
                }
                socket.emit("acceptcall", data, DenyCallAck.INSTANCE)
                endCall()
            }
        }

        // remove alerts
        NotificationManagerCompat.from(context).cancel(0)

        // send call broadcast
        postCallState()
    }

    fun handleSocketArgs(args: Array<Any?>, callback: (json: JSONObject) -> Unit) {
        var json: JSONObject? = null
        // Only the first argument is parsed, and only when it is a String; any other type, such as
        // a JSONObject, leaves json null and is logged below.
        if (args.isNotEmpty()) {
            val arg0 = args[0]
            if (arg0 is String) {
                // format comes as string in variable args!!! => convert to Json Object
                try {
                    json = JSONObject(arg0)
                } catch (e: Exception) {
                    console("error: ${e.localizedMessage}")
                }
            }
        }
        if (json == null) {
            console("Can't getJson for $args")
        }
        json?.let {
            // Exceptions thrown by the callback are caught and logged, so a listener error does
            // not propagate to the caller.
            try {
                callback(it)
            } catch (e: Exception) {
                console("error: ${e.localizedMessage}")
            }
        }

        // Print some debug info on event. (command line)
        for (arg in args) {
            // Every argument is printed afterwards, whether or not parsing worked.
            console("$arg")
        }
    }

    /**
     * Cancelling the request still in flight keeps an older response from overwriting the list set
     * by a newer one.
     */
    fun loadOnlineUsers() {
        // cancel previous request if not done already
        pendingOnlineRequest?.cancel()

        // get the online users to show online status
        val call = service.getOnlineUserIds(user.authKey)
        enqueueWithHandler(call) {
            val array = it["data"] as JSONArray
            array.let {
                val list = mutableListOf<Int>()
                val length = it.length()
                // An empty array skips the loop but still replaces the list with an empty one.
                if (length > 0) {
                    for (i in 0 until length) {
                        try {
                            // Ids may come as strings or ints, e.g. ["4", 7, "x"] gives [4, 7];
                            // "x" fails to parse, and any other type such as a Long or a Double
                            // fails the cast, so both are dropped.
                            val n = if (array[i] is String) {
                                array[i].toString().toInt()
                            } else {
                                array[i] as Int
                            }
                            list.add(n)
                        } catch (e: Exception) {
                            // ignore invalid values ... if any in Array
                        }
                    }

                }
                // be sure to only update at end of loop when data is valid and complete
                onlineUserIds = list
            }

            // if successful
            pendingOnlineRequest = null
        }

        // cancel this request if a new one is made
        pendingOnlineRequest = call
    }

    /**
     * Synchronized on this manager, like isInCall and isInCallWith, so those checks do not run
     * while a call is being cleared.
     */
    @Synchronized
    fun endCall() {
        // if current exist
        currentCall?.let {
            // persist video call state (offline)
            val data = JSONObject().apply {
                put("user", it.userId)
                put("calling", false)
            }
            // Tells the server the user is no longer calling before the call is dropped; with no
            // call, nothing is emitted.
            socket.emit("iscalling", data)

            // set to null no call
            currentCall = null
        }

        // remove alerts
        NotificationManagerCompat.from(context).cancel(0)

        // These steps run even with no call, so endCall also stops any ringing and refreshes
        // listeners.
        stopRingtoneAndVibration()
        postCallState()
    }

    @Synchronized
    fun isOnlineUser(userId: Int): Boolean {
        return onlineUserIds.contains(userId)
    }

    @Synchronized
    fun isInCall(): Boolean {
        return currentCall != null
    }

    /**
     * With no call the left side is null, so the result is false for every id.
     */
    @Synchronized
    fun isInCallWith(userId: Int) = currentCall?.userId == userId

    /**
     * Only disconnects; listeners stay registered and currentCall is left unchanged.
     */
    fun close() {
        socket.disconnect()
    }

    private fun console(text: String) = println(text)

    @Synchronized
    fun stopRingtoneAndVibration() {
        // Releasing the player and setting both fields to null makes a second call do nothing.
        ringtonePlayer?.let {
            it.stop()
            it.release()
            ringtonePlayer = null
        }
        vibrator?.let {
            it.cancel()
            vibrator = null
        }
    }

    /**
     * The message is first stored through the API; only on success are the server's text and id
     * posted locally as a ChatEvent and emitted to the peer as "chat" and as "chatmyself".
     */
    fun sendCallMessage(userId: Int, message: String) {
        val call = service.sendMessage(user.authKey, userId, message, "call")
        enqueueWithHandler(call) {
            val data = it["data"] as JSONObject
            val msg = data["msg"] as String
            // The id must arrive as a JSON integer; any other type throws inside the handler, and
            // neither socket event is sent.
            val id = data["id"] as Int
            EventBus.getDefault().post(ChatEvent(userId, msg, id, "call"))
            socket.emit("chat", JSONObject().apply {
                put("to", userId)
                put("message", msg)
                put("msgtype", "call")
                put("id", id)
            })
            socket.emit("chatmyself", JSONObject().apply {
                put("to", userId)
                put("message", msg)
                put("msgtype", "call")
                put("id", id)
            })
        }
    }

    fun sendCloseModals(callInfo: CallInfo) {
        socket.emit("actionforme", JSONObject().apply {
            put("to", callInfo.userId)
            put("action", "closeallmodals")
        })
    }

    fun createVideoCall(userId: Int, roomName: String, pseudonym: String, pic: String, isCaller: Boolean) {
        // A second call is treated as a programming error: it is reported to Crashlytics and
        // rethrown, and the existing call is left untouched.
        if (currentCall != null) {
            val e = Exception("Can't create video call if a call already exists! Should never happen.")
            FirebaseCrashlytics.getInstance().recordException(e)
            throw e
        }

        console("createVideoCall $currentCall")

        // create
        currentCall = CallInfo(userId, roomName, pseudonym, pic, true, isCaller)

        // persist video call state
        val data = JSONObject().apply {
            put("user", userId)
            put("calling", true)
        }
        // Tells the server this user is now calling; endCall later sends the matching false.
        socket.emit("iscalling", data)

        // broadcast
        postCallState()
    }

    /**
     * Lets callers emit any event and payload on this manager's socket without accessing the field
     * directly.
     */
    fun emitEvent(event: String, data: JSONObject) {
        socket.emit(event, data)
    }
}
