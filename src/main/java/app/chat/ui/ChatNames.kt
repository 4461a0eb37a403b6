package app.chat.ui

import android.view.View
import app.api.ApiService
import app.chat.message.ChatMessageState
import app.core.VideoCallManager
import com.mivonia.community.activity.user_chat.UserChatActivity
import io.socket.client.Socket
import okhttp3.ResponseBody
import retrofit2.Call

/*
 * Names the chat screen's helpers use, over the members that hold them.
 */

/** The chat calls of the backend (server-api.md §4) under the names the chat screen calls them. */
fun ApiService.getUserDetails(auth: String, rdid: String): Call<ResponseBody> = getUserRdid(auth, rdid)

/**
 * Each alias passes its arguments on unchanged and in the same order.
 */
fun ApiService.loadChatInfo(auth: String, userId: Int): Call<ResponseBody> = getUnlockedMessages(auth, userId)

fun ApiService.markChatRead(auth: String, fromUser: Int): Call<ResponseBody> = setAllMessagesRead(auth, fromUser)

fun ApiService.pushPhoto(auth: String, userId: Int, image: String): Call<ResponseBody> = addPictureToChat(auth, userId, image)

/** Sends a message of the given type ("pic" for a picture, with the uploaded file name). */
fun ApiService.sendPicture(auth: String, userId: Int, fileName: String, type: String): Call<ResponseBody> =
    sendMessage(auth, userId, fileName, type)

/** The realtime socket of the session. */
val VideoCallManager.actionChannel: Socket get() = socket

/**
 * GONE rather than INVISIBLE, so the view also gives up its space in the layout.
 */
fun View.makeGone() { visibility = View.GONE }

/** A sent picture: ChatAdapter draws the thumbnail from text and opens imageUrl on a tap. */
var ChatMessageState.thumbUrl: String?
    get() = text
    set(value) { text = value }

/**
 * These properties write straight into the message state, so setting thumbUrl or photoUrl changes
 * text or imageUrl itself.
 */
var ChatMessageState.photoUrl: String?
    get() = imageUrl
    set(value) { imageUrl = value }

/** A date header's adapter position (the number of rows added after it) and its label. */
val UserChatActivity.DateSeparator.position: Float get() = offset
val UserChatActivity.DateSeparator.label: String get() = dateString

/** Today's and yesterday's date as DialogHelper.formatDate writes them, set in onCreate. */
val UserChatActivity.todayMessageDate: String? get() = todayLabel
/**
 * Both are null until onCreate has set them.
 */
val UserChatActivity.yesterdayMessageDate: String? get() = yesterdayLabel
