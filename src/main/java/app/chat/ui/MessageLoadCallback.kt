/*
 * Turns one JSONArray of chat rows into list items and appends them to the activity's ChatAdapter.
 * Each supported row becomes a sent or received picture, call or text item. Day headers are added
 * where the formatted day changes, and their positions are recorded in activity.messages. The
 * activity's pendingText carries the current day label across rows and calls, and isFirstLoad
 * controls loading-item removal and the final scroll.
 */
package app.chat.ui

import androidx.lifecycle.Observer
import androidx.lifecycle.viewModelScope
import app.core.DialogHelper
import app.core.MessageTypes
import app.chat.adapter.LoadingItem
import app.chat.message.CallItem
import app.chat.message.ChatAdapter
import app.chat.message.ChatMessageState
import app.chat.message.DateHeaderItem
import app.chat.message.PictureItem
import app.chat.message.TextItem
import app.chat.message.TextWithDateItem
import com.mivonia.community.R
import com.mivonia.community.activity.user_chat.UserChatActivity
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.launch
import org.json.JSONArray
import org.json.JSONObject
import java.util.Calendar
import java.util.Date

internal class MessageLoadCallback(
	private val isFirstLoad: Ref.BooleanRef,
	private val activity: UserChatActivity,
	private val calendar: Calendar
) : Observer<Any?> {
	override fun onChanged(response: Any?) {
		// Any response that is not a JSONArray, including null, throws on this cast.
		val mainData = (response as JSONArray)
		if (mainData.length() > 0) {
			// On the first load this callback has not yet appended a LoadingItem, so removal is
			// skipped.
			if (!isFirstLoad.element) {
				activity.arrayAdapter.removeLoading()
			}

			val newItems = mutableListOf<Any>()

			for (i in 0 until mainData.length()) {
				val row = mainData.get(i) as JSONObject
				val msgId = row["id"] as String
				val messageType = row["messagetype"] as String

				// Unsupported rows add nothing, yet neighbouring rows still compare against them
				// for recipient and day.
				if (MessageTypes.supported.contains(messageType)) {
					val messageBody = row["message"] as String
					// A row counts as mine when it is addressed to the other user.
					val isMine = row["to_user"] as Int == activity.otherUserId
					val sameSenderAsNext = i + 1 < mainData.length() &&
						(mainData.get(i + 1) as JSONObject)["to_user"] == row["to_user"]

					// Seconds become milliseconds; multiplying by 1000L makes this Long
					// arithmetic, so 2,000,000,000 becomes 2,000,000,000,000 without Int overflow.
					val timestamp = row["date_new"] as Int * 1000L
					val dateObj = Date(timestamp)
					val timeStr = activity.sdf.format(dateObj)
					val isRead = row["message_status"] == "Read"

					// The shared calendar is overwritten again for the next row below, so this
					// row's fields are read first.
					calendar.time = dateObj
					val thisDay = calendar.get(Calendar.DAY_OF_MONTH)
					val thisMonth = calendar.get(Calendar.MONTH)
					val thisYear = calendar.get(Calendar.YEAR)
					val thisDayStr = DialogHelper.formatDate(thisDay, thisMonth, thisYear, activity.resources)
					val nextDateDifferent = if (i + 1 < mainData.length()) {
						val nextRow = mainData.get(i + 1) as JSONObject
						val nextTs = nextRow["date_new"] as Int * 1000L
						calendar.time = Date(nextTs)
						val nextDay = calendar.get(Calendar.DAY_OF_MONTH)
						val nextMonth = calendar.get(Calendar.MONTH)
						val nextYear = calendar.get(Calendar.YEAR)
						val nextDayStr = DialogHelper.formatDate(nextDay, nextMonth, nextYear, activity.resources)
						nextDayStr != thisDayStr
					} else {
						false
					}

					val formattedDay = when (thisDayStr) {
						activity.todayMessageDate -> activity.getString(R.string.chat_view_today)
						activity.yesterdayMessageDate -> activity.getString(R.string.chat_view_yesterday)
						else -> thisDayStr
					}

					if (activity.pendingText == "") {
						activity.pendingText = formattedDay
					}

					// When the day changes, a header with the previous label closes that group.
					// Its recorded position is the adapter's item count plus its index in
					// newItems, so 10 items plus index 2 gives 12.
					if (activity.pendingText != formattedDay) {
						newItems.add(DateHeaderItem(activity.pendingText))
						activity.messages.add(
							UserChatActivity.DateSeparator(
								activity.arrayAdapter.itemCount.toFloat() + (newItems.size - 1),
								activity.pendingText
							)
						)
						activity.pendingText = formattedDay
					}

					// The tail shows when the next row has a different recipient or day; the last
					// row always gets one because sameSenderAsNext is false there.
					val showTail = !sameSenderAsNext || nextDateDifferent

					if (isMine) {
						if (messageType == "pic") {
							val thumb = com.mivonia.community.MyApp.getInstance().getString(com.mivonia.community.R.string.media_url) + "sdcontent/uploads/userchatphoto/thumb/$messageBody"
							val full = com.mivonia.community.MyApp.getInstance().getString(com.mivonia.community.R.string.media_url) + "sdcontent/uploads/userchatphoto/$messageBody"
							newItems.add(ChatMessageState(thumb, full, timeStr, showTail, isRead, msgId))
						} else if (messageType == "call") {
							val dateFormatted = activity.sdf2.format(dateObj)
							newItems.add(CallItem(messageBody, dateFormatted))
						} else {
							val clean = messageBody.trim().replace("<br>", "\n")
							newItems.add(TextWithDateItem(clean, timeStr, showTail, isRead))
						}
					} else {
						if (messageType == "pic") {
							val thumb = com.mivonia.community.MyApp.getInstance().getString(com.mivonia.community.R.string.media_url) + "sdcontent/uploads/userchatphoto/thumb/$messageBody"
							val full = com.mivonia.community.MyApp.getInstance().getString(com.mivonia.community.R.string.media_url) + "sdcontent/uploads/userchatphoto/$messageBody"
							newItems.add(PictureItem(thumb, full, timeStr, showTail, msgId))
						} else if (messageType == "call") {
							val dateFormatted = activity.sdf2.format(dateObj)
							newItems.add(CallItem(messageBody, dateFormatted))
						} else {
							val clean = messageBody.trim().replace("<br>", "\n")
							newItems.add(TextItem(clean, timeStr, showTail))
						}
					}

					// A closing header is added only when the final row itself is supported;
					// pendingText keeps that label for the next call.
					if (i == mainData.length() - 1) {
						newItems.add(DateHeaderItem(activity.pendingText))
						activity.messages.add(
							UserChatActivity.DateSeparator(
								activity.arrayAdapter.itemCount.toFloat() + (newItems.size - 1),
								activity.pendingText
							)
						)
					}
				}
			}

			val adapter = activity.arrayAdapter as ChatAdapter
			val start = adapter.getItems().size
			adapter.getItems().addAll(newItems)
			adapter.notifyItemRangeInserted(start, newItems.size)

			if (isFirstLoad.element) {
				UserChatActivity.onLoadFinished(activity)
				activity.viewModel.viewModelScope.launch(block = ScrollToEndCoroutine(activity))
			}

			// Exactly 100 rows means more may follow, so a LoadingItem is appended; any other
			// count clears initialLoad.
			if (mainData.length() == 100) {
				val chatAdapter = (activity.arrayAdapter as ChatAdapter)
				chatAdapter.getItems().add(LoadingItem())
				chatAdapter.notifyItemInserted(chatAdapter.getItems().size - 1)
				chatAdapter.setLoadingShown(true)
			} else {
				activity.viewModel.initialLoad = false
			}

		} else {
			// An empty response on a later load only refreshes the adapter.
			if (isFirstLoad.element) {
				UserChatActivity.onLoadFinished(activity)
				activity.layoutManager.setStackFromEnd(true)
			} else {
				activity.arrayAdapter.notifyDataSetChanged()
			}
		}

		// This is cleared after every response, empty or not, so only the first response counts as
		// the first load.
		isFirstLoad.element = false
	}
}
