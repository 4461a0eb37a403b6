package app.chat.ui

import android.content.Intent
import android.view.View
import android.widget.Toast
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.mivonia.community.R
import com.mivonia.community.activity.user_chat.UserChatActivity

/**
 * The chat's gallery button (button_send_image): opens the picture picker the same way the profile
 * editor does (OpenImagePickerClickListener). The picked picture comes back to
 * UserChatActivity.onActivityResult under request code 1, which crops it and sends it.
 */
class GalleryPickClickListener(private val activity: UserChatActivity) : View.OnClickListener {
    override fun onClick(view: View) {
        try {
            // OPEN_DOCUMENT is tried first. If no activity can take it, GET_CONTENT is tried with
            // the same types and request code.
            activity.startActivityForResult(pickerIntent("android.intent.action.OPEN_DOCUMENT"), 1)
        } catch (error1: Exception) {
            try {
                activity.startActivityForResult(pickerIntent(Intent.ACTION_GET_CONTENT), 1)
            } catch (error2: Exception) {
                // Both errors are recorded only when neither picker could be started.
                FirebaseCrashlytics.getInstance().recordException(error1)
                FirebaseCrashlytics.getInstance().recordException(error2)
                Toast.makeText(activity, activity.getString(R.string.generic_error), Toast.LENGTH_SHORT).show()
            }
        }
    }

    private fun pickerIntent(action: String) = Intent(action).apply {
        type = "image/*"
        putExtra(Intent.EXTRA_MIME_TYPES, arrayOf("image/jpeg", "image/jpg", "image/png", "image/img"))
    }
}
