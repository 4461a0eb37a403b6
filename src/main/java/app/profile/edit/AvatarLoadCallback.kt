/*
 * Handles an avatar upload reply. When error is false, it marks the activity as uploading, sets
 * the picture status to Pending and shows the returned image in the avatar view, using a
 * gender-based placeholder. The saving flag is cleared on both branches.
 */
package app.profile.edit

import android.widget.ImageView
import app.core.PictureCheckStatus
import com.mivonia.community.R
import com.mivonia.community.activity.edit_profile.ProfileActivity
import org.json.JSONObject
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import app.util.post

class AvatarLoadCallback(private val activity: ProfileActivity): (JSONObject) -> Unit {
    override fun invoke(root: JSONObject) {
        val error = root.get("error")

        // Only the Boolean false counts as success; any other value skips the update.
        if (error == false) {
            activity.uploading = true

            activity.user.pictureStatus.postValue(PictureCheckStatus.Pending)

            val ivAvatar = activity.findViewById<ImageView>(R.id.user_avatar)
            if (ivAvatar != null) {
                var url = root.get("img") as String
                // The img value is a path placed after "content". For example, "/x.jpg" becomes
                // the CDN URL followed by "content/x.jpg".
                url = com.mivonia.community.MyApp.getInstance().getString(com.mivonia.community.R.string.cdn_url) + "content$url"

                val placeholder = if (activity.user.isMale) R.drawable.ic_daddy else R.drawable.ic_babe
                Glide.with(activity)
                        .load(url)
                        .placeholder(placeholder)
                        .centerCrop()
                        .transition(DrawableTransitionOptions.withCrossFade())
                        .into(ivAvatar)
            }
        }

        // Runs whether or not the upload succeeded.
        activity.viewModel.isSaving.post(false)
    }
}
