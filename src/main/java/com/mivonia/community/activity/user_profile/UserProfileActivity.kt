/*
 * Shows another member's profile screen, built from one JSON object that the view model loads.
 * onCreate reads the session and the target's rdid from the intent and creates an
 * OnlineStatusTracker through ProfileViewModelFactory. It wires the loading observer and then
 * calls loadProfile with a data handler and a blocked-user dialog callback; without a session it
 * sends the user to auto-login instead. showProfile fills the header, quick-action buttons, photo
 * carousel, status lines and the category sections, which it appends to the content layout in a
 * fixed order. The photos list is shared by showProfile, ImageScrollListener and each PhotoItem's
 * dot, and onActivityResult uses it to scroll the carousel back to a viewed image.
 */
package com.mivonia.community.activity.user_profile

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.Space
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SnapHelper

import com.google.android.flexbox.FlexboxLayout
import com.mivonia.community.R
import com.mivonia.community.activity.auto_login.AutoLoginActivity

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONArray
import org.json.JSONObject

import app.util.ViewUtils
import com.google.firebase.crashlytics.FirebaseCrashlytics
import app.notification.model.UnblockedEvent
import app.profile.images.ProfileImageAdapter as PhotoAdapter
import app.profile.images.ImageItem as PhotoEntry
import app.base.viewmodel.BaseActivity2
import app.core.DialogHelper
import app.core.SnapScrollRunnable as ScrollToPositionTask
import app.core.UserSession
import app.profile.callbacks.AskQuestionClickListener
import app.profile.callbacks.BlockStateObserver
import app.profile.callbacks.BlockUserClickListener
import app.profile.callbacks.BlockedUserDialogShower
import app.profile.callbacks.OnlineStatusTracker
import app.profile.callbacks.ProfileBackClickListener
import app.profile.callbacks.ProfileDataHandler
import app.profile.callbacks.ProfileLayoutVisibilityObserver
import app.profile.callbacks.ProfileTimeObserver
import app.profile.callbacks.ProfileViewModelFactory
import app.profile.callbacks.ReportUserClickListener
import app.profile.callbacks.RequestUnlockClickListener
import app.profile.callbacks.ScrollThresholdListener
import app.profile.callbacks.UnblockUserClickListener
import app.profile.callbacks.UnlockButtonVisibilityObserver

/**
 * user and viewModel are lateinit and are assigned only in onCreate's session branch; in the other
 * branch no layout is set and neither field is assigned.
 */
class UserProfileActivity : BaseActivity2() {
    /**
     * Session taken from the intent; passed on to the quick-action bindings and the photo adapter.
     */
    lateinit var user: UserSession
    /**
     * Obtained from ViewModelProvider in onCreate; its loading, visible, online and lastSeen
     * values drive the observers registered here, and showProfile stores the profile's userId on
     * it.
     */
    lateinit var viewModel: OnlineStatusTracker
    lateinit var loadingLayout: ConstraintLayout
    /**
     * recyclerView and snapHelper are assigned only when the profile has at least one photo, which
     * is why onActivityResult checks isInitialized before using either.
     */
    lateinit var recyclerView: RecyclerView
    lateinit var snapHelper: SnapHelper
    /**
     * Optional caller tag from the intent; null when launch was given none. It is forwarded to the
     * chat button binding.
     */
    var fromActivity: String? = null
    /**
     * Carousel order: index i matches the adapter position and the i-th dot in the indicator row.
     * showProfile appends to it, and ImageScrollListener reads it.
     */
    val photos: MutableList<PhotoItem> = mutableListOf()

    companion object {
        /** Read (and ignored) by the decompiled listeners; it has no other use. */
        const val companionId = 0

        // Puts the session under "session" and the profile id under "rdid", the two keys onCreate
        // reads back. fromActivity is added only when non-null, so getStringExtra returns null on
        // the other side.
        @JvmStatic
        fun launch(context: Context, session: UserSession, rdid: String, fromActivity: String? = null) {
            val intent = Intent(context, UserProfileActivity::class.java)
            ViewUtils.putSessionExtra(intent, "session", session)
            intent.putExtra("rdid", rdid)
            if (fromActivity != null) {
                intent.putExtra("fromActivity", fromActivity)
            }
            context.startActivity(intent)
        }

        // Writes the icon and the relative "last seen" text for the tracker's current online and
        // lastSeen values. The observers registered in showProfile are handed the same icon and
        // text view.
        @JvmStatic
        fun bindOnlineStatus(
            activity: UserProfileActivity,
            statusIcon: ImageView,
            lastSeenText: TextView
        ) {
            val status: String = if (activity.viewModel.online.value) {
                statusIcon.setImageResource(R.drawable.online_status)
                activity.resources.getString(R.string.profile_is_online)
            } else {
                statusIcon.setImageResource(R.drawable.offline_status)
                val ls = activity.viewModel.lastSeen.value
                // lastSeen is compared with the clock in whole seconds, so it is read as Unix
                // epoch seconds.
                val ageSecs = (System.currentTimeMillis() / 1000) - ls
                // The +1 rounds up to at least one minute, so a timestamp 30 seconds old gives 0 +
                // 1 = 1 and the "1 min" text.
                val ageMins = (ageSecs / 60) + 1
                val ageHours = ageMins / 60
                val ageDays = ageHours / 24
                val ageWeeks = ageDays / 7
                // A month is counted as four weeks. For example, 27 days gives 3 weeks and "3
                // weeks", 28 days gives 1 month, and 56 days gives 2, which shows the "more than
                // months" text.
                val ageMonths = ageWeeks / 4
                val rm = activity.resources
                // Units are tested from the largest down, and each is the floor of the one before.
                // For example, 90 minutes ago gives 91 minutes, 1 hour and 0 days, so the "1 hour"
                // text is chosen.
                if (ageMonths > 0) {
                    if (ageMonths == 1L) {
                        rm.getString(R.string.profile_1_month)
                    } else {
                        rm.getString(R.string.profile_more_then_months)
                    }
                } else {
                    if (ageWeeks > 0) {
                        if (ageWeeks == 1L) {
                            rm.getString(R.string.profile_1_week)
                        } else {
                            rm.getString(R.string.profile_x_weeks, ageWeeks)
                        }
                    } else {
                        if (ageDays > 0) {
                            if (ageDays == 1L) {
                                rm.getString(R.string.profile_1_day)
                            } else {
                                rm.getString(R.string.profile_x_days, ageDays)
                            }
                        } else {
                            if (ageHours > 0) {
                                if (ageHours == 1L) {
                                    rm.getString(R.string.profile_1_hour)
                                } else {
                                    rm.getString(R.string.profile_x_hours, ageHours)
                                }
                            } else {
                                if (ageMins == 1L) {
                                    rm.getString(R.string.profile_1_min)
                                } else {
                                    rm.getString(R.string.profile_x_mins, ageMins)
                                }
                            }
                        }
                    }
                }
            }
            lastSeenText.text = status
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing session sends control to the auto-login branch below.
        val session = ViewUtils.getSessionExtra(intent, "session")
        if (session != null) {
            this.user = session
            // The rdid identifies which profile the factory's view model loads.
            val rdid = intent.getStringExtra("rdid") as String
            fromActivity = intent.getStringExtra("fromActivity")

            val factory = ProfileViewModelFactory(session, rdid)
            // Scoped to this activity's viewModelStore, so the same tracker instance survives
            // configuration changes.
            viewModel = ViewModelProvider(viewModelStore, factory).get(OnlineStatusTracker::class.java)
            // The layout must be set before any findViewById below, or every lookup returns null.
            setContentView(R.layout.activity_user_profile)

            val backButton = findViewById<View>(R.id.user_profile_back) as ImageButton
            backButton.setOnClickListener(ProfileBackClickListener(this))
            loadingLayout = findViewById(R.id.loading)

            val quickMenuLayout = findViewById<LinearLayout>(R.id.quickMenuLayout)
            val scrollView = findViewById<ScrollView>(R.id.scroll_view_user_profile)
            // The quick menu and scroll view are handed to the observer that reacts to the loading
            // value.
            viewModel.loading.observe(
                this,
                ProfileLayoutVisibilityObserver(this, quickMenuLayout, scrollView)
            )
            // Called only after the layout and the loading observer are in place, so any result
            // delivered through these callbacks finds the views ready.
            viewModel.loadProfile(ProfileDataHandler(this), BlockedUserDialogShower(this))

            // The session is also passed to attachSession, after the load request has started.
            attachSession(session)
        } else {
            // Without a session, the user restarts at auto-login in a fresh task, and the
            // clear-task flag removes this activity's task.
            val intent = Intent(this, AutoLoginActivity::class.java)
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or
                    Intent.FLAG_ACTIVITY_CLEAR_TASK
            startActivity(intent)
        }
    }

    /**
     * Every lookup and cast runs inside one try. A missing key or a wrong JSON type jumps to the
     * catch, which records the exception and finishes the activity, possibly after part of the
     * screen has already been filled.
     */
    @SuppressLint("RestrictedApi")
    fun showProfile(obj: JSONObject) {
        // The indented JSON is attached to crash reports as a custom key, so a later crash carries
        // the last profile shown.
        FirebaseCrashlytics.getInstance().setCustomKey("last_opened_profile", obj.toString(1))
        try {
            val contentLayout = findViewById<LinearLayout>(R.id.layout_user_profile)

            // userID must be a JSON integer; any other type throws ClassCastException and ends in
            // the catch.
            val userId = obj.get("userID") as Int
            viewModel.userId = userId
            val rdid = obj.get("rdid") as String
            // fav is false when the key is absent and must be a Boolean when present.
            val fav = obj.has("fav") && obj.get("fav") as Boolean
            // Only the presence of "sms" matters; its value is never read.
            val hasSms = obj.has("sms")

            val smsTag = findViewById<ImageView>(R.id.image_sms_tag)
            // The safe call skips the visibility change if the tag view is not found.
            smsTag?.visibility = if (hasSms) View.VISIBLE else View.GONE

            val usernameView = findViewById<TextView>(R.id.user_profile_username)
            val username = obj.get("pseudonym") as String
            usernameView.text = username

            val activeImageDotLayout = findViewById<LinearLayout>(R.id.layout_active_image_dot)

            val kissButton = findViewById<ImageButton>(R.id.button_quick_action_kiss)
            DialogHelper.bindKissButton(this, user, this, kissButton, rdid, username)

            val chatButton = findViewById<ImageButton>(R.id.button_quick_action_chat)
            // The trailing lambda given to the chat binding calls onBackPressed on this activity.
            DialogHelper.bindChatButton(user, this, chatButton, rdid, fromActivity) {
                onBackPressed()
            }

            val favButton = findViewById<ImageButton>(R.id.button_quick_action_fav)
            DialogHelper.bindFavButton(this, user, this, favButton, rdid, username, fav)
            // The filled star is set only for favourites; otherwise the button keeps its icon from
            // the layout.
            if (fav)
                favButton.setImageResource(R.drawable.ic_star_fav)

            findViewById<ImageButton>(R.id.button_quick_action_question)
                .setOnClickListener(AskQuestionClickListener(this, rdid, username))
            // Inside apply, this is the block button, so the listener receives the button, the
            // activity and the username.
            findViewById<ImageButton>(R.id.button_quick_action_block)
                .apply {
                    setOnClickListener(BlockUserClickListener(this, this@UserProfileActivity, username))
                }
            findViewById<ImageButton>(R.id.button_quick_action_report)
                .setOnClickListener(ReportUserClickListener(this, rdid, username))

            /* Unlock buttons */

            if (obj.has("unlocked") && obj.get("unlocked") == "true") {
                findViewById<LinearLayout>(R.id.layout_unlock_buttons)
                    .apply {
                        visibility = View.VISIBLE

                        // Inside apply, this is the button layout, so lookups are qualified with
                        // the activity.
                        val btn = this@UserProfileActivity.findViewById<Button>(R.id.button_send_question)
                        // The send-question button's visibility follows the tracker's visible
                        // value through this observer.
                        viewModel.visible.observe(
                            this@UserProfileActivity,
                            UnlockButtonVisibilityObserver(btn)
                        )
                        btn.setOnClickListener(RequestUnlockClickListener(this@UserProfileActivity, username))

                        this@UserProfileActivity.findViewById<Button>(R.id.button_unblock)
                            .apply {
                                setOnClickListener(
                                    UnblockUserClickListener(
                                        this,
                                        this@UserProfileActivity,
                                        rdid,
                                        username
                                    )
                                )
                            }
                    }
            }

            /* Images */

            if (obj.has("pictures")) {
                // Holds the VIP photos added so far; its size is the length of the tail that
                // non-VIP photos are inserted in front of.
                val vipImages = mutableListOf<PhotoItem>()
                val images = obj.get("pictures") as JSONArray
                val length = images.length()
                if (length > 0) {
                    var ii = 0
                    while (ii < length) {
                        val imgObj = images.get(ii) as JSONObject
                        val isVip = imgObj.has("isVip") && imgObj.get("isVip") == "Yes"
                        // The URL is the media_url string resource, followed by a fixed album path
                        // and the image file name from the entry.
                        val url = com.mivonia.community.MyApp.getInstance().getString(com.mivonia.community.R.string.media_url) + "sdcontent/uploads/useralbumphoto/450/${imgObj.get("image") as String}"
                        val photo = PhotoItem(url, isVip)
                        // VIP photos go to the end, the others are kept ahead of them
                        if (isVip) {
                            photos.add(photo)
                            vipImages.add(photo)
                        } else if (vipImages.isNotEmpty()) {
                            // Trace for non-VIP A, VIP V, non-VIP B: A gives [A], V gives [A, V],
                            // and B is inserted at 2 - 1 = 1, giving [A, B, V].
                            photos.add(photos.size - vipImages.size, photo)
                        } else {
                            photos.add(photo)
                        }
                        ii += 1
                    }
                }
            }

            // The main picture is prepended at index 0, so it comes first, ahead of every album
            // photo, but only when it is a non-blank string.
            if (obj.has("picture")) {
                val `object` = obj.get("picture")
                if (`object` is String && `object`.isNotBlank()) {
                    photos.add(0, PhotoItem(com.mivonia.community.MyApp.getInstance().getString(com.mivonia.community.R.string.media_url) + "sdcontent/uploads/userphoto/${obj.get("picture") as String}", false))
                }
            }

            val userImage = findViewById<ImageView>(R.id.image_user_images)
            if (photos.size > 0) {
                recyclerView = findViewById(R.id.userImageRecyclerView)
                val adapter = PhotoAdapter(this, user)
                val linearLayoutManager = LinearLayoutManager(
                    this, LinearLayoutManager.HORIZONTAL,
                    false
                )
                recyclerView.layoutManager = linearLayoutManager
                recyclerView.itemAnimator = DefaultItemAnimator()
                recyclerView.adapter = adapter
                recyclerView.setHasFixedSize(true)
                // Keeps the dot indicators in step with scrolling; it reads the same photos list.
                recyclerView.addOnScrollListener(ImageScrollListener(linearLayoutManager, this))
                // PagerSnapHelper settles the horizontal list on a single item after each fling.
                snapHelper = androidx.recyclerview.widget.PagerSnapHelper()
                snapHelper.attachToRecyclerView(recyclerView)
                var ii = 0
                val pl = photos.size
                if (pl > 0) {
                    while (ii < pl) {
                        val list = mutableListOf<PhotoEntry>()
                        list.add(PhotoEntry(photos[ii].path, photos[ii].isVip))
                        adapter.submitList(list)
                        ii += 1
                    }
                }
                val pl2 = photos.size
                if (pl2 > 0) {
                    var ii = 0
                    while (ii < pl2) {
                        // One dot is added to the indicator row per photo, in list order, so
                        // bubble i belongs to photos[i].
                        photos[ii].bubble = createImageBubble(activeImageDotLayout)
                        ii += 1
                    }
                }
                // The size check above guarantees index 0 exists; the first dot starts active.
                photos[0].showActiveBubble()
            } else {
                // With no photos, a placeholder image is shown instead of the carousel. The
                // drawable depends on whether gender equals the integer 2.
                userImage.visibility = View.VISIBLE
                val isMale = obj.get("gender") == 2
                if (isMale) {
                    userImage.setImageResource(R.drawable.ic_babe)
                } else {
                    userImage.setImageResource(R.drawable.ic_daddy)
                }
            }

            /* Profile scroll threshold */

            val headerLayout = findViewById<ConstraintLayout>(R.id.user_profile_header)
            // The threshold passed to the listener is the placeholder image's height at the moment
            // this line runs.
            val scrollView = findViewById<View>(R.id.scroll_view_user_profile) as ScrollView?
            scrollView?.setOnScrollChangeListener(
                ScrollThresholdListener(
                    userImage.height,
                    userImage,
                    true,
                    headerLayout
                )
            )

            /* VIP */

            if (obj.has("membership") && obj.get("membership") == 1) {
                // Only a membership value equal to the integer 1 switches the icon and text; any
                // other value keeps the layout defaults.
                findViewById<ImageView>(R.id.icon_member).setImageResource(R.drawable.ic_vip_profile)
                findViewById<TextView>(R.id.text_member_status).text =
                    getString(R.string.profile_member_vip)
            }

            // age must be an Int and city a String, both required, or the catch is reached.
            val age = obj.get("age") as Int
            val loc = obj.get("city") as String
            val ageAndLocationText = findViewById<TextView>(R.id.text_age_and_location)
            ageAndLocationText.text = getString(R.string.user_profile_from, age, loc)

            /* Checks */

            val activeChecks = findViewById<TextView>(R.id.text_active_checks)
            // Checks are joined with ", " in the fixed order income, reality, ID. All three give
            // "income, reality, id" (as localized), and none gives the no-checks text.
            var checks = ""
            if (obj.has("isIncomechecked") && obj.get("isIncomechecked") == "Yes") {
                if (checks.isNotBlank()) {
                    checks += ", "
                }
                checks += getString(R.string.profile_check_income)
            }
            if (obj.has("isRealitychecked") && obj.get("isRealitychecked") == "Yes") {
                if (checks.isNotBlank()) {
                    checks += ", "
                }
                checks += getString(R.string.profile_check_reality)
            }
            if (obj.has("isIdchecked") && obj.get("isIdchecked") == "Yes") {
                if (checks.isNotBlank()) {
                    checks += ", "
                }
                checks += getString(R.string.profile_check_id)
            }
            if (checks == "") {
                checks += getString(R.string.profile_no_checks)
            }
            activeChecks.text = checks

            /* Online status */

            val statusIcon = findViewById<ImageView>(R.id.icon_online_status)
            val lastSeenText = findViewById<TextView>(R.id.text_last_online)
            // Both observers are registered before online and lastSeen are assigned below, and
            // each receives the same icon and text view.
            viewModel.online.observe(
                this,
                BlockStateObserver(this, statusIcon, lastSeenText)
            )
            viewModel.lastSeen.observe(
                this,
                ProfileTimeObserver(this, statusIcon, lastSeenText)
            )
            // Only the string "Yes" counts as online; a missing key or any other value gives
            // false.
            viewModel.online.value = obj.has("isOnline") && obj.get("isOnline") == "Yes"
            if (obj.has("lastonlinets")) {
                // org.json returns Integer or Long depending on the number's size, so both are
                // accepted. Any other type, such as a String, leaves lastSeen unchanged.
                if (obj.get("lastonlinets") is Int) {
                    viewModel.lastSeen.value = (obj.get("lastonlinets") as Int).toLong()
                } else if (obj.get("lastonlinets") is Long) {
                    viewModel.lastSeen.value = obj.get("lastonlinets") as Long
                }
            }

            /* Personal data */

            if (obj.has("personal_data")) {
                val personalData = obj.get("personal_data") as JSONObject
                if (personalData.has("single")) {
                    val single = personalData.get("single") as JSONObject
                    val personalKeys = mutableListOf<String>()
                    single.keys().iterator()
                        .forEach { k ->
                            when (k) {
                                "annual_income" -> {
                                }
                                "monthly_budget" -> {
                                }
                                "private_property" -> {
                                }
                                else -> {
                                    personalKeys.add(k)
                                }
                            }
                        }
                    // The section is added only if at least one key remains after the skips.
                    if (personalKeys.size > 0) {
                        val layout = layoutInflater.inflate(
                            R.layout.user_profile_category,
                            null
                        )
                        contentLayout.addView(layout)
                        ViewUtils.setup(layout)
                        val title = layout.findViewById<TextView>(R.id.text_title)
                        title.text = getString(R.string.user_profile_cv)
                        val categoryContentLayout =
                            layout.findViewById<LinearLayout>(R.id.layout_category_content)
                        // Each remaining entry must hold a title string and a data object with a
                        // label string.
                        personalKeys.forEach { key ->
                            val entry = single.get(key) as JSONObject
                            val singleEntryData = entry.get("data") as JSONObject
                            val entryLayout = layoutInflater.inflate(
                                R.layout.user_profile_about_entry,
                                null
                            )
                            ViewUtils.setup(entryLayout)
                            val entryTitle = entryLayout.findViewById<TextView>(R.id.text_key)
                            entryTitle.text = entry.get("title") as String
                            val entryValue = entryLayout.findViewById<TextView>(R.id.text_value)
                            entryValue.text = singleEntryData.get("label") as String
                            categoryContentLayout.addView(entryLayout)
                        }
                    }
                }
            }

            /* Flirttext */

            if (obj.has("flirttext")) {
                val flirtTitleLayout = layoutInflater.inflate(
                    R.layout.user_profile_category,
                    null
                )
                contentLayout.addView(flirtTitleLayout)
                ViewUtils.setup(flirtTitleLayout)
                val title = flirtTitleLayout.findViewById<TextView>(R.id.text_title)
                title.text = getString(R.string.user_profile_flirt_text)
                val flirtCategoryContentLayout =
                    flirtTitleLayout.findViewById<LinearLayout>(R.id.layout_category_content)
                ViewUtils.setup(flirtCategoryContentLayout)
                val flirtLayout = layoutInflater.inflate(
                    R.layout.user_profile_flirt_text,
                    null
                )
                val flirtTextView = flirtLayout.findViewById<TextView>(R.id.text_flirtText)

                val flirttext = obj.get("flirttext") as String
                // Blank text is replaced by the missing-text string with the username. Otherwise
                // "<br />" tags are removed, with nothing put in their place.
                val flirtText = if (flirttext.isBlank()) {
                    getString(R.string.user_profile_flirt_text_missing, username)
                } else {
                    flirttext.replace("<br />", "")
                }
                flirtCategoryContentLayout.addView(flirtLayout)
                flirtTextView.text = flirtText
            }

            /* Profile questions */

            if (obj.has("profilequestions")) {
                val questions = obj.get("profilequestions") as JSONArray
                // An empty question array adds no section at all.
                if (questions.length() > 0) {
                    val questionTitle = layoutInflater.inflate(
                        R.layout.user_profile_category,
                        null
                    )
                    contentLayout.addView(questionTitle)
                    ViewUtils.setup(questionTitle)
                    val title = questionTitle.findViewById<TextView>(R.id.text_title)
                    title.text = getString(R.string.user_profile_interview)
                    val layoutCat = questionTitle.findViewById<LinearLayout>(R.id.layout_category_content)
                    var qi = 0
                    val ql = questions.length()
                    if (ql > 0) {
                        while (qi < ql) {
                            val question = questions.get(qi) as JSONObject
                            // A blank answer shows the pending-answer text; content holds the
                            // question itself.
                            val answer = if (!(question.get("profile_content") as String).isBlank()) {
                                question.get("profile_content") as String
                            } else {
                                getString(R.string.user_profile_interview_question_pending)
                            }

                            val questionLayout = layoutInflater.inflate(
                                R.layout.user_profile_question,
                                null
                            )
                            ViewUtils.setup(questionLayout)
                            val questionView =
                                questionLayout.findViewById<TextView>(R.id.text_question)
                            questionView.text = question.get("content") as String
                            val answerView =
                                questionLayout.findViewById<TextView>(R.id.text_answer)
                            answerView.text = answer
                            layoutCat.addView(questionLayout)

                            qi += 1
                        }
                    }
                }
            }

            // Multi-choice tags become one flex section per type, in the order languages, sport,
            // recreation, contact wish. Each section appears only if it has at least one tag.
            if (obj.has("personal_data")) {
                val personalData = obj.get("personal_data") as JSONObject
                if (personalData.has("multi")) {
                    val multi = personalData.get("multi") as JSONObject

                    val languageTitle = getString(R.string.user_profile_languages)
                    addTagCategory(
                        multi,
                        contentLayout,
                        "spoken_languages",
                        languageTitle
                    )

                    val sportTitle = getString(R.string.user_profile_sport)
                    addTagCategory(multi, contentLayout, "sport", sportTitle)

                    val hobbyTitle = getString(R.string.user_profile_hobby)
                    addTagCategory(multi, contentLayout, "recreation", hobbyTitle)

                    val contactWishTitle = getString(R.string.user_profile_contact_wish)
                    addTagCategory(multi, contentLayout, "contactwish", contactWishTitle)
                }
            }

            val bottomSpace = Space(this)
            val spaceHeight =
                (88 * Resources.getSystem().displayMetrics.density).toInt()
            bottomSpace.layoutParams = ViewGroup.LayoutParams(0, spaceHeight)
            contentLayout.addView(bottomSpace)
        } catch (e: Exception) {
            // The original exception is recorded before the screen closes.
            FirebaseCrashlytics.getInstance().recordException(e)
            // Any exception thrown by finish is swallowed, so the handler itself cannot throw.
            try {
                finish()
            } catch (ignored: Exception) {
            }
        }
    }

    /**
     * Reads personalDataMulti[type].data, whose values are tag strings, and adds a titled flex
     * section with one blob per tag. It adds nothing when the type is absent or when every key is
     * skipped.
     */
    fun addTagCategory(
        personalDataMulti: org.json.JSONObject,
        contentLayout: android.widget.LinearLayout,
        type: String,
        title: String
    ) {
        if (personalDataMulti.has(type)) {
            val langObj = personalDataMulti.get(type) as JSONObject
            val langData = langObj.get("data") as JSONObject
            val langTags = mutableListOf<String>()
            langData.keys().iterator().forEach { langK ->
                if (langK == "204") {
                    // return@forEach skips only this key, like continue, so the entry under key
                    // "204" never becomes a tag.
                    return@forEach
                }
                langTags.add(langData.get(langK) as String)
            }
            if (langTags.size > 0) {
                val flexBoxLayout = layoutInflater.inflate(
                    R.layout.user_profile_category_flex,
                    null
                )
                contentLayout.addView(flexBoxLayout)

                val categoryTitle = flexBoxLayout.findViewById<TextView>(R.id.text_title)
                categoryTitle.text = title
                val flexLayout = flexBoxLayout
                    .findViewById<View>(R.id.layout_category_content) as FlexboxLayout
                langTags.forEach { tagText ->
                    val v = layoutInflater
                        .inflate(
                            R.layout.user_profile_category_blob,
                            null
                        )
                    val tagView = v.findViewById<TextView>(R.id.text_category)
                    tagView.text = tagText
                    // Each blob gets wrap-content width and height, so the flexbox wraps tags onto
                    // new rows as needed.
                    flexLayout.addView(
                        v,
                        LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.WRAP_CONTENT,
                            LinearLayout.LayoutParams.WRAP_CONTENT
                        )
                    )
                }
            }
        }
    }

    /**
     * Inflates one indicator dot, appends it to the given row and returns its ImageView.
     * showProfile calls it once per photo, so the row's order matches the photos list.
     */
    fun createImageBubble(layout: LinearLayout): ImageView {
        val bubbleLayout = layoutInflater.inflate(R.layout.user_profile_image_bubble, null)
        layout.addView(bubbleLayout)
        return bubbleLayout.findViewById(R.id.image_bubble)
    }

    /**
     * Handles only request code 8 with RESULT_OK and a VIEW_IMAGE_START_INDEX extra, returning the
     * carousel to that index. The isInitialized checks cover profiles without photos, where the
     * carousel was never set up.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        if (resultCode == Activity.RESULT_OK && data != null) {
            if (requestCode == 8) {
                if (data.hasExtra("VIEW_IMAGE_START_INDEX")) {
                    val idx: Int = data.getIntExtra("VIEW_IMAGE_START_INDEX", 0)
                    if (this::recyclerView.isInitialized) {
                        if (this::snapHelper.isInitialized) {
                            if (recyclerView.layoutManager is LinearLayoutManager) {
                                val linearLayoutManager =
                                    recyclerView.layoutManager as LinearLayoutManager
                                // The immediate scroll moves the list at once. The posted task
                                // then runs after the current layout pass with the layout manager,
                                // index and snap helper.
                                recyclerView.scrollToPosition(idx)
                                recyclerView.post(
                                    ScrollToPositionTask(
                                        linearLayoutManager,
                                        idx,
                                        snapHelper,
                                        recyclerView
                                    )
                                )
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * The dot is attached after construction, so showActiveBubble does nothing until showProfile
     * has assigned bubble.
     */
    class PhotoItem(val path: String, val isVip: Boolean) {
        var bubble: ImageView? = null

        fun showActiveBubble() {
            bubble?.setImageResource(R.drawable.image_bubble_active)
        }
    }

    /**
     * On every scroll callback, the dot at the first completely visible position is made active
     * and every other dot inactive. While no item is fully visible, that position is
     * RecyclerView.NO_POSITION (-1), so every dot shows inactive until the snap settles.
     */
    class ImageScrollListener(
        private val linearLayoutManager: LinearLayoutManager,
        private val activity: UserProfileActivity
    ) :
        RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            val firstVisibleFilesItem = linearLayoutManager.findFirstCompletelyVisibleItemPosition()

            var ii = 0
            val pl = activity.photos.size
            if (pl > 0) {
                while (ii < pl) {
                    if (ii == firstVisibleFilesItem) {
                        activity.photos[ii].bubble?.setImageResource(R.drawable.image_bubble_active)
                    } else {
                        activity.photos[ii].bubble?.setImageResource(R.drawable.image_bubble_inactive)
                    }
                    ii += 1
                }
            }
        }
    }

    /**
     * Delivered on the main thread, and only while this activity is registered with EventBus; the
     * block of unlock buttons is hidden in response to the event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUnlockUserEvent(event: UnblockedEvent) {
        // The safe call leaves the screen unchanged if the layout has no such view.
        findViewById<LinearLayout>(R.id.layout_unlock_buttons)?.apply {
            visibility = View.GONE
        }
    }
}
