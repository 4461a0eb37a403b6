/*
 * Shows a one-to-one chat with the user whose profile id arrives in the launch intent, and lets
 * the session user send text and cropped photos to them. onCreate needs a UserSession extra;
 * without one it sends the user to AutoLoginActivity. With one, it wires the views, then starts
 * two loads, user details and the message page, and each calls onLoadFinished to count down the
 * loading overlay. EventBus subscribers on the main thread filter socket events by otherUserId and
 * change the adapter: new messages, deletions, read marks, the typing hint and the call layout.
 * The messages list of DateSeparator objects has to stay in step with the adapter, so every insert
 * calls bumpMessageOffsets first.
 */
package com.mivonia.community.activity.user_chat

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.provider.MediaStore
import android.util.Base64
import android.view.animation.AnimationUtils
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.MultiAutoCompleteTextView
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.android.material.imageview.ShapeableImageView
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.mivonia.community.R
import com.mivonia.community.activity.auto_login.AutoLoginActivity
import com.yalantis.ucrop.UCrop
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONObject
import java.io.File
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import app.util.executeCall as enqueueCall
import app.util.executeCall as enqueueCallWithFailure
import app.util.hide
import app.util.show as makeVisible
import app.util.getObjectExtra as readExtra
import app.util.show
import app.util.putObjectExtra as writeExtra
import app.core.AppServices
import app.core.DialogHelper as DateLabels
import app.core.ChatActionType as EventType
import app.core.MessageTypes
import app.core.UserSession
import app.notification.model.EmptyRecord as AppSocketConnectedEvent
import app.notification.model.ChatEvent
import app.notification.model.WarningMessage as ChatMyselfEvent
import app.notification.model.StatusMessage as ChatReceivedEvent
import app.notification.model.MessageIdRecord as DeleteChatMessageEvent
import app.notification.model.CountRecord as ReadMessageEvent
import app.notification.model.IndexHolder as TypingEvent
import app.notification.model.ActionHolder as UpdateVideoCallGuiEvent
import app.notification.model.ActionRecord as UserCallIsBusyEvent
import app.chat.adapter.ChatItem
import app.chat.message.CallItem
import app.chat.message.ChatAdapter
import app.chat.message.DateHeaderItem
import app.chat.message.PictureItem as IncomingPictureItem
import app.chat.message.MessageItem
import app.chat.message.ChatMessageState as PictureItem
import app.chat.message.TextItem
import app.chat.message.TextWithDateItem
import app.base.viewmodel.BaseActivity2
import app.chat.ui.AccountActionClickListener
import app.chat.ui.AppSettingsClickListener
import app.chat.ui.BackPressClickListener
import app.chat.ui.CameraPermissionClickListener
import app.chat.ui.DismissDialogClickListener
import app.chat.ui.DismissDialogListener
import app.chat.ui.DismissDialogWithCompanionClickListener
import app.chat.ui.InputTextWatcher
import app.chat.ui.OnlineStatusObserver
import app.chat.ui.SendFailedStateHandler as PhotoUploadFailureHandler
import app.chat.ui.PicUploadHandler as PhotoUploadSuccessHandler
import app.chat.ui.PicUploadHandler
import app.chat.ui.SendMessageClickListener
import app.chat.ui.UserChatViewModel
import app.chat.ui.UserChatViewModelFactory
import app.chat.ui.UserInfoResponseHandler
import app.chat.ui.VideoCallClickListener
import app.chat.ui.VideoChatStatusCallback
import app.chat.ui.GalleryPickClickListener
import app.chat.ui.getUserDetails
import app.chat.ui.pushPhoto
import kotlin.jvm.internal.Ref

/** Defines the chat view for actual user-to-user chat. */
class UserChatActivity : BaseActivity2()
{
    lateinit var recyclerView: RecyclerView
    /**
     * Assigned outside onCreate, so every socket handler checks isInitialized first and drops
     * events that come before it is set.
     */
    lateinit var arrayAdapter: ChatAdapter
    lateinit var layoutManager: LinearLayoutManager

    /**
     * -1 means the partner is not known yet; no event userId equals it, and checkUserWebRtc does
     * nothing until it changes.
     */
    @JvmField
    var otherUserId: Int = -1

    /**
     * Compared in onRequestPermissionsResult to pick out the camera permission reply.
     */
    @JvmField
    val cameraPermissionRequestCode: Int = 1

    /**
     * Both labels are filled in onCreate from DateLabels.formatDate for the current day and the
     * day 24 hours earlier.
     */
    var yesterdayLabel: String? = null
    var todayLabel: String? = null

    @JvmField
    var hasPendingCall = false

    lateinit var videoChatButton: ImageButton

    var pendingText = ""

    var messages: MutableList<DateSeparator> = ArrayList()

    val shortDelayMs = 250L

    val longDelayMs = 3000L

    /** Indicates how many loads have to complete
     *  before the loading indicator should vanish.
     * */
    var pendingLoads: Int = 2

    /**
     * sdf gives the short time shown on message bubbles; sdf2 adds the full date and is used only
     * for call items.
     */
    val sdf = SimpleDateFormat("HH:mm")
    val sdf2 = SimpleDateFormat("dd. MMMM yyyy HH:mm")

    /** Asks via the socket whether the chat partner supports WebRTC video calls.
     * */
    fun checkUserWebRtc()
    {
	// Emits only when the partner id is known and videoChatButton has been assigned in onCreate;
	// the reply is handled by VideoChatStatusCallback.
	if(otherUserId != -1)
	    if (::videoChatButton.isInitialized)
	    {
		user.blockList.socket.emit("userhaswebrtc", JSONObject().apply {
		    put("to", otherUserId) },
		    VideoChatStatusCallback(this))
	    }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onAppSocketConnected(event: AppSocketConnectedEvent)
    {
	// Reopens the chat when the socket connects and finishes this instance. user is unset when
	// onCreate returned early for a missing session, and then nothing happens.
	if(::user.isInitialized)
	{
	    // Takes the current composer text so the draft goes to the new instance through the
	    // chatInput extra; a missing view or text gives an empty string.
	    val chatInput =
		findViewById<MultiAutoCompleteTextView>(R.id.chat_view_compose_message)
		?.text?.toString() ?: ""

	    // The cast throws if this intent has no USER_PROFILE_ID extra; startChat always puts one.
	    startChat(
		context = this,
		session = user,
		rdid = intent.getStringExtra("USER_PROFILE_ID") as String,
		fromActivity = "",
		chatInput = chatInput
	    )
	    // Finishing after startChat leaves only the new instance open.
	    finish()
	}
    }

    /** Listens to messages from the chat partner received by the socket.
     * */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onChatEvent(event: ChatReceivedEvent)
    {
	// Only messages from the open partner count, and only after the adapter exists.
	if(event.userId == otherUserId && ::arrayAdapter.isInitialized)
	{
	    // Each event gets its own scope, which is not tied to the activity lifecycle.
	    CoroutineScope(Job() + Dispatchers.Main).launch {
		addReceivedChatMessage(event.message, event.type, event.mediaId.toString())

		// A received message ends the typing indicator.
		typingJob?.cancel()
		typingIndicator?.hide()
	    }

	    // Sends a readmessage action to the partner as soon as their message arrives. The emit
	    // runs right away, before the coroutine above adds the row.
	    user.blockList.socket.emit("action", JSONObject().apply {
		put("to", otherUserId)
		put("action", "readmessage")
	    })
	}
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onChatMyselfEvent(event: ChatMyselfEvent)
    {
	// Messages the session user sent to this partner are added as outgoing rows through
	// addChatMessage.
	if(event.userId == otherUserId)
	    if(::arrayAdapter.isInitialized)
		CoroutineScope(Job() + Dispatchers.Main).launch {
		    addChatMessage(event.message, event.type, event.mediaId.toString())
		}
    }

    override fun onCreate(savedInstanceState: Bundle?)
    {
	super.onCreate(savedInstanceState)

	val session = intent.readExtra("session") as UserSession?

	if(session == null) {
	    // Clears the task and returns before setContentView, so no views, view model or user exist
	    // in this instance.
	    startActivity(Intent(this, AutoLoginActivity::class.java).apply {
		flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
	    })
	    return
	}

	user = session
	// The factory hands the session to UserChatViewModel, which is why loadMessages can call it
	// without arguments.
	viewModel = ViewModelProvider(this, UserChatViewModelFactory(session))[UserChatViewModel::class.java]

	setContentView(R.layout.activity_active_chat_view)

	findViewById<ImageButton>(R.id.active_chat_view_back).setOnClickListener(BackPressClickListener(this))

	// The layout is optional in the view; it is kept in a field so onUpdateVideoCallGuiEvent can
	// show or hide it.
	val outgoingCallLayout : ConstraintLayout? = findViewById(R.id.layout_outgoing_call)

	if(outgoingCallLayout != null)
	{
	    this.outgoingCallLayout = outgoingCallLayout

	    outgoingCallLayout.findViewById<ImageView>(R.id.calling_animation).startAnimation(AnimationUtils.loadAnimation(this, R.anim.anim_emit_pulse))
	    outgoingCallLayout.findViewById<ImageView>(R.id.call_pulse).startAnimation(AnimationUtils.loadAnimation(this, R.anim.anim_call_pulse))
	}

	val videoChatButton: FloatingActionButton = findViewById(R.id.start_video_chat)
	this.videoChatButton = videoChatButton
	// The video button starts hidden, and the null means no listener is told when the hide ends.
	videoChatButton.hide(null)
	videoChatButton.setOnClickListener(VideoCallClickListener(session, this))

	val newRecentLabel : ImageButton = findViewById(R.id.button_scroll_down)

	// In addReceivedChatMessage, false makes incoming rows scroll to position 0, while true raises
	// unreadCount instead.
	isAtBottom = false

	newRecentLabel.apply {

	    // Resets the unread count and plays the hide animation on the scroll-down button.
	    unreadCount.value = 0
	    clearAnimation()
	    startAnimation(AnimationUtils.loadAnimation(this@UserChatActivity, R.anim.scroll_down_hide))
	}

	val calendar = Calendar.getInstance()
	calendar.time = Date(System.currentTimeMillis())

	val today = DateLabels.formatDate(
	    calendar.get(Calendar.DAY_OF_MONTH),
	    calendar.get(Calendar.MONTH),
	    calendar.get(Calendar.YEAR),
	    resources
	)

	// Subtracts 86400000 ms, 24 hours, so the calendar gives yesterday's day, month and year for
	// the second label.
	calendar.time = Date(System.currentTimeMillis() - 86400000L)

	val yesterday = DateLabels.formatDate(
	    calendar.get(Calendar.DAY_OF_MONTH),
	    calendar.get(Calendar.MONTH),
	    calendar.get(Calendar.YEAR),
	    resources
	)

	todayLabel = today
	yesterdayLabel = yesterday

	// Stays visible until onLoadFinished has been called pendingLoads times.
	val loadingView: ConstraintLayout = findViewById(R.id.loading)
	loadingView.makeVisible()

	val loadingUsername: ProgressBar = findViewById(R.id.loadingUsername)
	loadingUsername.makeVisible()

	val profileImage: ShapeableImageView = findViewById(R.id.chat_view_profile)
	profileImage.apply {

	    setImageResource(session.altIcon)
	}

	// The cast throws if the extra is missing.
	val userProfileId = intent.getStringExtra("USER_PROFILE_ID") as String

	val composer: MultiAutoCompleteTextView =
	    findViewById(R.id.chat_view_compose_message)

	typingIndicator = findViewById(R.id.text_is_typing)

	val onlineMarker = findViewById<ImageView>(R.id.online_marker)

	val takePhotoButton: ImageButton = findViewById(R.id.button_take_photo)

	takePhotoButton.setOnClickListener(CameraPermissionClickListener(this))

	val sendImageButton: ImageButton = findViewById(R.id.button_send_image)
	sendImageButton.setOnClickListener(GalleryPickClickListener(this))

	val imageButtonLayer: ConstraintLayout = findViewById(R.id.layout_image_button)
	val imageCover: ImageView = findViewById(R.id.image_cover)

	// IntRef is a mutable int box, so InputTextWatcher keeps its state across text-change
	// callbacks.
	val wasOpen = Ref.IntRef()
	composer.addTextChangedListener(InputTextWatcher(composer, imageCover, this, wasOpen, sendImageButton, takePhotoButton, imageButtonLayer, session))

	// startChat always puts this extra, possibly as an empty string.
	val chatInput = intent.getStringExtra("chatInput") as String

	// The text is set only after the watcher is added, so InputTextWatcher reacts to the restored
	// draft too.
	viewModel.viewModelScope.launch {
	    composer.setText(chatInput)
	}

	val sendButton: ImageButton = findViewById(R.id.button_send_message)
	sendButton.setOnClickListener(SendMessageClickListener(composer, this, session))

	viewModel.onlineStatus.observe(this, OnlineStatusObserver(onlineMarker, this))

	// This is the first of the two loads counted by pendingLoads; UserInfoResponseHandler receives
	// the loading views and the calendar.
	val response = AppServices.service.getUserDetails(session.authKey, userProfileId)

	enqueueCall(this, response,
	    UserInfoResponseHandler(loadingUsername, this, session, profileImage, userProfileId, loadingView, calendar))

	// This is the second counted load.
	loadMessages(session)
    }

    /**
     * Returns false only for a CHAT event from the open partner. For example, a CHAT event from
     * another user, or a non-CHAT event from the partner, returns true.
     */
    override fun canHandleEvent(userId: Int, type: EventType): Boolean
    {
	return userId != otherUserId || type != EventType.CHAT
    }

    /** Catches the deletion of a chat message.
     * */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onDeleteChatMessageEvent(event: DeleteChatMessageEvent)
    {
	// Rows are collected into a separate list and removed afterwards, so the adapter list is not
	// changed while it is being read; every row with a matching messageId goes.
	if(event.userId == otherUserId)
	    CoroutineScope(Job() + Dispatchers.Main).launch {

		// Find and delete the items with the given message id, if any.

		if(::arrayAdapter.isInitialized)
		{
		    val toRemove =
			ArrayList<ChatItem>()

		    for(x in arrayAdapter.getAllItems())
		    {
			if(x is MessageItem)
			{
			    if(event.messageId == x.messageId)
			    {
				toRemove.add(x)
			    }

			}
		    }

		    arrayAdapter.removeItems(toRemove)
		}
	    }
    }

    /** Catches the read event for the user messages of this chat.
     * */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReadMessageEvent(event: ReadMessageEvent)
    {
	// Waits 300 ms before marking rows as read.
	if(event.userId == otherUserId)
	    CoroutineScope(Job() + Dispatchers.Main).launch {
		delay(300)
		if(::arrayAdapter.isInitialized)
		{
		    // index follows adapter positions, which assumes getAllItems returns rows in that
		    // order.
		    var index = 0

		    for(x in arrayAdapter.getAllItems())
		    {
			// Only the outgoing types TextWithDateItem and PictureItem carry isRead. Each row that
			// changes is redrawn on its own, and rows already read are skipped.
			if(x is TextWithDateItem && !x.isRead)
			{
			    x.isRead = true
			    arrayAdapter.notifyItemChanged(index)
			}
			else if(x is PictureItem)
			{
			    if(!x.isRead)
			    {
				x.isRead = true
				arrayAdapter.notifyItemChanged(index)
			    }
			}

			index++
		    }
		}
	    }

    }

    /** Catches the live usertyping event in this chat room.
     * */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onTypingEvent(event: TypingEvent)
    {
	// Each typing event shows the hint and restarts a 5 s timer. For events at 0 s and 3 s, the
	// hint hides at 8 s. onChatEvent also cancels the timer when a message arrives.
	if(event.userId == otherUserId)
	{
	    CoroutineScope(Job() + Dispatchers.Main).launch {
		typingIndicator?.show()
		typingJob?.cancel()
		typingJob = viewModel.viewModelScope.launch {
		    delay(5000)
		    typingIndicator?.hide()
		}
	    }
	}
    }

    /** Catches the live user send event in this room.
     * */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onSendMessageEvent(event: ChatEvent)
    {
	// Only call entries for this partner are added, as outgoing rows through addChatMessage.
	CoroutineScope(Job() + Dispatchers.Main).launch {
	    if(event.userId == otherUserId && event.type == "call")
	    {
		addChatMessage(event.message, event.type, event.mediaId.toString())
	    }
	}
    }

    /** Shows the outgoing call layout while the call is accepted and we are not the caller,
     *  hides it otherwise.
     * */
    @Subscribe(threadMode = ThreadMode.MAIN)
    override fun onUpdateVideoCallGuiEvent(event: UpdateVideoCallGuiEvent)
    {
	// The base handling runs first, then the layout is updated on the main thread.
	super.onUpdateVideoCallGuiEvent(event)
	CoroutineScope(Job() + Dispatchers.Main).launch {

	    val current = event.callInfo
	    // A null callInfo, an unaccepted call or a call this user placed all hide the layout.
	    if(current != null && current.accepted && !current.isCaller)
	    {
		val callLayout = outgoingCallLayout

		if (callLayout != null) {
		    callLayout.show()

		    // The cancel button listener is set again every time the layout is shown.
		    callLayout.findViewById<FloatingActionButton>(R.id.cancel_call)
			.setOnClickListener(AccountActionClickListener(this@UserChatActivity))
		}
	    }
	    else
	    {
		outgoingCallLayout?.hide()
	    }
	}

    }

    /** Catches if the opponent participating in the webrtc call is already
     *  in an ongoing call.
     * */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUserCallIsBusyEvent(event: UserCallIsBusyEvent)
    {
	// Shows a dialog with one OK button that only dismisses it.
	CoroutineScope(Job() + Dispatchers.Main).launch {

	    AlertDialog.Builder(this@UserChatActivity)
		.apply {
		    setTitle(getString(R.string.video_chat_user_is_busy_title))
		    setMessage(getString(R.string.video_chat_user_is_busy_description))
		    setPositiveButton(
			resources.getString(R.string.ok),
			DismissDialogClickListener.INSTANCE
		    )
		}.create().show()
	}
    }

    override fun onPause()
    {
	super.onPause()

	// Cancel the call if it exists but only if we are the callee and if we accepted the call.
	if(::user.isInitialized)
	{
	    // currentCall is read under a lock on the call manager. The call is cancelled only when it
	    // was accepted and this user is the callee, the same case in which the call layout is
	    // shown.
	    val callManager = user.blockList
	    val call = synchronized(callManager)
	    {
		callManager.currentCall
	    }
	    if(call != null && call.accepted && !call.isCaller)
	    {
		user.blockList.cancelVideoCall()
	    }
	}
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray)
    {
	super.onRequestPermissionsResult(requestCode, permissions, grantResults)
	// Checks the permission again instead of reading grantResults; when it is granted the camera
	// opens right away.
	if (requestCode == cameraPermissionRequestCode)
	{
	    // Check if the request was granted and launch the camera if so.
	    if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED)
		launchCamera()
	    else
	    {
		// When the rationale can be shown, a plain dialog explains. Otherwise, for example after
		// "don't ask again", the dialog also offers to open the app settings.
		if(ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.CAMERA)) {
		    AlertDialog.Builder(this)
			.apply {
			    setTitle(resources.getString(R.string.video_chat_permission_title))
			    setMessage(resources.getString(R.string.profile_permission_message))
			    setPositiveButton(
				resources.getString(R.string.ok),
				DismissDialogListener.INSTANCE
			    )
			}.create().show()
		}
		else
		{
		    AlertDialog.Builder(this)
			.apply {
			    setTitle(resources.getString(R.string.video_chat_permission_title))
			    setMessage(resources.getString(R.string.profile_permission_message))
			    setNegativeButton(
				resources.getString(R.string.ok),
				DismissDialogWithCompanionClickListener.INSTANCE,
			    )

			    setPositiveButton(
				resources
				    .getString(
					R.string.auto_update_permission_open
				    ), AppSettingsClickListener(this@UserChatActivity)
			    )

			}.create().show()
		}
	    }
	}
    }

    fun launchCamera()
    {
	try {
	    // Create an intent to launch the camera.
	    val takePictureIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)

	    if (takePictureIntent.resolveActivity(packageManager) != null) {
		// If there's an app available to handle the intent, launch it.
		val photoFile = createImageFile()

		// If the file was created successfully, pass it to the camera app.
		if (photoFile != null) {
		    cameraImageUri = "file://" + photoFile.absolutePath

		    takePictureIntent.putExtra(
			MediaStore.EXTRA_OUTPUT,
			FileProvider.getUriForFile(
			    this,
			    "com.mivonia.community.provider",
			    photoFile
			)
		    )

		    startActivityForResult(takePictureIntent, 2)
		}
	    }
	} catch(e : Exception) {
	    FirebaseCrashlytics.getInstance().recordException(e)
	    Toast.makeText(this, getString(R.string.generic_error), Toast.LENGTH_SHORT).show()
	}
    }

    /**
     * The file name is JPEG_ plus epoch seconds plus _, then a random part from createTempFile,
     * then .jpg. A null directory makes Java use the system temp directory, and any failure
     * returns null.
     */
    fun createImageFile(): File? {
	return try {
	    // Create an image file name
	    val imageFileName: String = "JPEG_" + System.currentTimeMillis() / 1000 + "_"
	    val imageFile = File.createTempFile(imageFileName,  /* prefix */".jpg",  /* suffix */
		getExternalFilesDir(Environment.DIRECTORY_PICTURES) /* directory */
	    )
	    imageFile.deleteOnExit()
	    imageFile
	} catch (ignored: Exception) {
	    null
	}
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?)
    {
	super.onActivityResult(requestCode, resultCode, data)

	// Results that are not OK are ignored. A null data intent is treated as a camera result, and
	// anything else is sorted by request code.
	if (resultCode == Activity.RESULT_OK)
	{
	    if(data == null)
	    {
		if (requestCode == 2)
		{
		    // The camera path is cropped in place: the same URI is both the source and the output.
		    val imageUri = Uri.parse(cameraImageUri)

		    try
		    {
			// Crops to at most 1000x1000 as JPEG at quality 80; the result comes back as
			// UCrop.REQUEST_CROP.
			UCrop.of(imageUri, imageUri)
			    .withMaxResultSize(1000, 1000)
			    .withOptions(UCrop.Options()
			    .apply {
				setCompressionFormat(Bitmap.CompressFormat.JPEG)
				setCompressionQuality(80)
			    })
			    .start(this@UserChatActivity)
		    }
		    catch(ex: java.lang.Exception)
		    {
			FirebaseCrashlytics.getInstance().recordException(ex)
		    }
		}

	    }
	    else
	    {
		when(requestCode)
		{
		    // Code 1 is a gallery pick; the crop goes to a new temp file so the picked source
		    // stays unchanged.
		    1 ->
		    {
			val imageUri = data.data as Uri

			try
			{
			    val outputFile = createImageFile()

			    if(outputFile != null)
			    {
				UCrop.of(imageUri, Uri.fromFile(outputFile))
				    .withMaxResultSize(1000, 1000)
				    .withOptions(UCrop.Options()
					.apply {
					    setCompressionFormat(Bitmap.CompressFormat.JPEG)
					    setCompressionQuality(80)
					})
				    .start(this@UserChatActivity)
			    }
			}
			catch(ex: java.lang.Exception)
			{
			    FirebaseCrashlytics.getInstance().recordException(ex)
			    Toast.makeText(this@UserChatActivity, getString(R.string.generic_error), Toast.LENGTH_SHORT).show()
			}
		    }
		    UCrop.REQUEST_CROP ->
		    {
			// The crop is uploaded only if it has an output URI and the adapter exists.
			val resultUri = UCrop.getOutput(data)
			if(resultUri != null && ::arrayAdapter.isInitialized)
			{
			    var imgByteArray = ""
			    var ex: Exception? = null
			    // The whole image is read into memory and encoded with Base64.DEFAULT. A read
			    // error is recorded, and the string then stays empty, which leads to the toast
			    // below.
			    try {
				val imageStream = contentResolver.openInputStream(resultUri)
				if (imageStream != null)
				{
				    imgByteArray = Base64.encodeToString(
					imageStream.readBytes(),
					Base64.DEFAULT
				    )

				    imageStream.close()
				}
			    } catch (e: Exception) {
				ex = e
			    }
			    if(ex != null)
				FirebaseCrashlytics.getInstance().recordException(ex)
			    if (imgByteArray.isNotBlank())
			    {
				val today =
				    getString(R.string.chat_view_today)

				// Uses the same date header rule as addChatMessage: a header is added when there
				// is no separator or the newest one is not today.
				val addTime = messages.isEmpty() || messages[0].dateString != today

				if (addTime) {
				    bumpMessageOffsets()
				    arrayAdapter.add(DateHeaderItem(today))
				    messages.add(0, DateSeparator(0f, today))
				}

				val lastWasIncoming = arrayAdapter.lastItem()
				    .let { v -> v is IncomingPictureItem || v is TextItem }

				bumpMessageOffsets()

				// The placeholder has null URLs and an empty media id; the upload handlers get p
				// so they can update this same row on success or failure.
				val p = PictureItem(
				    null,
				    null,
				    sdf.format(System.currentTimeMillis()),
				    addTime || lastWasIncoming,
				    false,
				    ""
				)

				arrayAdapter.add(p)

				recyclerView.stopScroll(); layoutManager.scrollToPosition(0)

				val response =
				    AppServices.service.pushPhoto(user.authKey, otherUserId, imgByteArray)

				enqueueCallWithFailure(this@UserChatActivity, response,
				    PhotoUploadSuccessHandler(p, this@UserChatActivity),
				    PhotoUploadFailureHandler(p, this@UserChatActivity))
			    } else {
				Toast.makeText(this, getString(R.string.toast_chat_view_send_failed), Toast.LENGTH_SHORT).show()
			    }
			}
		    }
		}
	    }

	}
    }

    /**
     * Pre-decrement: starting from 2, the first call gives 1 and the second gives 0, which hides
     * the overlay. Calls after that go below zero and do nothing.
     */
    fun onLoadFinished()
    {
	if(--pendingLoads == 0)
	    findViewById<ConstraintLayout>(R.id.loading).hide()
    }

    /** Appends a message sent by the user to the adapter
     *  and inserts the date header for today if it is missing.
     *
     * @param chosenMessage The message text, the picture name or the call text.
     * @param msgType The actual type of the message.
     * @param mediaId Only relevant for the image type.
     * */
    fun addChatMessage(chosenMessage: String, msgType: String, mediaId: String)
    {
	// Messages of any type not in AcceptedMessageTypes are ignored.
	if(msgType in MessageTypes.AcceptedMessageTypes)
	{
	    val today = getString(R.string.chat_view_today)

	    // messages[0] is the newest separator because new ones go in at index 0. It is compared
	    // with the chat_view_today string, not with todayLabel.
	    val addTime = messages.size == 0 || messages[0].dateString != today

	    if (addTime) {
		bumpMessageOffsets()
		arrayAdapter.add(DateHeaderItem(today))
		messages.add(0, DateSeparator(0f, today))
	    }

	    // Checked before the new row is added, so it describes the previous last row.
	    val lastWasIncoming = arrayAdapter.lastItem()
		.let { v -> v is IncomingPictureItem || v is TextItem }

	    // Every separator's offset goes up by one for this row. For example, a header added at 0
	    // is at 1 after its first message.
	    bumpMessageOffsets()

	    val chatItem: ChatItem =
		if (msgType == "pic")
		    // Thumbnail and full URL are cdn_url plus the upload path plus the file name in
		    // chosenMessage. The time shows on a new day or after a partner row: if the last row
		    // is the partner's TextItem on the same day, the result is true.
		    PictureItem(
			com.mivonia.community.MyApp.getInstance().getString(com.mivonia.community.R.string.cdn_url) + "uploads/userchatphoto/thumb/" + chosenMessage,
			com.mivonia.community.MyApp.getInstance().getString(com.mivonia.community.R.string.cdn_url) + "uploads/userchatphoto/" + chosenMessage,
			sdf.format(System.currentTimeMillis()),
			addTime || lastWasIncoming,
			false,
			mediaId,
		    )
		else if(msgType == "call")
		    // Call rows show the full date and time and no read state.
		    CallItem(
			chosenMessage,
			sdf2.format(System.currentTimeMillis())
		    )
		else
		    TextWithDateItem(
			chosenMessage.trim(),
			sdf.format(System.currentTimeMillis()),
			addTime || lastWasIncoming,
			false
		    )

	    arrayAdapter.add(chatItem)

	    // The list jumps to position 0 after each outgoing row.
	    recyclerView.stopScroll()
	    layoutManager.scrollToPosition(0)
	}
    }

    /** Appends a message received from the chat partner to the adapter.
     *  Scrolls to it unless the user has scrolled away, in which case the unread count grows.
     * */
    private fun addReceivedChatMessage(chosenMessage: String, msgType: String, mediaId: String)
    {
	if(msgType in MessageTypes.AcceptedMessageTypes)
	{
	    val today = getString(R.string.chat_view_today)

	    val addTime = messages.size == 0 || messages[0].dateString != today

	    if (addTime) {
		bumpMessageOffsets()
		arrayAdapter.add(DateHeaderItem(today))
		messages.add(0, DateSeparator(0f, today))
	    }

	    val lastWasIncoming = arrayAdapter.lastItem()
		.let { v -> v is IncomingPictureItem || v is TextItem }

	    // The time is shown when the day starts or the sender changes.
	    val showTime = addTime || !lastWasIncoming

	    bumpMessageOffsets()

	    val chatItem: ChatItem =
		if (msgType == "pic")
		    // Unlike the outgoing path, the time shows when the previous row was not incoming, so
		    // a run of partner messages shows it only on the first one.
		    IncomingPictureItem(
			com.mivonia.community.MyApp.getInstance().getString(com.mivonia.community.R.string.cdn_url) + "uploads/userchatphoto/thumb/" + chosenMessage,
			com.mivonia.community.MyApp.getInstance().getString(com.mivonia.community.R.string.cdn_url) + "uploads/userchatphoto/" + chosenMessage,
			sdf.format(System.currentTimeMillis()),
			showTime,
			mediaId,
		    )
		else if(msgType == "call")
		    CallItem(
			chosenMessage,
			sdf2.format(System.currentTimeMillis())
		    )
		else
		    TextItem(
			chosenMessage.trim(),
			sdf.format(System.currentTimeMillis()),
			showTime
		    )

	    arrayAdapter.add(chatItem)

	    // When isAtBottom is false, the list jumps to position 0. When it is true, the unread
	    // count goes up by one, for example from 2 to 3; a null value is left as it is.
	    if(!isAtBottom)
	    {
		recyclerView.stopScroll()
		layoutManager.scrollToPosition(0)
	    }
	    else
	    {
		val count = unreadCount.value
		if(count != null)
		    unreadCount.value = count + 1
	    }
	}
    }

    /**
     * offset counts the adapter rows added after this header; dateString is what the today check
     * compares against.
     */
    class DateSeparator(
	var offset: Float,
	val dateString: String
    )

    /** Increases the offset of every date separator by one
     *  when a new item is inserted.
     * */
    fun bumpMessageOffsets()
    {
	/**
	 * Runs over all separators on every insert, so the cost grows with the number of date headers.
	 */
	for(message in messages)
	    message.offset += 1f
    }

    /**
     * Reset to 0 in onCreate and raised by addReceivedChatMessage.
     */
    var unreadCount = MutableLiveData(0)

    var isAtBottom: Boolean = true

    lateinit var viewModel: UserChatViewModel

    @JvmField
    var sendJob: Job? = null

    var loadJob: Job? = null

    /**
     * Set in onCreate; the typing handlers show and hide it.
     */
    var typingIndicator: TextView? = null

    var typingJob: Job? = null

    /**
     * Written by launchCamera and read when a camera result arrives with no data.
     */
    var cameraImageUri = ""

    lateinit var draftMessage: String

    /**
     * Assigned only in onCreate when a session extra exists, which is why other code checks
     * isInitialized.
     */
    lateinit var user: UserSession

    /**
     * Stays null when the layout has no outgoing call view.
     */
    var outgoingCallLayout: ConstraintLayout? = null

    init
    {
	draftMessage = ""
    }

    /** The job that slides the date preview out again once scrolling has paused. */
    @JvmField
    var pollJob: Job? = null

    /** Asks the view model for the first page of messages. It loads once the partner's id is
     *  known (UserInfoResponseHandler sets it), and MessageLoadCallback shows the rows.
     * */
    fun loadMessages(session: UserSession)
    {
	// The session argument is not used here.
	viewModel.loadMessages()
    }

    /** The object callers hold in [launcher] to open a chat; see [UserChatActivity.startChat].
     * */
    class ChatLauncher
    {
	// Forwards to the outer companion's startChat, keeping the empty-string default for chatInput.
	fun startChat(context: Context, session: UserSession, rdid: String, fromActivity: String, chatInput: String = "") =
	    UserChatActivity.startChat(context, session, rdid, fromActivity, chatInput)

	// For example, mask 16 with chatInput "hi" passes "", and mask 0 passes "hi".
	companion object
	{
	    /** The Java form of startChat: the bit 16 in mask, or a null chatInput, leaves the
	     *  composer empty.
	     * */
	    @JvmStatic
	    fun startChat(launcher: ChatLauncher, context: Context, session: UserSession, rdid: String,
			  fromActivity: String, chatInput: String?, mask: Int) =
		launcher.startChat(context, session, rdid, fromActivity,
		    if (mask and 16 != 0 || chatInput == null) "" else chatInput)
	}
    }

    companion object
    {
	// Packs the session, the profile id, FROM_ACTIVITY and the draft; onCreate reads the session,
	// USER_PROFILE_ID and chatInput.
	fun startChat(
	    context: Context,
	    session: UserSession,
	    rdid: String,
	    fromActivity: String,
	    chatInput: String = ""
	) {
	    val intent = Intent(context, UserChatActivity::class.java)
	    intent.writeExtra("session", session)
	    intent.apply {
		putExtra("USER_PROFILE_ID", rdid)
		putExtra("FROM_ACTIVITY", fromActivity)
		putExtra("chatInput", chatInput)
	    }

	    context.startActivity(intent)
	}

	/** The launcher the lists, cards and profile open a chat through. */
	@JvmField
	val launcher = ChatLauncher()

	/** Called by MessageLoadCallback when the first page of messages has arrived. */
	@JvmStatic
	fun onLoadFinished(activity: UserChatActivity) = activity.onLoadFinished()
    }
}
