/*
 * Builds the editable own-profile screen each time the observed profile JSON changes. A non-null
 * profile drives each section in turn: the SMS check prompt, the avatar and its review status, the
 * regular and VIP album grids, the flirt text editor, the city, the selection spinners, contact
 * wishes and profile questions. Each section reads its keys from the profile, finds or inflates
 * views on the activity, and wires listeners that call back into the activity. Several activity
 * fields, such as uploading, questionData, answerData, the album view lists and answerViewsById,
 * are written here for those listeners and the later refresh calls. A null profile leaves the
 * screen untouched.
 */
package app.profile.edit

import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.MultiAutoCompleteTextView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Observer
import androidx.lifecycle.viewModelScope
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.mivonia.community.R
import com.mivonia.community.activity.edit_profile.ProfileActivity
import app.core.ConfirmDeleteClickListener
import app.core.PictureCheckStatus
import kotlinx.coroutines.launch
import org.json.JSONArray
import org.json.JSONObject
import app.util.ViewUtils
import unnamed.DimViewRequest
import unnamed.EmptyAction
import unnamed.EnableButtonIfFaded

/**
 * Every view lookup goes through the held activity, so its content layout must already be set when
 * a profile arrives; otherwise the lookups return null and the first call on a view throws.
 */
class OwnProfileHandler(private val activity: ProfileActivity) : Observer<JSONObject?> {
    override fun onChanged(profile: JSONObject?) {
        if (null != profile) {
            // Attaches the whole profile to crash reports as a custom key, pretty-printed with a
            // one-space indent, so exceptions recorded later carry it.
            com.google.firebase.crashlytics.FirebaseCrashlytics.getInstance().core.setCustomKey("own_user_profile", profile.toString(1))
            // Only users who are not yet visible get the SMS check panel shown and its start
            // button wired; for visible users the panel keeps its layout state.
            if (!activity.user.visible) {
                val layoutCheckSms = activity.findViewById<ConstraintLayout>(R.id.layout_check_sms)
                ViewUtils.show(layoutCheckSms)
                layoutCheckSms.findViewById<Button>(R.id.button_startCheck2)
                    .setOnClickListener(SmsCheckClickListener(activity))
            }
            // uploading is true only when avatarPicture exists and is a String. A JSON null or a
            // number counts as no avatar, and this flag later gates both the Glide load and
            // setPicturePath.
            activity.uploading = null != profile.opt("avatarPicture") && profile.get("avatarPicture") is String
            val userAvatar = activity.findViewById<ImageView>(R.id.user_avatar)
            userAvatar.setOnClickListener(AvatarClickListener(userAvatar, activity))
            val layoutImagePending = activity.findViewById<ConstraintLayout>(R.id.layout_image_pending)
            val layoutImageNo = activity.findViewById<ConstraintLayout>(R.id.layout_image_no)
            // The status observer is attached before the status is set below, so the pending and
            // no layouts reflect the value taken from pictureChecked.
            activity.user.pictureStatus.observe(
                activity,
                PictureStateObserver(layoutImagePending, layoutImageNo)
            )
            if (activity.uploading) {
                // The URL is the media_url resource, then the userphoto upload path, then the file
                // name. For example, "a.jpg" loads media_url + "content/uploads/userphoto/a.jpg".
                // The user's main icon shows until the image arrives, and then the image
                // cross-fades in.
                Glide.with(activity)
                    .load(com.mivonia.community.MyApp.getInstance().getString(com.mivonia.community.R.string.media_url) + "content/uploads/userphoto/" + (profile["avatarPicture"] as String))
                    .placeholder(activity.user.mainIcon)
                    .centerCrop()
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .into(userAvatar)
            }
            val pictureChecked: Any? = profile.opt("pictureChecked")
            if (null != profile.opt("pictureChecked") && pictureChecked is String) {
                // Only the exact strings Yes, No and Pending change the status; any other string
                // leaves it as it was. Only an approved picture that also has a file name is
                // stored as the user's picture path.
                when (pictureChecked) {
                    "Yes" -> {
                        activity.user.pictureStatus.setValue(PictureCheckStatus.Yes)
                        if (activity.uploading) {
                            activity.user.setPicturePath(profile["avatarPicture"] as String)
                        }
                    }
                    "No" -> activity.user.pictureStatus.setValue(PictureCheckStatus.No)
                    "Pending" -> activity.user.pictureStatus.setValue(PictureCheckStatus.Pending)
                }
            }
            val uploadAlbum = activity.findViewById<FloatingActionButton>(R.id.button_upload_to_album)
            uploadAlbum.setOnClickListener(UploadAlbumClickListener(uploadAlbum, activity))
            // albumData is read as a JSON object whose values are photo ids as strings, and its
            // keys are ignored. Each id gets its own inflated tile with delete, load and open
            // listeners, and the tile is collected in albumViews. The grid is rebuilt once after
            // the loop, not per tile, and a non-object value adds no tiles and triggers no
            // refresh.
            if (null != profile.opt("albumData")) {
                val albumData = profile["albumData"]
                if (albumData is JSONObject) {
                    val keys: Iterator<String> = albumData.keys()
                    while (keys.hasNext()) {
                        val id = albumData[keys.next()] as String
                        val pictureView = activity.layoutInflater
                            .inflate(R.layout.layout_profile_album_picture, null)
                        val button = pictureView.findViewById<Button>(R.id.button_delete_photo)
                        // Delete asks for confirmation with localized title, message and
                        // yes/cancel labels. The 0 passed to the action objects here is what
                        // separates these regular-album tiles from the VIP tiles below, which pass
                        // 1.
                        button.setOnClickListener(
                            ConfirmDeleteClickListener(
                                button,
                                activity,
                                activity.getString(R.string.profile_delete_photo),
                                activity.getString(R.string.dialog_delete_photo_message),
                                activity.getString(R.string.yes),
                                activity.getString(R.string.cancel),
                                DimViewRequest(0, pictureView, activity, id),
                                EmptyAction.getZeroInstance(),
                                EnableButtonIfFaded(0, pictureView, button)
                            )
                        )
                        val pictureImage = pictureView.findViewById<ImageView>(R.id.album_image)
                        val loading = pictureView.findViewById<ProgressBar>(R.id.loading)
                        // The image load runs in the view model's scope, so it is cancelled when
                        // the view model is cleared and does not block this callback.
                        activity.viewModel.viewModelScope.launch {
                            CreateProfileAlbumImageLoad(activity, id, pictureImage, loading, null).invokeSuspend(Unit)
                        }
                        pictureImage.setOnClickListener(
                            AlbumPhotoClickListener(
                                activity,
                                id
                            )
                        )
                        activity.albumViews.add(pictureView)
                    }
                    activity.refreshAlbumLayout()
                }
            }
            val uploadVipAlbum = activity.findViewById<FloatingActionButton>(R.id.button_upload_to_vip_album)
            uploadVipAlbum.setOnClickListener(UploadPictureClickListener(uploadVipAlbum, activity))
            // The VIP album mirrors the regular one but uses its own open listener, the second
            // load routine, the vipAlbumViews list and refreshVipAlbumLayout.
            if (null != profile.opt("albumDataVip")) {
                val albumDataVip = profile["albumDataVip"]
                if (albumDataVip is JSONObject) {
                    val keys2: Iterator<String> = albumDataVip.keys()
                    while (keys2.hasNext()) {
                        val id2 = albumDataVip[keys2.next()] as String
                        val pictureView2 = activity.layoutInflater
                            .inflate(R.layout.layout_profile_album_picture, null)
                        val button2 = pictureView2.findViewById<Button>(R.id.button_delete_photo)
                        button2.setOnClickListener(
                            ConfirmDeleteClickListener(
                                button2,
                                activity,
                                activity.getString(R.string.profile_delete_photo),
                                activity.getString(R.string.dialog_delete_photo_message),
                                activity.getString(R.string.yes),
                                activity.getString(R.string.cancel),
                                DimViewRequest(1, pictureView2, activity, id2),
                                EmptyAction.getOneInstance(),
                                EnableButtonIfFaded(1, pictureView2, button2)
                            )
                        )
                        val pictureImage2 = pictureView2.findViewById<ImageView>(R.id.album_image)
                        val loading2 = pictureView2.findViewById<ProgressBar>(R.id.loading)
                        activity.viewModel.viewModelScope.launch {
                            CreateProfileAlbumImageLoad2(activity, id2, pictureImage2, loading2, null).invokeSuspend(Unit)
                        }
                        pictureImage2.setOnClickListener(
                            ViewAlbumPhotoClickListener(
                                activity,
                                id2
                            )
                        )
                        activity.vipAlbumViews.add(pictureView2)
                    }
                    activity.refreshVipAlbumLayout()
                }
            }
            val flirtText = activity.findViewById<MultiAutoCompleteTextView>(R.id.text_flirtText)
            // flirttext must be present as a String, or get throws out of this observer and every
            // later section stays unset. Passing false sets the text without triggering
            // autocomplete filtering.
            flirtText.setText(profile["flirttext"] as String, false)
            val layoutFlirtPending = activity.findViewById<ConstraintLayout>(R.id.layout_flirt_pending)
            val textFlirtStatus = activity.findViewById<TextView>(R.id.text_flirt_status)
            val flirtTextLoading = activity.findViewById<ConstraintLayout>(R.id.flirt_text_loading)
            val buttonSaveFlirtText = activity.findViewById<Button>(R.id.button_save_flirtText)
            // The save listener receives the loading overlay, the field, the button, the pending
            // banner and the status text together, so it can update them all around a save. The
            // text watcher gets the same banner and button.
            buttonSaveFlirtText.setOnClickListener(
                SaveFlirtClickListener(
                    flirtTextLoading,
                    activity,
                    flirtText,
                    buttonSaveFlirtText,
                    layoutFlirtPending,
                    textFlirtStatus
                )
            )
            flirtText.onFocusChangeListener = FlirtTextFocusListener(flirtText)
            flirtText.addTextChangedListener(FlirtTextWatcher(layoutFlirtPending, buttonSaveFlirtText))
            // The stored review state in flirttextChecked, which must be a String, sets the
            // initial pending banner and status text.
            ProfileActivity.applyFlirtStatus(
                layoutFlirtPending,
                textFlirtStatus,
                activity,
                profile["flirttextChecked"] as String
            )
            // The city text is replaced only by a non-blank string; a missing, non-string or blank
            // value keeps the layout's existing text.
            if (profile.opt("usercity") is String && (profile["usercity"] as String).isNotBlank()) {
                val textCity = activity.findViewById<TextView>(R.id.text_city)
                textCity.text = profile["usercity"] as String
            }
            val citySpinner = activity.findViewById<ConstraintLayout>(R.id.city_selection)
            citySpinner.setOnClickListener(CitySearchClickListener(activity))
            val spinnerLayout = activity.findViewById<LinearLayout>(R.id.layout_profile_spinners)
            // Each single-choice spinner is added only when its key exists, together with its
            // paired selected-value key. Spinners are appended to spinnerLayout in the order of
            // these blocks, so reordering the blocks reorders the screen.
            if (null != profile.opt("body_height")) {
                activity.addSingleSelectSpinner(
                    spinnerLayout,
                    profile,
                    "body_height",
                    "selectedBody_height",
                    activity.getString(R.string.profile_spinner_body_height)
                )
            }
            if (null != profile.opt("smoking")) {
                activity.addSingleSelectSpinner(
                    spinnerLayout,
                    profile,
                    "smoking",
                    "selectedSmoking",
                    activity.getString(R.string.profile_spinner_smoking)
                )
            }
            if (null != profile.opt("children")) {
                activity.addSingleSelectSpinner(
                    spinnerLayout,
                    profile,
                    "children",
                    "selectedChildren",
                    activity.getString(R.string.profile_spinner_children)
                )
            }
            if (null != profile.opt("figure")) {
                activity.addSingleSelectSpinner(
                    spinnerLayout,
                    profile,
                    "figure",
                    "selectedFigure",
                    activity.getString(R.string.profile_spinner_figure)
                )
            }
            if (null != profile.opt("eye_color")) {
                activity.addSingleSelectSpinner(
                    spinnerLayout,
                    profile,
                    "eye_color",
                    "selectedEye_color",
                    activity.getString(R.string.profile_spinner_eye_color)
                )
            }
            if (null != profile.opt("hair_color")) {
                activity.addSingleSelectSpinner(
                    spinnerLayout,
                    profile,
                    "hair_color",
                    "selectedHair_color",
                    activity.getString(R.string.profile_spinner_hair_color)
                )
            }
            if (null != profile.opt("ethnic_group")) {
                activity.addSingleSelectSpinner(
                    spinnerLayout,
                    profile,
                    "ethnic_group",
                    "selectedEthnic_group",
                    activity.getString(R.string.profile_spinner_ethnic_group)
                )
            }
            if (null != profile.opt("profession")) {
                activity.addSingleSelectSpinner(
                    spinnerLayout,
                    profile,
                    "profession",
                    "selectedProfession",
                    activity.getString(R.string.profile_spinner_profession)
                )
            }
            // Multi-select fields pass the field key plus its _array key, and they follow the
            // single-choice spinners in the same container.
            if (null != profile.opt("recreation")) {
                activity.addMultiSelection(
                    spinnerLayout,
                    profile,
                    "recreation",
                    "recreation_array",
                    activity.getString(R.string.profile_spinner_recreation)
                )
            }
            if (null != profile.opt("sport")) {
                activity.addMultiSelection(
                    spinnerLayout,
                    profile,
                    "sport",
                    "sport_array",
                    activity.getString(R.string.profile_spinner_sport)
                )
            }
            if (null != profile.opt("spoken_languages")) {
                activity.addMultiSelection(
                    spinnerLayout,
                    profile,
                    "spoken_languages",
                    "spoken_languages_array",
                    activity.getString(R.string.profile_spinner_languages)
                )
            }
            val contactWishLayout = activity.findViewById<LinearLayout>(R.id.layout_contact_wish)
            // Contact wishes use the same multi-select builder but go into their own container.
            if (null != profile.opt("contactwish")) {
                activity.addMultiSelection(
                    contactWishLayout,
                    profile,
                    "contactwish",
                    "contactwish_array",
                    activity.getString(R.string.profile_spinner_contactwish)
                )
            }
            val questionContainer = activity.findViewById<LinearLayout>(R.id.layout_questions)
            // Both question arrays fall back to an empty array when the key is missing or its
            // value is not an array.
            val questionsArray: Any = profile.optJSONArray("profilequestions") ?: JSONArray()
            // Both arrays are stored on the activity before any question row is built. Each edit
            // listener serializes them at click time, so it sends whatever the activity holds at
            // that moment.
            activity.questionData = questionsArray as JSONArray
            val answersArray: Any = profile.optJSONArray("profilequestionsArray") ?: JSONArray()
            activity.answerData = answersArray as JSONArray
            // Only a real array of answers builds rows, and an empty array builds none. Each
            // element must be a JSONObject with String content, profile_content and id, or the
            // cast throws.
            if (null != profile.opt("profilequestionsArray")) {
                val answersRef = profile["profilequestionsArray"]
                if (answersRef is JSONArray) {
                    val answers = answersRef
                    val answerCount = answers.length()
                    if (0 < answerCount) {
                        var counter = 0
                        while (counter < answerCount) {
                            val answer = answers[counter] as JSONObject
                            val questionView = activity.layoutInflater
                                .inflate(R.layout.layout_profile_question, null)
                            // Rows are added to the questions container in array order, before
                            // their texts are filled in.
                            questionContainer.addView(questionView)
                            val questionText = questionView.findViewById<TextView>(R.id.text_question)
                            questionText.text = answer["content"] as String
                            val answerText = questionView.findViewById<TextView>(R.id.text_answer)
                            answerText.text = answer["profile_content"] as String
                            questionView.findViewById<LinearLayout>(R.id.layout_edit_question)
                                .setOnClickListener(EditQuestionClickListener(activity, answer))
                            // Each row is indexed by its answer id so the activity can find it
                            // again by that id.
                            activity.answerViewsById[answer.get("id") as String] = questionView
                            counter++
                        }
                    }
                }
            }
            // The add-question button is wired last, whether or not any answers exist.
            activity.findViewById<Button>(R.id.button_add_new_question)
                .setOnClickListener(AddQuestionClickListener(activity))
        }
    }
}
