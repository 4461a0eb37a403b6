/*
 * Shows one album picture in the big image view. Each click reads the activity's session, puts it
 * and the picture URL into an intent, and starts that screen, not for a result.
 */
package app.profile.edit;

import android.content.Intent;
import android.view.View;

import app.core.UserSession;

import com.mivonia.community.activity.BigImageViewActivity;
import com.mivonia.community.activity.edit_profile.ProfileActivity;

import kotlin.jvm.internal.Intrinsics;
import app.util.ViewUtils;

/*
Opens the album photo in the big image view.
*/
public final class OpenPictureClickListener implements View.OnClickListener {
    public final ProfileActivity activity;
    public final String picture;

    @Override
    public final void onClick(View v) {
        UserSession session = activity.user;
        // Throws if the activity's session has not been assigned yet.
        if (session == null) {
            Intrinsics.throwUninitializedPropertyAccessException("user");
            throw null;
        }
        Intent enlargeIntent =
                new Intent(activity, BigImageViewActivity.class);
        ViewUtils.putObjectExtra(
                enlargeIntent,
                "session",
                session
        );
        // The file name follows the images_url string and the fixed path directly, so picture
        // "b.png" yields images_url + content/uploads/useralbumphoto/450/b.png.
        enlargeIntent.putExtra(
                "imageUrl",
                com.mivonia.community.MyApp.getInstance().getString(com.mivonia.community.R.string.images_url) + "content/uploads/useralbumphoto/450/" + picture
        );
        activity.startActivity(enlargeIntent);
    }

    public OpenPictureClickListener(ProfileActivity activity, String picture) {
        this.activity = activity;
        this.picture = picture;
    }
}
