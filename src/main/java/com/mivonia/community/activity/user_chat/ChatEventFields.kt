package com.mivonia.community.activity.user_chat

import app.chat.message.ChatMessageState
import app.chat.message.TextWithDateItem
import app.notification.model.ActionHolder
import app.notification.model.ChatEvent
import app.notification.model.CountRecord
import app.notification.model.IndexHolder
import app.notification.model.MessageIdRecord
import app.notification.model.StatusMessage
import app.notification.model.WarningMessage

/*
 * The names UserChatActivity reads on the events it subscribes to and on its message items, over
 * the fields those classes hold. The socket handlers post these events:
 *  - StatusMessage (a "chat" from the partner, UserSession.onChatMessage), WarningMessage (a
 *    "chatmyself" copy, ChatMessageHandler) and ChatEvent (a message this app sent): code is the
 *    partner's id and priority the message id;
 *  - IndexHolder ("typing", UserIdHandler) and CountRecord (action "readmessage",
 *    ActionDispatcher) carry the partner's id;
 *  - MessageIdRecord ("deletemsg", MessageReceivedHandler) the partner's id and the message id;
 *  - ActionHolder the current call.
 */

val StatusMessage.userId: Int get() = code
/**
 * On all three message events mediaId is the message id held in priority. Nothing here reads a
 * media field.
 */
val StatusMessage.mediaId: Int get() = priority

val WarningMessage.userId: Int get() = code
val WarningMessage.mediaId: Int get() = priority

val ChatEvent.userId: Int get() = code
val ChatEvent.mediaId: Int get() = priority

/**
 * A typing event holds the partner's id in index.
 */
val IndexHolder.userId: Int get() = index

/**
 * On a read mark, count holds the partner's id, not a number of messages.
 */
val CountRecord.userId: Int get() = count

val MessageIdRecord.userId: Int get() = code
/**
 * The message id stays a String here, unlike the Int ids of the message events.
 */
val MessageIdRecord.messageId: String get() = msgId

val ActionHolder.callInfo get() = action

/** The read mark of a sent text, drawn by ChatAdapter from seen. */
var TextWithDateItem.isRead: Boolean
    get() = seen
    set(value) { seen = value }

/** The read mark of a sent picture. */
var ChatMessageState.isRead: Boolean
    get() = read
    set(value) { read = value }
